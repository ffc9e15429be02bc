package com.syveno.framework.dom.voyager;

import com.syveno.framework.dom.toolkit.ILocator;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Locator Voyager implementation. Cannot find anything remote, so always return empty results.
 */
public final class LocatorVoyager implements ILocator
{
	/**
     * LocatorVoyager constructor.
     */
	public LocatorVoyager()
	{
	}

	/**
     * Register a DOM to a remote Locator. Does nothing in Local mode.
     * @param pDescription The DOM as a "generic" Object.
     */
	public final void registerDOM(Object pDescription)
	{
	}

	/**
     * Find all remote devices able to perform a certain service. Always returns an empty Enumeration.
     * @return An empty Enumeration.
     */
	public final Enumeration findRemoteDevices()
	{
		// A new empty Vector on each call gives callers an empty enumeration, never null, and
		// shares no state between calls.
		return (new Vector().elements());
	}

}//LocatorVoyager
