/*
 * Keeps a registry of loaded persistent objects keyed by ObjectID. It loads absent objects from
 * storage through the data factory and writes them back, reporting each as a PersistenceEvent:
 * type 0 for a restore, 1 for one stored object, 2 for a completed save. The registry exists only
 * between startService and stopService. storeObjects saves every registered object inside a
 * PersistenceHelper transaction and, when zipping is enabled, exports the committed area;
 * importObjects restores from that zip and saves again.
 */
package com.syveno.framework.persistence_service.lu;

import com.syveno.framework.ObjectID;
import com.syveno.framework.StartServiceException;
import com.syveno.framework.lu.AObject;
import com.syveno.framework.lu.AService;
import com.syveno.framework.lu.Framework;
import com.syveno.framework.lu.IPropertiesStringDefinition;
import com.syveno.framework.persistence_service.IPersistenceService;
import com.syveno.framework.persistence_service.IPersistenceServiceListener;
import com.syveno.framework.persistence_service.IPersistentObject;
import com.syveno.framework.persistence_service.PersistenceEvent;
import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.factory.APersistentDataFactory;
import com.syveno.framework.persistence_service.factory.BackupRestoreHelper;
import com.syveno.framework.persistence_service.factory.PersistenceFactory;
import com.syveno.framework.persistence_service.factory.PersistenceHelper;
import com.syveno.framework.util.HashtableCollection;
import com.syveno.framework.util.InvalidParameterException;
import com.syveno.lombok.lu.Lombok;
import com.syveno.module.communication.IPrinterStatus;
import com.syveno.util.ConstantString;
import com.syveno.util.IEvent;
import com.syveno.util.IListener;
import com.syveno.util.Log;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

public class PersistenceService extends AService implements IPersistenceService {

	private transient String[]				mLombokServices	= null;

	/**
	 * Registry of loaded objects, locked during bulk saves and imports; null before startService
	 * and after stopService.
	 */
	private transient HashtableCollection		mObjectList;

	/**
	 * Enables the zip export after storeObjects and the zip import in importObjects; false until
	 * setPerformZip is called.
	 */
	private transient boolean					mPerformZip;

	public PersistenceService() {
		super();
		mLombokServices = null;
		mPerformZip = false;
		mObjectList = null;
	}

	/**
	 * Stopping first discards any earlier registry, so a restart begins empty. The inactive area
	 * is then cleared, dropping writes left by a save that never committed.
	 */
	public final void startService()
			throws StartServiceException {

		stopService();
		mObjectList = new HashtableCollection();

		try {
			PersistenceHelper.prepareTransaction();
		}
		catch (PersistenceException pe) {
			// ignored, the service starts anyway
		}
	}

	public final void stopService() {

		if (mObjectList != null) {
			mObjectList.removeAllObjects();
			mObjectList = null;
		}
	}

	/**
	 * A registry miss reported as InvalidParameterException type 1 counts as absent and leads to a
	 * restore from storage; any other type fails. The restored object is registered, so later
	 * calls return the same instance.
	 */
	public final IPersistentObject getObject(ObjectID objectID)
			throws PersistenceException {

		IPersistentObject persistentObject = null;
		try {
			persistentObject = (IPersistentObject) mObjectList
					.getObject(objectID);
		}
		catch (InvalidParameterException e) {
			if (e.getType() != 1)
				throw new PersistenceException("persistence.exc.object_not_found");
		}

		// Object is loaded in memory
		if (persistentObject != null)
			return persistentObject;
		else { // Object is not loaded in memory, load it from persistence_service
			persistentObject = restoreObject(objectID);

			addObject(persistentObject);

			return persistentObject;
		}
	}

