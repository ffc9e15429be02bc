package com.syveno.framework.dom.toolkit;

import java.util.Enumeration;

/**
 * This interface must be implemented by the locator representation.
 */
public interface ILocator
{
	/**
        * Method to implement to register a new DOM to the remote service.
        * @param pDOM The registered DOM.
        */
	public void registerDOM(Object pDOM);

	/**
        * Method to implement to receive the list of DOMs using this remote service registered in a remote locator.
        * @return A enumeration of registered DOMs (IDOMServer).
        */
	public Enumeration findRemoteDevices();
}
