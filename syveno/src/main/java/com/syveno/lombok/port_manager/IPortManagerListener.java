package com.syveno.lombok.port_manager;

import com.syveno.util.IListener;

/**
 * Interface to be implemented by classes willing to be notified by
 * IPortManager events.
 */
public interface IPortManagerListener extends IListener
{
    /**
     * Called once a IPortEntity is added to the list
     *
     * @param pEvent PortEntityAddedEvent containing the portentity 
	 *		added to the list
     */
    public abstract void portEntityAdded(PortEntityAddedEvent pEvent);

	/**
	 * Called once a IPortEntity is removed from the list
	 *
	 * @param pEvent PortEntityRemovedEvent containing the portentity
	 *		that has been removed to the list
	 */
	public abstract void portEntityRemoved(PortEntityRemovedEvent pEvent);

	/**
	 * Called when a port entity is replaced by another one. On the event, getPortEntity returns
	 * the new entity and getOldPortEntity returns the replaced one.
	 */
	public void portEntityReplaced(PortEntityReplacedEvent pEvent);
	
}
