package com.syveno.framework.storage;

import com.syveno.framework.InvalidServiceException;
import com.syveno.framework.lu.AEntity;
import com.syveno.framework.lu.Framework;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

/**
 * TmpObjectRef is used to access temporary information stored
 * in the tmp directory of the file storage entity.
 */
public class TmpObjectRef extends AEntity {

  /**
   * counter of the calls to the clone method of this instance
   * not yet balanced by a call to removeObjectRef
   */
  private int mCounter = 0;

  /**
   * key
   */
  private String mKey = null;

  /**
   * root path
   */
  private static final String DEFAULT_PATH = "tmp";

  /**
   * Static instance of storage entity (FILE type).
   */
  private static IStorageEntity sStorageEntity = null;

  static {
    // initializes instance
    initStorageEntity();
  }

  /**
   * Constructor
   * 
   * @param pKey object identifier key
   */
  public TmpObjectRef(String pKey) {
    // initializes internal variables
    mKey = pKey;
  }

  /**
   * Constructor without key
   */
  public TmpObjectRef() {
  }

  /**
   * Returns an output stream from entry. A writable session is reserved to
   * specified key.
   * 
   * @return writable output stream, closing it closes the session
   * @throws StoreException unable to store
   */
  public OutputStream getOutputStream() throws StoreException {
    // The stream carries this instance so that its close releases the session. The key is computed
    // again at close, so changing mKey while a stream is open closes a different entry.
    return new StoreStream(sStorageEntity.openStorageSession(getRelativeKeyName()), this);
  }

  /**
   * Returns an input stream from entry. A readable session is reserved to
   * specified key.
   * 
   * @return readable input stream
   * @throws RestoreException unable to restore
   */
  public final InputStream getInputStream() throws RestoreException {
    // Pairs the stream with this instance in the same way, so closing it closes the readable
    // session.
    return new RestoreStream(sStorageEntity.openRestorationSession(getRelativeKeyName()), this);
  }

  /**
   * Closes the session opened on the entry
   * 
   * @throws StorageException if unable to close the session
   */
  protected final void closeSession() throws StorageException {
    // The key is "tmp" + File.separator + mKey, for example tmp/abc where the separator is '/'.
    // With no key set, StringBuffer appends the text null.
    sStorageEntity.closeSession(getRelativeKeyName());
  }

  /**
   * Returns default path of storage.
   * 
   * @return default path of storage
   */
  protected static String getDefaultPath() {
    return DEFAULT_PATH;
  }

  /**
   * Initialize storage.
   */
  private static final void initStorageEntity() {
    // This runs from the static block, so a failure here aborts class loading and the JVM raises
    // ExceptionInInitializerError on first use of the class.
    if (sStorageEntity == null) {
      // retrieves storage object
      IStorage storage = null;
      try {
        // A static initializer cannot throw checked exceptions, so an InvalidServiceException is
        // rethrown unchecked.
        storage = (IStorage) Framework.getFramework().lookupService("com.syveno.framework.storage.lu.Storage");
      } catch (InvalidServiceException ex) {
        // a missing storage service is a runtime error
        throw new RuntimeException();
      }
      // Only the file storage entity is used, and all instances share this one static entity.
      sStorageEntity = storage.getStorageEntity(IStorage.FILE_STORAGE);
      if (sStorageEntity == null) {
        throw new RuntimeException();
      }
    }
  }

  /**
   * restores old situation (the one before eventual modification).
   * 
   * @throws StorageException if unable to restore previous situation.
   */
  public final void restoreAfterException() throws StorageException {
    sStorageEntity.restoreAfterException(getRelativeKeyName());
  }

  /**
   * Removes temporary object ref from tmp directory, or only decrements
   * the counter if this instance is still referenced by clones.
   * 
   * @throws StorageException if unable to delete element.
   */
  public final void removeObjectRef() throws StorageException {
    // only removes information if the counter is equal to 0
    // which means that this information has not been used
    // by another element
    synchronized (this) {
      // Example: after two clone calls the counter is 2. The first two calls here bring it down to
      // 0, and only the third removes the entry.
      if (mCounter == 0) {
        sStorageEntity.removeEntry(getRelativeKeyName());
        // This is reached only after removeEntry succeeds; a StorageException leaves the
        // persistent flag unchanged.
        setPersistent(false);
      } else {
        mCounter--;
      }
    }
  }

