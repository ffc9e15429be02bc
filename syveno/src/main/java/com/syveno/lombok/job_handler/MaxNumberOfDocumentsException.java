package com.syveno.lombok.job_handler;

/**
 * Unchecked, so callers are not forced to catch or declare it.
 */
public class MaxNumberOfDocumentsException extends RuntimeException {

   /** Constructor */
   public MaxNumberOfDocumentsException() {
   }

  /** Constructor with the message of the exception*/
  public MaxNumberOfDocumentsException(String str) {
     super(str);
  }
}
