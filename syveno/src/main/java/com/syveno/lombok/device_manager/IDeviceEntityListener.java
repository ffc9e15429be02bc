/*
 * Callback for device entity changes, where the event's type code tells which aspect changed.
 */
package com.syveno.lombok.device_manager;

import com.syveno.util.IListener;

public interface IDeviceEntityListener extends IListener {

	public void deviceEntityChanged(DeviceEntityEvent deviceEvent);
}