  /**
   * returns relative key name of tmp file entry
   * 
   * @return key location
   */
  protected String getRelativeKeyName() {
    // returns relative path
    return constructRelativeKeyName(getDefaultPath());
  }

  /**
   * Construct relative key name of tmp file entry
   * 
   * @param pPath path used
   * @return key location
   */
  protected final String constructRelativeKeyName(String pPath) {
    // returns relative path
    return new StringBuffer().append(pPath).append(File.separator).append(mKey).toString();
  }

  /**
   * Returns object size (logical) or -1 if not found.
   * 
   * @return object size
   */
  public final long getObjectSize() {
    // Returns -1 when the entry does not exist.
    return sStorageEntity.getEntrySize(getRelativeKeyName());
  }

  /**
   * Increments the reference counter and returns this same instance.
   * 
   * @return this instance
   */
  public Object clone() {
    // increments counter
    synchronized (this) {
      // Synchronized on this, like removeObjectRef, so that concurrent clone and remove calls do
      // not lose counts.
      ++mCounter;
    }
    // No copy is made: every clone is this same object and shares its key and counter.
    return this;
  }

  /**
   * Returns an enumeration of keys.
   * 
   * @return Enumeration of keys
   */
  public static Enumeration getEntries() {
    // returns enumeration of entries
    return getEntriesFromPath(getDefaultPath());
  }

  /**
   * Returns a key with a name which isn't datamanaged yet
   * 
   * @param pKey key for which an unexisting name have to be found
   * @return unexisting name
   */
  public static String getKey(String pKey) {
    // returns unexisting name
    return getKeyFromPath(pKey, getDefaultPath());
  }

  /**
   * Returns an enumeration of keys from specified path.
   * 
   * @param pRootPath relative path
   * @return enumeration of keys
   */
  protected final static Enumeration getEntriesFromPath(String pRootPath) {
    // returns enumeration of entries
    return sStorageEntity.getEntries(pRootPath);
  }

  /**
   * Returns a key (filename) which isn't in path
   * 
   * @param pKey key to construct
   * @param pRootPath storage root path
   * @return unexisting key in path
   */
  protected final static String getKeyFromPath(String pKey, String pRootPath) {
    // returns unexisting name
    return sStorageEntity.getUnexistingkey(pKey, pRootPath);
  }

  /**
   * removes entries from tmp
   * 
   * @throws StorageEntryException unable to delete
   */
  public static void removeTmpEntries() throws StorageEntryException {
    // removes entries (not recursive)
    sStorageEntity.removeTmpEntries(getDefaultPath(), false);
  }

  /**
   * removes all entries (all entries, not only tmp, not recursive)
   * 
   * @throws StorageEntryException unable to delete
   */
  public static void removeEntries() throws StorageEntryException {
    // removes entries (all entries, not recursive)
    sStorageEntity.removeEntries(getDefaultPath(), false);
  }

  /**
   * Counter getter
   * 
   * @return count
   */
  public int getCounter() {
    return mCounter;
  }

  /**
   * Counter setter
   * 
   * @param pCount count to set
   */
  protected void setCounter(int pCount) {
    // Sets the count directly; removeObjectRef deletes the entry only when the count is 0.
    mCounter = pCount;
  }

  /**
   * current key getter
   * 
   * @return current key
   */
  protected String getCurrentKey() {
    return mKey;
  }

  /**
   * current key setter
   * 
   * @param pKey current key to set
   */
  protected void setCurrentKey(String pKey) {
    // Every later session, size or removal call goes to the entry under the new key.
    mKey = pKey;
  }

  /**
   * Storage Entity getter
   * 
   * @return Storage Entity
   */
  protected final static IStorageEntity getStorageEntity() {
    return sStorageEntity;
  }

  /**
   * Returns an input stream on a part of the entry. A readable session is
   * reserved to specified key.
   * 
   * @param pStart start position
   * @param pLength length to read
   * @return readable input stream
   * @throws RestoreException unable to restore
   */
  public final InputStream getInputStream(int pStart, int pLength) throws RestoreException {
    // pStart and pLength are passed through unchecked, so the storage entity decides how
    // out-of-range values behave.
    return new RestoreStream(sStorageEntity.openRestorationSession(getRelativeKeyName(), pStart, pLength), this);
  }
}
