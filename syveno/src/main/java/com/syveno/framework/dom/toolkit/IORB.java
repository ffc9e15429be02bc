package com.syveno.framework.dom.toolkit;

import com.syveno.framework.StartServiceException;

/**
 * This interface must be implemented by the RMI representation.
 */
public interface IORB 
{
	/**
	 * Start the ORB.
	 * @throws StartServiceException Thrown when the service cannot be started.
	 */
	public void start() throws StartServiceException;

	/**
	 * Stop the ORB.
	 */
	public void stop();

	/**
	 * Get a proxy to the interface of an object.
	 * @param pRemoteObject The remote object.
	 * @return The proxy.
	 */
	public Object getProxyObject(Object pRemoteObject);

}	
//IORB
