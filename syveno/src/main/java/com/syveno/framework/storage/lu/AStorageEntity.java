package com.syveno.framework.storage.lu;

import com.syveno.framework.lu.AEntity;
import com.syveno.framework.storage.IStorageEntity;
import com.syveno.framework.storage.IStorageEntry;
import com.syveno.framework.storage.RestoreException;
import com.syveno.framework.storage.StorageEntryException;
import com.syveno.framework.storage.StorageException;
import com.syveno.framework.storage.StoreException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is the default behaviour implementation
 * of an IStorageEntity.
 * This class implements the following methods of the IStorageEntity:
 * - storeObject
 * - readObject
 * - createEntry
 * - removeEntry
 * - etc ...
 * Each of the entry available for storage is planned
 * to be locked one by one.
 * <p>
 * A class extending this class provides its storage type
 * to the constructor :
 * <blockquote><pre>
 * public class XXX extends AStorageEntity
 * {
 *   public XXX(int aType)
 *   {
 *     super(aType);
 *   }
 * }
 * </pre></blockquote>
 * <p>
 * Sub-classes receive their parameters through the init method.
 * <p>
 * Entries are locked through sessions kept in a table of sessions.
 * The table is only synchronized while it is accessed, not during
 * the I/O operations, so that for example the getEntries method
 * is not blocked by a running I/O operation.
 *
 * @see IStorageEntity
 */
public abstract class AStorageEntity extends AEntity implements IStorageEntity
{
	/**
	 * Set once by the constructor and never changed; -1 is only the field initializer.
	 */
	private int       mType            = -1;
	/**
	 * Maps an entry key to the Session that holds its lock. A key present in this table is what
	 * marks the entry as locked.
	 */
	private Hashtable mSessionList     = null;
  private String    mDefaultPath     = null;

	// ----------------------
  protected final static String TMP_EXT = "tmp_";

	// --------------------
  /**
   * Build an AStorage entity of the specified type.
   * The AStorageEntity constructor initializes the session
   * table which contains all of the current session servig
   * (storage and restoration) and sets the AStorage type.
   *
   * @param aType : the storage type of the implementation
   *                class
   *
   * @see com.syveno.framework.storage.IStorage
   *
   */
	public AStorageEntity(int aType)
  {
    mType            = aType;
    // Initial capacity 10 with load factor 5: the table only rehashes once it holds more than 10 *
    // 5 = 50 sessions.
    mSessionList     = new Hashtable(10, 5);
	}

	// --------------------
  /**
   * Only init of the AStorageEntity object.
   *
   * The class which implements this abstract method 
   * should extract all the know parameters of the sub-class.
   *
   * @param aParam  : the storage user params list.
   *
   */
  public abstract void init(Object[] aParam);

	// --------------------
	// IStorageEntity methods

  /**
   * @see com.syveno.framework.storage.IStorageEntity#getType
   *
   */
	public final int getType()
  {
		return mType;
  }

  // --------------------
  /**
   * Set the default path of this IStorageEntity
   *
   * @param aPath : the default path
   *
   *
   */
  protected final void setDefaultPath(String aPath)
  {
    mDefaultPath = aPath;  
  }

  // --------------------
  /**
   * @see com.syveno.framework.storage.IStorageEntity#getDefaultPath
   *
   */
	public final String getDefaultPath()
  {
		return mDefaultPath;
  }

  // --------------------
  /**
   * @see com.syveno.framework.storage.IStorageEntity#readObject
   *
   */
	public final Object readObject(String aKey)
          		throws RestoreException
  {
    ObjectInputStream aOIS = null;
    InputStream       aIS  = null;
    Object            aObj = null;
    int               aErr = 0;

    try
    {
      // The session must be open before the object stream is built, because the ObjectInputStream
      // constructor reads the stream header right away.
      aIS  = openRestorationSession(aKey);
      aOIS = new ObjectInputStream(aIS);
    }
    catch (IOException aGE1)
    {
      if (aIS != null)
      {
        try
        {
          closeSession(aKey);
        }
        catch (StorageException aGE3)
        {
        }
      }
      throw new RestoreException("titi");
    }

  	try
    {
      // A read failure is only recorded here, so that closeSession below still runs and releases
      // the lock before the error is reported.
      aObj = aOIS.readObject();
    }
    catch (Exception aE)
    {
      // Bit 1 marks a read or close failure. Any non-zero value ends in a RestoreException, but
      // only after the session has been closed.
      aErr = (aErr | 1);
    }

    try
    {
  		closeSession(aKey);
    }
    catch (StorageException aGE2)
    {
      aErr = (aErr | 1);
    }

    // The object is returned only when both the read and the close succeeded.
    if (aErr != 0)
      throw new RestoreException("tutu");
    else
		 return aObj;
  }

