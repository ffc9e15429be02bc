package com.syveno.framework.license_service.lu;

import com.syveno.framework.StartServiceException;
import com.syveno.framework.license_service.ILicenseService;
import com.syveno.framework.license_service.ILicenseType;
import com.syveno.framework.license_service.ILicensedFeature;
import com.syveno.framework.license_service.LicenseServiceException;
import com.syveno.framework.lu.AService;
import com.syveno.framework.lu.Framework;
import com.syveno.framework.lu.IPropertiesStringDefinition;
import com.syveno.library.flexlm.ILicenseLogCtrl;
import com.syveno.module.licensing.DemoLicenseObject;
import com.syveno.module.licensing.FlexlmLicenseObject;
import com.syveno.module.licensing.ILicenseObject;
import com.syveno.module.licensing.OciLicenseObject;
import com.syveno.module.licensing.ServiceToolingLicenseObject;
import com.syveno.util.Log;

import java.io.File;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * License service that creates a FLEXLM license object on first use when none exists, and
 * delegates feature checks to it.
 */
public class LicenseService extends AService
                            implements ILicenseService, IPropertiesStringDefinition {
  /**
   * The user's license Number.
   */
  private String mLicenseNumber  = new String( "" );

  /**
   * The user's activation key Number.
   */
  private String mActivationKeyNumber  = new String( "" );

  /**
   * The license file name.
   */
  public static final String DEFAULT_LICENSE_FILE = new String( "pelt.lic" );
    
  /**
   * Maps a license type code to its license object; the OCI and service tooling codes can share
   * one object.
   */
  private Hashtable mLicenseProductsStorage = new Hashtable();
  /**
   * All checks go through this object; most callers create a FLEXLM one when it is still null.
   */
  public ILicenseObject mLicenseObject = null;

 /**
  * Key of the directory where the license files are located
  */
  private static final String KEY_PEWG_LICENSE_DIR = new String("os.PEWG_LICENSE_DIR");
  
  /**
  * Default directory
  */
  private static final String DEFAULT_LICENSE_DIR = new String(".");
  
  /**
  * PEWg classical LicenseFilesNames
  */
  private static final String KEY_LICENSE_FILE_NAMES = new String("LICENSE_FILE_NAMES");

  /**
  * License Url
  */
  private static final String DEFAULT_LICENSE_ACTIVATION_URL = new String("");
  private static final String KEY_OCE_LICENSE_LOGIC_URL = new String("OCE_LICENSE_LOGIC_URL");
  
  /**
  * The license files, separated by ";".
  */
  private String mLicensePath = null;

  /**
   * Start the service.
   *
   * @exception StartServiceException
   */
  public void startService() 
    throws StartServiceException
  {
    // Defaults to the current directory; replaced by a file list only when a license directory is
    // configured.
    mLicensePath = DEFAULT_LICENSE_DIR;
    // A configured PEWG license directory is what marks a License Logic install.
    if ( isManagedByLicenseLogic(3) )
    {
      // Get Location of License
      String licenseLocation = System.getProperties().getProperty(KEY_PEWG_LICENSE_DIR);
      // The system property wins; the framework string is used when it is absent or empty.
      if( licenseLocation == null || licenseLocation.equals("") )
        licenseLocation = getFramework().getString(KEY_PEWG_LICENSE_DIR);
      if( licenseLocation != null && !licenseLocation.equals("") )
      {
        // Copy it into a String
        mLicensePath = new String("");
        // StringTokenizer throws NullPointerException on null, so LICENSE_FILE_NAMES must be set
        // whenever a license directory is. An empty list leaves the path empty instead of ".".
        String lLicenseFileNames = this.getFramework().getString(KEY_LICENSE_FILE_NAMES); 
        // Space, comma and semicolon all separate names: directory /opt/lic with "a.lic; b.lic"
        // gives /opt/lic/a.lic;/opt/lic/b.lic on Unix.
        StringTokenizer tokenLicense = new StringTokenizer(lLicenseFileNames, "; ,");
        while ( tokenLicense.hasMoreTokens() )
        {
          mLicensePath += (licenseLocation+File.separator+tokenLicense.nextToken());
          // The ";" goes only between entries, never after the last one.
          if ( tokenLicense.hasMoreTokens() ) 
            mLicensePath += ";";
        }
      }
    }
  }
  
  public void stopService()
  {
    
  }
  
  /**
   * Is the pwg managed by OCE License Logic
   *
   * @param licenseType the license mode
   */
  public static boolean isManagedByLicenseLogic(int licenseType)
  {
        // Get Location of License
        String licenseLocation;
        // Only type 3 can be managed by License Logic; any other code gives false.
        if( licenseType == 3 )
        {
                  // Same lookup order as startService: system property first, then the framework
                  // string.
                  licenseLocation = System.getProperty(KEY_PEWG_LICENSE_DIR);
                  if( licenseLocation == null || licenseLocation.equals("") )
                    licenseLocation = Framework.getFramework().getString(KEY_PEWG_LICENSE_DIR);

                  if( licenseLocation != null && !licenseLocation.equals("") )
                  {
                        return true;
                  }
        }
        return false;
  }
  
  /**
   * return the URL used for license activation
   *
   * @return String that contains the URL
   */
  public String getLicenseActivationURL()
  {
    // By default there is no activation URL
    String lLicenseActivationURL = "";
    // Outside License Logic the URL is always empty.
    if ( isManagedByLicenseLogic(3) )
    {
      lLicenseActivationURL = this.getFramework().getString(KEY_OCE_LICENSE_LOGIC_URL);
      // A missing or empty framework value falls back to the default, which is also empty.
      if( lLicenseActivationURL == null || lLicenseActivationURL.equals("") )
        lLicenseActivationURL = DEFAULT_LICENSE_ACTIVATION_URL;
    }
    return lLicenseActivationURL;
  }

  /**
   * Is the licenseObject already exists.
   * If not it tries to create it by default FLEXLM
   */
  public boolean isDemoMode() {
    // A caller arriving before initLicenseType gets a FLEXLM object reading licenses from ".".
    if ( mLicenseObject == null )
      this.initLicenseType(ILicenseType.FLEXLM_LICENSE_TYPE,null);
    // Demo mode means the DEMO feature, version 1, is licensed.
    return mLicenseObject.checkLicense(ILicensedFeature.DEMO, "1");

  } // public boolean isDemoMode()

  /**
   * Check if the software is pelt licensed 
   *
   * @see ILicenseService#isLicensed()
   */
  public boolean isLicensed() {
    if ( mLicenseObject == null )
      this.initLicenseType(ILicenseType.FLEXLM_LICENSE_TYPE,null);
    return mLicenseObject.checkLicense(ILicensedFeature.PELT, "1");

  } // public boolean isLicensed()
  
  /**
   * Get the HostID of the mahine.
   *
   * @see ILicenseService#getHostID(int)
   */
  public String getHostID ( int hostIDType ) 
                   throws LicenseServiceException
  {
    if ( mLicenseObject == null )
      this.initLicenseType(ILicenseType.FLEXLM_LICENSE_TYPE,null);
    try
    {
      // Any exception from the license object is reported as NO_VALID_HOST_ID; the cause is not
      // kept.
      return ( mLicenseObject.getHostID(hostIDType) );
    }
    catch (Exception ljsee)   
   {
     throw new LicenseServiceException(LicenseServiceException.NO_VALID_HOST_ID);
   }
  } // public String getHostID ()

  /**
   * Set the license Number.
   *
   * @see ILicenseService#setLicenseNumber(String)
   */
  public void setLicenseNumber (String licenseNumber) {

    // Stored as the framework string LICENSE, which getLicenseNumber reads back.
    this.getFramework().setString(
      "LICENSE", licenseNumber); 

  } // public void setLicenseNumber ()



  public String getLicenseNumber() {
  
      return this.getFramework().getString("LICENSE");

    } // public String getLicenseNumber()

  /**
   * Set the activation key Number.
   *
   * @see ILicenseService#setActivationKeyNumber(String)
   */
  public void setActivationKeyNumber (String activationKeyNumber) {

    mActivationKeyNumber  = activationKeyNumber;

  } // public void setActivationKeyNumber ()



  public String getactivationKeyNumber() {

    if ( mLicenseObject == null )
      this.initLicenseType(ILicenseType.FLEXLM_LICENSE_TYPE,null);

   // An empty key is fetched from the license object once and then cached; a key set earlier is
   // returned as is. setActivationKeyNumber must not be given null, since length() is called here.
   if (mActivationKeyNumber.length() == 0 )
    { 
      mActivationKeyNumber = mLicenseObject.getActivationKeyNb( ILicensedFeature.PELT,
                                                 ILicensedFeature.PELT_VERSION);
     }

      return mActivationKeyNumber;
    } // public String getactivationKeyNumber()
   
  /**
  *
  * Check if the demo period is over.
  */
  public boolean isDemoPeriodOver() {

    // Over means neither the demo feature nor PELT is licensed; each call may create the license
    // object.
    return !isDemoMode() && !isLicensed();

  } // public boolean isDemoPeriodOver()


  /**
   * Get the demo expiration date when the software is not licensed.
   *
   * @see ILicenseService#getExpirationDate()
   */
  public Date getExpirationDate () throws LicenseServiceException
  {
    Date expirationDate;
    
     // Only valid while unlicensed: a licensed install gets USAGE_ERROR, and a read failure is
     // logged and gives null. isLicensed has created the license object by this point.
     if (!isLicensed())
      try
      {
        expirationDate =
        mLicenseObject.getExpirationDate(ILicensedFeature.DEMO, "1");
        return expirationDate;
      }
      catch ( Exception ex ){
          getFramework().getLogService().log(ex);
          return null;
        }
    else
      throw new LicenseServiceException(LicenseServiceException.USAGE_ERROR);
    
  }// getExpirationDate()


  /**
   * Create the license file if the demo period is over
   * and the HostID, Software Number and licence Key have been set correctly
   * and proceed to checkLicense.
   *
   * @see ILicenseService#createAndCheckLicenseFile()
   */
  public boolean createAndCheckLicenseFile()
                   throws LicenseServiceException
  {
    
    // Try to create the license file
    if ( mLicenseObject == null )
      this.initLicenseType(ILicenseType.FLEXLM_LICENSE_TYPE,null);
    
    // The file name is always DEFAULT_LICENSE_FILE.
    String licFile = DEFAULT_LICENSE_FILE;
    
    try
    {
     mLicenseObject.createLicenseFile( licFile,mLicenseNumber, mActivationKeyNumber) ;
    }
    catch (Exception e)
    {
      
     // The cause is dropped; the caller sees only CREATING_LICENSE_FILE.
     throw new LicenseServiceException(LicenseServiceException.CREATING_LICENSE_FILE) ;
     
    }

   // Success is judged by rechecking PELT, not by the file having been written.
   return isLicensed(); 

  }// createAndCheckLicenseFile()


 /**
   * this just test this class
   */
  public void main(String[] args) 
  {  
    System.out.print("Unitary tests of License Manager must be launched from the framework");
    
  }//public void main(String[] args)


 
  public void setLicenseLogCtrl( ILicenseLogCtrl lgctrl ) 
  {
    // Initialize the controller of the TraceLog messages
    // These messages will be redirected to his listeners
    // Send a null value to stop the redirection

    if ( mLicenseObject == null )
      initLicenseType(ILicenseType.FLEXLM_LICENSE_TYPE,null);

    mLicenseObject.setLicenseLogCtrl(lgctrl );
  } // public void setLicenseLogCtrl( ILicenseLogCtrl lgctrl )
   

 /**
  *
  * Simplification of isLicensed but switch off
  * Flexlm traces.
  */
  public boolean checkLicense() 
  {
    // The check runs with the current trace listener, which is cleared afterwards so later checks
    // produce no traces.
    boolean boolLic = isLicensed();
    setLicenseLogCtrl ( null );
    return boolLic;
    
  } // public boolean checkLicense()
  

 /**
  *
  * Simplification of isDemoMode but switch off
  * Flexlm traces.
  */
  public boolean checkDemoPeriod() 
  {
    boolean boolDemo = isDemoMode();
 
    setLicenseLogCtrl ( null );
    return boolDemo;
    
  } // public boolean checkDemoPeriod()


  /**
  *
  * Check if the user is allowed to keep Jobs or not.
  */
  public boolean areJobsPersistent() 
  {
    if ( mLicenseObject == null )
      this.initLicenseType( ILicenseType.FLEXLM_LICENSE_TYPE, null );
    return 
      mLicenseObject.checkLicense(ILicensedFeature.JOB_PERSISTENCE, "1");

  } // public boolean areJobsPersistent()


   public ILicenseObject getLicenseObject ( int licenseType ) 
   {    
    // Null for a type code that initLicenseType has not stored; unknown codes are never stored.
    return (ILicenseObject)mLicenseProductsStorage.get (new Integer(licenseType));

   } // public ILicenseObject getLicenseObject ( int licenseType ) 

   /**
    * Each call replaces the stored object for its code. Codes 1, 2 and 5 leave mLicenseObject
    * unchanged, so on a fresh service the next check still creates a FLEXLM object.
    */
   public void initLicenseType( int licenseType, String productNumb ) 
   {
    switch ( licenseType )
    {

      case 5:
        mLicenseProductsStorage.put(new Integer(5), new DemoLicenseObject());
        break;

      // Both codes map to one shared OCI object, initialised once with productNumb; an init
      // failure is logged and the object stays stored.
      case ILicenseType.OCI_LICENSE_TYPE:
      case ILicenseType.SERVICE_TOOLING_LICENSE_TYPE:
        // Check first OCI license first
        OciLicenseObject ociLicenseObj = new OciLicenseObject();
        mLicenseProductsStorage.put(new Integer(ILicenseType.OCI_LICENSE_TYPE),
                                    ociLicenseObj );
        mLicenseProductsStorage.put(new Integer(ILicenseType.SERVICE_TOOLING_LICENSE_TYPE),
                                    ociLicenseObj );
        
        try{
          ((OciLicenseObject)mLicenseProductsStorage.
                             get(new Integer(ILicenseType.OCI_LICENSE_TYPE))).init( productNumb );
        }
        catch (Exception e) {
          getFramework().getLogService().log(e);
        }
        break;
        

      case 4:
        // Unlike the other branches, init here has no try, so any exception reaches the caller.
        mLicenseObject = new ServiceToolingLicenseObject();
        mLicenseProductsStorage.put(new Integer(4), 
                                                mLicenseObject);
        ((ServiceToolingLicenseObject)mLicenseProductsStorage.
                             get(new Integer(4)) ).init();
        break;

      case ILicenseType.FLEXLM_LICENSE_TYPE:
        // Reads licenses from "." and checks PELT version 1.
        mLicenseObject = new FlexlmLicenseObject();
        mLicenseProductsStorage.put(new Integer(ILicenseType.FLEXLM_LICENSE_TYPE), mLicenseObject);
        try{
          ((FlexlmLicenseObject)mLicenseProductsStorage.
                             get(new Integer(ILicenseType.FLEXLM_LICENSE_TYPE)) ).init( 
                                                                                        ".", 
                                                                                        ILicensedFeature.PELT,
                                                                                        "1",
                                                                                        1 );
        }
          catch (Exception e) {
            getFramework().getLogService().log(e);
          }
          break;

      case 3:
        FlexlmLicenseObject flexlmLicenseObj = new FlexlmLicenseObject();
        mLicenseProductsStorage.put(new Integer(3), flexlmLicenseObj);
        // Without License Logic the OCI license is checked as well
        boolean useOciLicense = !isManagedByLicenseLogic(3);
        if ( useOciLicense )
        {
          // Stored under the service tooling code only.
          OciLicenseObject ociObj = new OciLicenseObject();
          mLicenseProductsStorage.put(new Integer(ILicenseType.SERVICE_TOOLING_LICENSE_TYPE),
                                      ociObj );
        }
        mLicenseObject = new FlexlmLicenseObject();
        try{
          if ( useOciLicense )
            ((OciLicenseObject)mLicenseProductsStorage.
                             get(new Integer(ILicenseType.SERVICE_TOOLING_LICENSE_TYPE))).init( productNumb );
          // mLicensePath is set by startService; before that it is still null.
          Log.logDebug( this, "License path = "+mLicensePath );
          ((FlexlmLicenseObject)mLicenseProductsStorage.
                             get(new Integer(3)) ).init( 
                                                         mLicensePath, 
                                                         ILicensedFeature.PELT,
                                                         "1",
                                                         1 );
        }
        catch (Exception e) {
          getFramework().getLogService().log(e);
        }
        break;

      default :
          // Unknown codes get a FLEXLM object reading from "." that is not stored.
          mLicenseObject = new FlexlmLicenseObject();
          try{
            ((FlexlmLicenseObject)mLicenseObject).init(".",
                                                                                        ILicensedFeature.PELT,
                                                                                        "1",
                                                                                        1);
          }
          catch (Exception e) {
            getFramework().getLogService().log(e);
          }

      break;

    }

  } // public void initLicenseType( int licenseType ) 


  /**
   * Unlike the other checks, this and isPLCActive do not create a license object, so
   * initLicenseType must have run first.
   */
  public boolean isOnPLC(){
    Log.logDebug( this,"isOnPLC\t"+ mLicenseObject.checkLicense(ILicensedFeature.SERVICE_TOOLING_PLC_PLATFORM, "1" ) );
    return mLicenseObject.checkLicense(ILicensedFeature.SERVICE_TOOLING_PLC_PLATFORM, "1");
  }

  public boolean isPLCActive(){
    // PLC running is checked at version 2, the other features at version 1.
    Log.logDebug( this,"isPLCActive\t"+ mLicenseObject.checkLicense(ILicensedFeature.SERVICE_TOOLING_PLC_RUNNING, "2") );
    return mLicenseObject.checkLicense(ILicensedFeature.SERVICE_TOOLING_PLC_RUNNING, "2");
  }

  public boolean isServiceTooling ()
  {
    return true;
  }

  /**
   * Check whether the given feature is licensed.
   */
  public boolean isLicensed(  String featureName,
                      String featureVersion  )
  {
    if ( mLicenseObject == null )
      this.initLicenseType(ILicenseType.FLEXLM_LICENSE_TYPE,null);
    
    return mLicenseObject.checkLicense( featureName, featureVersion );

  } // public boolean isLicensed()

   /**
   * Check the feature and switch off Flexlm traces.
   */
  public boolean checkLicense( String featureName,
                               String featureVersion  )
  {
         // Checks first, then clears the trace listener.
         boolean boolRes = isLicensed(featureName,featureVersion);
         setLicenseLogCtrl ( null );
         return boolRes;

  } // public boolean checkLicense( String featureName,
    //                             String featureVersion  )

  public Date  getExpirationDate ( String featureName,
                    String featureVersion)
  {
    // No license object is created here; failures are logged and give null.
    try
    {
      return mLicenseObject.getExpirationDate( featureName, featureVersion);
    }
    catch( Exception e ) {
      getFramework().getLogService().log(e);
      return null;
    }
  }   // public Date  getExpirationDate ( String featureName,
      //                                String featureVersion)

}
