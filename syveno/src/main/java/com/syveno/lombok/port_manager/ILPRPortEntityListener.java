package com.syveno.lombok.port_manager;

import com.syveno.util.IListener;

/**
 * Listener for LPR port entity device changes.
 */
public interface ILPRPortEntityListener extends IListener 
{
	/**
	 * Called when a port entity device is changed.
	 * 
	 * @param event
	 * 		event containing the LPR port entity that has been changed
	 */	
    public abstract void portEntityDeviceChanged(PortEntityDeviceEvent event);
    
}