  // --------------------
  /**
   * @see com.syveno.framework.storage.IStorageEntity#storeObject
   *
   */
	public final void storeObject(String aKey, Object aObj)
          		throws StoreException
  {
    ObjectOutputStream  aOOS = null;
    OutputStream        aOS  = null;
    IOException         aE   = null;

    try
    {
  		// The subclass keeps any existing entry under its temporary name, so a failed write can be
  		// undone by restoreAfterException.
  		aOS = openStorageSession(aKey);
  		aOOS = new ObjectOutputStream(aOS);
    }
    catch (IOException aGEE)
    {
      if (aOS != null)
      {
        try
        {
          closeSession(aKey);
        }
        catch (StorageException aGE2)
        {
        }

        try
        {
          restoreAfterException(aKey);
        }
        catch (StorageException aGE3)
        {
        }
      }
      throw new StoreException("toto");
    }

    try
    {
      aOOS.writeObject(aObj);
    }
  	catch (IOException aE1)
    {
      aE = aE1;
    }

    try
    {
  		// The close is always attempted, even after a write failure, so the key does not stay
  		// locked.
  		closeSession(aKey);
    }
    catch (StorageException aGE)
    {
      aE = (aE == null) ? new IOException(aGE.getMessage()) : aE;
    }

  	// On a write failure the previous content is restored from the temporary entry. A failure of
  	// that restore is dropped, so the caller always sees a StoreException.
  	if (aE != null)
    {
      try
      {
    		restoreAfterException(aKey);
      }
      catch (StorageException aGE)
      {
      }

		 throw new StoreException("toto");
    }
  }

	// --------------------
  /**
   * Open a storage session in order to write a specified entry.
   * If an existing entry named by the specified key already exists, then
   * the entry is renamed with a temporary name. If an exception is catched
   * during any writing operation, the original entry will be restored from
   * this temporary name.
   * <p>
   * If there is a session of the entry whose name is the specified key, a
   * StoreException will be thrown.
   * <p>
   * Obtains a OutputStream object from the specified key.
   * Obtains the session of the specified key and lock it.
   * Fill the OutputStream object of the session lock.
   *
   * @param aKey : the entry to write
   *
   * @return an OutputStream which acts of a wrapper.
   *
   * @see com.syveno.framework.storage.StoreException
   *
   */
  public abstract OutputStream openStorageSession(String aKey)
                                  throws StoreException;

	// ----------------
  /**
   * Open a restoration session in order to read
   * a specified entry.
   * If there is a session of the entry whose name is
   * the specified key, a RestoreException will be thrown.
   * <p>
   * Obtains an InputStream object from the specified key.
   * Before opening the InputStream object, this method
   * will remove any remaining file which have the temporary name associated
   * to the name of the specified key.
   * Obtains the session of the specified key and lock it.
   * Fill the InputStream object of the session lock.
   *
   * @param aKey : the entry to read
   *
   * @return an InputStream which acts of a wrapper.
   *
   * @see com.syveno.framework.storage.RestoreException
   *
   */
  public abstract InputStream openRestorationSession(String aKey)
                                    throws RestoreException;

  // ----------------
  public abstract InputStream openRestorationSession(String aKey, int aInf, int aSup)
                                    throws RestoreException;

  // ----------------
  /**
   * Close the storage or restoration session.
   *
   * This method closes the InputStream or OutputStream streams
   * of the sub-class implementation.
   * Then, this method unlocks the session.
   *
   * @param aKey     : the entry key to free the session
   *
   * @see com.syveno.framework.storage.StorageEntryException
   *
   */
  public abstract void closeSession(String aKey)
                          throws StorageException;

  // --------------------
  /**
   * Returns the session object registered for the specified key.
   * <p>
   * If the session referred by the key doesn't exist then this method
   * returns a new Session object without inserting it into
   * the session list.
   *
   * @param aKey : with which key do want to find a session
   *
   * @return a Session object associated to the key
   * 
   */
  protected final Session getSession(String aKey)
  {
    // The table is only held for the lookup, never during I/O. For a key that is not registered, a
    // new unregistered Session is returned, so two calls can return different objects.
    Session aSession = null;

    synchronized (mSessionList)
    {
      aSession = (Session) mSessionList.get(aKey);
    }

    if (aSession == null)
      return new Session(aKey);      
    else
      return aSession;
  }

