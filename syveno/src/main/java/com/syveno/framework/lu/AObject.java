/*
 * Abstract base that gives framework objects an identity, an event distributor and persistence
 * hooks. Construction assigns a fresh ObjectID and a Distributor bound to this object, and equals
 * and hashCode depend only on that ID. getPersistentData wraps the subclass's getInternalData with
 * class and version metadata. setPersistentData passes the stored internal_data back to
 * setInternalData and can register the object with the framework's persistence service.
 */
package com.syveno.framework.lu;

import com.syveno.framework.IObject;
import com.syveno.framework.ObjectID;
import com.syveno.framework.event_logging.ILogService;
import com.syveno.framework.persistence_service.IPersistentObject;
import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.util.Distributor;
import com.syveno.util.IEvent;
import com.syveno.util.IEventDispatcher;
import com.syveno.util.IListener;

import java.util.Enumeration;

public abstract class AObject
	implements IObject, IEventDispatcher, IPersistentObject {

	// implements the IObject interface

	public final String getClassName() {
		// Uses the runtime class, so a subclass reports its own fully qualified name.
		return getClass().getName();
	}

	public final void setObjectID(ObjectID objectID) {
		mObjectID = objectID;
	}

	public final ObjectID getObjectID() {
		return mObjectID;
	}

	public final String getFrameworkVersion() {
		return VERSION;
	}

	public String getObjectVersion() {
		return IObject.VERSION;
	}

	/**
	 *
	 * @return Distributor
	 */
	protected Distributor getDistributor() {
		return mDistributor;
	}

	// implements the IEventDispatcher interface

	public void dispatchEvent(IEvent event, IListener listener) {
	}

	public AObject() {
		super();
		initObject();
	}

	/**
	 * Called by both the constructor and clone, so each copy gets its own ID and distributor.
	 */
	private final void initObject() {
		mObjectID = ObjectID.getObjectID();
		mDistributor = new Distributor(this);
	}

	/**
	 *
	 * @param isPersistent boolean
	 */
	public void setPersistent(boolean isPersistent) {
		// Only a real change of state reaches the persistence service, so repeated calls with the
		// same value never add or remove the object twice.
		if (isPersistent() != isPersistent) {
			mPersistent = isPersistent;
			if (isPersistent()) {
				Framework.getFramework()
					.getPersistenceService()
					.addObject(this);
			} else {
				Framework.getFramework()
					.getPersistenceService()
					.removeObject(this);
			}
		}
	}

	/**
	 *
	 * @return boolean
	 */
	public final boolean isPersistent() {
		return mPersistent;
	}

	/**
	 *
	 * @param o Object
	 * @return boolean
	 */
	public final boolean equals(Object o) {
		boolean isEqual;
		// Equality depends only on the ObjectID, not on class or state. Two objects whose IDs are
		// both null, as after disposeObject, also count as equal.
		if (o instanceof IObject) {
			ObjectID objectID = ((IObject)o).getObjectID();
			if ((mObjectID != null) && (objectID != null)) {
				isEqual = mObjectID.equals(objectID);
			} else {
				isEqual = (mObjectID == null) && (objectID == null);
			}
		} else {
			isEqual = false;
		}
		return isEqual;
	}


	/**
	 *
	 * @param data PersistentData
	 * @throws PersistenceException
	 */
	public final void setPersistentData(PersistentData data) throws
		PersistenceException {
		// Registers the object as persistent by default.
		setPersistentData(data, true);
	}

	/**
	 *
	 * @param data PersistentData
	 * @param register boolean
	 * @throws PersistenceException
	 */
	public void setPersistentData(PersistentData data, boolean register) throws
		PersistenceException {
		// Only the nested internal_data entry written by getPersistentData reaches
		// setInternalData.
		data = (PersistentData)data.getData("internal_data");
		setInternalData(data);
		if (register) {
			setPersistent(true);
		}
	}

	/**
	 *
	 * @param data PersistentData
	 * @throws PersistenceException
	 */
	protected void setInternalData(PersistentData data) throws
		PersistenceException {
	}

	/**
	 *
	 * @return PersistentData
	 * @throws PersistenceException
	 */
	public final PersistentData getPersistentData() throws PersistenceException {
		// The result holds five entries, and internal_data is whatever getInternalData returns.
		PersistentData data = new PersistentData("main_data");
		data.addData("class_name", getClassName());
		data.addData("framework_version", getFrameworkVersion());
		data.addData("object_version", getObjectVersion());
		data.addData("object_id", getObjectID());
		data.addData("internal_data", getInternalData());
		return data;
	}

	/**
	 *
	 * @return PersistentData
	 * @throws PersistenceException
	 */
	protected PersistentData getInternalData() throws PersistenceException {
		// By default this is an empty block, so subclasses override it together with
		// setInternalData to store their state.
		return new PersistentData("internal_data");
	}

	/**
	 *
	 * @return Object
	 */
	public Object clone() {
		AObject object = null;
		try {
			object = (AObject)super.clone();
		} catch (CloneNotSupportedException cnse) {
			// If super.clone refuses, this returns null instead of throwing.
			return null;
		}
		// super.clone copies fields shallowly, so without this the copy would share the source's
		// ID and distributor and compare equal to it.
		object.initObject();
		// The flag is set directly rather than through setPersistent, so the persistence service
		// is not touched.
		object.mPersistent = false;
		return object;
	}

	/**
	 *
	 * @return int
	 */
	public final int hashCode() {
		// Matches equals, and needs a non-null ID, so it must not be used after disposeObject.
		return mObjectID.hashCode();
	}

	/**
	 *
	 * @return String
	 */
	public String getName() {
		return "Object";
	}

	/**
	 * Logs the registered listeners.
	 */
	public void dump() {
		ILogService logService = Framework.getFramework().getLogService();
		logService.logDebug("AObject");
		// Listeners are numbered from 1 in enumeration order.
		Enumeration listeners = mDistributor.getListeners();
		int i = 0;
		while (listeners.hasMoreElements()) {
			++i;
			Object object = listeners.nextElement();
			logService.logDebug(i + " " + object);
		}
	}

	/**
	 * Releases the object ID and the distributor.
	 */
	protected void disposeObject() {
		// After this, getDistributor returns null.
		mObjectID = null;
		mDistributor = null;
	}

	// private member variables
	private boolean mPersistent = false;
	private ObjectID mObjectID;

	/**
	 * Transient, so Java serialization skips it.
	 */
	private transient Distributor mDistributor = null;
}
