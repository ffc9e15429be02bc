package com.syveno.util;

/**
 * Hands one event to one listener; called by {@link Distributor} for each of its listeners.
 */
public interface IEventDispatcher
{
	public void dispatchEvent(IEvent pEvent, IListener pListener);
}
