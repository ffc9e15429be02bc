package com.syveno.framework.storage;

import com.syveno.framework.IService;

/**
 * Storage is a tool to access framework information storage
 */
public interface IStorage extends IService {
  /**
   * Storage entity type : zip
   */
  public static final int ZIP_STORAGE = 0;

  /**
   * Storage entity type : file
   */
  public static final int FILE_STORAGE = 1;

  /**
   * sets default storage entity path
   * @param pPath storage entity path
   */
  public void setDefaultPath(String pPath);

  /**
   * Returns default storage entity path
   * @return storage entity path
   */
  public String getDefaultPath();

  /**
   * returns a storage entity of the expected type
   * @param pType the type of storage entity (FILE_STORAGE | ZIP_STORAGE) 
   * @return IStorageEntity implementation depending on type
   */
  public IStorageEntity getStorageEntity(int pType);
}
