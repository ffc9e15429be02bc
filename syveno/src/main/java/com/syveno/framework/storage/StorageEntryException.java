package com.syveno.framework.storage;

/**
 * Exceptions depending on Storage Entry errors
 */
public class StorageEntryException extends StorageException {
  /**
   * Constructor
   * @param pMessage exception message
   */
  public StorageEntryException(String pMessage) {
    // Only a message is kept; no cause can be attached.
    super(pMessage);
  }
}
