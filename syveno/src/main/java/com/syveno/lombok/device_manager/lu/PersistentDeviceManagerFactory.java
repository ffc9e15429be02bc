package com.syveno.lombok.device_manager.lu;

import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.framework.persistence_service.factory.APersistentDataFactory;
import com.syveno.framework.persistence_service.factory.StringMap;
import com.syveno.framework.util.HashtableCollectionPersistenceHelper;

/**
 * Converts unversioned device manager data between its persistent form
 * and its string map form.
 */
public class PersistentDeviceManagerFactory extends APersistentDataFactory {
	/**
	 * These keys are shared with DeviceManager and DeviceManagerFactory_1_0. The data node name
	 * must match what DeviceManager builds in getInternalData.
	 */
	protected static final String DEVICETMANAGER_DATA_NODE =
		"device_manager_data";
	protected static final String DEVICETMANAGER_DATA_DEVICE_COLLECTION =
		"device_collection";

public PersistentDeviceManagerFactory() {
	super();
}
/**
 * Builds the persistent data from a string map.
 * @return com.syveno.framework.persistence_service.PersistentData
 * @param mapObj com.syveno.framework.persistence_service.factory.StringMap
 * @exception com.syveno.framework.persistence_service.PersistenceException
 */
protected PersistentData formatStringMap(StringMap mapObj, String completeFileName) throws PersistenceException {
	PersistentData data =
		new PersistentData(
			DEVICETMANAGER_DATA_NODE);
			
	// The helper's result is used directly as the collection, with no per-entity re-adding as in
	// the 1.0 factory. A result of any other type fails the cast.
	data.addData(DEVICETMANAGER_DATA_DEVICE_COLLECTION,
		(DeviceCollection)HashtableCollectionPersistenceHelper.fromStringMap(mapObj.getBranch(DEVICETMANAGER_DATA_DEVICE_COLLECTION), completeFileName));
	return data;
	
}

protected String getObjectVersion() {
	return "";
}
/**
 * Builds a string map from the persistent data.
 * @return com.syveno.framework.persistence_service.factory.StringMap
 * @param dataObj com.syveno.framework.persistence_service.PersistentData
 * @exception com.syveno.framework.persistence_service.PersistenceException
 */
protected StringMap formatPersistentData(PersistentData dataObj) throws PersistenceException {
	// The root node is "device_manager", while the persistent data node is "device_manager_data".
	// The two names are separate.
	StringMap map = new StringMap("device_manager");
	
	map.addBranch(DEVICETMANAGER_DATA_DEVICE_COLLECTION,
		HashtableCollectionPersistenceHelper.getStringMap((DeviceCollection)dataObj.getData(DEVICETMANAGER_DATA_DEVICE_COLLECTION)));
	
	return map;
	
}
}
