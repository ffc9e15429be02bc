package com.syveno.framework.dom.registry;

import com.syveno.framework.IService;
import com.syveno.framework.dom.InvalidDescriptionException;
import com.syveno.framework.dom.ServiceDescription;
import com.syveno.framework.util.HashtableCollection;
import com.syveno.framework.util.InvalidParameterException;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Maps each ServiceDescription to a HashtableCollection of its IService instances. The
 * single-instance removeInstance drops a description once its last instance is gone.
 */
public final class InstanceCollection implements Serializable
{
	private Hashtable mInstanceList = null;	// The ServiceDescription-s are unique...
	
	/**
	 * Create a new InstanceCollection.
	 */
	public InstanceCollection()
	{
		mInstanceList = new Hashtable();
	}
	
	/**
	 * Add an instance of an IService.
	 * @param pDescription The description of the service for which to register a new instance.
	 * @param pInstance The instance of the IService.
	 * @throws com.syveno.framework.dom.InvalidDescriptionException Thrown when a problem occurs in parsing the parameters.
	 */
	public final void addInstance(ServiceDescription pDescription, IService pInstance) throws com.syveno.framework.dom.InvalidDescriptionException
	{
		Object lTempObject = null;
		
		if (pInstance==null)
			throw new com.syveno.framework.dom.InvalidDescriptionException("txt_service_exc_not_a_service");

		if (pDescription==null)
			throw new com.syveno.framework.dom.InvalidDescriptionException("txt_service_exc_invalid_description");
		
		synchronized(mInstanceList)
		{
			lTempObject = mInstanceList.get(pDescription);
		
		// The first instance for a description creates a new collection. It is stored only by the
		// put below, after addObject succeeds, so a rejected instance leaves no empty entry
		// behind.
		if (lTempObject == null)
			lTempObject = new HashtableCollection();

		try
		{
			((HashtableCollection)lTempObject).addObject(pInstance);
		}
		catch(InvalidParameterException exc)
		{
			throw new com.syveno.framework.dom.InvalidDescriptionException("txt_service_exc_not_a_service");
		}
		
		synchronized(mInstanceList)
		{
			try
			{
				// A NullPointerException from the Hashtable, including one raised by the key's
				// hashCode, is reported as a parameter error.
				mInstanceList.put(pDescription, lTempObject);
			}
			catch(NullPointerException exc)
			{
				throw new com.syveno.framework.dom.InvalidDescriptionException("txt_service_exc_parameter_error");
			}
			
		}	
		}
	}
	
	/**
	 * 
	 * This method remove the given instance.
	 * @param pInstance The instance of the IService to remove.
	 * @throws com.syveno.framework.dom.InvalidDescriptionException
	 */
	public final void removeInstance(IService pInstance) throws com.syveno.framework.dom.InvalidDescriptionException
	{
		// Scans every description for a collection holding the instance's object ID and removes it
		// from the first match only. If no description holds it, the method returns without error.
		Enumeration lEntries = getServiceEntries();
		if (lEntries == null)
			throw new com.syveno.framework.dom.InvalidDescriptionException("txt_service_exc_not_found");
		
		Object lEntry;
		
		while(lEntries.hasMoreElements())
		{
			lEntry = lEntries.nextElement();
			if (!(lEntry instanceof ServiceDescription))
				throw new com.syveno.framework.dom.InvalidDescriptionException("txt_service_exc_not_found");
			
			Object lTemps = null;
			
			synchronized(mInstanceList)
			{
				lTemps = mInstanceList.get((ServiceDescription)lEntry);
			}	
			
			if (lTemps == null)
				throw new com.syveno.framework.dom.InvalidDescriptionException("txt_service_exc_not_found");

			HashtableCollection lTemp = (HashtableCollection) lTemps;
			
			// Instances are matched by object ID, not by reference.
			if (lTemp.containsKey(pInstance.getObjectID()))
			{
				removeInstance((ServiceDescription)lEntry, pInstance);
				return;
			}
		}
	}

