/*
 * Converts the unversioned form of a device entity, which holds only the name, the model and the
 * type, between persistent data and a string map. It also declares the key constants that
 * DeviceEntityFactory_1_0 reuses. The read and the write use the same keys, and a missing type
 * defaults to "adevice".
 */
package com.syveno.lombok.device_manager.lu;

import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.framework.persistence_service.factory.APersistentDataFactory;
import com.syveno.framework.persistence_service.factory.StringMap;
import com.syveno.util.ConstantString;

/**
 * Converts unversioned device entity data between its persistent form
 * and its string map form.
 */
public class PersistentDeviceFactory extends APersistentDataFactory {

	/**
	 * The data keys and the map keys for name and model are the same strings. For example,
	 * "device_name" names the value in both forms.
	 */
	protected static final String CDEVICEENTITY_TYPE              = "type";
	protected static final String CDEVICEENTITY_DEVICE_NAME = "device_name";
	protected static final String CDEVICEENTITY_DEVICE_MODEL_NAME = "device_model";
	protected static final String CDEVICEENTITY_DESTINATION_DATA = "destination_data";
	protected static final String CDEVICEENTITY_DETAILS_MODEL = "device_model";
	protected static final String CDEVICEENTITY_DETAILS_NAME = "device_name";
	protected static final String CDEVICEENTITY_STM_DEVICE_ENTITY_NODE = "device_entity";
	/**
	 * The type given to entities whose map has no type leaf.
	 */
	protected static final String CDEVICE_ADEVICE = "adevice";
	
public PersistentDeviceFactory() {
	super();
}
protected PersistentData formatStringMap(
	StringMap mapObj,
	String completeFileName)
	throws PersistenceException {
		// The data node name is shared with the 1.0 factory, so callers see one data shape.
		PersistentData data = new PersistentData(CDEVICEENTITY_DESTINATION_DATA);
		Object extraData = null;
		Object extraData2 = null;		
		data.addData(CDEVICEENTITY_DETAILS_NAME, mapObj.getLeaf(CDEVICEENTITY_DEVICE_NAME));
		data.addData(
			CDEVICEENTITY_DETAILS_MODEL,
			ConstantString.fromString(
				mapObj.getLeaf(CDEVICEENTITY_DEVICE_MODEL_NAME)));

		String deviceType = mapObj.getLeaf(CDEVICEENTITY_TYPE);
		// With no stored type the value becomes "adevice", so readers of the type key never get
		// null from this factory.
		if(deviceType == null) {
			deviceType = PersistentDeviceFactory.CDEVICE_ADEVICE;
		}

		data.addData(CDEVICEENTITY_TYPE, deviceType);
			
		return data;
}

protected String getObjectVersion() {
	// The empty string marks this as the unversioned format. Version "1.0" adds the port entity
	// and the options.
	return "";
}
protected StringMap formatPersistentData(PersistentData dataObj)
	throws PersistenceException {
		StringMap map = new StringMap(CDEVICEENTITY_STM_DEVICE_ENTITY_NODE);
		
		map.addLeaf(CDEVICEENTITY_DEVICE_NAME, (String)dataObj.getData(CDEVICEENTITY_DETAILS_NAME));
		// The model is stored as a ConstantString in the data, and toString gives the text that
		// ConstantString.fromString turns back into it on reading.
		map.addLeaf(
			CDEVICEENTITY_DEVICE_MODEL_NAME,
			((ConstantString)dataObj.getData(CDEVICEENTITY_DETAILS_MODEL)).toString());

		map.addLeaf(CDEVICEENTITY_TYPE, (String)dataObj.getData(CDEVICEENTITY_TYPE));
		return map;
}
}
