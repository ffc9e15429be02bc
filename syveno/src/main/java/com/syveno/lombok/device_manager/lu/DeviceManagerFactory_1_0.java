/*
 * Converts device manager data between its persistent form and the version 1.0 string map, in
 * which the entities sit under a "device_collection" branch. On reading, the helper rebuilds the
 * stored collection, and its entities are then copied one by one into a new DeviceCollection. On
 * writing, the helper turns the collection back into a branch under a "device_manager" root.
 */
package com.syveno.lombok.device_manager.lu;

import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.framework.persistence_service.factory.APersistentDataFactory;
import com.syveno.framework.persistence_service.factory.StringMap;
import com.syveno.framework.util.HashtableCollectionPersistenceHelper;
import com.syveno.framework.util.InvalidParameterException;
import com.syveno.lombok.device_manager.IDeviceEntity;

import java.util.Enumeration;

/**
 * 
 * Converts device manager data (version 1.0) between its persistent form
 * and its string map form.
 * 
 */
public class DeviceManagerFactory_1_0 extends APersistentDataFactory {
    
    protected PersistentData formatStringMap(StringMap map, String file)
            throws PersistenceException {
        
        PersistentData persistentData = new PersistentData(
                PersistentDeviceManagerFactory.DEVICETMANAGER_DATA_NODE);
        
        StringMap devices = map.getBranch("device_collection");
        
        DeviceCollection deviceCollection = new DeviceCollection();
        // The helper rebuilds the stored objects from the branch. The file name is passed on so
        // that nested entity factories can resolve their data.
        Enumeration enumeration = HashtableCollectionPersistenceHelper
                .fromStringMap(devices, file).getObjects();
        
        while (enumeration.hasMoreElements()) {
            try {
                deviceCollection.addDeviceEntity((IDeviceEntity) enumeration
                        .nextElement());
            } catch (InvalidParameterException e) {
                // Nothing to do here
            }
            
        }
        
        persistentData.addData(
                PersistentDeviceManagerFactory.DEVICETMANAGER_DATA_DEVICE_COLLECTION,
                deviceCollection);
        return persistentData;
    }
    
    protected StringMap formatPersistentData(PersistentData dataObj)
            throws PersistenceException {
        
        StringMap map = new StringMap("device_manager");
        
        // The branch key is "device_collection", the same string formatStringMap reads. This keeps
        // the write and the read symmetrical.
        map.addBranch(
                PersistentDeviceManagerFactory.DEVICETMANAGER_DATA_DEVICE_COLLECTION,
                HashtableCollectionPersistenceHelper
                        .getStringMap((DeviceCollection) dataObj
                                .getData(PersistentDeviceManagerFactory.DEVICETMANAGER_DATA_DEVICE_COLLECTION)));
        
        return map;
    }
    
    protected String getObjectVersion() {
        // "1.0" sets this factory apart from the unversioned PersistentDeviceManagerFactory, whose
        // version is empty.
        return new String("1.0");
    }
}
