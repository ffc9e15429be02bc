package com.syveno.lombok.port_manager;

import com.syveno.util.IListener;

/**
 * Interface to be implemented by classes willing to be notified by 
 * IPortEntity events
 */
public interface IPortEntityListener extends IListener
{
	/**
	 * Called when a port entity device is changed.
	 * 
	 * @param pEvent
	 * 		event containing the port entity that has been changed
	 */	
    public abstract void portEntityDeviceChanged(
		PortEntityDeviceEvent pEvent);

	/**
	 * Called when a port entity queue is changed.
	 * 
	 * @param pEvent
	 * 		event containing the port entity that queue has been changed
	 */ 
	public abstract void portEntityDeviceQueueChanged(
		PortEntityDeviceQueueEvent pEvent);
	
}
