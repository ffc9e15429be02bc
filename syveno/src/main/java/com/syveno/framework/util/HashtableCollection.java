package com.syveno.framework.util;

import com.syveno.framework.IObject;
import com.syveno.framework.ObjectID;
import com.syveno.framework.lu.AObject;
import com.syveno.framework.lu.Framework;
import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Title:		HashtableCollection
 * Description: Objet contenant une collection de pages stockees dans un Hashtable
 *
 */
public class HashtableCollection extends AObject implements ICollection
{
	public final static String KEY_HASHTABLE = "hashtable_collection";
	public final static String KEY_SIZE = "size";
	public final static String KEY_ELEMENT = "el";

    /**
     * Keyed by ObjectID. Null keys and values are rejected before they reach the Hashtable.
     */
    private Hashtable mHashtable = null;

	public HashtableCollection()
	{
		mHashtable = new Hashtable(10);
	}


	// ********** (interface ICollection) *************

	/**
	 * Ajout d'une page
	 */
    public void addObject(ObjectID key, IObject obj) throws InvalidParameterException
	{
    	if (key == null || obj == null)
    		throw new InvalidParameterException();

		synchronized (mHashtable)
		{
			// A second object with the same key replaces the first.
			mHashtable.put(key, obj);
		}
    }

	/**
	 * Effacage d'une page avec le key
	 */
    public void removeObject(ObjectID key) throws InvalidParameterException
    {
    	if (key == null)
    		throw new InvalidParameterException();

    	synchronized (mHashtable)
    	{
			// Removing an absent key is an error, not a no-op.
			if (mHashtable.remove(key) == null)
				throw new InvalidParameterException();
    	}
    }


   	/**
   	 * Recuperation d'une page avec le key
   	 * @throws InvalidParameterException OBJECT_NOT_FOUND si aucune page n'est trouvee.
   	 */
	public IObject getObject(ObjectID key) throws InvalidParameterException
	{
		if (key == null)
    		throw new InvalidParameterException();

    	Object obj = null;
		synchronized (mHashtable)
		{
			obj = mHashtable.get(key);
		}

		// A missing key gives type OBJECT_NOT_FOUND, while a null key gives BAD_PARAMETER.
		if (obj == null)
			throw new InvalidParameterException(InvalidParameterException.OBJECT_NOT_FOUND);

		return (IObject)obj;
	}

	/**
	 * Recuperation d'une enumeration des objects
	 */
	public Enumeration getObjects()
	{
		synchronized (mHashtable)
		{
			// The lock covers only creating the enumeration. Iterating it happens outside the
			// lock.
			return mHashtable.elements();
		}
	}


	/**
	 * Retour nombre de pages contenues de la Hashtable
	 */
	public int getNbObjects()
	{
		synchronized (mHashtable)
		{
			return mHashtable.size();
		}
	}


	/**
	 * Ajout d'une objet.
	 * Version interfaceant le generique ICollection
	 */
    public void addObject(IObject obj) throws InvalidParameterException
	{
		if (obj == null)
			throw new InvalidParameterException();

		// The object is stored under its own ObjectID.
		addObject(obj.getObjectID(), obj);
	}

	/**
	 * Effacage d'un objet.
	 * Version interfaceant le generique ICollection
	 */
	public void removeObject(IObject obj) throws InvalidParameterException
	{
		if (obj == null)
			throw new InvalidParameterException();

		removeObject(obj.getObjectID());
	}

	public void removeAllObjects()
	{
		synchronized(mHashtable)
		{
			mHashtable.clear();
		}
	}


	// ***** Fonctions supp. *****

	/**
	 * @return vrai si une page avec cette cle existe.
	 */
	public boolean containsKey(ObjectID key)
	{
		synchronized (mHashtable)
		{
			// A null key makes Hashtable.containsKey throw NullPointerException.
			return mHashtable.containsKey(key);
		}
	}

	// ********** (interface IPersistentObject) *************

	protected void setInternalData(PersistentData data)
		throws PersistenceException
	{
		int size = ((Integer)data.getData(HashtableCollection.KEY_SIZE)).intValue();

		for (int i=0; i<size; ++i)
		{
			try
			{
				// An element that failed to load comes back null. addObject rejects it, and it is
				// logged at debug level and skipped.
				IObject obj = (IObject)data.getData(HashtableCollection.KEY_ELEMENT+i);
				this.addObject(obj);
			}catch(InvalidParameterException e)
			{
				Framework.getFramework().getLogService().logDebug(e.toString());
			}
		}
	}

	protected PersistentData getInternalData()
		throws PersistenceException
	{
		PersistentData data = new PersistentData(HashtableCollection.KEY_HASHTABLE);

		data.addData(HashtableCollection.KEY_SIZE, new Integer(getNbObjects()));

		int i=0;
		IObject obj = null;
		Enumeration enumeration = getObjects();
		while(enumeration.hasMoreElements())
		{
			obj = (IObject)enumeration.nextElement();
			// Elements are numbered in enumeration order. Three objects give el0, el1 and el2.
			data.addData(HashtableCollection.KEY_ELEMENT+i, obj);
			++i;
		}

		return data;
	}
}
