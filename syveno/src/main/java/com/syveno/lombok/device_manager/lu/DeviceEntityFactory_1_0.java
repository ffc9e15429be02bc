/*
 * Converts a device entity between its in-memory persistent data and the version 1.0 string map
 * that is stored in a file. formatStringMap reads the map into data, and formatPersistentData does
 * the reverse with the same keys: the nested port entity, the name, the model, the options
 * settings set and the device type. Both use the key constants declared on
 * PersistentDeviceFactory. They add the port entity branch and the options, which that unversioned
 * factory does not handle.
 */
package com.syveno.lombok.device_manager.lu;

import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.framework.persistence_service.factory.APersistentDataFactory;
import com.syveno.framework.persistence_service.factory.StringMap;
import com.syveno.lombok.template_handler.PersistentSettingsHelper;
import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

/**
 * Converts device entity data (version 1.0) between its persistent form
 * and its string map form, including the port entity and the options.
 */
public class DeviceEntityFactory_1_0 extends APersistentDataFactory {
public DeviceEntityFactory_1_0() {
	super();
}
protected PersistentData formatStringMap(
	StringMap mapObj,
	String completeFileName)
	throws PersistenceException {
		// The data node is named "destination_data", the same as in the unversioned
		// PersistentDeviceFactory, so both readers give data of the same shape.
		PersistentData data = new PersistentData(PersistentDeviceFactory.CDEVICEENTITY_DESTINATION_DATA);
		Object extraData = null;
		Object extraData2 = null;		
		// The base class's readObject reads the nested "port_entity" branch into the data.
		// writeObject in formatPersistentData is its counterpart and writes the same key.
		readObject(data, mapObj, "port_entity", completeFileName);
		data.addData(PersistentDeviceFactory.CDEVICEENTITY_DETAILS_NAME, mapObj.getLeaf(PersistentDeviceFactory.CDEVICEENTITY_DEVICE_NAME));
		data.addData(
			PersistentDeviceFactory.CDEVICEENTITY_DETAILS_MODEL,
			ConstantString.fromString(
				mapObj.getLeaf(PersistentDeviceFactory.CDEVICEENTITY_DEVICE_MODEL_NAME)));

		//Options
		data.addData("options", PersistentSettingsHelper.getSettingSet(mapObj.getBranch("options")));

		// A map with no type leaf gets the type "adevice". So an entity saved without a type loads
		// as a plain device, and the type key is always set in the result.
		String deviceType = mapObj.getLeaf(PersistentDeviceFactory.CDEVICEENTITY_TYPE);
		if(deviceType == null) {
			deviceType = PersistentDeviceFactory.CDEVICE_ADEVICE;
		}
		
		data.addData(PersistentDeviceFactory.CDEVICEENTITY_TYPE, deviceType);
			
		return data;
}
protected StringMap formatPersistentData(PersistentData dataObj)
	throws PersistenceException {
		StringMap map = new StringMap(PersistentDeviceFactory.CDEVICEENTITY_STM_DEVICE_ENTITY_NODE);
		
		writeObject(dataObj, map, "port_entity");
		// The name and model keys are the same strings in both forms ("device_name",
		// "device_model"). A round trip therefore keeps each value under one key.
		map.addLeaf(PersistentDeviceFactory.CDEVICEENTITY_DEVICE_NAME, (String)dataObj.getData(PersistentDeviceFactory.CDEVICEENTITY_DETAILS_NAME));
		map.addLeaf(
			PersistentDeviceFactory.CDEVICEENTITY_DEVICE_MODEL_NAME,
			((ConstantString)dataObj.getData(PersistentDeviceFactory.CDEVICEENTITY_DETAILS_MODEL)).toString());
			
		//Options
		map.addBranch("options", PersistentSettingsHelper.toStringMap((SettingSet)dataObj.getData("options")));
				
		// The type is written back as found in the data. After formatStringMap it holds either the
		// stored type or the "adevice" default.
		map.addLeaf(PersistentDeviceFactory.CDEVICEENTITY_TYPE, (String)dataObj.getData(PersistentDeviceFactory.CDEVICEENTITY_TYPE));
				
		
		return map;
}
protected String getObjectVersion() {
	// "1.0" sets this factory apart from PersistentDeviceFactory, which reports the empty version.
	return new String("1.0");
}
}
