package com.syveno.framework.util;

import com.syveno.framework.ObjectID;
import com.syveno.framework.persistence_service.IPersistentObject;
import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.framework.persistence_service.factory.APersistentDataFactory;
import com.syveno.framework.persistence_service.factory.StringMap;

/**
 * Titre :        HashtableCollectionFactory
 * Description :  Cette classe represente la Factory pour persister
 *				  une collection de page stockee sous forme de Hashtable
 *
 */
public class HashtableCollectionFactory_1_0 extends APersistentDataFactory
{

    /**
     * retourne la version de l'objet. Celui-ci sera concatene au nom de l'objet
     *
     * @return String	Version de l'objet
     */
	protected String getObjectVersion()
	{
		return "1.0";
	}

	/**
	 * factory compile source
	 * Extract, map, pointer, whatever source.
	 *
	 * @param source StringMap addressed to read.
	 * @return Something usable by Persistent Service.
	 */
	protected PersistentData formatStringMap(StringMap source,
						 					 String objectVersion)
 													  throws PersistenceException
	{
		PersistentData target = new PersistentData(HashtableCollection.KEY_HASHTABLE);


		//recuperation du nombre de pages
		Integer integer = new Integer(source.getLeaf(HashtableCollection.KEY_SIZE));
		// A missing or non-numeric size leaf makes the Integer constructor throw
		// NumberFormatException.
		target.addData(HashtableCollection.KEY_SIZE, integer);

		//recuperation des pages
		int i=0;
		int size = integer.intValue();
		String key = null;
		ObjectID id = null;

		for (i=0; i<size; ++i)
		{
			key = HashtableCollection.KEY_ELEMENT+i;
			id = ObjectID.fromString(source.getLeaf(key));

			try
			{
				// An object that fails to load is left out while the size stays the same, so some
				// el indices can be absent. HashtableCollection skips them on restore.
				target.addData(key, getPersistenceService().getObject(id));
			}catch(PersistenceException e)
			{
				//ignorer si une page n'as pas pu etre restauree
			}
		}

    	return target;
	}

	/**
	 * factory decompile source
	 * Extract, map, pointer, whatever source.
	 *
	 * @param source PersistentData to convert.
	 * @return A StringMap suitable for persistent storage.
	 */
	protected StringMap formatPersistentData(PersistentData source)
 													  throws PersistenceException
	{
	    StringMap target = new StringMap(HashtableCollection.KEY_HASHTABLE);

		//recuperation du nombre de pages
		String sizeStr = ((Integer)source.getData(HashtableCollection.KEY_SIZE)).toString();
		target.addLeaf(HashtableCollection.KEY_SIZE, sizeStr);

		//recuperation des pages (StringMap contenant les ObjectID)
		int i=0;
		int size = new Integer(sizeStr).intValue();
		String key = null;
		IPersistentObject obj = null;
		ObjectID id = null;

		for (i=0; i<size; ++i)
		{
			key = HashtableCollection.KEY_ELEMENT+i;
			obj = (IPersistentObject)source.getData(key);
			id = obj.getObjectID();
			// Only the ObjectID string is stored. The object itself is persisted on its own and
			// fetched by ID when reading.
			target.addLeaf(key, id.toString());
		}

    	return target;
	}
}
