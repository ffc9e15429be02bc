package com.syveno.framework.storage.lu;

import com.syveno.framework.storage.IStorage;
import com.syveno.framework.storage.IStorageEntry;
import com.syveno.framework.storage.RestoreException;
import com.syveno.framework.storage.StorageEntryException;
import com.syveno.framework.storage.StorageException;
import com.syveno.framework.storage.StoreException;
import com.syveno.util.stream.FileFilterInputStream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class is the file system implementation
 * of an IStorageEntity.
 *
 * @see com.syveno.framework.storage.lu.AStorageEntity
 *
 */
public class FileStorageEntity extends AStorageEntity
{
	// --------------------
  /**
   * Construct a file system storage entity.
   * This constructor initializes the storage
   * with the file system storage type (1).
   *
   */
	protected FileStorageEntity()
  {  
		// FILE_STORAGE is the type Storage.getStorageEntity maps to this class.
		super(IStorage.FILE_STORAGE);
  }

  // --------------------
  // Implements AStorageEntity methods

  /**
   * Create a FileStorageEntry object at the path specified by
   * an absolute name specified by the specified storage entry key.
   * <p>
   * IO error is time consuming thus this method takes time.
   * This method first an creates a FileStorageEntry object fom
   * the current default path given by the getDefaultPath method of this class
   * and from the specified storage entry key.
   * <p>
   * Create the parent directory of the FileStorageEntry object
   * and an empty file; if any errors the method throws 
   * an exception.
   *
   * @param aKey : the entry key to create
   *
   * @return the FileStorageEntry object.
   * @see FileStorageEntry
   *
   *
   */
	public final IStorageEntry createStorageEntry(String aKey)
                          throws StorageEntryException
  {
    FileStorageEntry aE = new FileStorageEntry(getFullFileName(aKey));
    FileStorageEntry aParent= new FileStorageEntry(aE.getParent());
		boolean          aCreated= false;
		boolean          aParentReady= true;

		if (aParent != null)
    {
      try
      {
        if (aParent.exists() == false)
    			aParentReady =  aParent.mkdirs();

	  		if (aParentReady == true)
        {
					try
          {
						// Opening and closing the stream leaves an empty file, and truncates any
						// file already at this path.
						new FileOutputStream(aE).close();

						aCreated = true;
					}
          catch (IOException aE2E)
          {
					}
        }
      }
      catch (SecurityException aCE)
      {
      }
		}

		// Failures from mkdirs, I/O and security checks all end in the same message.
		if (aCreated == false)
    	throw new StorageEntryException("storage.exc.entry_cannot_create");
		else
			return aE;
  }

	// ----------------
  /**
   * Get the FileStorageEntry object at the path specified by
   * an absolute name specified by the specified storage entry key.
   * <p>
   * This method first an creates a FileStorageEntry object fom
   * the current default path given by the getDefaultPath method of this class
   * and from the specified storage entry key.
   * <p>
   * If any error the method throws an exception.
   *
   * @param aKey : the entry key to get
   *
   * @return the FileStorageEntry object.
   * @see FileStorageEntry
   *
   */
	protected IStorageEntry getEntry(String aKey)
          		throws StorageEntryException
  {
    if (checkKeyValidity(aKey) == false)
      throw new StorageEntryException("storage.exc.invalid_key");

    FileStorageEntry aE  = new FileStorageEntry(getFullFileName(aKey));
		boolean          aFound = false;

		if (aE != null)
    {
      try
      {
				// Only existence is checked, so a directory at this path also counts as an entry.
				if (aE.exists() == true)
        	aFound = true;
      }
      catch (SecurityException aCE)
      {
      }
    }

    if (aFound == false)
    	throw new StorageEntryException("storage.exc.entry_not_found");
		else
			return aE;
  }

  // ----------------
  /**
   * Remove the FileStorageEntry object specifed by a path name of entry key
   * There is also a cleaning of the temporary entry of the specified key.
   *
   * @param aKey : the entry key to remove
   *
   * @see FileStorageEntry
   * @see com.syveno.framework.storage.StorageEntryException
   *
   */
	public final void removeStorageEntry(String aKey)
          throws StorageEntryException
  {
    File    aF     = new FileStorageEntry(getFullFileName(aKey));
    File    aF2    = new FileStorageEntry(getFullFileName(getTmpName(aKey)));
    boolean aOk    = false;

    try
    {
				// Success depends only on the main file. Deleting the temporary copy is best
				// effort, and its result is ignored.
				if (aF.exists() == true)
					aOk  = aF.delete();

					if (aF2.exists() == true)
						aF2.delete();
    }
    catch (SecurityException aCE)
    {
    }

    if (aOk == false)
        throw new StorageEntryException("storage.exc.entry_cannot_delete");
  }

