/*
 * Converts a vector collection between its string-map form and its persistent-data form, for
 * version "1.0". formatStringMap reads the "size" leaf, then resolves each "el"+i leaf as an
 * object ID through the persistence service. formatPersistentData does the reverse, writing each
 * element's object ID as a string.
 */
package com.syveno.framework.util;

import com.syveno.framework.ObjectID;
import com.syveno.framework.persistence_service.IPersistentObject;
import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.framework.persistence_service.factory.APersistentDataFactory;
import com.syveno.framework.persistence_service.factory.StringMap;

public class VectorCollectionFactory_1_0 extends APersistentDataFactory {

	protected String getObjectVersion() {
		return "1.0";
	}
	
	protected PersistentData formatStringMap(StringMap pStringMap, String pKey 
		) throws PersistenceException {
	
		PersistentData mPersistentData = new PersistentData(VectorCollection.KEY_VECTOR);

		String mStr = pStringMap.getLeaf(VectorCollection.KEY_SIZE);		
		Integer mInteger = new Integer(mStr);
		mPersistentData.addData(VectorCollection.KEY_SIZE, mInteger);

		ObjectID mObjectID = null;
		IPersistentObject mPersistentObject = null;
		
		int mEnd = mInteger.intValue();
		for( int i = 0; i < mEnd; i++ ) {
			mStr = VectorCollection.KEY_ELEMENT+i;
			mObjectID = ObjectID.fromString(pStringMap.getLeaf(mStr));
			// If a lookup throws PersistenceException, that key is left out while "size" keeps its
			// count, so readers of the result can find gaps.
			try {
				mPersistentObject = getPersistenceService().getObject(mObjectID);
				mPersistentData.addData(mStr, mPersistentObject);
			} catch( PersistenceException e ) {
			}
		}

		return mPersistentData; 
	}
	
	protected StringMap formatPersistentData(PersistentData pPersistentData 
		) throws PersistenceException {
	
		StringMap mStringMap = new StringMap(VectorCollection.KEY_VECTOR);

		String mStr = ((Integer)pPersistentData.getData(VectorCollection.KEY_SIZE)).toString();
		mStringMap.addLeaf(VectorCollection.KEY_SIZE, mStr);

		int mNbOfElem = new Integer(mStr).intValue();

		// A size of 3 writes leaves el0, el1 and el2. Each entry must be an IPersistentObject,
		// because its object ID is the stored value.
		for( int i = 0; i < mNbOfElem; i++ ) 
		{
			mStr = VectorCollection.KEY_ELEMENT + i;
			IPersistentObject lObj = (IPersistentObject)pPersistentData.getData(mStr);
			mStringMap.addLeaf(mStr, lObj.getObjectID().toString());
		}

		return mStringMap;
	}

}
