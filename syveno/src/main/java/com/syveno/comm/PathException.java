package com.syveno.comm;

/**
 * @methodObject PathException<br>
 *               This Exception is thrown when trying to return the default
 *               path of a FS Port and it is null.<br>
 */

public class PathException extends Exception {

  /**
   * Carries no message; the exception type alone signals that no default path was set.
   */
  public PathException(){
  	super ();
  }
}
