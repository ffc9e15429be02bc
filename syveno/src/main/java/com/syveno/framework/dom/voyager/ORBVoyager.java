package com.syveno.framework.dom.voyager;

import com.syveno.framework.StartServiceException;
import com.syveno.framework.dom.toolkit.IORB;

/**
 * ORB Voyager implementation. Cannot do anything remote, so always return "generic" object.
 */
public final class ORBVoyager implements IORB
{
	/**
     * ORBVoyager constructor.
     */
	public ORBVoyager()
	{
	}

	/**
     * Start the ORB. Does nothing in Voyager mode.
     */
	public final void start() throws StartServiceException
	{
	}

	/**
     * Stop the ORB. Does nothing in Voyager mode.
     */
	public final void stop()
	{
	}

	/**
     * Get a proxy to the Object.
     * @param pDescription The Java Object.
     * @return The same Java Object.
     */
	public final Object getProxyObject(Object pDescription)
	{
		// No proxy is created. The argument itself comes back, null included, so callers work
		// directly on the local object.
		return pDescription;
	}
}//ORBVoyager
