/*
 * Converts a HashtableCollection to a StringMap and back, storing only each element's ObjectID
 * under indexed keys. getStringMap first copies the elements into a PersistentData and then writes
 * their ID strings. fromStringMap parses each ID, loads the object through the framework
 * persistence service and adds it to a new collection.
 */
package com.syveno.framework.util;

import com.syveno.framework.IObject;
import com.syveno.framework.ObjectID;
import com.syveno.framework.lu.Framework;
import com.syveno.framework.persistence_service.IPersistentObject;
import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.framework.persistence_service.factory.StringMap;
import com.syveno.util.Log;

import java.util.Enumeration;

/**
 * Title:		HashtableCollectionPersistenceHelper
 * Description: Conversion d'une HashtableCollection vers et depuis un StringMap
 *
 */
public class HashtableCollectionPersistenceHelper
{

	public static final StringMap getStringMap(HashtableCollection source)
		throws PersistenceException
	{
		// These literal keys equal HashtableCollection's KEY_HASHTABLE, KEY_SIZE and KEY_ELEMENT,
		// which fromStringMap reads back, so they must stay in step.
		PersistentData data = new PersistentData("hashtable_collection");

		data.addData("size", new Integer(source.getNbObjects()));

		int i=0;
		IObject obj = null;
		Enumeration enumeration = source.getObjects();
		while(enumeration.hasMoreElements())
		{
			obj = (IObject)enumeration.nextElement();
			data.addData("el"+i, obj);
			++i;
		}

	    StringMap target = new StringMap("hashtable_collection");

		//recuperation du nombre de pages
		String sizeStr = ((Integer)data.getData("size")).toString();
		target.addLeaf("size", sizeStr);

		//recuperation des pages (StringMap contenant les ObjectID)
		i=0;
		int size = new Integer(sizeStr).intValue();
		String key = null;
		IPersistentObject pObj = null;
		ObjectID id = null;

		// Each element must implement IPersistentObject or this cast throws. For example, two
		// elements give the leaves size=2, el0 and el1, each holding an ObjectID string.
		for (i=0; i<size; ++i)
		{
			key = "el"+i;
			pObj = (IPersistentObject)data.getData(key);
			id = pObj.getObjectID();
			target.addLeaf(key, id.toString());
		}

    	return target;

	}

	public static final HashtableCollection fromStringMap(StringMap source, String versionNb)
		throws PersistenceException
	{
		HashtableCollection target = new HashtableCollection();

		//recuperation des pages
		int i=0;
		int size = new Integer(source.getLeaf(HashtableCollection.KEY_SIZE)).intValue();
		String key = null;
		String idStr = null;
		IObject obj = null;
		ObjectID id = null;
		int nbObj = 0;

		for (i=0; i<size; ++i)
		{
			key = HashtableCollection.KEY_ELEMENT+i;
			idStr = source.getLeaf(key);
			id = ObjectID.fromString(idStr);

			try
			{
				// addObject keys the restored object by its own ObjectID, so two leaves naming the
				// same ID leave one entry.
				obj = (IObject)Framework.getFramework().getPersistenceService().getObject(id);
				target.addObject(obj);
				++nbObj;
			}
			catch(PersistenceException e)
			{
				// A failed load or a rejected add is only logged and the loop moves on, so the
				// result can hold fewer objects than size.
				Log.logWarning(HashtableCollectionPersistenceHelper.class,
							   "A problem ocured while restoring object <" + idStr + ">");
				Log.logDebug(HashtableCollectionPersistenceHelper.class, e);
				//ignorer si une page n'as pas pu etre restauree
			}
			catch(InvalidParameterException e)
			{
				Log.logWarning(HashtableCollectionPersistenceHelper.class,
							   "A problem ocured while restoring object <" + idStr + ">");
				Log.logDebug(HashtableCollectionPersistenceHelper.class, e);
			}
		}

		return target;
	}
}
