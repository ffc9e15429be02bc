package com.syveno.framework.util;

import com.syveno.framework.IObject;
import com.syveno.framework.lu.AObject;
import com.syveno.framework.lu.Framework;
import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.util.Log;

import java.util.Enumeration;
import java.util.Vector;

/**:COMMENTS:
 * The class <code>VectorCollection</code> implement a persistent collection
 * based on the class <code>java.util.Vector</code>.
 *
 * @see ICollection
 * */
public class VectorCollection extends AObject implements ICollection {

	/************CONSTANTS******************************************************/
	public final static String KEY_VECTOR	= "vector_collection";
	/**
	 * KEY_SIZE holds the element count. KEY_ELEMENT plus an index names each slot, so three
	 * elements are stored as "el0", "el1" and "el2". The factory and helper classes read and write
	 * these same keys, so changing them changes the stored format.
	 */
	public final static String KEY_SIZE		= "size";
	public final static String KEY_ELEMENT	= "el";
	
	/*************MEMBERS********************************************************/
	private Vector mVector = null;
	
	/************CONSTRUCTORS***************************************************/	
	/**:COMMENTS:
	 * Default constructor.
	 * */
	public VectorCollection() {
		super();
		// The initial capacity of 10 is only a starting size; the Vector grows as elements are
		// added.
		mVector = new Vector(10);
	}
	
	/************METHODS********************************************************/	
	/**:COMMENTS:
	 * Insert an object at a specified index.
	 *
	 * @param obj object to insert.
	 * @param index of the new object to insert.
	 * @exception InvalidParameterException the passed object reference is
	 * null.
	 * @exception InvalidIndexException the passed index doesnt fit the actual
	 * collection boundaries.
	 * */
	public void insertObjectAt(IObject obj, int index)
	throws InvalidParameterException, InvalidIndexException {
		// Check object parameter
		if (obj == null)
			throw new InvalidParameterException();
		// Every access to mVector locks on it, so the size check and the insert see the same size.
		synchronized(mVector) {
			// Check index boundaries
			int max = mVector.size();
			// An index equal to size is allowed and appends. With 3 elements, indexes 0 to 3 are
			// accepted.
			if (index < 0 || index > max)
				throw new InvalidIndexException();
			mVector.insertElementAt(obj, index);
		}
	}
	
	/**:COMMENTS:
	 * Remove an object at a specified index.
	 *
	 * @param index of the object to remove.
	 * @exception InvalidIndexException the passed index doesnt fit the actual
	 * collection boundaries.
	 * */
	public void removeObjectAt(int index) throws InvalidIndexException {
		synchronized(mVector) {					
			// Check index boundaries
			int max = mVector.size();
			// Removal needs an index below size. With 3 elements only 0 to 2 are accepted, and an
			// empty collection rejects every index.
			if (index < 0 || index >= max)
				throw new InvalidIndexException();
			mVector.removeElementAt(index);	
		}
	}	

	/**:COMMENTS:
	 * Return an object at a specified index.
	 *
	 * @param index of the object to return.
	 * @return the object at the specified index.
	 * @exception InvalidIndexException the passed index doesnt fit the actual
	 * collection boundaries.
	 * */
	public IObject getObjectAt(int index) throws InvalidIndexException {
		IObject obj = null;
		synchronized(mVector) {
			// Check index boundaries
			int max = mVector.size();
			if (index < 0 || index >= max)
				throw new InvalidIndexException();
			obj = (IObject)mVector.elementAt(index);
		}
		return obj;
	}
		
	/**:COMMENTS:
	 * Return the position of a specified object.
	 *
	 * @param obj object to locate.
	 * @return the position of the object into the collection.
	 * */
	public int getPosition(IObject obj) throws InvalidIndexException {
		synchronized(mVector) {
			// Returns -1 when obj is not in the collection.
			return mVector.indexOf(obj);
		}
	}			
	
	/**:COMMENTS:
	 * Return an enumeration on the objects of the collection.
	 *
	 * @return an enumeration on the objects contained into the collection.
	 * */
	public Enumeration getObjects() {	
		synchronized(mVector) {
			return mVector.elements();
		}
	}

	/**:COMMENTS:
	 * Return the number of objects the collection contains.
	 *
	 * @return the number of objects the collection contains.
	 * */
	public int getNbObjects() {
		synchronized(mVector) {
			return mVector.size();
		}
	}	
	
	/**:COMMENTS:
	 * Add a specified object to the collection.
	 *
	 * @param obj object to insert.
	 * @exception InvalidParameterException the passed object reference is
	 * null.
	 * */
	public void addObject(IObject obj) throws InvalidParameterException {
		// Check object parameter
		if (obj == null)
			throw new InvalidParameterException();
		synchronized(mVector) {
			mVector.addElement(obj);
		}
	}
	
