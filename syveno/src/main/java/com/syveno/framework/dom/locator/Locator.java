package com.syveno.framework.dom.locator;

import com.syveno.framework.dom.toolkit.ILocator;
import com.syveno.framework.dom.voyager.LocatorVoyager;
import com.syveno.util.predicate.IPredicate;

import java.util.Enumeration;

/**
 * Facade over an ILocator. The constructor always installs a LocatorVoyager, so registerDOM does
 * nothing and findRemoteDevices always yields an empty Enumeration.
 */
public final class Locator
{
	private ILocator mLocator = null;

	/**
	 * Create a new Locator.
	 */
	public Locator()
	{
		// Every Locator gets its own LocatorVoyager. No locator is shared between instances.
		mLocator = new LocatorVoyager();
	}

	/**
	 * Find an instance of a service (same JVM).
	 * @param pServiceName The name of the service to find.
	 * @return Always <code>null</code>.
	 */
	public final Object findRemoteService(String pServiceName)
	{
		return null;
	}

	/**
	 * Find an instance of a service.
	 * @param pFilterService A filter, may be <code>null</code>.
	 * @return Always <code>null</code>.
	 */
	public final Object findRemoteService(IPredicate pFilterService)
	{
		return null;
	}

	/**
	 * Register an instance of a DOM in the Registry.
	 * @param pDescription The DOM to register.
	 */
	public final void registerDOM(Object pDescription)
	{
		mLocator.registerDOM(pDescription);
	}

	/**
	 * Find remote DOMs able to perform a certain service.
	 * @return An enumeration of remote DOMs or an empty <code>Enumeration</code> if no such DOMs are found.
	 */
	public final Enumeration findRemoteDevices()
	{
		return mLocator.findRemoteDevices();
	}
}