  // ----------------
  /**
   * Returns true if the session is currently used, false otherwise.
   *
   * If the table of sessions contains a session for the specified key,
   * then this method returns true.
   * Otherwise, if a session object is retrieved, the status of the
   * InputStream and the OutputStream of this session are both verified.
   * If one of the stream is set, then returns true to indicate that the
   * session is locked. 
   *
   */
  protected final boolean isSessionLocked(String aKey)
  {
    Session aSession = null;

    synchronized (mSessionList)
    {
      // Presence of the key in the table is enough to report the entry as locked.
      if (mSessionList.containsKey(aKey) == true)
        return true;
      else
        aSession = (Session) mSessionList.get(aKey);
    }

    if (aSession == null)
      return false;

    synchronized (aSession)
    {
      if (aSession.getRestorationStream() != null ||
          aSession.getStorageStream() != null)
        return true;
      else
        return false;
    }
  }

	// --------------------
  /**
   * This method will be invoked by the session opening or
   * closeSession method of this object. It refills the table
   * of session user for any types of storage entity.
   * <p>
   * If the key of the specified session already refers to a locked session
   * and the lock option is true, so a StorageException will be throws.
   * <p>
   * Unlocking removes the session from the table of sessions and
   * wakes up the threads waiting for it.
   *
   * @param aLock    : true to lock session false to unlock the session
   * @param aSession : the session of the storage entry
   *
   * @see com.syveno.framework.storage.StorageException
   *
   */
  protected final void lockSession(boolean aLock, Session aSession)
                  throws StorageException
  {
    // The check and the put run under the table monitor. Waiters in waitForSession block on the
    // Session object, which the unlock notifies.
    synchronized (mSessionList)
    {
      if (aLock == true)
      {
        // The check and the put both run under the table monitor. Only the first locker of
        // the key succeeds; later ones get storage.exc.session_used.
        if (isSessionLocked(aSession.getStorageEntryKey()) == true)
        {
          throw new StorageException("storage.exc.session_used");
        }

        // From here on, getSession returns this instance for the key until it is unlocked.
        mSessionList.put(aSession.getStorageEntryKey(), aSession);
      }
      else
      {
        // Removing a key that is not registered leaves the table unchanged.
        mSessionList.remove(aSession.getStorageEntryKey());  

      }
    }

    if (aLock == false)
    {
      synchronized (aSession)
      {
        // This wakes only the threads that waited on this registered instance.
        aSession.notifyAll();
      }
    }
  }

	// --------------------
  /**
   * Wait for the session keyed by the specified key can be free by
   * another threads.
   * <p>
   * This method is very simple to entend
   * waiting process because this method
   * only call the isSessionLocked method. If
   * the session is locked then the method will wait the
   * session unlocking, else this method returns immediately.
   *
   * @param aKey : the entry key to free the session
   *
   * @throws InterruptedException if the wait for lock is broken
   * 
   */
	public final void waitForSession(String aKey)
               throws InterruptedException
  {
    Session aSession = null;

    if (isSessionLocked(aKey) == true)
    {
      // While the key is locked, getSession returns the registered instance, which is the object
      // that the unlock notifies.
      aSession = getSession(aKey);

      // Break the current thread until the session
      // session relative to the entry key will be
      // free
      synchronized (aSession)
      {
		    // The wait goes on while this instance is still the registered session of the key.
		    while (getSession(aKey) == aSession)
		      aSession.wait();
      }
    }
  }

	// ----------------
  /**
   * @see com.syveno.framework.storage.IStorageEntity#restoreAfterException
   *
   */
  public abstract void restoreAfterException(String aKey)
                          throws StorageException;

  // ----------------
  /** 
   * @see com.syveno.framework.storage.IStorageEntity#isEntryExist
   *
   */
 	public abstract boolean isEntryExist(String aKey);

