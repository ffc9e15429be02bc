package com.syveno.framework.dom;

import com.syveno.framework.InvalidServiceException;

/**
 * This exception is raised if the service description is not valid
 * and doesnt allow the normal processing of the request.
 */
public final class InvalidDescriptionException
extends InvalidServiceException {

  //===============================
  // Constants
  //===============================

	public static final String INVALID_DESCRIPTION =
		"txt_service_exc_invalid_description";

	/**
	 * Both constants are message keys handed to InvalidServiceException, not display text.
	 */
	public static final String PARAMETER_NULL =
		"txt_service_exc_parameter_error";
  
  //===============================
  // Constructor
  //===============================

  /**
   * Object Constructor
   *
   * @param inMessageKey value to associate to the thrown exception
   */
  public InvalidDescriptionException(
    String inMessageKey) {
    super(inMessageKey);
  }
  
}