	// ----------------
  /**
   * @see com.syveno.framework.storage.IStorageEntity#openStorageSession
   *
   */
  public final OutputStream openStorageSession(String aKey)
                                  throws StoreException 
  {
    FileOutputStream     aFOS  = null;
    FileStorageEntry     aE    = null;
    Session              aSession = null;

    if (checkKeyValidity(aKey) == false)
      throw new StoreException("storage.exc.invalid_key");

    // If an existing entry with the specified key
    // already exists, then it is kept under the temporary
    // name so that it can be restored after a failure.
    if (isEntryExist(aKey) == true)
      if (renameEntry(aKey, getTmpName(aKey)) == false)
        throw new StoreException("storage.exc.tmp_preparation");

    try
    {
			// createEntry takes and releases the key lock by itself, so the session lock below is
			// taken only after it returns.
			aE = (FileStorageEntry) createEntry(aKey);
    }
    catch (StorageEntryException aIgnore)
    {   
      throw new StoreException(aIgnore.getMessage());
    }

		// -----------------
    aSession = getSession(aKey);

    try
    {
      lockSession(true, aSession);
    }
    catch (StorageException aE1)
    {
      // The storage session is already
      // acquired by another thread
      throw new StoreException(aE1.getMessage());
    }

    try
    {
      aFOS = new FileOutputStream(aE);
      // The session keeps the buffered stream that the caller writes through, which
      // closeSession closes.
      OutputStream aBOS = new BufferedOutputStream(aFOS);
      aSession.setStorageStream(aBOS);

      return aBOS;
    }
    catch (IOException aE2)
  	{
      try
      {
    		// The open failed after the old content was renamed away, so it is put back before
    		// reporting the error.
    		restoreAfterException(aKey);
      }
      catch (StorageException aIgnore)
      {
      }

    	throw new StoreException("storage.exc.entry_not_writable");
  	}
    catch (SecurityException aE3)
    {
      try
      {
    		restoreAfterException(aKey);
      }
      catch (StorageException aIgnore)
      {
      }

    	throw new StoreException("storage.exc.entry_not_writable");
    }
  }

	// ----------------
  /**
   * @see com.syveno.framework.storage.IStorageEntity#openRestorationSession
   *
   */
  public final InputStream openRestorationSession(String aKey)
                              throws RestoreException
  {
    FileInputStream      aFIS  = null;
    FileStorageEntry     aE    = null;
    Session              aSession = null;

    if (checkKeyValidity(aKey) == false)
      throw new RestoreException("storage.exc.invalid_key");

		try
    {
			// A missing entry fails here, before the temporary copy is touched or any lock is
			// taken.
			aE = (FileStorageEntry) getEntry(aKey);
    }
    catch (StorageEntryException aIgnore)
    {
      throw new RestoreException(aIgnore.getMessage());
    }
		

		try
    {
			// The leftover temporary copy from an earlier store is dropped before reading.
			// removeEntry takes its own lock on the temporary key, and a failure is ignored.
			removeEntry(getTmpName(aKey));
    }
    catch (StorageEntryException aIgnore)
    {
    }

		aSession = getSession(aKey);

		try
    {
			lockSession(true, aSession);
    }
    catch (StorageException aE1)
    {
        // The storage session is already
        // acquired by another thread
        throw new RestoreException(aE1.getMessage());
    }

		try
    {
    	aFIS = new FileInputStream(aE);
    	// The raw stream is registered so that closeSession can close it.
    	aSession.setRestorationStream(aFIS);

    	return new BufferedInputStream(aFIS);
    }
    catch (IOException aE2)
    {
    	try
    	{
    		lockSession(false, aSession);
    	}
    	catch (StorageException aIgnore)
    	{
    	}

    	throw new RestoreException("storage.exc.entry_not_found");
    }
  }

  // ----------------
  /**
   * @see com.syveno.framework.storage.IStorageEntity#closeSession(String)
   *
   */
  public final void closeSession(String aKey)
  			throws StorageEntryException
  {
    Session       aSession  = null;
		OutputStream  aOStream  = null;
		InputStream   aIStream  = null;

    if (checkKeyValidity(aKey) == false)
      throw new StorageEntryException("storage.exc.invalid_key");

		// For a key that is not locked, this is a new session with no streams, so only the unlock
		// runs.
		aSession  = getSession(aKey);
		aOStream  = aSession.getStorageStream();
		aIStream  = aSession.getRestorationStream();

		try
    {
			if (aOStream != null)
				aOStream.close();

			if (aIStream != null)
				aIStream.close();

      // The unlock runs only after both closes succeed. If a close throws, the key stays
      // registered.
      lockSession(false, aSession);
		}
		catch (Exception aE)
    {
			throw new StorageEntryException("storage.exc.closing_session");
    }

    return;
  }

