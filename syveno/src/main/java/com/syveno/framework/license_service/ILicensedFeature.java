/*
 * Feature names and version strings for license checks; LicenseService checks PELT for isLicensed,
 * DEMO for isDemoMode and JOB_PERSISTENCE for areJobsPersistent, and reads the activation key of
 * PELT at PELT_VERSION.
 */
package com.syveno.framework.license_service;

public interface ILicensedFeature 
{
  /**
   * Each value is built with new String, so it is a separate object from the equal literal;
   * compare with equals, not ==.
   */
  public static final String PELT                   = new String( "PELT" );
  public static final String JOB_PERSISTENCE        = new String( "KEEP_JOBS" );
  public static final String DEMO                   = new String( "PELT_EVAL" );
  public static final String PELT_VERSION           = new String( "1" );
  public static final String JOB_PERSISTENCE_VERSION= new String( "1" );
  public static final String DEMO_VERSION           = new String( "1" );
  /**
   * isOnPLC checks this feature at version "1", while isPLCActive checks the running feature at
   * version "2".
   */
  public static final String SERVICE_TOOLING_PLC_PLATFORM  = new String( "SERVICE_TOOLING_PLC_PLATFORM" );
  public static final String SERVICE_TOOLING_PLC_RUNNING   = new String( "SERVICE_TOOLING_PLC_RUNNING" );
  public static final String PEWGE_TDS400           = new String( "PEWGE_TDS400" );
  public static final String PEWGE_TDS600           = new String( "PEWGE_TDS600" );
  public static final String PEWGE_TDS800           = new String( "PEWGE_TDS800" );
  public static final String PEWGE_TDS400_UPGRADE   = new String( "PEWGE_TDS400_UPGRADE" );
  public static final String PEWGE_TDS600_UPGRADE   = new String( "PEWGE_TDS600_UPGRADE" );
  public static final String PEWGE_TDS800_UPGRADE   = new String( "PEWGE_TDS800_UPGRADE" );
  public static final String PEWGE_TDS300           = new String( "PEWGE_TDS300" );
  
  public static final String PEWGE_TCS400           = new String( "PEWGE_TCS400" );
  public static final String PEWGE_TCS400_UPGRADE   = new String( "PEWGE_TCS400_UPGRADE" );
  
}
