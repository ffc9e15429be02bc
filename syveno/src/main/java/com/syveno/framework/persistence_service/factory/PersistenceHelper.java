/*
 * Gives each persisted object its own storage entry, named after it with a .pst suffix, and wraps
 * that entry's streams. It also manages two alternating storage areas, so a save is written into
 * the area that is not currently committed. The framework property PERSISTENCE_DIR records the
 * committed area. sPersistenceAreaPath holds the area that reads and writes use, cached on first
 * use. A save runs startTransaction, then the writes, then commitTransaction; prepareTransaction
 * empties the inactive area. A separate table entry maps service names to object ID strings.
 */
package com.syveno.framework.persistence_service.factory;

import com.syveno.framework.ObjectID;
import com.syveno.framework.lu.Framework;
import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.storage.IStorageEntry;
import com.syveno.framework.storage.RestoreException;
import com.syveno.framework.storage.StorageException;
import com.syveno.framework.storage.StoreException;
import com.syveno.framework.storage.TmpObjectRef;
import com.syveno.framework.util.HashtableCollection;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class PersistenceHelper extends TmpObjectRef {

	/**
	 * Property key whose value, persist_1 or persist_2, records the committed area; every method
	 * here reads any value other than persist_2 as persist_1.
	 */
	private static String PERSISTENCE_KEY = "PERSISTENCE_DIR";

	public static final String PERSISTENCE_PATH_1 = "persist_1";

	public static final String PERSISTENCE_PATH_2 = "persist_2";

	public static final String FILE_EXT = ".pst";
	
	/**
	 * Area used for reads and writes: null until getDefaultPath loads it, then changed directly by
	 * startTransaction and commitTransaction without rereading the property.
	 */
	public static String sPersistenceAreaPath = null;

	/**
	 * The entry key is the given name plus .pst, e.g. an ID string "abc" gives "abc.pst".
	 */
	public PersistenceHelper(String name) {
		super(name + FILE_EXT);
	}

	/**
	 * Wraps the inherited output stream; a StoreException becomes a StreamException with the
	 * storing message key.
	 */
	public final PersistOutputStream getPersistOutputStream()
			throws StreamException {

		PersistOutputStream persistOutputStream = null;

		try {
			persistOutputStream = new PersistOutputStream(super
					.getOutputStream());
		} catch (StoreException cause) {
			throw new StreamException("persistence.exc.storing");
		}

		return persistOutputStream;
	}

	/**
	 * Same pattern for reading: a RestoreException becomes a StreamException with the restoring
	 * key.
	 */
	public final PersistInputStream getPersistInputStream()
			throws StreamException {

		PersistInputStream persistInputStream = null;

		try {
			persistInputStream = new PersistInputStream(super
					.getInputStream());
		} catch (RestoreException cause) {
			throw new StreamException("persistence.exc.restoring");
		}

		return persistInputStream;
	}

	/**
	 * Reads the property only while the cache is null; after that the cached value is returned
	 * even if the property changes.
	 */
	protected static String getDefaultPath() {

		if (sPersistenceAreaPath == null) {
			String key = Framework.getFramework().getString(PERSISTENCE_KEY);

			if (key.equals(PERSISTENCE_PATH_2)) {
				sPersistenceAreaPath = PERSISTENCE_PATH_2;
			} else {
				sPersistenceAreaPath = PERSISTENCE_PATH_1;
			}
		}

		return sPersistenceAreaPath;
	}

	/**
	 * These three delegate to the inherited lookups using the cached area, so after
	 * startTransaction they see the new, emptied area.
	 */
	protected String getRelativeKeyName() {
		return constructRelativeKeyName(PersistenceHelper.getDefaultPath());
	}

	public static Enumeration getEntries() {
		return getEntriesFromPath(PersistenceHelper.getDefaultPath());
	}

	public static String getKey(String relativeKeyName) {
		return getKeyFromPath(relativeKeyName, PersistenceHelper
				.getDefaultPath());
	}

	/**
	 * With persist_1 recorded, persist_2 becomes current and is emptied before any write. The
	 * property is not changed, so if the save fails before commit, persist_1 stays recorded.
	 */
	public final static void startTransaction() throws PersistenceException {
		String currentPath = Framework.getFramework().getString(
				PERSISTENCE_KEY);
		String oldPath = null;

		// Switch to the other path, make it current and clear it for writing
		if (currentPath.equals(PersistenceHelper.PERSISTENCE_PATH_2)) {
			oldPath = PersistenceHelper.PERSISTENCE_PATH_1;
			sPersistenceAreaPath = PersistenceHelper.PERSISTENCE_PATH_1;
		} else {
			oldPath = PersistenceHelper.PERSISTENCE_PATH_2;
			sPersistenceAreaPath = PersistenceHelper.PERSISTENCE_PATH_2;
		}

		try {
			PersistenceHelper.getStorageEntity().removePath(oldPath);
		}
		catch (StorageException cause) {
			throw new PersistenceException("persistence.exc.storing");
		}
	}

	/**
	 * Derives both areas from the property, not the cache: with persist_1 recorded, persist_2
	 * becomes current and recorded, then persist_1 is removed. The property is written before the
	 * removal, so a failed removal is only logged and the new area stays committed.
	 */
	public final static void commitTransaction() throws PersistenceException {
		String currentPath = Framework.getFramework().getString(
				PERSISTENCE_KEY);
		String oldPath = null;

		if (currentPath.equals(PersistenceHelper.PERSISTENCE_PATH_2)) {
			oldPath = PersistenceHelper.PERSISTENCE_PATH_2;
			sPersistenceAreaPath = PersistenceHelper.PERSISTENCE_PATH_1;
		} else {
			oldPath = PersistenceHelper.PERSISTENCE_PATH_1;
			sPersistenceAreaPath = PersistenceHelper.PERSISTENCE_PATH_2;
		}

		/* set path in properties file */

		Framework.getFramework().setString(
				PERSISTENCE_KEY,
				sPersistenceAreaPath);

		try {
			PersistenceHelper.getStorageEntity().removePath(oldPath);
		}
		catch (StorageException cause) {
			Framework.getFramework().getLogService().log(cause);
		}
	}

	/**
	 * Empties the area the property does not name and leaves the cached current area alone, e.g.
	 * with persist_2 recorded it removes persist_1.
	 */
	public final static void prepareTransaction() throws PersistenceException {
		String currentPath = Framework.getFramework().getString(
				PERSISTENCE_KEY);
		String oldPath = null;

		// Clear the path that is not the current one
		if (currentPath.equals(PersistenceHelper.PERSISTENCE_PATH_2)) {
			oldPath = PersistenceHelper.PERSISTENCE_PATH_1;
		} else {
			oldPath = PersistenceHelper.PERSISTENCE_PATH_2;
		}

		try {
			PersistenceHelper.getStorageEntity().removePath(oldPath);
		}
		catch (StorageException cause) {
			throw new PersistenceException("persistence.exc.storing");
		}
	}

	/**
	 * Removes the objects in persistence area that are not in objectCollection
	 * 
	 * @param objectCollection
	 *            HashtableCollection
	 */
	public final static void purifyPersistenceArea(
			HashtableCollection objectCollection) {
		Enumeration enumeration = getEntries();
		IStorageEntry pf = null;
		String fileName = null;
		PersistenceHelper prsHelper = null;
		String persistentObjectKey = null;

		// Holding the collection's lock keeps registrations from changing during the scan. Each
		// key is cut at its first dot, so "abc.pst" is checked as ID "abc". An unmatched entry is
		// deleted through a new helper, which adds the suffix back.
		synchronized (objectCollection) {
			while (enumeration.hasMoreElements()) {
				pf = (IStorageEntry) enumeration.nextElement();
				fileName = pf.getKey();
				persistentObjectKey = fileName.substring(0, fileName
						.indexOf('.'));

				if (!(objectCollection.containsKey(ObjectID
						.fromString(persistentObjectKey)))) {
					prsHelper = new PersistenceHelper(persistentObjectKey);
					try {
						prsHelper.removeObjectRef();
					}
					catch (Throwable throwable) {
						// ignored, the entry is left in place
					}
				}
			}
		}
	}

	/**
	 * Returns the ID string stored under the service name in the pst_table.pst properties entry.
	 * It returns null when that entry cannot be read, is not a Properties object, or lacks the
	 * name.
	 */
	public final static String getServiceObjectID(String serviceName) {
		Properties table;
		String key = null;
		
		try 		
		{
			table = (Properties)
				getStorageEntity().readObject("pst_table.pst");
			
			key = table.getProperty(serviceName);
		}
		catch (Throwable trowable)
		{
		}
		
		return key;
	}
	
	/**
	 * A table that cannot be read is replaced by a new one holding just this entry; failures while
	 * storing are ignored.
	 */
	public final static void addServiceObjectID(String serviceName, String oid) {
		Hashtable table = null;
		
		try
		{
			table = (Properties)
				getStorageEntity().readObject ("pst_table.pst");
				
		}
		catch (Throwable trowable)
		{
		}
		
		if (table == null) {
			table = new Properties();
		}
			
		try
		{
			table.put(serviceName, oid);
			getStorageEntity().storeObject("pst_table.pst", table);
		}
		catch (Throwable trowable)
		{
		}
	}
}
