package com.syveno.framework.storage;

/**
 * Exceptions depending on Restoring errors
 */
public class RestoreException extends StorageException {

  /**
   * Constructor
   * @param pMessage exception message
   */
  public RestoreException(String pMessage) {
    // Only a message is kept; no cause can be attached.
    super(pMessage);
  }

}
