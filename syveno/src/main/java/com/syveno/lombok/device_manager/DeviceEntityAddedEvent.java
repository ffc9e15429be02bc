/*
 * Event holding its source and the added device entity in DeviceManagerEvent.
 */
package com.syveno.lombok.device_manager;

public class DeviceEntityAddedEvent extends DeviceManagerEvent {

	public DeviceEntityAddedEvent(Object source, IDeviceEntity entity) {
		super(source,entity);
	}
}
