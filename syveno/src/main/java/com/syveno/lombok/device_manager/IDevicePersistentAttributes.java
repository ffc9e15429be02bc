/*
 * String key constants for a device's name, model, port entity, options and type.
 */
package com.syveno.lombok.device_manager;

public class IDevicePersistentAttributes {
	
	public final static String NAME = "device_name";
	public final static String MODEL = "device_model";
	public final static String PORT_ENTITY = "port_entity";
	public final static String OPTIONS = "options";
	public final static String TYPE = "type";
		
}
