/*
 * Converts the port manager's persisted data to and from a string map for object version 1.0,
 * storing the port collection as one port_collection branch through
 * HashtableCollectionPersistenceHelper. Reading builds a fresh PortCollection from the helper's
 * restored objects.
 */
package com.syveno.lombok.port_manager.lu;

import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.framework.persistence_service.factory.APersistentDataFactory;
import com.syveno.framework.persistence_service.factory.StringMap;
import com.syveno.framework.util.HashtableCollectionPersistenceHelper;
import com.syveno.framework.util.InvalidParameterException;
import com.syveno.lombok.port_manager.IPortEntity;

import java.util.Enumeration;

public class PortManagerFactory_1_0 extends APersistentDataFactory {

	protected String getObjectVersion() {
		return new String("1.0");
	}

	protected PersistentData formatStringMap(StringMap pFrom, String pCurrentObjectVersion) throws PersistenceException {
		PersistentData data = new PersistentData("port_manager_data");
		StringMap portCollectionMap  = pFrom.getBranch("port_collection");
		PortCollection portCollection = new PortCollection();
		Enumeration objects = HashtableCollectionPersistenceHelper.fromStringMap(portCollectionMap, pCurrentObjectVersion).getObjects();
		while(objects.hasMoreElements()) {
			try {
				// Each restored object is re-added to the new collection; any that the collection
				// rejects with InvalidParameterException are dropped without a log entry, so the
				// rest still load.
				portCollection.addPortEntity((IPortEntity)objects.nextElement());
			}
			catch(InvalidParameterException e) { }		
		}		    
		data.addData("port_collection", portCollection);
		return data;
	}

	protected StringMap formatPersistentData(PersistentData pFrom) throws PersistenceException {
  	StringMap map = new StringMap("port_manager");
  	map.addBranch("port_collection", HashtableCollectionPersistenceHelper.getStringMap((PortCollection)pFrom.getData("port_collection")));      
    return map;
	}
}