	/**:COMMENTS:
	 * Remove a specified object from the collection.
	 *
	 * @param obj object to remove.
	 * @exception InvalidParameterException the passed object reference is
	 * null or not into the collection.
	 * */
	public void removeObject(IObject obj) throws InvalidParameterException {
		// Check object parameter
		if (obj == null)
			throw new InvalidParameterException();
		// removeElement drops only the first equal element. When nothing matches it returns false,
		// which is reported as InvalidParameterException.
		synchronized(mVector) {
			// Remove object
			if (!mVector.removeElement(obj))
				throw new InvalidParameterException();
		}
	}		

	/**:COMMENTS:
	 * Remove all objects from the collection.
	 * */
	public void removeAllObjects() {
		synchronized(mVector) {
			mVector.removeAllElements();
		}
	}		
					
	/**:COMMENTS:
	 * Initialise the object from an internal representation.
	 *
	 * @param data internal representation to use.
	 * @exception PersistenceException a problem occured while initializing 
	 * object.
	 * */		
	protected void setInternalData(PersistentData data)
		throws PersistenceException {
		// Read number of elements
		int max = ((Integer)data.getData(KEY_SIZE)).intValue();
		// Read objects and insert them into the collection
		for (int i = 0; i < max; i++) {
			// Each entry is appended after those already read, so entries must arrive in order from
			// "el0". A failing entry is logged at debug level and the loop goes on.
			try {
				IObject temp = (IObject)data.getData(KEY_ELEMENT + i);
				insertObjectAt(temp, getNbObjects());
			} catch (InvalidParameterException e) {
				Framework.getFramework().getLogService().logDebug(
				"setInternalData:" + e.toString());						
			} catch (InvalidIndexException e) {
				Framework.getFramework().getLogService().logDebug(
				"setInternalData:" + e.toString());	
			}
		}	
	}

	/**:COMMENTS:
	 * Create a data object that contains the internal state of this object. 
	 *
	 * @return a data object for persistent storage.
	 * @exception PersistenceException a problem occured while creating data
	 * object.	 
	 * */
	protected PersistentData getInternalData() throws PersistenceException {
		int max;
		IObject obj;
	
		// Create data object
		PersistentData data = new PersistentData(KEY_VECTOR);
				
		// Number of elements into the collection
		data.addData(KEY_SIZE, new Integer(getNbObjects()));
		
		// Add references to the objects located into the collection
		max = getNbObjects();
		// Writes one entry per index, "el0" to "el<n-1>", matching the keys setInternalData reads
		// back.
		for (int i = 0; i < max; i++) {
			try	{
				obj = getObjectAt(i);
				data.addData(KEY_ELEMENT + i, obj);
			} catch (InvalidIndexException e) {
				Log.logDebug(this, "getInternalData:" + e.toString());
			}
		}
		
		// The Data
		return data;
	}		
		
	/**:COMMENTS:
	 * Move an object after a second one.
	 *
	 * @param objToMove object to move.
	 * @param moveAfter object after which it is placed; null moves it to the
	 * first position.
	 * */	
	public void moveObjectAfter(IObject objToMove, IObject moveAfter)
		throws InvalidParameterException {
		synchronized(mVector) {
			// Moving an object after itself changes nothing.
			if( objToMove != moveAfter ) {
				// Removing first shifts later elements down, so the position of moveAfter is
				// looked up only after the removal.
				mVector.remove(objToMove);
				int pos = 0;
				if (moveAfter != null) {
					// If moveAfter is not present, indexOf gives -1, so pos becomes 0 and the
					// object goes to the front.
					pos = mVector.indexOf(moveAfter)+1;
				}
				mVector.insertElementAt(objToMove, pos);
			}
		}	
	}
	
	/**:COMMENTS:
	 * Move an object before a second one.
	 *
	 * @param objToMove object to move.
	 * @param moveBefore object before which it is placed; null moves it to
	 * the last position.
	 * */	
	public void moveObjectBefore(IObject objToMove, IObject moveBefore)
		throws InvalidParameterException {
		synchronized(mVector) {	
			int NbObjects = mVector.size();
			// Moving an object before itself changes nothing. A null moveBefore appends the object
			// at the end.
			if( objToMove != moveBefore ) {
				// Removing first shifts later elements, so the position of moveBefore is taken
				// after the removal.
				if (moveBefore != null && !mVector.contains(moveBefore))
					throw new InvalidParameterException();
				mVector.remove(objToMove);
				if (moveBefore != null) {
					int pos = mVector.indexOf(moveBefore);
					mVector.insertElementAt(objToMove, pos);
				}
				else
					mVector.add(objToMove);
			}
		}
	}	
}