	// ----------------
  /**
   * @see com.syveno.framework.storage.IStorageEntity#createEntry
   *
   */
  public final IStorageEntry createEntry(String aKey)
              throws StorageEntryException
  {
    IStorageEntry aE      = null;
    String        aErrMsg = null;
    boolean       aLocked = false;

    // Invalid keys are rejected before any lock is taken.
    if (checkKeyValidity(aKey) == false)
      throw new StorageEntryException("storage.exc.invalid_key");
    
    try
    {
      // The key stays locked while the entry is created, so a concurrent session on the same key
      // fails instead of seeing a half-created entry.
      lockSession(true, getSession(aKey));
      aLocked = true;

      aE = createStorageEntry(aKey);  
    }
    catch (StorageException aE1)
    {
	    aErrMsg = aE1.getMessage();
    }

    try
    {
      // The unlock runs only if this call took the lock.
      if (aLocked == true)
        lockSession(false, getSession(aKey));
    }
    catch (StorageException aE2)
    {
	    // The first error message wins; an unlock error is reported only if the creation itself
	    // succeeded.
	    aErrMsg = (aErrMsg == null) ? aE2.getMessage() : aErrMsg;
    }

    if (aErrMsg != null)
    	throw new StorageEntryException(aErrMsg);
    else
      return aE;
  }

  // ----------------
  /**
   * Create the IStorageEntry relative to the specified entry key.
   *
   * @param aKey : the entry key to create
   *
   * @return the created entry
   *
   */
  protected abstract IStorageEntry createStorageEntry(String aKey)
                                    throws StorageEntryException;

	// ----------------
  /**
   * @see com.syveno.framework.storage.IStorageEntity#getEntry
   *
   */
  protected abstract IStorageEntry getEntry(String aKey)
            				throws StorageEntryException;

	// ----------------
  /**
   * @see com.syveno.framework.storage.IStorageEntity#removeEntry
   *
   */
  public final void removeEntry(String aKey)
               throws StorageEntryException
  {
    String aErrMsg = null;
    boolean aLocked = false;

    if (checkKeyValidity(aKey) == false)
      throw new StorageEntryException("storage.exc.invalid_key");

    try
    {
      // A missing entry fails here, before any lock is taken.
      getEntry(aKey);

      lockSession(true, getSession(aKey));
      aLocked = true;
      removeStorageEntry(aKey);
    }
    catch (StorageException aE1)
    {
	    aErrMsg = aE1.getMessage();
    }

    try
    {
      if (aLocked == true)
        lockSession(false, getSession(aKey));
    }
    catch (StorageException aE2)
    {
	    // The first error message wins, as in createEntry.
	    aErrMsg = (aErrMsg == null) ? aE2.getMessage() : aErrMsg;
    }

    if (aErrMsg != null)
    	throw new StorageEntryException(aErrMsg);
  }

  // ----------------
  /**
   * Remove the IStorageEntry relative to the specified entry key.
   *
   * @param aKey : the entry key to remove
   *
   */
  protected abstract void removeStorageEntry(String aKey)
	               throws StorageEntryException;

	// ----------------
  /**
   * @see com.syveno.framework.storage.IStorageEntity#getEntrySize
   *
   */
	public abstract long getEntrySize(String aKey);

	// ----------------
  /**
   * @see com.syveno.framework.storage.IStorageEntity#getEntries
   *
   */
	public final Enumeration getEntries(String aRootPath)
  {
    // Only the values (the entries) are enumerated; the map keys are root-relative paths.
    return getEntriesAsMap(aRootPath).elements();
  }

  // ----------------
  /**
   * @see com.syveno.framework.storage.IStorageEntity#getUnexistingkey
   *
   */
	public final String getUnexistingkey(String aEntry, String aRootPath)
  {
		// Fast path: the name is returned unchanged when no entry with it exists under the root.
		if (isEntryExist(aRootPath + File.separator + aEntry) == false)
			return aEntry;

    Hashtable aEntryList = getEntriesAsMap(aRootPath);
    String    aKey       = null;
    IStorageEntry aEntry2 = null;
		int       aStart     = 0;

		while (true)
    {
			// Candidates are tried as aEntry, aEntry1, aEntry2 and so on. For example, with foo
			// and foo1 present, foo2 is returned. The lookup key uses the same root + separator +
			// name form that getEntriesAsMap builds.
			aKey = (aStart == 0) ? aEntry : aEntry + aStart;
			aEntry2 = (IStorageEntry) aEntryList.get(aRootPath + File.separator + aKey);

			if (aEntry2 == null)
      {
				return aKey;
      }

			aStart++;
    }
  }

