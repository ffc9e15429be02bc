package com.syveno.lombok.setting_handler.lu;

import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.framework.persistence_service.factory.APersistentDataFactory;
import com.syveno.framework.persistence_service.factory.StringMap;
import com.syveno.framework.util.VectorCollection;
import com.syveno.framework.util.VectorCollectionPersistenceHelper;

/**
 * Setting Handler Factory Object.
 */
public class SettingHandlerFactory_1_0 extends APersistentDataFactory
{
	/**
	 * Format a SettingHandler PersistentData into StringMap with a setting_handler root.
	 *
	 * @param pPersistentData The Data Model (SettingHandler) to format
	 * @return StringMap representation of the SettingHandler
	 */
	protected StringMap formatPersistentData(PersistentData pPersistentData) throws PersistenceException
	{
		// The root name tags the map as a setting handler.
		StringMap confContext = new StringMap("setting_handler");

		// The collection is stored under SETTING_COLLECTION so formatStringMap can read it back by
		// the same key.
		confContext.addBranch(SettingHandler.SETTING_COLLECTION, 
						VectorCollectionPersistenceHelper.getStringMap((VectorCollection) pPersistentData.getData(SettingHandler.SETTING_COLLECTION)));

		return confContext;
	}

	/**
	 * @return The version string.
	 */
	protected String getObjectVersion()
	{
		return new String("1.0");
	}
	
	/**
	 * Format a SettingHandler StringMap into a PersistentData.
	 * 
	 * @param pStringMap StringMap The Data model to format
	 * @param pVersion The version of the StringMap
	 * @return The formatted persistent data
	 * @exception PersistenceException Occurs if the pStringMap is not valid
	 */
	protected PersistentData formatStringMap(StringMap pStringMap, String pVersion) throws PersistenceException
	{
		//-- Create SettingHandler data and fill it.
		PersistentData pers_sett_hand = new PersistentData("setting_handler");

		// pVersion is passed on so the nested collection entries are parsed with the version read
		// from the map.
		pers_sett_hand.addData(SettingHandler.SETTING_COLLECTION,
				VectorCollectionPersistenceHelper.fromStringMap(pStringMap.getBranch(SettingHandler.SETTING_COLLECTION),pVersion));

		return pers_sett_hand;
	}

}
