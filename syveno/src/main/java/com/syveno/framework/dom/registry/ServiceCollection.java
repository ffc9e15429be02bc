package com.syveno.framework.dom.registry;

import com.syveno.framework.dom.InvalidDescriptionException;
import com.syveno.framework.dom.ServiceDescription;
import com.syveno.framework.util.HashtableCollection;
import com.syveno.framework.util.InvalidParameterException;

import java.io.Serializable;
import java.util.Enumeration;

/**
 * This class is used to manage service description objects.
 **/
public final class ServiceCollection implements Serializable
{
	/**
	 * Holds ServiceDescription objects. Errors from the collection are reported as
	 * InvalidDescriptionException with the invalid-description message.
	 */
	private HashtableCollection mServiceList = null;

	/**
	 * Create a new ServiceCollection.
	 */
	public ServiceCollection()
	{
		mServiceList = new HashtableCollection();
	}

	/**
         * This method add a service description to the local collection.
         * @param pDescription The service description.
         * @exception com.syveno.framework.dom.InvalidDescriptionException when an description exception occurs.
         */
	public final void addService(ServiceDescription pDescription) throws com.syveno.framework.dom.InvalidDescriptionException
	{
		try
		{
			// Any InvalidParameterException from the collection becomes an invalid-description
			// error.
			mServiceList.addObject(pDescription);
		}
		catch(InvalidParameterException exc)
		{
			throw new com.syveno.framework.dom.InvalidDescriptionException("txt_service_exc_invalid_description");
		}
	}

	/**
         * This method remove a service description from the local collection.
         * @param pDescription The service description.
         * @exception com.syveno.framework.dom.InvalidDescriptionException when an description exception occurs.
         */
	public final void removeService(ServiceDescription pDescription) throws com.syveno.framework.dom.InvalidDescriptionException
	{
		try
		{
			mServiceList.removeObject(pDescription);
		}
		catch(InvalidParameterException exc)
		{
			throw new com.syveno.framework.dom.InvalidDescriptionException("txt_service_exc_invalid_description");
		}
	}

	/**
         * This method remove all service descriptions.
         */
	public final void removeServices()
	{
		// Only this method and getService take the collection lock. addService and removeService
		// do not.
		synchronized(mServiceList)
		{
			mServiceList.removeAllObjects();
		}
	}


	/**
	* This method get a service thanks to its name.
	* @param pName The name of the service.
	* @return The service information.
	* @exception com.syveno.framework.dom.InvalidDescriptionException when an description exception occurs.
	*/
	public final ServiceDescription getService(String pName) throws com.syveno.framework.dom.InvalidDescriptionException
	{
		Object lTemp = null;
		// Linear scan by service name under the collection lock, and the first match wins. A null
		// pName never equals a name, so it ends as not found.
		synchronized(mServiceList)
		{
			Enumeration lServices = mServiceList.getObjects();
			if (lServices == null)
				throw new com.syveno.framework.dom.InvalidDescriptionException("txt_service_exc_not_found");
				while(lServices.hasMoreElements())
				{
				lTemp = lServices.nextElement();
				if (((ServiceDescription)lTemp).getServiceName().equals(pName))
					return((ServiceDescription)lTemp);
				}
			}
			
			// Reached when the collection is empty or no description has the given name.
			throw new com.syveno.framework.dom.InvalidDescriptionException("txt_service_exc_not_found");
	}

	/**
         * This method gets an enumerator on all services informations.
         * @return An enumerator on all services information.
         */
	public final Enumeration getServices()
	{
		// Returned without taking the collection lock, unlike getService.
		return(mServiceList.getObjects());
	}
}//ServiceCollection
