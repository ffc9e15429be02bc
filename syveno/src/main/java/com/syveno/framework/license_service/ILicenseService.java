package com.syveno.framework.license_service;

import com.syveno.framework.IService;
import com.syveno.library.flexlm.ILicenseLogCtrl;

import java.util.Date;

/**
 * Licensing facade; the host ID codes, feature names and license type codes are inherited
 * constants.
 */
public interface ILicenseService extends    IService, 
                                            IHostIDType, 
                                            ILicensedFeature,
                                            ILicenseType {

  /**
  *
  * Check the demo mode.
  */
  public boolean isDemoMode();

  /**
  *
  * If the expiration date reach today's date,
  * this method will returns false since it assumes 
  * ticking to be effective on today's date
  * Check if PELT is licensed.
  */
  public boolean isLicensed();

  /**
  *
  * If the demo period is over, returns the expiration date else
  * it throws Exception
  */
  public Date  getExpirationDate () throws LicenseServiceException;
  
  /**
  *
  * Get the hostID number.
  * It can be called without calling createAndCheckLicenseFile
  */
  public String  getHostID ( int hostIDType ) 
                                  throws LicenseServiceException;

  /**
  *
  * Set the license Number.
  */
  public void    setLicenseNumber  ( String licenseNumber  );

  /**
  *
  * Get the license Number.
  */
  public String  getLicenseNumber     (  );

  /**
  *
  * Set the activation key Number.
  */
  public void    setActivationKeyNumber  ( String activationKeyNumber  );

  /**
  *
  * Get the activation key Number.
  */
  public String  getactivationKeyNumber  (  );

  /**
  *
  * Create the license file if the demo period is over
  * and the HostID, Software Number and licence Key have been set correctly
  * and proceed to checkLicense.
  */
  public boolean createAndCheckLicenseFile( ) 
                                          throws LicenseServiceException;

  /**
  *
  * Check if the demo period is over.
  */
  public boolean isDemoPeriodOver();

  /**
   * Sets the listener for FlexLM trace messages; null stops the redirection.
   */
  public void setLicenseLogCtrl( ILicenseLogCtrl lgctrl );

  /**
  *
  * Simplification of isLicensed but switch off
  * Flexlm traces.
  */
  public boolean checkLicense();


  /**
   * Returns the activation URL; LicenseService gives an empty string outside License Logic.
   */
  public String getLicenseActivationURL() ;

  /**
  *
  * Simplification of isDemoMode but switch off
  * Flexlm traces.
  */
  public boolean checkDemoPeriod();

  /**
   * True when the job persistence feature is licensed.
   */
  public boolean areJobsPersistent();

  /**
   * Creates the license object for a type code; productNumb is passed to OCI license objects.
   */
  public void initLicenseType( int licenseType, String productNumb );

  /**
   * Check the PLC platform and PLC running features.
   */
  public boolean isOnPLC();
  public boolean isPLCActive();

  public boolean checkLicense(  String featureName, String featureVersion  );

  public boolean isLicensed(  String featureName, String featureVersion  );

  /**
   * Null when the date cannot be read.
   */
  public Date  getExpirationDate ( String featureName,
                                   String featureVersion);
}