	/**
	 * Remove an instance of an IService.
	 * @param pDescription The description of the service for which to remove the instance.
	 * @param pInstance The instance of the IService.
	 * @throws com.syveno.framework.dom.InvalidDescriptionException Thrown when a problem occurs in parsing the parameters.
	 */
	public final void removeInstance(ServiceDescription pDescription, IService pInstance) throws com.syveno.framework.dom.InvalidDescriptionException
	{
		Object lTempObject = null;
		
		synchronized(mInstanceList)
		{
			lTempObject = mInstanceList.get(pDescription);
		}
		
		if (lTempObject == null)
			throw new com.syveno.framework.dom.InvalidDescriptionException("txt_service_exc_not_found");

		try
		{
			// stop() runs before removeObject. An instance that removeObject rejects is left
			// registered but already stopped.
			pInstance.stop();
			((HashtableCollection)lTempObject).removeObject(pInstance);
		}
		catch(InvalidParameterException exc)
		{
			throw new com.syveno.framework.dom.InvalidDescriptionException("txt_service_exc_not_a_service");
		}
	
		// Once the description is removed, getInstancies returns null for it rather than an empty
		// enumeration.
		synchronized(mInstanceList)
		{
			if (((HashtableCollection)lTempObject).getNbObjects() == 0)	
				mInstanceList.remove(pDescription);
		}
	}

	/**
	 * Remove all instances of ths service.
	 * @param pDescription The description of the service to remove all instances from.
	 * @throws com.syveno.framework.dom.InvalidDescriptionException Thrown when a problem occurs in parsing the parameters.
	 */
	public final void removeInstancies(ServiceDescription pDescription) throws com.syveno.framework.dom.InvalidDescriptionException
	{
		if (pDescription == null)
		throw new com.syveno.framework.dom.InvalidDescriptionException("txt_service_exc_invalid_description");

		// Every IService instance is stopped before the collection is cleared and the description
		// removed.
		Enumeration lInstances = getInstancies(pDescription);
		if (lInstances != null)
		{
			Object lInstance;
			
			while(lInstances.hasMoreElements())
			{
				lInstance = lInstances.nextElement();
				if (lInstance instanceof IService)
					((IService)lInstance).stop();
			}
		}
		
		synchronized(mInstanceList)
		{
			Object lTemp = mInstanceList.get(pDescription);
			if (lTemp != null)
				((HashtableCollection) lTemp).removeAllObjects();
		}
		
		synchronized(mInstanceList)
		{
			mInstanceList.remove(pDescription);
		}
	}
	
	/**
	 * Get all instances of the service.
	 * @param pDescription The description of the service to get instances from.
	 * @return An enumeration of instances of the IService. <code>Null</code>, if an instance of the service description 
	 * cannot be found.
	 * @throws com.syveno.framework.dom.InvalidDescriptionException Thrown when a problem occurs in parsing the parameters.
	 */
	public final Enumeration getInstancies(ServiceDescription pDescription) throws com.syveno.framework.dom.InvalidDescriptionException
	{
		Object lTemp = null;
		
		if (pDescription == null)
			throw new com.syveno.framework.dom.InvalidDescriptionException("txt_service_exc_invalid_description");

		synchronized(mInstanceList)
		{
			lTemp = mInstanceList.get(pDescription);
		}
		
		// A missing description gives null, not an empty Enumeration, so callers must check for
		// null.
		if (lTemp instanceof HashtableCollection)
			return((HashtableCollection)lTemp).getObjects();
		
		return null;
	}
	
	/**
	 * Get a list of service entries.
	 * @return An enumeration of ServiceDescription.
	 */
	public final Enumeration getServiceEntries()
	{
		Object lTempObject = null;
		
		synchronized(mInstanceList)
		{
			// The lock covers only obtaining the key enumeration, not iterating it.
			lTempObject = mInstanceList.keys();
		}
			
		return((Enumeration)lTempObject);
	}
	
}//InstanceCollection