	/**
	 * Resolves the ID from the service table first, and calls APersistentDataFactory.findObject
	 * only if the table gave no parseable ID. The registry is checked after each step. Otherwise
	 * the class is instantiated by name through its no-argument constructor, given the ID and its
	 * stored data, and registered.
	 */
	public final IPersistentObject getObject(String className)
			throws PersistenceException {

		IPersistentObject po = null;
		ObjectID oid = null;

		String sid = PersistenceHelper.getServiceObjectID(className);

		try {
			oid = ObjectID.fromString(sid);
		}
		catch (Exception e) {
		}

		if (oid != null) {

			try {
				po = (IPersistentObject) mObjectList.getObject(oid);
			}

			catch (InvalidParameterException e) {
				if (e.getType() != 1)
					throw new PersistenceException("persistence.exc.object_not_found");
			}

			// Object is loaded in memory
			if (po != null)
				return po;
		}

		if (oid == null) {
			try {
				oid = APersistentDataFactory.findObject(className);
			}

			catch (Throwable error) {
				throw new PersistenceException("persistence.exc.object_not_found");
			}
		}

		if (oid == null) {
			throw new PersistenceException("persistence.exc.object_not_found");
		}

		try {
			po = (IPersistentObject) mObjectList.getObject(oid);
		}

		catch (InvalidParameterException e) {
			if (e.getType() != 1)
				throw new PersistenceException("persistence.exc.object_not_found");
		}

		if (po != null) {
			return po;
		}

		try {
			Class cls = Class.forName(className);
			po = (IPersistentObject) cls.newInstance();
		}

		catch (Throwable error) {
			throw new PersistenceException("persistence.exc.object_not_found");
		}

		po.setObjectID(oid);
		po.setPersistentData(PersistenceFactory.getDataFactory(po, this)
				.readPersistentData());
		addObject(po);
		return po;
	}

	/**
	 * After writing, the object is registered, and a service also gets its class-name-to-ID
	 * mapping recorded for getObject by class name. Listeners then get a type 1 event carrying the
	 * object.
	 */
	public final void storeObject(IPersistentObject persistentObject)
			throws PersistenceException {

		PersistenceEvent persistenceEvent;

		PersistenceFactory.getDataFactory(persistentObject, this)
				.writePersistentData(persistentObject.getPersistentData());

		// add object in list
		addObject(persistentObject);
		if( persistentObject instanceof AService ) {
			PersistenceHelper.addServiceObjectID(persistentObject.getClassName(),
					persistentObject.getObjectID().toString());
		}

		persistenceEvent = new PersistenceEvent(this, 1);
		persistenceEvent.setParam(persistentObject);
		getDistributor().distribute(persistenceEvent);
	}

	/**
	 * startTransaction switches to the other area and empties it before any write; if it fails,
	 * the exception escapes directly. Commit runs only after every object is stored. On failure
	 * the property still names the previous area and the exception is rethrown.
	 */
	public final void storeObjects() throws PersistenceException {

		Enumeration objectList;
		PersistenceEvent persistenceEvent;
		PersistenceException persistenceException = null;

		synchronized (mObjectList) {
			objectList = mObjectList.getObjects();
			PersistenceHelper.startTransaction();
			try {
				while (objectList.hasMoreElements()) {
					storeObject((IPersistentObject)objectList.nextElement());
				}

				PersistenceHelper.commitTransaction();

			}
			catch (PersistenceException e) {
				persistenceException = e;
			}

			if (persistenceException != null)
				throw persistenceException;
		}

		// The export is skipped while the printer reports its controller offline; the type 2 event
		// below is sent either way.
		if( mPerformZip ) {
			ConstantString cs  = BackupRestoreHelper.getPrinterStatus();
			boolean		   ok = true;
			if (   cs.equals(IPrinterStatus.PRINTER_STATUS_CONTROLLER_OFFLINE) ) {
				ok = false;
			}

			if( ok) {
				String path = Framework.getFramework().getString(IPropertiesStringDefinition.EXPORT_PATH);
			
				BackupRestoreHelper.exportZipData(Framework.getFramework().getString(IPropertiesStringDefinition.TEMPORARY_FILE_PATH) 
						+ File.separator 
						+ PersistenceHelper.sPersistenceAreaPath, 
						path);
			}
		}

		persistenceEvent = new PersistenceEvent(this, 2);
		getDistributor().distribute(persistenceEvent);
	}

