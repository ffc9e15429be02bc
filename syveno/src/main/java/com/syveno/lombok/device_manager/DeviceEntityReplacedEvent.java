/*
 * Event for one device replaced by another: the parent's getEntity() returns the new device, and
 * getOldDevice() returns the one it replaced.
 */
package com.syveno.lombok.device_manager;

public class DeviceEntityReplacedEvent extends DeviceManagerEvent {

	private IDeviceEntity mOldDevice;

	public DeviceEntityReplacedEvent(Object source, IDeviceEntity oldDevice, IDeviceEntity newDevice) {
		super(source,newDevice);
		mOldDevice = oldDevice;
	}
	
	public IDeviceEntity getOldDevice(){
		return mOldDevice;
	}
}
