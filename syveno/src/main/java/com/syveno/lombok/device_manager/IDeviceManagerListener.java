/*
 * Callback for device manager changes, with a separate method for added, removed and replaced
 * entities.
 */
package com.syveno.lombok.device_manager;

import com.syveno.util.IListener;

public interface IDeviceManagerListener extends IListener {

	public void deviceEntityAdded(DeviceEntityAddedEvent deviceEvent);
	
	public void deviceEntityRemoved(DeviceEntityRemovedEvent deviceEvent); 
	
	public void deviceEntityReplaced(DeviceEntityReplacedEvent deviceEvent); 

	
}