	/**
	 * Looks up the stored class name for the ID and creates an instance with the no-argument
	 * constructor. Creation failures are logged, with a hint for the two common causes, and
	 * reported as object_not_found. The ID is set before the data is read, then a type 0 event
	 * announces the restore.
	 */
	private final IPersistentObject restoreObject(ObjectID objectID)
			throws PersistenceException {

		IPersistentObject persistentObject = null;
		
		Class objectClass = null;
		String className = null;
		PersistenceEvent persistenceEvent = null;

		className = APersistentDataFactory.getObjectClassName(objectID);

		try {
			// create object in memory
			objectClass = Class.forName(className);
			persistentObject = (IPersistentObject) objectClass.newInstance();
		}
		catch(Throwable cnf) {
			Log.logError(this, "Unable to create object of class <" + className + ">");
			if(cnf instanceof InstantiationException) {
				Log.logWarning(this, "No default empty constructor found");
			}
			if(cnf instanceof ClassNotFoundException) {
				Log.logWarning(this, "Class not found in classpath");
			}
			Log.logDebug(this, cnf);
			throw new PersistenceException("persistence.exc.object_not_found");
		}

		// set objectID of retrieved object
		persistentObject.setObjectID(objectID);

		// restore the data in object
		persistentObject.setPersistentData(PersistenceFactory.getDataFactory(
				persistentObject, this).readPersistentData());

		persistenceEvent = new PersistenceEvent(this, 0);
		persistenceEvent.setParam(persistentObject);
		getDistributor().distribute(persistenceEvent);

		return persistentObject;
	}

	/**
	 * The registry holds AObject, so every object passed here must extend it; a registry rejection
	 * becomes an unchecked RuntimeException.
	 */
	public final void addObject(IPersistentObject persistentObject) {

		try {
			mObjectList.addObject((AObject) persistentObject);
		}
		catch (InvalidParameterException e) {
			throw new RuntimeException();
		}
	}

	/**
	 * An exception from the lookup is taken to mean the object is not registered, and the call
	 * then does nothing; only a failed removal is raised.
	 */
	public final void removeObject(IPersistentObject persistentObject) {
		try {
			mObjectList.getObject(persistentObject.getObjectID());
		}
		catch (Exception e) {
			return;
		}
		try {
			mObjectList.removeObject(persistentObject.getObjectID());
		}
		catch (Exception e) {
			throw new RuntimeException();
		}
	}

	/**
	 * Unregisters first, then deletes the <id>.pst entry in the current area; any deletion failure
	 * becomes cannot_delete.
	 */
	public final void deleteObject(IPersistentObject persistentObject)
			throws PersistenceException {

		removeObject(persistentObject);

		PersistenceHelper ph = null;

		try {
			ph = new PersistenceHelper(persistentObject.getObjectID().toString());
			ph.removeObjectRef();
		} catch (Throwable th) {
			throw new PersistenceException(
					"persistence.exc.cannot_delete");
		}
	}

	/**
	 * Deletes stored entries whose IDs are not registered, so every object to keep must already be
	 * loaded.
	 */
	public void purifyPersistenceArea() {
		PersistenceHelper.purifyPersistenceArea(mObjectList);
	}

	public int getNbStoredObjects() {
		Enumeration enumeration = PersistenceHelper.getEntries();

		int nb = 0;

		while (enumeration.hasMoreElements()) {
			++nb;
			enumeration.nextElement();
		}
		return nb;
	}

	public int getNbRegisteredObjects() {
		return mObjectList.getNbObjects();
	}

