/*
 * Converts the destination handler's state between a StringMap tree and a PersistentData object,
 * as the "1.0" format of an APersistentDataFactory. formatStringMap reads the
 * "destination_collection" branch, rebuilds its entries through
 * HashtableCollectionPersistenceHelper and stores them in a new DestinationCollection under the
 * same key. formatPersistentData goes the other way, so both methods rely on that key staying the
 * same.
 */
package com.syveno.lombok.destination_handler.lu;

import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.framework.persistence_service.factory.APersistentDataFactory;
import com.syveno.framework.persistence_service.factory.StringMap;
import com.syveno.framework.util.HashtableCollectionPersistenceHelper;
import com.syveno.framework.util.InvalidParameterException;
import com.syveno.lombok.destination_handler.IDestinationEntity;

import java.util.Enumeration;

public class DestinationHandlerFactory_1_0 extends APersistentDataFactory {
        
     /**
      * Reports the format version this factory handles; each call builds a new String.
      */
     protected String getObjectVersion() {
         return new String ("1.0");
     }

	protected PersistentData formatStringMap(StringMap map, String valuePrint) throws PersistenceException {
		PersistentData data = new PersistentData("destination_handler_data");
		StringMap destinationsMap = map.getBranch("destination_collection");

        DestinationCollection destinationCollection = new DestinationCollection();
        Enumeration e = HashtableCollectionPersistenceHelper.fromStringMap(destinationsMap,valuePrint).getObjects();
        while (e.hasMoreElements()){
            try {
                // Each decoded object is cast to IDestinationEntity, so an entry of another type
                // throws ClassCastException; only InvalidParameterException from the add is
                // swallowed.
                destinationCollection.addDestinationEntity((IDestinationEntity) e.nextElement());
            } catch (InvalidParameterException e1) {
                // entries that cannot be added are skipped
            }
        }
        data.addData("destination_collection",destinationCollection);
		return data;
	}

	protected StringMap formatPersistentData(PersistentData persistentData) throws PersistenceException {
		DestinationCollection destinationCollection = (DestinationCollection)persistentData.getData("destination_collection");
		StringMap map = new StringMap("destination_handler");
		map.addBranch("destination_collection", HashtableCollectionPersistenceHelper.getStringMap(destinationCollection));
			return map;
	}
	
}
