/*
 * Event holding its source and the removed device entity in DeviceManagerEvent.
 */
package com.syveno.lombok.device_manager;

public class DeviceEntityRemovedEvent extends DeviceManagerEvent {

	public DeviceEntityRemovedEvent(Object source, IDeviceEntity entity) {
		super(source,entity);
	}
}
