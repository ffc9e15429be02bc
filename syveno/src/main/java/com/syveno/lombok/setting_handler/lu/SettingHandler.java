/*
 * Keeps setting entities in one VectorCollection and answers lookups by name, by setting class and
 * by ObjectUID. The collection exists only between startService and stopService, or after
 * setInternalData restores it. The add, remove and lookup methods dereference it directly, so
 * calling them outside that window hits a null field. Persistence stores the whole collection
 * under SETTING_COLLECTION, the same key SettingHandlerFactory_1_0 uses.
 */
package com.syveno.lombok.setting_handler.lu;

import com.syveno.framework.StartServiceException;
import com.syveno.framework.lu.AEntity;
import com.syveno.framework.lu.AObject;
import com.syveno.framework.lu.AService;
import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.framework.util.InvalidParameterException;
import com.syveno.framework.util.VectorCollection;
import com.syveno.lombok.setting_handler.ISettingEntity;
import com.syveno.lombok.setting_handler.ISettingHandler;
import com.syveno.lombok.setting_handler.SettingHandlerException;
import com.syveno.setting_module.ISetting;
import com.syveno.util.Log;
import com.syveno.util.ObjectUID;

import java.util.Enumeration;
import java.util.Vector;

public class SettingHandler extends AService implements ISettingHandler
{
	public static final String SETTING_COLLECTION = "Setting_collection";

	private VectorCollection mSettingEntitiesCollection = null;

	public SettingHandler()
	{
		super();

	}


	public void startService() throws StartServiceException
    {
		// The null check keeps a collection that setInternalData restored before start instead of
		// replacing it.
		if (mSettingEntitiesCollection == null)
		{
		    mSettingEntitiesCollection = new VectorCollection();
		}
    }

	public void stopService()
    {
		if (mSettingEntitiesCollection != null)
		{
		    mSettingEntitiesCollection.removeAllObjects();
		    mSettingEntitiesCollection = null;
		}
    }

	/**
	 * It is for persistence mecanism.
	 * 
	 * @return PersistentData The persistent data
	 */
	protected PersistentData getInternalData() throws PersistenceException
	{
		PersistentData pdata = new PersistentData("SettingHandler");
		pdata.addData(SettingHandler.SETTING_COLLECTION, mSettingEntitiesCollection);
		
		return pdata;
	}

	/**
	 * It is for persistence mecanism.
	 * 
	 * @param pdata The persistent data
	 */
	protected void setInternalData(PersistentData pdata) throws PersistenceException
	{
		// Replaces the current collection outright, without merging in any entries already held.
		mSettingEntitiesCollection = (VectorCollection)pdata.getData(SETTING_COLLECTION);
	}
	
	public ISettingEntity addSettingEntity(ISettingEntity pSettingEntity)
	{
		try
		{
			// The cast requires the entity to be an AObject; any other ISettingEntity fails with a
			// ClassCastException that is not caught here.
			mSettingEntitiesCollection.addObject((AObject)pSettingEntity);
	
			// An entity added to a persistent handler is flagged persistent as well, matching the
			// handler.
			if (this.isPersistent() && (pSettingEntity instanceof AEntity))
			{
				((AEntity)pSettingEntity).setPersistent(true);
			}
		}
		catch (InvalidParameterException e)
		{
			// A rejected entity is only logged and is still returned, so the caller cannot tell
			// from the result whether it was added.
			Log.logWarning(this, "Could not add settingEntity to SettingHandler");
			Log.logDebug(this, e);
		}
		return pSettingEntity;
	}
	
	public void removeSettingEntity(ISettingEntity pSettingEntity) throws SettingHandlerException
    {
		try
        {
			// The persistent flag is cleared only after a successful removal; on failure the
			// entity keeps its flag and the caller gets SettingHandlerException.
			mSettingEntitiesCollection.removeObject(pSettingEntity);
            if (pSettingEntity instanceof AEntity)
            {
                ((AEntity)pSettingEntity).setPersistent(false);
            }
        }
		catch (InvalidParameterException e)
        {
            Log.logWarning(this, "Could not remove settingEntity <" + pSettingEntity.getName()
					+ "> from SettingHandler");
            Log.logDebug(this, e);
            throw new SettingHandlerException("SettingEntity not found");
        }
    }

	public ISettingEntity[] getSettingEntities()
	{
		ISettingEntity[] entities =
						new ISettingEntity[mSettingEntitiesCollection.getNbObjects()];
		Enumeration enumeration = mSettingEntitiesCollection.getObjects();
		int i = 0;
		while (enumeration.hasMoreElements())
		{
		    ISettingEntity entity = (ISettingEntity)enumeration.nextElement();
			entities[i++] = entity;
		}
		return entities;
	}
	
	public ISettingEntity[] getSettingEntitiesFromName(String pName)
	{
		Vector tmp = new Vector();
		Enumeration enumeration = mSettingEntitiesCollection.getObjects();
		while (enumeration.hasMoreElements())
		{
		    ISettingEntity entity = (ISettingEntity)enumeration.nextElement();
		    // This is an exact, case-sensitive match. An entity with a null name throws
		    // NullPointerException here, and a null pName matches nothing.
		    if (entity.getName().equals(pName))
			{
				tmp.add(entity);
			}
		}
		return (ISettingEntity[]) tmp.toArray(new ISettingEntity[tmp.size()]);
	}
	
	public ISettingEntity[] getSettingEntitiesFromType(ISetting pSetting)
	{
		Vector tmp = new Vector();
		Enumeration enumeration = mSettingEntitiesCollection.getObjects();
		while (enumeration.hasMoreElements())
		{
		    ISettingEntity entity = (ISettingEntity)enumeration.nextElement();
		    // Compares concrete classes, so a setting whose class is a subclass of pSetting's
		    // class does not match. Both pSetting and each entity's setting must be non-null.
		    if (entity.getSetting().getClass().equals(pSetting.getClass()))
			{
				tmp.add(entity);
			}
		}
		return (ISettingEntity[]) tmp.toArray(new ISettingEntity[tmp.size()]);
	}
	
	public ISettingEntity getSettingEntity(ObjectUID pObjectUID) throws SettingHandlerException
	{
		ISettingEntity entity = null;
		
		// Scans a snapshot array in order. The first entity whose ObjectUID equals pObjectUID is
		// returned, and finding none throws.
		ISettingEntity[] entities = getSettingEntities();
		for (int i = 0; i < entities.length; i++)
		{
			if (entities[i].getObjectUID().equals(pObjectUID))
			{
				entity = entities[i];
				break;
			}
		}
		if (entity == null)
		{
			throw new SettingHandlerException("SettingEntity not found");
		}
		return entity;
	}
	
	public int getNbSettings()
	{
		// Builds the full snapshot array just to count it.
		return getSettingEntities().length;
	}

}
