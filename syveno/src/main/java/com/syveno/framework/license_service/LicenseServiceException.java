/*
 * Exception for the license service; each instance carries a message key, usually one of the
 * constants below, which is handed unchanged to AException.
 */
package com.syveno.framework.license_service;

import com.syveno.framework.util.AException;

public class LicenseServiceException extends AException 
{
  /**
   * Message keys given to the constructor to identify the failure.
   */
  public static final String CREATING_LICENSE_FILE = 
                                  "licencemanager.exec.can_not_create_license_file";
  

  /**
   * Unlike CREATING_LICENSE_FILE, this key and USAGE_ERROR are not final, so any code can reassign
   * them.
   */
  public static String NO_VALID_HOST_ID = "licencemanager.exec.no_valid_Host_ID";

  public static String USAGE_ERROR = "licencemanager.exec.usage_error";

  public LicenseServiceException( String key )
  {
    super( key );
  }
}
