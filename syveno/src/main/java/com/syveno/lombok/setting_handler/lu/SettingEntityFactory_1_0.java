/*
 * Converts setting entity PersistentData to and from a version 1.0 StringMap. The name and
 * ObjectUID become leaves, with the UID in its string form, and the setting becomes a nested
 * branch that PersistentSettingsHelper builds and parses. formatStringMap reverses
 * formatPersistentData key for key.
 */
package com.syveno.lombok.setting_handler.lu;

import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.framework.persistence_service.factory.APersistentDataFactory;
import com.syveno.framework.persistence_service.factory.StringMap;
import com.syveno.lombok.template_handler.PersistentSettingsHelper;
import com.syveno.setting_module.ISetting;
import com.syveno.util.ObjectUID;

/**
 * Setting Entity Factory Object.
 */
public class SettingEntityFactory_1_0 extends APersistentDataFactory
{
	protected StringMap formatPersistentData(PersistentData pPersistentData) throws PersistenceException
	{
		StringMap confContext = new StringMap("setting_entity");

		confContext.addLeaf("setting_name", (String) pPersistentData.getData("setting_name"));

		// object_uid must be present, since a null UID throws NullPointerException on toString.
		confContext.addLeaf("object_uid", ((ObjectUID)pPersistentData.getData("object_uid")).toString());

		confContext.addBranch("setting_value", PersistentSettingsHelper.toStringMap((ISetting) pPersistentData
				.getData("setting_value")));
		return confContext;
	}

	protected String getObjectVersion()
	{
		return new String("1.0");
	}

	protected PersistentData formatStringMap(StringMap pStringMap, String pVersion) throws PersistenceException
	{
		PersistentData sem = new PersistentData("setting_entity");
		sem.addData("setting_value", PersistentSettingsHelper.getSetting(pStringMap.getBranch("setting_value")));
		sem.addData("setting_name", pStringMap.getLeaf("setting_name"));
		// Parses the string leaf written by formatPersistentData, so an entity keeps the same
		// identity after a round trip.
		sem.addData("object_uid", ObjectUID.fromStringToObjectUID(pStringMap.getLeaf("object_uid")));

		return sem;
	}
}