  // ----------------
  /**
   * Init of the FileStorageEntity object.
   *
   * <p>The first element of the params <i>must</i> be the
   * root path to continue the process to assign the default
   * path of the FileStorageEntry.
   * <br/>&nbsp;
   *
   * <p>This method builds the default path from
   * the default path of the AStorageEntity.getDefaultPath 
   * combines with the root path param
   * <br/>&nbsp;
   *
   * @param aParam  : the storage user params list.
   *                  params[0] : the root path
   *
   */
  public final void init(Object[] aParam)
  {
    // Only a single String parameter is applied; any other array leaves the path unchanged. The
    // value is appended, so a path of "." and a parameter of "data" give "./data", and a second
    // call appends again.
    if (aParam.length == 1 && (aParam[0] instanceof String))
			setDefaultPath(getDefaultPath() + File.separator + aParam[0]);
  }

  // ----------------
  /**
   * @see com.syveno.framework.storage.IStorageEntity#restoreAfterException
   *
   */
  public final void restoreAfterException(String aKey)
                        throws StorageException
  {
    if (checkKeyValidity(aKey) == false)
      throw new StorageException("storage.exc.invalid_key");

    // The session is closed first, because renameEntry below must lock this key.
    closeSession(aKey);

    // The temporary copy goes back under the key; renameStorageEntry deletes the current file
    // first.
    if (renameEntry(getTmpName(aKey), aKey) == false)
      throw new StorageException("storage.exc.restore_old_situation");
  }

  // --------------------
  /**
   * Rename a storage entry
   *
   * @param aOldKey : the old entry name
   * @param aNewKey : the new entry name
   *
   */
  protected final boolean renameStorageEntry(String aOldKey, String aNewKey)
	{
    FileStorageEntry aOldE = new FileStorageEntry(getFullFileName(aOldKey));
    FileStorageEntry aNewE= new FileStorageEntry(getFullFileName(aNewKey));
    FileStorageEntry aParent= new FileStorageEntry(aNewE.getParent());

		if (aOldE != null && aNewE != null)
    {
      try
      {
			  // The target is deleted first, because File.renameTo can fail when the target
			  // exists. This happens before the source is checked.
			  if (aNewE.exists() == true)
			    aNewE.delete();
      }
      catch (SecurityException aCE)
      {
      }

	  	try
      {
        if (aOldE.exists() == false)
          return false;

        // The result of mkdirs is not checked; the result of renameTo decides success.
        aParent.mkdirs();

			  return aOldE.renameTo(aNewE);
      }
      catch (SecurityException aCE)
      {
        return false;
      }
		}
    else
      return false;
  }

	// ----------------
  /* (non-Javadoc)
   * @see com.syveno.framework.storage.IStorageEntity#getEntrySize
   */
	public long getEntrySize(String aKey)
	{
    if (checkKeyValidity(aKey) == false)
      return -1;

    FileStorageEntry aE  = null;

		try
    {
	    // Returns -1 for an invalid or missing key.
	    aE = (FileStorageEntry) getEntry(aKey);
    }
    catch (StorageEntryException aIgnore)
    {
      return -1;
    }

		return aE.length();
	}

  // --------------------
  /**
   * @see com.syveno.framework.storage.IStorageEntity#isEntryExist
   *
   */
 	public boolean isEntryExist(String aKey)
  {
    FileStorageEntry aE  = null;

		try
    {
	    // Delegates to getEntry, so a directory at the key also counts as existing.
	    aE = (FileStorageEntry) getEntry(aKey);

      return true;
     
    }
    catch (StorageEntryException aIgnore)
    {
      return false;
    }
	}

  // ----------------
  /**
   * @see com.syveno.framework.storage.lu.AStorageEntity#getEntriesAsMap
   *
   * @return the hash table contains all the entries as IStorageEntity
   */
  protected final Hashtable getEntriesAsMap(String aRootPath)
  {
    if (checkKeyValidity(aRootPath) == false)
      return new Hashtable(0);

    Hashtable         aH      = null;
    String[]          aResult = null;
    File              aFile   = null;
    int               i       = 0;

    aH      = new Hashtable(10, 10);

    if (aRootPath == null)
      aFile = new FileStorageEntry(getDefaultPath());
    else
      aFile = new FileStorageEntry(getFullFileName(aRootPath));

		if (aFile == null) return new Hashtable(1);

    // A root that is a plain file gives an empty map.
    if (aFile.isFile() == true) return new Hashtable(1);
    
    aResult = aFile.list();

    if (aResult== null)
    {
      return new Hashtable(1);
    }

    for (i = 0; i < aResult.length; i++)
    {
       aResult[i] = aRootPath + File.separator + aResult[i]; 

       aFile = new FileStorageEntry(getFullFileName(aResult[i]));

       // Only files are kept, so the map never covers subdirectories. Keys are root-relative, for
       // example 1/foo.
       if (aFile.isDirectory() == false)
        aH.put(aResult[i], aFile);
    }

    return aH;
  }

