package com.syveno.lombok.job_handler;

/**
 * Unchecked, so callers are not forced to catch or declare it.
 */
public class FileStreamAlreadySetException extends RuntimeException {

   /** Constructor of the class */
   public FileStreamAlreadySetException() {
       super();
   }

  /** Constructor with the message of the exception */
  public FileStreamAlreadySetException(String msg) {
      super(msg);
  }
}