  // --------------------
  /**
   * Returns a hash table contains all the entry of the specified root path.
   * If the root path is specified null then this method will return all the
   * possible entry of the default path.
   *
   * @param aRootPath : the level path file to get from the entries
   * @return the hash table contains all the entries as IStorageEntity
   *
   */
  protected abstract Hashtable getEntriesAsMap(String aRootPath); 

	// ----------------
  /**
   * @see com.syveno.framework.storage.IStorageEntity#checkKeyValidity
   *
   */
  protected boolean checkKeyValidity(String aKey)
  {
		// The default accepts every key, including null. Subclasses narrow this, and every public
		// entry point checks it first.
		return true;
  }

	// ----------------
  /**
   * Overwrite the name of the old location by a new location.
   *
   * @param aOldKey : the old name of the entry to rename
   * @param aNewKey : the new name of the entry to rename
   *
   * @return true if the rename was success
   *
   */
	protected final boolean renameEntry(String aOldKey, String aNewKey)
  {
    if (checkKeyValidity(aOldKey) == false)
      return false;
  
    if (checkKeyValidity(aNewKey) == false)
      return false;

    String  aErrMsg   = null;
		boolean aSuccess = false;
		boolean aOldLocked = false;
		boolean aNewLocked = false;

		try
    {
      // Both keys are locked, so neither entry can be opened or renamed while the rename runs.
      lockSession(true, getSession(aOldKey));
      aOldLocked = true;
      lockSession(true, getSession(aNewKey));
      aNewLocked = true;

      aSuccess = renameStorageEntry(aOldKey, aNewKey);
    }
    catch (StorageException aE1)
    {
	    aErrMsg = aE1.getMessage();
    }

    try
    {
      // Each key is unlocked only if this call locked it.
      if (aOldLocked == true)
        lockSession(false, getSession(aOldKey));
      if (aNewLocked == true)
        lockSession(false, getSession(aNewKey));
    }
    catch (StorageException aE2)
    {
	    aErrMsg = aE2.getMessage();
    }

		// Any lock or unlock error yields false, even if the rename itself succeeded.
		return (aErrMsg == null) ? aSuccess : false;
  }

  // ----------------
  /**
   * Rename the IStorageEntry relative to the specified entry key.
   *
   * @param aOldKey : the first entry key
   * @param aNewKey : the second entry key
   *
   * @return true if success false otherwise
   *
   */
	protected abstract boolean renameStorageEntry(String aOldKey, String aNewKey);

	// ----------------
  /**
   * @see com.syveno.framework.storage.IStorageEntity#removeTmpEntries
   *
   */
	public final void removeTmpEntries(String aRootPath, boolean aRecursive)
          throws StorageEntryException
  {
		// The entry list of this level is taken before the subtrees are processed.
		Enumeration aEList   = getEntries(aRootPath);
		Enumeration aFList   = null;
		IStorageEntry aEntry = null;
		String    aPath    = null;
    boolean   aRemoveErr = false;

		// Child directories are cleaned first, and only when aRecursive is true.
		if (aRecursive == true)
			aFList = getChildPaths(aRootPath);
    else
			aFList = null;

    while(aFList != null && aFList.hasMoreElements() == true)
    {
			aPath = (String) aFList.nextElement();

			try
      {
  			removeTmpEntries(aPath, aRecursive);
      }
      catch (StorageEntryException aE)
      {
        // A failing subtree is noted but does not stop the loop. One exception is thrown at the
        // end, after everything else has been tried.
        aRemoveErr = true;
      }
    }

		while (aEList.hasMoreElements() == true)
    {
			aEntry = (IStorageEntry) aEList.nextElement();

			try
      {
				// Only keys starting with TMP_EXT are temporary entries.
				if (aEntry.getKey().startsWith(TMP_EXT) == true)
					removeEntry(aRootPath + File.separator + aEntry.getKey());
      }
      catch (StorageException aE1)
      {
        aRemoveErr = true;
      }
    }

    if (aRemoveErr == true)
      throw new StorageEntryException("storage.exc.entry_cannot_delete");
  }

