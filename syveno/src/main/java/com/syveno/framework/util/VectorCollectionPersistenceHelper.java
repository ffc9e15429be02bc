package com.syveno.framework.util;

import com.syveno.framework.IObject;
import com.syveno.framework.ObjectID;
import com.syveno.framework.lu.Framework;
import com.syveno.framework.persistence_service.IPersistentObject;
import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.framework.persistence_service.factory.StringMap;
import com.syveno.util.Log;

/**
 * Static helpers that convert a VectorCollection to and from a StringMap directly. They use the
 * same key layout as VectorCollectionFactory_1_0.
 */
public class VectorCollectionPersistenceHelper  {

	/**
	 * Set on first use through loadClass and used only as the source passed to Log.
	 */
	static Class helperClass;
	/**
	 * this method is used to make a persistence for a vectorcollection
	 * 
	 * @param pCollection the collection from which the element id are retieved
	 * @return StringMap a StringMap that includes a category "vector_collection". This category contains a "size" element which indicates the number of elements as well as all the IObject ID contained in the collection.
	 * @throws PersistenceException 
	 */
	public final static StringMap getStringMap( VectorCollection pCollection ) throws PersistenceException	{
		// Builds the same PersistentData as getInternalData, then converts it the way
		// formatPersistentData does.
		PersistentData pPersistentData = new PersistentData(VectorCollection.KEY_VECTOR);

		// Number of elements into the collection
		pPersistentData.addData(VectorCollection.KEY_SIZE, new Integer(pCollection.getNbObjects()));
		

		// Add references to the objects located into the collection
		IObject obj;
		for (int i = 0, max = pCollection.getNbObjects(); i < max; i++) {
			try	{
				obj = pCollection.getObjectAt(i);
				pPersistentData.addData(VectorCollection.KEY_ELEMENT + i, obj);
			}
			catch( InvalidIndexException e ) {
			}
		}
		
		
		//formatPersistentData
		StringMap mStringMap = new StringMap(VectorCollection.KEY_VECTOR);

		String mStr = ((Integer)pPersistentData.getData(VectorCollection.KEY_SIZE)).toString();
		mStringMap.addLeaf(VectorCollection.KEY_SIZE, mStr);

		int mNbOfElem = new Integer(mStr).intValue();

		for( int i = 0; i < mNbOfElem; i++ ) 
		{
			mStr = VectorCollection.KEY_ELEMENT + i;
			IPersistentObject lObj = (IPersistentObject)pPersistentData.getData(mStr);
			mStringMap.addLeaf(mStr, lObj.getObjectID().toString());
		}
		
		return mStringMap;
		
	}
	
	
	/**
	 *  this method creates a VectorCollection from the content of a Persistent representation
	 * 
	 * @param pStringMap the persistent representation of a VectorCollection
	 * @param pKey not used in this method
	 * @return the VectorCollection  
	 * @throws PersistenceException
	 */
	
	
	public final static VectorCollection fromStringMap( StringMap pStringMap, String pKey ) throws PersistenceException {
			
		VectorCollection mVectorCollection = new VectorCollection();

		String mStr = pStringMap.getLeaf(VectorCollection.KEY_SIZE);		
		Integer mInteger = new Integer(mStr);
		int mEnd = mInteger.intValue();
		IPersistentObject mPersistentObject = null;
		ObjectID mObjectID = null;
		IObject mIObject = null;

		// j counts only restored objects. A failed entry is skipped without leaving a gap, so each
		// insert stays within bounds. If "el1" of three fails, "el2" lands at index 1.
		for( int i = 0, j = 0; i < mEnd; i++ ) {
			mStr = pStringMap.getLeaf(VectorCollection.KEY_ELEMENT+i);
			mObjectID = ObjectID.fromString(mStr);
			try {
				mIObject = (IObject)Framework.getFramework().getPersistenceService().getObject(mObjectID);
				mVectorCollection.insertObjectAt(mIObject, j);
				j++;
			} catch (PersistenceException e) {
				// A failure is logged as a warning naming the ID string, with details at debug
				// level. The remaining elements are still restored.
				Log.logWarning(helperClass == null ? helperClass = loadClass("com.syveno.framework.util.VectorCollectionPersistenceHelper") : helperClass, "A problem ocured while restoring object <"+mStr+">");
				Log.logDebug(helperClass == null ? helperClass = loadClass("com.syveno.framework.util.VectorCollectionPersistenceHelper") : helperClass, e);
			} catch (InvalidParameterException e) {
				Log.logWarning(helperClass == null ? helperClass = loadClass("com.syveno.framework.util.VectorCollectionPersistenceHelper") : helperClass, "A problem ocured while restoring object <"+mStr+">");
				Log.logDebug(helperClass == null ? helperClass = loadClass("com.syveno.framework.util.VectorCollectionPersistenceHelper") : helperClass, e);														
			} catch (InvalidIndexException e) {
				Log.logWarning(helperClass == null ? helperClass = loadClass("com.syveno.framework.util.VectorCollectionPersistenceHelper") : helperClass, "A problem ocured while restoring object <"+mStr+">");
				Log.logDebug(helperClass == null ? helperClass = loadClass("com.syveno.framework.util.VectorCollectionPersistenceHelper") : helperClass, e);														
			}
		}
		
		return mVectorCollection;
			
	}
	
	/**
	 * Rethrows as NoClassDefFoundError, which is unchecked, so the log calls that use it need no
	 * try block.
	 */
	private static Class loadClass(String key){
		try {
			return Class.forName(key);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