	/**
	 * The listener is cast before the event type is checked, so every listener must implement
	 * IPersistenceServiceListener. Types 1 and 2 both reach objectStored, and other types are
	 * ignored.
	 */
	public void dispatchEvent(IEvent event, IListener listener) {

		IPersistenceServiceListener persistenceServiceListener = (IPersistenceServiceListener) listener;

		if (event instanceof PersistenceEvent) {
			switch (((PersistenceEvent) event).getType()) {
				case 0:
					persistenceServiceListener
							.objectRestored((PersistenceEvent) event);
					break;
				case 2:
					persistenceServiceListener
							.objectStored((PersistenceEvent) event);
					break;
				case 1:
					persistenceServiceListener
							.objectStored((PersistenceEvent) event);
					break;
			}
		}
	}

	public void addPersistenceServiceListener(
			IPersistenceServiceListener listener) {
		getDistributor().addListener(listener);
	}

	public void removePersistenceServiceListener(
			IPersistenceServiceListener listener) {
		getDistributor().removeListener(listener);
	}

	public void exportObject(IPersistentObject obj, OutputStream os,
			boolean save) throws PersistenceException {
		PersistenceFactory.getDataFactory(obj, this)
				.writePersistentData(obj.getPersistentData(), os, save);

	}

	/**
	 * Runs only with zipping enabled. BACKUP_TIMESTAMP must parse as a long. A file time of 1800
	 * against a stored 1700 imports, while 1700 against 1700 returns early.
	 */
	public final synchronized void importObjects(String[] services)
			throws PersistenceException {

		if (mPerformZip) {
			String zipFileName = Framework.getFramework().getString("EXPORT_PATH") 
				 	+ File.separator 
				 	+ BackupRestoreHelper.ZIP_NAME;
			File zipFile = new File(zipFileName);

			if (!zipFile.exists()) {
				return;
			}

			long fileTn = zipFile.lastModified();

			long tn = new Long(Framework.getFramework().getString("BACKUP_TIMESTAMP")).longValue();

			// nothing to do if the backup file has the stored timestamp or no timestamp is known
			if (fileTn == tn || tn == 0) {
				return;
			}

			// The registry is emptied so earlier loaded objects are not saved over the extracted
			// data. After the restart, storeObjects writes everything into the other area and
			// commits it.
			synchronized (mObjectList) {
				mObjectList.removeAllObjects();
			}
			// 1- Extract files from the ZIP container into the current persistence area
			BackupRestoreHelper.importZipData(zipFileName, 
				Framework.getFramework().getString(IPropertiesStringDefinition.TEMPORARY_FILE_PATH) 
				+ File.separator 
				+ PersistenceHelper.sPersistenceAreaPath + File.separator
			);

			// 2a) reload the properties
			Framework.getFramework().loadPropertiesFile();

			// 2b) save the properties
			Framework.getFramework().savePropertiesFile();

			// 3- restart the given services
			Lombok.restartPersistentServices(services);

			// 4- store all objects
			this.storeObjects();
		}
	}

	/**
	 * Builds an object from a stream without using the storage areas; the new object gets no
	 * ObjectID and is not registered here.
	 */
	public IPersistentObject importObject(Class cls, InputStream inStream)
			throws PersistenceException {
		IPersistentObject obj = null;
		try {
			obj = (IPersistentObject)cls.newInstance();
		}
		catch(Throwable cnf) {
			Log.logError(this, "Unable to create object of class <" + cls.toString() + ">");
			if(cnf instanceof InstantiationException) {
				Log.logWarning(this, "No default empty constructor found");
			}
			if(cnf instanceof ClassNotFoundException) {
				Log.logWarning(this, "Class not found in classpath");
			}
			Log.logDebug(this, cnf);
			throw new PersistenceException("persistence.exc.object_not_found");
		}

		obj.setPersistentData(PersistenceFactory.getDataFactory(obj, this)
				.readPersistentData(inStream, true),
				false);
		return obj;
	}

	/**
	 * Same as the three-argument form with save set to true.
	 */
	public void exportObject(IPersistentObject obj, OutputStream os)
			throws PersistenceException {
		PersistenceFactory.getDataFactory(obj, this)
				.writePersistentData(obj.getPersistentData(), os, true);
	}

	public void setPerformZip(boolean b) {
		mPerformZip = b;
	}
}