  // ----------------
  /**
   * @see com.syveno.framework.storage.IStorageEntity#removeEntries
   *
   */
	public final void removeEntries(String aRootPath, boolean aRecursive)
          		throws StorageEntryException
  {
		Enumeration aEList = getEntries(aRootPath);
		Enumeration aFList = null;
    IStorageEntry aEntry = null;
		String    aPath   = null;
    boolean   aRemoveErr = false;

		if (aRecursive == true)
			aFList = getChildPaths(aRootPath);
    else
			aFList = null;

    // Child directories are processed first. Their errors are collected and thrown once at the
    // end.
    while(aFList != null && aFList.hasMoreElements() == true)
    {
			aPath = (String) aFList.nextElement();

			try
      {
  			removeEntries(aPath, aRecursive);
      }
      catch (StorageEntryException aE)
      {
        aRemoveErr = true;
      }
    }

		while (aEList.hasMoreElements() == true)
    {
			aEntry = (IStorageEntry) aEList.nextElement();

			try
      {
  			// Every entry of this level is removed, temporary ones included.
  			removeEntry(aRootPath + File.separator + aEntry.getKey());
      }
      catch (StorageException aE1)
      {
        aRemoveErr = true;
      }
    }

    if (aRemoveErr == true)
      throw new StorageEntryException("storage.exc.entry_cannot_delete");
  }

  // ---------------- 
  /**
   * Returns the temporary name associated the the specified
   * entry key: the file name of the key prefixed with TMP_EXT.
   *
   * @param aKey : the entry key
   */
  protected String getTmpName(String aKey)
  {
    // Only File.separator counts as a path separator. For example, a/b/c on unix gives a/b/tmp_c,
    // and c gives tmp_c.
    if (aKey.lastIndexOf(File.separator) != -1)
    {
      File aF = new File(aKey);

      return aF.getParent() + File.separator + TMP_EXT + aF.getName();  
    }
    else
      return TMP_EXT + aKey;
  }

  // ----------------
	/**
   * Build the full file name of this entry. The full file name
   * is like this : "%defaultPath%/%name%".
   * <pre>
   * =============================================
   * for example, 
   *
	 * if Default path is : %SITE%/data/ocerep/source
   *
   * os         : windows NT
   * File 1     : foo
   * File 2     : foo.ext
   * Call       : getFullFileName("foo")
   * Return     : %SITE%/data/ocerep/source\foo
   * =============================================
   * on unix, 
   *
	 * if Default path is : $SITE/data/ocerep/source
   *
   * os         : unix
   * File 1     : foo
   * File 2     : foo.ext
   * Call       : getFullFileName("foo")
   * Return     : $SITE/data/ocerep/source/foo
   * =============================================
   * </pre>
   *
	 */
  protected final String getFullFileName(String aKey)
  {
			// No normalisation is done: with default path "." and key "a", unix gives "./a".
			return getDefaultPath() + File.separator + aKey;
  }

	// -----------
  /**
   * Get the child path name of this enumaration
   * which contains all child directories
   * of this rootPath entry. If the root path cannot be listed,
   * then this method returns an empty enumaration.
   * <p>
   * This is often called when this class had
   * a default path as : "%SITE%/data/ocerep/source".
   * The index "1" directory is first the root path
   * and the first child paths are "1/foo" and "1/bar".
   * <p>
   * This method is very useful when erasing a node
   * from the file system. In this case, the system are
   * erase the full path under a path name.
   *
   * @return an enumeraton which contains each object
   *         a string which represents a child
   *         directory.
   *
	 */
	protected final Enumeration getChildPaths(String aRootPath)
  {
		Vector aFullList = null; 
    String[] aSList = null;
    File     aRootF = null;
    int      i      = 0;

    // List the files and the directories inside
		aSList  = new File(getFullFileName(aRootPath)).list();

    // File.list returns null when the path is not a directory or cannot be read; the result is
    // then empty.
    if (aSList == null)
    {
      aFullList = new Vector(1);

      return aFullList.elements();
    }
    else
    {
      aFullList = new Vector(10, 10);
    }

		for (i = 0; i < aSList.length; i++)
    {
      // Complete the sub-entry with root path
			aSList[i] = aRootPath + File.separator + aSList[i];

      // Check if the sub-path is a directory or not
  		aRootF = new File(getFullFileName(aSList[i]));

      // Plain files are skipped; only directories are returned.
      if (aRootF.isDirectory() == true)
        aFullList.addElement(aSList[i]);
    }

    return aFullList.elements();
  }

  // ----------------
  /**
   * @see com.syveno.framework.storage.IStorageEntity#renamePath
   *
   */
  public abstract void renamePath(String aOldPath, String aNewPath)
       throws StorageException;

  // ----------------
  /**
   * @see com.syveno.framework.storage.IStorageEntity#removePath
   *
   */
  public abstract void removePath(String aPath)
                        throws StorageException;
}