	// ----------------
  /**
   * Move all the entries of the old path to the new path and
   * delete the old path.
   *
   * @param aOldPath : the old path to rename
   * @param aNewPath : the new path
   *
   * @throws StorageException if the path cannot be renamed
   *
   */
  public void renamePath(String aOldPath, String aNewPath)
             throws StorageException
  {
		boolean            aSuccess = true;
		File               aOldPathF = null;
		File               aNewPathF = null;
		Enumeration        aEnum   = null;
		IStorageEntry      aEntry  = null;

    try
    {
	    aOldPathF = new FileStorageEntry(getFullFileName(aOldPath));
	    aNewPathF = new FileStorageEntry(getFullFileName(aNewPath));
		
      // A missing old path or one that is not a directory is reported as a failure.
      if (aOldPathF.exists() == false)
      {
        aSuccess = false;
      }
      else
      {
				if (aOldPathF.isDirectory() == false)
        {
          aSuccess = false;
        }
        else
        {
			    aEnum = getEntries(aOldPath);

			    while(aEnum.hasMoreElements() == true)
          {
            aEntry = (IStorageEntry) aEnum.nextElement();

						aSuccess = renameEntry(aOldPath + File.separator + aEntry.getKey(), 
							aNewPath + File.separator + aEntry.getKey());
          }

				  // File.delete removes only an empty directory, so any subdirectory or remaining
				  // entry makes this fail.
				  if (aOldPathF.delete() == false)
            aSuccess = false;
        }
      }
    }
    catch (SecurityException aSE)
    {
      aSuccess = false;
    }

    if (aSuccess == false)
      throw new StorageException("storage.exc.path_cannot_rename");
 }

  // ----------------
  public void removePath(String aPath)
           throws StorageException
  {
		boolean            aSuccess = false;
		File               aOldPathF = null;

    try
    {
	    aOldPathF = new FileStorageEntry(getFullFileName(aPath));

      if (aOldPathF.exists() == false)
      {
        // A path that does not exist counts as already removed.
        aSuccess = true;
      }
      else
      {
				if (aOldPathF.isDirectory() == false)
        {
          aSuccess = false;
        }
        else
        {
          // This is not recursive: subdirectories are left in place, and they make the delete
          // below fail.
          removeEntries(aPath, false);

				  if (aOldPathF.delete() == false)
            aSuccess = false;
			    else
						aSuccess = true;
        }
      }
    }
    catch (SecurityException aSE)
    {
      aSuccess = false;
    }

    if (aSuccess == false)
      throw new StorageException("storage.exc.path_cannot_delete");
  }

  // ----------------
  public InputStream openRestorationSession(String aKey, int aInf, int aSup)
                              throws RestoreException
  {
    FileFilterInputStream       aFIS  = null;
    FileStorageEntry     aE    = null;
    Session              aSession = null;

    if (checkKeyValidity(aKey) == false)
      throw new RestoreException("storage.exc.invalid_key");

		try
    {
			aE = (FileStorageEntry) getEntry(aKey);
    }
    catch (StorageEntryException aIgnore)
    {
      throw new RestoreException(aIgnore.getMessage());
    }
		

		try
    {
			removeEntry(getTmpName(aKey));
    }
    catch (StorageEntryException aIgnore)
    {
    }

		aSession = getSession(aKey);

		try
    {
			lockSession(true, aSession);
    }
    catch (StorageException aE1)
    {
        // The storage session is already
        // acquired by another thread
        throw new RestoreException(aE1.getMessage());
    }

		try
    {
    	// The range bounds are passed through unchanged. This stream is both registered and
    	// returned, without buffering.
    	aFIS = new FileFilterInputStream(aE, aInf, aSup);
    	aSession.setRestorationStream(aFIS);

    	return aFIS;
    }
    catch (IOException aE2)
    {
    	try
    	{
    		lockSession(false, aSession);
    	}
    	catch (StorageException aIgnore)
    	{
    	}

    	throw new RestoreException("storage.exc.entry_not_found");
    }
  }
}
