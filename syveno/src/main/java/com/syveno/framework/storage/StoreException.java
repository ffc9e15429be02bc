package com.syveno.framework.storage;

/**
 * Exceptions depending on Storing errors
 */
public class StoreException extends StorageException {

  /**
   * Constructor
   * @param pMessage exception message
   */
  public StoreException(String pMessage) {
    // Only a message is kept; no cause can be attached.
    super(pMessage);
  }
}
