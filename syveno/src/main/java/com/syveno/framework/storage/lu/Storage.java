package com.syveno.framework.storage.lu;

import com.syveno.framework.StartServiceException;
import com.syveno.framework.lu.AService;
import com.syveno.framework.storage.IStorage;
import com.syveno.framework.storage.IStorageEntity;

import java.util.Hashtable;

/**
 * This class is the only storage service usually used
 * by any others to save their data at any time or restore
 * their data at any time.
 *
 * @see com.syveno.framework.storage.IStorage
 */
public class Storage extends AService implements IStorage
{
  private String    mDefaultPath          = null;
	private Hashtable  mStorageEntityList   = null;

	// --------------------
  /**
   * Startup of the storage service.
   * Initialize the list of entities.
   *
   * @exception StartServiceException
   *
   */
	public void startService()
  			throws StartServiceException
  {
		// The default path is relative to the working directory. Entities created afterwards copy
		// this value.
		setDefaultPath(".");
  	mStorageEntityList = new Hashtable(2);
	}

  // --------------------
  /**
   * Stops the storage service and clear the list
   * of storage entities.
   *
   */
	public void stopService()
  {
   	// After a stop, startService must run again before getStorageEntity is used.
   	mStorageEntityList.clear();
   	mStorageEntityList = null;
	}

  // --------------------
  /**
   * Set the default path of the storage.
   * This main path is shared with its managed storage entity.
   *
   * @param aPath : the default location of the IStorage
   *
   */
  public void setDefaultPath(String aPath)
  {
    mDefaultPath = aPath;
  }

  // --------------------
  /**
   * Returns the default IStorage location
   *
   * @return : the default location of the IStorage
   *
   */
  public String getDefaultPath()
  {
    return mDefaultPath;
  }

	// ----------------
  /**
   * Retrieve an IStorageEntity relative to the specified aType.
   * <p>
   * When providing of a new IStorageEntity, you must open a new case with
   * the following way :
   * <blockquote class="box">
   *   <code>case X:      // where X must be an integer different from
   *                      // the others existing then provide any
   *                      // implementation instance
   *          aStorageEntity = new ImplementationIStorageEntityClassName();
   *          break;
   *   </code>
   * </blockquote>
   *
   * @param aType : an integer which represents any storage
   */
  public IStorageEntity getStorageEntity(int aType)
  {
    AStorageEntity aSE = null;
    Integer        aT  = null;

		aT  = new Integer(aType);

		// Each type is created once and then returned from this cache.
		if (mStorageEntityList.containsKey(aT) == true)
    {
      return (IStorageEntity) mStorageEntityList.get(aT);
    }

    switch (aType)
    {
      case FILE_STORAGE : // file system storage
				aSE = new FileStorageEntity();
      break;
			case ZIP_STORAGE : // zip storage
				aSE = new ZipStorageEntity();
      break;
    }

		// Only FILE_STORAGE and ZIP_STORAGE are handled. Any other type leaves aSE null, which
		// Hashtable.put rejects with a NullPointerException.
		mStorageEntityList.put(aT, aSE);

    // The storage entity shares the default path
    // of the storage.
		aSE.setDefaultPath(getDefaultPath());

    return aSE;
  }
}
