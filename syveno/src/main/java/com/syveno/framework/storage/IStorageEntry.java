package com.syveno.framework.storage;

/**
 * StorageEntry
 */
public interface IStorageEntry {
  /**
   * key getter
   * @return entry key
   */
  public String getKey();

  /**
   * Test if elements are equals
   * @param pParam : element to compare with
   * @return true if equals, false otherwise
   */
  public boolean equals(Object pParam);
}
