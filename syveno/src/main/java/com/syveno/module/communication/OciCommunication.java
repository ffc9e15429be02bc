/*
 * Talks to one print controller, named by its host, through the native OCI library. It opens a
 * connection and an anonymous session, counts how many callers hold them, and closes them when the
 * last holder leaves. It reads device, option, feeder, emulation, job queue and status data, then
 * turns the raw integer codes into setting objects and constants from the device, job and setting
 * modules. Most readers first call checkConnect, which connects on demand or probes an open link,
 * and then query with the shared session id. Device ids, device count, model name and version and
 * some licence flags are kept in fields after the first read. The presence flags used by the
 * folder, reinforcer and puncher status methods are set only by getDeviceOptions.
 */
package com.syveno.module.communication;

import com.syveno.device_module.DeviceModule;
import com.syveno.device_module.IDeviceModels;
import com.syveno.device_module.NgcDeviceModels;
import com.syveno.device_module.QueueFilter;
import com.syveno.device_module.device.AccountLogging;
import com.syveno.device_module.device.AdvancedQueueManagement;
import com.syveno.device_module.device.Belts;
import com.syveno.device_module.device.CDT;
import com.syveno.device_module.device.DeviceFeedConfig;
import com.syveno.device_module.device.FeedStatus;
import com.syveno.device_module.device.Folder;
import com.syveno.device_module.device.HVS;
import com.syveno.device_module.device.PostScript;
import com.syveno.device_module.device.PostScript3PDF;
import com.syveno.device_module.device.PunchUnit;
import com.syveno.device_module.device.Reinforcement;
import com.syveno.device_module.device.RollConfig;
import com.syveno.device_module.device.Rolls;
import com.syveno.device_module.device.RollsConfig;
import com.syveno.device_module.device.TrayConfig;
import com.syveno.device_module.device.Trays;
import com.syveno.device_module.device.TraysConfig;
import com.syveno.job_module.IJob;
import com.syveno.job_module.IJobAttributes;
import com.syveno.job_module.IJobTypes;
import com.syveno.job_module.JobModule;
import com.syveno.job_module.QueueAttributes;
import com.syveno.library.oci.Oci;
import com.syveno.library.oci.OciInteger;
import com.syveno.module.accounting.AccountingDeviceInfo;
import com.syveno.module.accounting.IAccountingDeviceInfo;
import com.syveno.setting_module.AListSettingItem;
import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.AValueDomain;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.ISettingSet;
import com.syveno.setting_module.IntegerValueRange;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.finishing.Fold;
import com.syveno.setting_module.media.MediaSize;
import com.syveno.setting_module.media.MediaType;
import com.syveno.setting_module.media.MediaWeight;
import com.syveno.setting_module.transformations.Rotate;
import com.syveno.setting_module.transformations.Zoom;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;
import com.syveno.util.OceLocale;
import com.syveno.util.OceUnit;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Communication with a device through the OCI library.
 */
public class OciCommunication implements DeviceInfo, DeviceQueues {
  
  /**
   * Host passed to every OciConnect call and included in each OciException this class throws.
   */
  private String mHostName;
  /**
   * Stays null until getDeviceIDs has listed the devices. After that, the same array is returned
   * on every later call and reused by getDeviceOptions.
   */
  private int [] mDeviceIDs = null;
  /**
   * -1 means the count has not been read yet. getDeviceCount stores the first successful answer
   * here and returns it afterwards without asking the device again.
   */
  private int mNbDevice = -1;
  /**
   * Each device id stays -1 until getDeviceIDs finds a device of the matching type. The public
   * getters log a warning and still return -1 when none was found.
   */
  private int mSystemID = -1;
  private int mPrinterID = -1;
  /**
   * Static, so it is shared by all instances. It guards OciInit and OciExit, so each runs only
   * once per init/exit cycle, whatever the number of instances.
   */
  private static boolean mIsInitialized = false;
  /**
   * Set to true by isServerOptionActivated or by isOptionActivated(OPTION_PELT_WEB), and never set
   * back to false.
   */
  private boolean mIsWebLicensed = false;
  /**
   * Once true, isServerOptionActivated returns mIsWebLicensed without querying the device again.
   */
  private boolean mWebLicensedKnown = false;
  /**
   * Number of callers holding the connection. Each successful connect adds one. disconnect removes
   * one, and only the call that finds exactly one holder logs out and closes. resetConnid sets it
   * back to zero. It is volatile, but changes are made inside synchronized blocks.
   */
  private volatile int mNbConnectionToken;
  /**
   * Controller, folder, reinforcer and punch ids follow the same -1 convention. They are all
   * cleared, together with the system and printer ids, when connect finds a handle with no
   * holders.
   */
  private int mControllerID = -1;
  private int mFolderID = -1;
  private int mReinforcerID = -1;
  private int mPuncherID = -1;
  /**
   * Set only by getDeviceOptions, from the device's configured flag. While they are false, the
   * folder, reinforcer and puncher status methods return NOT_PRESENT without querying anything.
   */
  private boolean mPuncherPresent = false;
  private boolean mFolderPresent = false;
  private boolean mReinforcerPresent = false;
  /**
   * Milliseconds, the unit expected by sleep. The retry waits are written as multiples of it.
   */
  private final static int ONE_SECOND = 1000;
  /**
   * Model version and name filled by getDeviceAttributes and read by is_JPEG_Supported to build
   * the model id.
   */
  String mModelVersion = "";
  String mModelName = "";
  /**
   * Licence cache for isOptionActivated. It only ever turns true, so a negative answer is asked
   * again on the next call.
   */
  private boolean mIsMatrixCopyLicensed = false;
  /**
   * Holder that OciConnect writes the new connection handle into. -1 means no open connection,
   * which is what isConnidValid tests.
   */
  private OciInteger mConnid;
  /**
   * Holder that OciLogin writes the session id into. -1 means no logged-in session. Nearly every
   * query passes its value.
   */
  private OciInteger mSessionid;

  /** Constant for the Pelt Web option */
  public static final ConstantString OPTION_PELT_WEB = ConstantString.fromString("OPTION_PELT_WEB");
  /** Constant for the Matrix Copy option */
  public static final ConstantString OPTION_MATRIX_COPY = ConstantString.fromString("OPTION_MATRIX_COPY");
  /**
   * Same one-way cache as mIsMatrixCopyLicensed, for the scan to file option.
   */
  private boolean mIsScanToFileLicenced = false;
  /** Constant for the Scan to File option */
  public static final ConstantString OPTION_SCAN_TO_FILE = ConstantString.fromString("OPTION_SCAN_TO_FILE");


  /**
   * Makes no network call. The instance starts with invalid handles and zero holders, and the
   * first connect or checkConnect opens the link.
   */
  public OciCommunication (String hostname) {
    mHostName = hostname;
    resetConnid();
    resetSessionid();
  }
  /**
   * Does nothing when already initialised. The static block at the end of the class calls it at
   * class load, so an explicit call only matters after exit().
   */
  public static void init() {
    if(!mIsInitialized) {
      Oci.OciInit();
      mIsInitialized = true;
    }
  }
  /**
   * Only calls OciExit and clears the flag. It does not touch any instance's connection or session
   * ids.
   */
  public static void exit() {
    if(mIsInitialized) {
      Oci.OciExit();
      mIsInitialized = false;
    }
  }  
  public String getHostName() {
    return mHostName; 
  }
  /**
   * Opens the connection and the anonymous session when no handle is valid; otherwise it just adds
   * a holder. Each successful call is meant to be matched by one disconnect(), because the link
   * only closes when the last holder leaves. On a fresh open it also reads the device list and
   * rejects unsupported models. Everything runs under the instance lock, so connect and disconnect
   * never interleave on one object.
   */
  public void connect() throws OciException {
    synchronized (this)  {
      // A valid handle with no holders is a handle left behind. It is dropped, and the cached
      // device ids and count are cleared, so they are read again from the new connection.
      if (mNbConnectionToken == 0 && isConnidValid()) {
        //The session was not disconnect. We disconnect first and reconnect
        //later.
        try {
          disconnect();
        } catch (OciException e) {
          Log.logWarning(this,"Failed to disconnect ConnID <" 
              + mConnid.getIntValue() + ">. An unused connection may be kept on the " +
                  "server");
        }
        resetConnid();
        mDeviceIDs = null;
        mNbDevice = -1;
        mSystemID = -1;
        mPrinterID = -1;
        mFolderID = -1;
        mReinforcerID = -1;
        mPuncherID = -1;
        mControllerID = -1;
      }
      if (!isConnidValid()) {
        //connect
        int ret = Oci.OciConnect(mConnid, getHostName(),"PELT OciCommunication");
        //If the return value is 25 (too many sessions) we wait a few seconds and try again.
        //We try for 5 times...
        int i = 1;
        // With maxTry 5 and i starting at 1, the loop retries at most four times, so there are up
        // to five attempts in all. Each wait is 1000 ms plus a random 0 to 4000 ms, i.e. 1 s to
        // just under 5 s.
        int maxTry = 5;
        while ((i < maxTry) && (ret == 25)) {
          Log.logDebug(this,
              "Connect attemp n'"+i+" on host <" +getHostName()
            +"> failed and returned OciConstants.OCI_ETOOMANYSESSIONS");
          i++;
          sleep(ONE_SECOND + (int)((Math.random() * 4) * ONE_SECOND));
          ret = Oci.OciConnect(mConnid, getHostName(),"PELT OciCommunication");
        }
        // Any other failure, or 25 still returned after the fifth attempt, clears the handle and
        // throws. No holder has been taken at this point.
        if(ret!=0) {
          Log.logDebug(this,"Connection failed with host <" 
              + getHostName() +
          ">.  Bad return value <" + OciException.getErrorString(ret) + ">");
          resetConnid();
          throw new OciException(ret,getHostName());
        }
        // Clears the session holder so OciLogin writes a fresh id rather than keeping one from an
        // earlier session.
        resetSessionid();
        //login
        ret = Oci.OciLogin(mSessionid,mConnid.getIntValue(),"Anonymous","");
        //Login failed... try up to 4 more times, waiting longer each time.
        int k =1;
        // Up to four retries after the first login. Before each one it sleeps k seconds (1, 2, 3
        // and then 4 s), so all attempts fail only after about 10 s of waiting.
        while(ret!=0 && (k<5))  {
          Log.logDebug(this,"Login <Anonymous> failed ("+k+") with host <" 
              + getHostName()+ ">.  Bad return value <" +
            OciException.getErrorString(ret) + ">");
          sleep(k*ONE_SECOND);
          ret = Oci.OciLogin(mSessionid,mConnid.getIntValue(),"Anonymous","");
          k++;
        }

        //All login attempts failed.
        if(ret!=0) {
          Log.logDebug(this,"Login <Anonymous> failed ("+k+") with host <" 
              + getHostName() + ">.  Bad return value <" +
            OciException.getErrorString(ret) + ">");
          Log.logWarning(this,"Login <Anonymous> failed with host <"+ getHostName() 
          			+ ">.  Bad return value <" + OciException.getErrorString(ret) 
          			+ ">");
          resetSessionid();
          // The holder is taken before disconnect() so that the count is exactly 1. That makes
          // disconnect close the connection instead of only decrementing the count.
          mNbConnectionToken++;
          disconnect();
          throw new OciException(ret,getHostName());
        }
        // From here on the connection counts as held once. getDeviceIDs reaches the device through
        // checkConnect, which sees a valid handle and only probes it, without reconnecting.
        mNbConnectionToken++;
        // Any failure while verifying the device releases the holder taken above.
        boolean verified = false;
        try {
        //Verify that the connected device is supported.
        getDeviceIDs();
        // The model check calls getDeviceModel, which goes through getDeviceAttributes. As a side
        // effect, mModelName and mModelVersion are filled for later emulation queries.
        if(!isDeviceModelSupported()) {          
          // The holder count is already 1 from the increment above, so disconnect() logs the
          // session out and closes the connection.
          disconnect();
          resetSessionid();
          throw new OciDeviceUnsupportedException(35);
        }
        verified = true;
        } finally {
          // On the unsupported-model path, disconnect() has already cleared the handle, so this
          // guard prevents a second close. It acts when getDeviceIDs or the model check threw,
          // since the holder count is then still 1.
          if (!verified && isConnidValid()) {
            disconnect();
          }
        }
      } else {
        // Already connected: one more holder is registered and no liveness probe is made.
        mNbConnectionToken++;
      }
    }
  }
  
  
  
  
  /**
   * Check if the communication is currently connected with the controller.
   * If it is not the case, then we try to connect.
   * @return true if we were already connected.
   * @throws OciException if it fail.
   */
  public boolean checkConnect() throws OciException {
    boolean isConnected = false;
    synchronized (this)  {
      // Opening through connect() registers a holder and makes this method return false. An open
      // connection is probed instead and does not change the holder count.
      if (!isConnidValid()) {
        connect();
      } else {   
        OciInteger temp = new OciInteger();
        int  ret = 0;
        //connection test
         ret =  Oci.OciConnInfoInt(mConnid.getIntValue(),10400,temp);
        if ((ret != 0) || (temp.getIntValue() != 80)) {
          Log.logWarning(this,"OciConnInfoInt retValue = " + 
              OciException.getErrorString(ret) + " and OCI_CONN_TEST value = " + temp.getIntValue());
          // disconnect() closes only when exactly one holder remains; with more holders it just
          // decrements. The exception is thrown in both cases.
          disconnect();
          throw new OciException(ret,getHostName());
        } else {
          isConnected = true;
        }
      }
    }
    return isConnected;
  }
  
  
  /**
   * Releases one holder. When the count is exactly 1 it logs out, then closes the connection. A
   * failed close is retried up to four times, waiting 1, 2, 3 and 4 s, so giving up takes about 10
   * s. With any other count and a valid handle it only decrements; with no valid handle it does
   * nothing.
   */
  public void disconnect() throws OciException {
    synchronized (this)  {
      int ret=0;
      if (mNbConnectionToken == 1 && isConnidValid()) {
        //disconnect the session number.
        if (isSessionidValid()) {
          // A failed logout is only logged. The session id is cleared in any case and the close
          // still goes ahead.
          ret = Oci.OciLogout(mSessionid.getIntValue());
          if (ret!=0) Log.logWarning(this,"Logout failed.  Bad return value <" +
            OciException.getErrorString(ret) + ">");
          resetSessionid();
        }
        //Disconnect from the device.
        ret=Oci.OciDisconnect(mConnid.getIntValue());
        //If the disconnect failed, then retry 
        if (ret!=0) {
          Log.logDebug(this,"Disconnect failed (1).  Bad return value <" +
            OciException.getErrorString(ret) + ">");
          sleep(ONE_SECOND);
          ret=Oci.OciDisconnect(mConnid.getIntValue());
        }
        //Retry the disconnect, waiting 2, 3 and 4 seconds before each try.
        if (ret!=0) { 
          Log.logDebug(this,"Disconnect failed (2).  Bad return value <" +
            OciException.getErrorString(ret) + ">");
          sleep(2 * ONE_SECOND);
          ret=Oci.OciDisconnect(mConnid.getIntValue());
        }
        if (ret!=0) {
          Log.logDebug(this,"Disconnect failed (3).  Bad return value <" +
            OciException.getErrorString(ret) + ">");
          sleep(3 * ONE_SECOND);
          ret=Oci.OciDisconnect(mConnid.getIntValue());
        }
        if (ret!=0) {
          Log.logDebug(this,"Disconnect failed (4).  Bad return value <" +
            OciException.getErrorString(ret) + ">");
          sleep(4 * ONE_SECOND);
          ret=Oci.OciDisconnect(mConnid.getIntValue());
        }
        if (ret!=0) {
          // After five failed closes the handle is dropped anyway, so later calls open a new
          // connection rather than reusing it, and the last error code is thrown.
          resetConnid();//we assume that the connection is closed anyway
          Log.logDebug(this,"Disconnect failed (5).  Bad return value <" +
            OciException.getErrorString(ret) + ">");
          Log.logWarning(this,"Disconnect Error. A session might be lost on the conroller");
          throw new OciException(ret,getHostName());
        }
        // resetConnid also sets the holder count to zero, completing the release.
        resetConnid();
      } else {
        if (isConnidValid()) {
          mNbConnectionToken--;
        }
      }
    }
  }
  /**
   * Releases one holder when a connection exists; with several holders the link stays open. Errors
   * are logged instead of thrown.
   */
  public void dispose() {
      if(isConnidValid()) {
        try {
          disconnect();
        } catch (OciException e) {
          Log.logDebug(this,"Dispose() : disconnect failed");
          Log.logDebug(this,e);
        }
      }
  }
  /**
   * The first call reads the device list, and may connect to do so; later calls return the cached
   * id.
   */
  public int getSystemID() throws OciException {
    getDeviceIDs();
    if(mSystemID==-1) {
      Log.logWarning(this,"No system ID. Returned -1");
    }
    return mSystemID;
  }

  public int getPrinterID() throws OciException {
    getDeviceIDs();
    if(mPrinterID==-1) {
      Log.logWarning(this,"No printer ID. Returned -1");
    }
    return mPrinterID;
  }

  /**
   * Lists the devices once and caches them. The array is sized from getDeviceCount, then each
   * device's type (attribute 10823) is read and its id stored in the field for that type. Types
   * 803, 806 to 809 and 811 to 818 are accepted but not stored; any other type is only logged.
   * When two devices share a stored type, the later one in the list wins.
   */
  public int [] getDeviceIDs() throws OciException {
    synchronized (this)  {
      if(mDeviceIDs==null) {
        checkConnect();
        int ret = 0;
        int i =0;
        OciInteger nbDevice = new OciInteger();
        // nbDevice goes in holding the cached count. The loop below reads it again after
        // OciGetDeviceList, so the number of devices examined follows whatever value the list call
        // leaves in it.
        nbDevice.setIntValue(getDeviceCount());
        int [] deviceIDs = new int[nbDevice.getIntValue()];
        ret = Oci.OciGetDeviceList(mSessionid.getIntValue(),nbDevice,deviceIDs);
        if(ret!=0) {
          Log.logDebug(this,"OciGetDeviceList bad return value <" +
            OciException.getErrorString(ret) + ">");
          throw new OciException(ret,getHostName());
        }
        for(i = 0; i< nbDevice.getIntValue();i++) {
          //device type
          int [] attrId = {  10823 };
          int nbAttr = attrId.length;
          Object[] value = new Object[nbAttr];
          int status[] = new int[nbAttr];//not used
          ret = Oci.OciGetDeviceInfo(mSessionid.getIntValue(),deviceIDs[i],nbAttr, attrId, value, status);
          if(ret!=0) {
            Log.logDebug(this,"OciGetDeviceInfo bad return value <" +
              OciException.getErrorString(ret) + ">");
            throw new OciException(ret,getHostName());
          }
          int deviceTypeID = ((Integer)value[0]).intValue();
          // The case labels come from the device-type attribute. Only the six types with their own
          // field change state here.
          switch (deviceTypeID) {
            case 800: //system
              mSystemID = deviceIDs[i];
              break;
            case 801: //controller
              mControllerID = deviceIDs[i];
              break;
            case 802: //printer
              mPrinterID = deviceIDs[i];
              break;
            case 804: //folder
              mFolderID = deviceIDs[i];
              break;          
            case 803:
            case 806:
            case 807:
            case 808:
            case 809:
            case 811:
            case 812:
            case 813:
            case 814:
            case 815:
            case 816:
            case 817:
            case 818:
              break;
            case 805: //reinforcement unit
              mReinforcerID = deviceIDs[i];
              break;
            case 810: //punch unit
              mPuncherID = deviceIDs[i];
              break;
            default:
              Log.logDebug(this,"UNKNOWN Device Id <" +deviceTypeID  + ">");
              break;
          }          
          this.mDeviceIDs = deviceIDs;
        }
      }
    }
    return mDeviceIDs;
  }
  
  /**
   * Each plain emulation is tested by language id through EnabledEmulation, and one id (1805) adds
   * both HPGL2 and RTL. PostScript and PDF are added only when PostScript is licensed, each by its
   * own enabled flag. JPEG depends on the device model, not on a language query. The returned
   * order follows the order of the checks.
   */
  public ConstantString[] getEnabledEmulations() throws OciException {
    checkConnect();

    Vector enabledEmulations = new Vector(17);
    EnabledEmulation enabledEmulation = new EnabledEmulation();
    if(enabledEmulation.isEnabled(1800)) {
      enabledEmulations.addElement(com.syveno.setting_module.emulation.Emulation.ASCII);
    }
    if(enabledEmulation.isEnabled(1801)) {
      enabledEmulations.addElement(com.syveno.setting_module.emulation.Emulation.CALCOMP);
    }      
    if(enabledEmulation.isEnabled(1802)) {
      enabledEmulations.addElement(com.syveno.setting_module.emulation.Emulation.EDMICS);
    }      
    if(enabledEmulation.isEnabled(1803)) {
      enabledEmulations.addElement(com.syveno.setting_module.emulation.Emulation.CALS);
    }      
    if(enabledEmulation.isEnabled(1804)) {
      enabledEmulations.addElement(com.syveno.setting_module.emulation.Emulation.HPGL);
    }      
    if(enabledEmulation.isEnabled(1805)) {
      enabledEmulations.addElement(com.syveno.setting_module.emulation.Emulation.HPGL2);
      enabledEmulations.addElement(com.syveno.setting_module.emulation.Emulation.RTL);
    }      
    if(enabledEmulation.isEnabled(1806)) {
      enabledEmulations.addElement(com.syveno.setting_module.emulation.Emulation.NIRS);
    }
    // Runs a second language query batch. An OciException from it or from any isEnabled call ends
    // the whole method.
    PostscriptInfo postscriptInfo = getPostscriptInfo();
    if(postscriptInfo.isPsLicensed()) {
      if(postscriptInfo.isPsEnabled()) {
        enabledEmulations.addElement(com.syveno.setting_module.emulation.Emulation.POSTSCRIPT);
      }
      if(postscriptInfo.isPdfEnabled()) {
        enabledEmulations.addElement(com.syveno.setting_module.emulation.Emulation.PDF);
      }      
    }      
    if(enabledEmulation.isEnabled(1808)) {
      enabledEmulations.addElement(com.syveno.setting_module.emulation.Emulation.TIFF);
    }      
    // Uses the cached model name and version. When called from getDeviceAttributes, those fields
    // have just been set.
    if( is_JPEG_Supported() ) {
      enabledEmulations.addElement(com.syveno.setting_module.emulation.Emulation.JPEG);
    }      
    

    ConstantString[] emulations = new ConstantString[enabledEmulations.size()];
    for(int i = 0;i < enabledEmulations.size();i++) {
      emulations[i] = (ConstantString) enabledEmulations.elementAt(i);
    }

    return emulations;
  }
  
  /**
   * Return true if JPEG is supported for the current model.
   * @return true if the JPEG emulation is supported for the current model.
   */
  private boolean is_JPEG_Supported() {
    // The model id is built from mModelName and mModelVersion, which getDeviceAttributes sets. A
    // model qualifies if its device class is, or extends, one of the six model classes listed, or
    // if its id is one of the seven checked explicitly below.
    boolean jpegIsSupported = false;

    ConstantString[] modelSupportingJPEG = 
      new ConstantString[] { IDeviceModels.TCS500_NGC_1201,
                             IDeviceModels.TDS320_NGC_1080,
                             IDeviceModels.TDS400_NGC_1200,
                             IDeviceModels.TDS600_NGC_1080,
                             IDeviceModels.TDS700_NGC_1200,
                             IDeviceModels.TDS860_NGC_1080  };
 
    ConstantString deviceModel = NgcDeviceModels.getModelId(mModelName, mModelVersion);
    Class deviceModelClass = DeviceModule.getDeviceClass(deviceModel);
    
    // Is this model is supported????
    if ( deviceModelClass == null ) {
      return false;
    }
    
    // Check if this device model can have JPEG as language.
    for ( int i = 0 ; i < modelSupportingJPEG.length ; i++ ) {
    	Class jpegSupportedClass = DeviceModule.getDeviceClass(modelSupportingJPEG[i]);
      // isAssignableFrom makes subclasses of a listed model class qualify as well as the class
      // itself.
      if ( jpegSupportedClass.isAssignableFrom(deviceModelClass) ) {
        jpegIsSupported = true;
        break;
      }
    }
    
    // These models always support JPEG.
    if ( IDeviceModels.TDS400_NGC_1200.equals(deviceModel) || // TDS400_NGC_1200
    	   IDeviceModels.TDS700_NGC_1200.equals(deviceModel) || // TDS700_NGC_1200
    	   IDeviceModels.TCS500_NGC_1201.equals(deviceModel) || // TCS500_NGC_1201
       IDeviceModels.TCS500_NGC_1430.equals(deviceModel) || // TCS500_NGC_1430
       IDeviceModels.TDS400_NGC_1430.equals(deviceModel) || // TDS400_NGC_1430
       IDeviceModels.TDS700_NGC_1430.equals(deviceModel) || // TDS700_NGC_1430
       IDeviceModels.DWC436_NGC_1430.equals(deviceModel) ) { // DWC436_NGC_1430
      jpegIsSupported = true;
    }
      
    return jpegIsSupported;
  }
  
  /**
   * Reads five attributes of language 1807 in one call. The first must equal 80 for the enabled
   * flag; the other four accept 80 or 84 for their licence flags. PDF enablement comes from a
   * separate EnabledEmulation query on language 1809, which returns false instead of throwing when
   * the library answers 26.
   */
  public PostscriptInfo getPostscriptInfo() throws OciException {
    PostscriptInfo psInfo = new PostscriptInfo();
    checkConnect();
    
    int ret = 0;
    //PostScript language
    int langid = 1807; 
    int[] attrId = 
    {  
        11824,
        11883,
        11886,
        11896,
        11898
    };
    int nbAttr= attrId.length;
    
    Object[] value = new Object[nbAttr];
    int status[] = new int[nbAttr];//not used
    ret = Oci.OciGetLangInfo(mSessionid.getIntValue(), langid, nbAttr, 
                             attrId, value, status);
    if(ret!=0) {
        Log.logDebug(this,"OciGetLangInfo bad return value <" 
            + OciException.getErrorString(ret) +">");
      throw new OciException(ret,getHostName());
    }
    // Each value slot follows the attrId order, so value[0] is 11824 and value[4] is 11898.
    if( ((Integer)value[0]).intValue() == 80) {//enabled
      psInfo.setPsEnabled(true);
    }
    if( 
        ((Integer)value[1]).intValue() == 80
        || ((Integer)value[1]).intValue() == 84) {//licensed
  	  psInfo.setPsLicensed(true);
    }
    if( 
        ((Integer)value[2]).intValue() == 80
        || ((Integer)value[2]).intValue() == 84){//Japanese license
  	  psInfo.setPsJapaneseLicensed(true);
       
    }
    if( 
        ((Integer)value[3]).intValue() == 80
        || ((Integer)value[3]).intValue() == 84) {//CNS license
  	  psInfo.setPsCnsLicensed(true);
      
    }
    if( 
        ((Integer)value[4]).intValue() == 80
        || ((Integer)value[4]).intValue() == 84) {//CNT license
  	  psInfo.setPsCntLicensed(true);
    } 
    
    // PDF language
    int pdfID = 1809;

    // A new EnabledEmulation is created here and only its isEnabled query is used; it shares the
    // outer session id.
    EnabledEmulation enabledEmulation = new EnabledEmulation();
    
    if ( enabledEmulation.isEnabled(pdfID) ) {
      psInfo.setPdfEnabled(true);
    }
    
    return psInfo;
  }
  
  /**
   * Builds a setting whose enumerated domain contains only the current value, so it reports the
   * state and offers no other choice. YES only when PostScript is both licensed and enabled;
   * otherwise NO.
   */
  public PostScript getPostScriptOption() throws OciException {

	PostscriptInfo psInfo = getPostscriptInfo();
    
    // Create a PostScript option with only one selectable value.
    
    Vector possibleValues = new Vector(4);
    
    // Initialize the possible values with the one that fits the current settings.
    ConstantString currentValue = null;
    if( psInfo.isPsLicensed() && psInfo.isPsEnabled() ) {
      currentValue = PostScript.POSTSCRIPT_YES;
    } else {
      currentValue = PostScript.POSTSCRIPT_NO;
    }  
    possibleValues.addElement(currentValue);

    // Create the PostScript option.
    PostScript ps = null;
    try {
      AValueDomain possibleRange = AValueDomain.createEnumeratedValueDomain(possibleValues,currentValue);
      // The setting class is loaded by name on first use and kept in a static field; later calls
      // reuse the cached Class object.
      ps = (PostScript) ASetting.createSetting(possibleRange,postScriptClass == null ? postScriptClass = loadClass("com.syveno.device_module.device.PostScript") : postScriptClass);
      ps.setValue(currentValue);
    } catch (SettingException e) {

      Log.logWarning(this, "SettingException in getPostScriptOption");

      // A SettingException while building the setting becomes OciException code 27, the same code
      // used below for other local setting failures.
      throw new OciException(27, getHostName());
    }
    // return the created option.
    return ps;
  }

  /**
   * The domain allows all four values with NO as the default, and setValueFromFlags chooses the
   * one that matches the PostScript info. A SettingException is only logged, so null is returned
   * if creating the setting failed.
   */
  public PostScript3PDF getPostScript3PDFOption() throws OciException {
    Vector possibleValues = new Vector(4);
    possibleValues.addElement(PostScript3PDF.POSTSCRIPT3_PDF_YES);
    possibleValues.addElement(PostScript3PDF.POSTSCRIPT3_PDF_NO);
    possibleValues.addElement(PostScript3PDF.POSTSCRIPT3_PDF_YES_PS);
    possibleValues.addElement(PostScript3PDF.POSTSCRIPT3_PDF_YES_PDF);
    PostScript3PDF ps3 = null;
    try {
      ps3 = (PostScript3PDF) ASetting.createSetting(AValueDomain.createEnumeratedValueDomain(possibleValues,PostScript3PDF.POSTSCRIPT3_PDF_NO),
          postScript3PDFClass == null ? postScript3PDFClass = loadClass("com.syveno.device_module.device.PostScript3PDF") : postScript3PDFClass);
      // Calls getPostscriptInfo, so the device is queried again rather than reusing an earlier
      // result.
      ps3.setValueFromFlags(getPostscriptInfo());
    } catch (SettingException e) {
      Log.logWarning(this, "Unexpected exception");
      Log.logDebug(this, e);
    }
    return  ps3 ;
  }

  /**
   * Reads attribute 12057 of job definition 2005. As with the PostScript option, the domain holds
   * only the current value. Values 80 and 84 give YES and everything else gives NO.
   */
  public AdvancedQueueManagement getAdvancedQueueManagementOption() throws OciException {

    checkConnect();

    int ret = 0;
    int[] attrId = {
      12057
    };

    int nbAttr= attrId.length;
        
    Object[] value = new Object[nbAttr];
    int status[] = new int[nbAttr];//not used

    ret = Oci.GetJobDefInfo(mSessionid.getIntValue(), 2005, 
                            nbAttr, attrId, value, status);

    // Return 26 is not fatal: the value is taken as 81, which the test below maps to NO. Every
    // other nonzero return throws.
    if (ret == 26) {
      // Assume that advanced Queue Management is Off when ret == 26
      value[0] = new Integer(81);
    } else if(ret!=0) {

      Log.logDebug(this,"OciGetSetting bad return value <" + OciException.getErrorString(ret) +">");

      throw new OciException(ret,getHostName());
    }
    
    AdvancedQueueManagement advQueMng = null;

    // Create an Advanced Queue Management option with only one selectable value.
    Vector possibleValues = new Vector(2);
    // Initialise the possible values with the one that fits the current settings.
    ConstantString currentValue = null;
    int valueOciJobDefAdvQueueMnG = ((Integer)value[0]).intValue();
    if ((valueOciJobDefAdvQueueMnG == 80) || (valueOciJobDefAdvQueueMnG == 84)) {
      currentValue = AdvancedQueueManagement.ADVANCED_QM_YES;
    }
    else {
      currentValue = AdvancedQueueManagement.ADVANCED_QM_NO;
    }
    possibleValues.addElement(currentValue);
         
    try {
      AValueDomain possibleRange = AValueDomain.createEnumeratedValueDomain(possibleValues,currentValue);
      advQueMng = (AdvancedQueueManagement) ASetting.createSetting(possibleRange,
        advancedQueueManagementClass == null ? advancedQueueManagementClass = loadClass("com.syveno.device_module.device.AdvancedQueueManagement") : advancedQueueManagementClass);
      advQueMng.setValue(currentValue);
    } catch (SettingException e) {

      Log.logWarning(this, "SettingException in getAdvancedQueueManagementOption");

      throw new OciException(27, getHostName());
    }
 
    // return the created option.
    return advQueMng;
  }
  

  /**
   * Never throws for a failed settings read: it logs and returns Locale.UK. On success, attribute
   * 11590 chooses which of the next two values holds the language code, and that code becomes a
   * locale string and then a Locale.
   */
  public Locale getDeviceLanguage() throws OciException {
    Locale deviceLocale = Locale.UK;

    checkConnect();
 
    int ret = 0;
    int[] attrId = 
    {  
      11590,
      11591,
      11592
    };
    int nbAttr= attrId.length;
        
    Object[] value = new Object[nbAttr];
    int status[] = new int[nbAttr];//not used
    ret = Oci.OciGetSetting(mSessionid.getIntValue(), nbAttr, 
                            attrId, value, status);
    if(ret!=0) {
        Log.logDebug(this,"OciGetSetting bad return value <" 
            + OciException.getErrorString(ret) +">");
      Log.logDebug(this, "getPrinterLanguage() returning ENGLISH_UK");
      
    }
    else {
      int languageFlag = ((Integer)value[0]).intValue();
      // Example: if value[0] is 80, the code in value[1] (11591) is used; any other flag value
      // uses value[2] (11592).
      int language = ((Integer)value[(languageFlag == 80) ? 1 : 2]).intValue();
      String localeTxt = OciToLbkConstants.getLanguageString(language);
      deviceLocale = new OceLocale().getLocale(localeTxt);
    }

    return deviceLocale;
  }

  
  /**
   * Unlike the queue-management option, both values are in the domain, with YES as the default.
   * The current value comes from attribute 11633. A SettingException is only logged, so null can
   * be returned.
   */
  public AccountLogging getAccountLoggingOption() throws OciException {
    checkConnect();
 
    int ret = 0;
    int[] attrId = 
    {  
      11633
    };
    int nbAttr= attrId.length;
        
    Object[] value = new Object[nbAttr];
    int status[] = new int[nbAttr];//not used
    ret = Oci.OciGetSetting(mSessionid.getIntValue(), nbAttr, 
                            attrId, value, status);

    // Return 26 is read as value 81, which falls into the NO branch below. Any other failure
    // throws.
    if (ret == 26) {
      // Assume that Account Logging is Off when ret == 26
      value[0] = new Integer(81);
    } 
    else if(ret!=0) {

      Log.logDebug(this,"OciGetSetting bad return value <" + OciException.getErrorString(ret) +">");
      throw new OciException(ret,getHostName());
    }
    
    // Create an Account Logging option.

    Vector possibleValues = new Vector(2);
    possibleValues.addElement(AccountLogging.ACCOUNT_LOGGING_NO);
    possibleValues.addElement(AccountLogging.ACCOUNT_LOGGING_YES);
         
    AccountLogging accLogging = null;
    
    try {
      // The domain is built before the device value is interpreted; the value is then set from the
      // read result.
      AValueDomain possibleRange = AValueDomain.createEnumeratedValueDomain(possibleValues,AccountLogging.ACCOUNT_LOGGING_YES);
      accLogging = (AccountLogging) ASetting.createSetting(possibleRange,
        accountLoggingClass == null ? accountLoggingClass = loadClass("com.syveno.device_module.device.AccountLogging") : accountLoggingClass);
      ConstantString currentValue = null;
      int valueOciGenIregServLogEnbl = ((Integer)value[0]).intValue();
      if ((valueOciGenIregServLogEnbl == 80) || (valueOciGenIregServLogEnbl == 84)) {
        currentValue = AccountLogging.ACCOUNT_LOGGING_YES;
      }
      else {
        currentValue = AccountLogging.ACCOUNT_LOGGING_NO;
      }
      accLogging.setValue(currentValue);
    } catch (SettingException e) {
      Log.logWarning(this,"Unexpected SetttingExcetpion");
      Log.logDebug(this,e);
    }

    return accLogging;
  }

  
  /**
   * Reads the feeders numbered 1 to getFeedCount() and sorts them into a rolls container and a
   * trays container, keeping device order within each. A feeder for which getFeederConfig returns
   * null leaves an empty slot and is counted in neither. An empty container is not added to the
   * returned set.
   */
  public DeviceFeedConfig getDeviceFeedConfig() throws IOException {
    checkConnect();
    
    //build the DeviceFeedConfig structure
    SettingSet deviceFeedSet = new SettingSet();
    int feedCount = getFeedCount();
    ISetting[] rawFeedConfig = new ISetting[feedCount];
    int nbRoll = 0;
    int nbTray = 0;
    // Example: feeds 1 = roll, 2 = manual, 3 = tray, 4 = roll give nbRoll 2 and nbTray 1. The
    // second loop puts feeds 1 and 4 at roll positions 0 and 1 and feed 3 at tray position 0.
    for (int i = 0; i < feedCount; i++) {
      ISetting feederSet = getFeederConfig(i+1);
      if(feederSet != null) {
        rawFeedConfig[i] = feederSet;
        if (rawFeedConfig[i] instanceof RollConfig) {
          nbRoll++;
        } else if (rawFeedConfig[i] instanceof TrayConfig) {
          nbTray++;
        }
      }
    }
    
    RollsConfig rolls = null;
    TraysConfig trays = null;
    
    try {
      // Both containers are created, even when empty, before any feeder is inserted. Whether they
      // are added to the set is decided after the loop.
      rolls = (RollsConfig) ASetting.createSetting(
        AValueDomain.createIntegerValueDomain(0, nbRoll,1,nbRoll), 
        rollsConfigClass==null?rollsConfigClass=loadClass("com.syveno.device_module.device.RollsConfig"):rollsConfigClass);
      trays = (TraysConfig) ASetting.createSetting(
        AValueDomain.createIntegerValueDomain(0, nbTray,1,nbTray), 
        traysConfigClass==null?traysConfigClass=loadClass("com.syveno.device_module.device.TraysConfig"):traysConfigClass);
      int iCurrentRoll = 0;
      int iCurrentTray = 0;
      for (int i = 0; i < feedCount; i++) {
        ISetting current = rawFeedConfig[i];
        if (current instanceof RollConfig) {
          rolls.insertSettingAt(current, iCurrentRoll);
          iCurrentRoll++;
        } else if (current instanceof TrayConfig) {
          trays.insertSettingAt(current, iCurrentTray);
          iCurrentTray++;
        }
      }
    } catch (SettingException e) {

      Log.logWarning(this, "SettingException in getDeviceFeedConfig");

      throw new OciException(27, getHostName());
    }

    // Containers with no feeders are left out, so the set may hold rolls only, trays only, or
    // neither.
    if (nbRoll > 0) {
      deviceFeedSet.setSetting(rolls);
    }
    if (nbTray > 0) {
      deviceFeedSet.setSetting(trays);
    }
    return new DeviceFeedConfig(deviceFeedSet);
  }
  
  /**
   * Reads type, size, media type and subtype, weight and state of one feed, numbered from 1.
   * Return 26 is accepted, and the per-attribute status then shows which values were delivered.
   * Rolls and trays get the same four single-valued sub-settings, and weight is left out when it
   * is not positive. A manual feed returns null; an unknown type throws code 27.
   */
  public ISetting getFeederConfig(int feedID) throws OciException {
    checkConnect();
    //Feeder config
    int ret = 0;
    AListSettingItem feedConfig = null;
    int [] attr = {
      11200, //type
      11201, //size
      11204, //media type
      11211, //media subtype
      1210,  //weight
      11205  //state
    };

    int nbAttr = attr.length;

    Object[] value = new Object[nbAttr];
    int status[] = new int[nbAttr];
    
    ret = Oci.OciGetFeedInfo(mSessionid.getIntValue(),feedID,nbAttr,attr,value,status);

    // 26 is tolerated because some attributes, such as the subtype, may be missing for a feed. The
    // status array is checked per value below.
    if (ret != 0 && ret != 26) {

      Log.logDebug(this, "getFeedConfig failed. Bad return value <" + OciException.getErrorString(ret) + ">");

      throw new OciException(ret, getHostName());
    }
    
    Vector possibleValues = null;
    ConstantString currentValue = null;
    int feedType = ((Integer) value[0]).intValue();
    try {
      // All four bounds are the feed id, which pins the setting's integer domain to this feed's
      // number.
      IntegerValueRange possibleRange = AValueDomain.createIntegerValueDomain(feedID,feedID,feedID,feedID);
      switch (feedType) {
        case 1270 : //roll
          feedConfig = (RollConfig) ASetting.createSetting(possibleRange,
              rollConfigClass==null?rollConfigClass=loadClass("com.syveno.device_module.device.RollConfig"):rollConfigClass);
          feedConfig.setVisibility(true);
          possibleValues = new Vector(2);

          //Media Size
          currentValue = null;
          possibleValues.removeAllElements();
          currentValue = OciToLbkConstants.getMediaSizeConstant(((Integer) value[1]).intValue());
          possibleValues.addElement(currentValue);
          MediaSize mediaSize =
            (MediaSize) ASetting.createSetting(
                AValueDomain.createEnumeratedValueDomain(possibleValues,currentValue),
                mediaSizeClass==null?mediaSizeClass=loadClass("com.syveno.setting_module.media.MediaSize"):mediaSizeClass);
          mediaSize.setValue(currentValue);
          feedConfig.addSubSetting(mediaSize);

          //Media Type
          currentValue = null;
          possibleValues.removeAllElements();
          // A nonzero status for the subtype means it was not delivered, so only the media type is
          // mapped; otherwise type and subtype are combined.
          if (status[3] != 0) {
            currentValue =
              OciToLbkConstants.getMediaTypeConstant(((Integer) value[2]).intValue());
          } else {
            currentValue =
              OciToLbkConstants.getMediaTypeConstant( ((Integer) value[2]).intValue(),
                  ((Integer) value[3]).intValue());
          }
          possibleValues.addElement(currentValue);
          MediaType mediaType =
            (MediaType) ASetting.createSetting(
                AValueDomain.createEnumeratedValueDomain(possibleValues,currentValue),
                mediaTypeClass==null?mediaTypeClass=loadClass("com.syveno.setting_module.media.MediaType"):mediaTypeClass);
          mediaType.setValue(currentValue);
          feedConfig.addSubSetting(mediaType);

          //Media Weight
          int weight = ((Integer) value[4]).intValue();
          // A weight of zero or below means no weight sub-setting is attached to this roll.
          if (weight > 0) {
            currentValue = null;
            possibleValues.removeAllElements();
            currentValue = OciToLbkConstants.getMediaWeightConstant(weight);
            possibleValues.addElement(currentValue);
            MediaWeight mediaWeight =
              (MediaWeight) ASetting.createSetting(
                  AValueDomain.createEnumeratedValueDomain(possibleValues,currentValue),
                  mediaWeightClass==null?mediaWeightClass=loadClass("com.syveno.setting_module.media.MediaWeight"):mediaWeightClass);
            mediaWeight.setValue(currentValue);
            feedConfig.addSubSetting(mediaWeight);
          }

          //FeedStatus
          currentValue = null;
          possibleValues.removeAllElements();
          currentValue =
            OciToLbkConstants.getFeedStatusConstant( ((Integer) value[5]).intValue());
          possibleValues.addElement(currentValue);
          FeedStatus theFeedstatus =
            (FeedStatus) ASetting.createSetting(
                AValueDomain.createEnumeratedValueDomain(possibleValues,currentValue),
                feedStatusClass==null?feedStatusClass=loadClass("com.syveno.device_module.device.FeedStatus"):feedStatusClass);
          theFeedstatus.setValue(currentValue);
          feedConfig.addSubSetting(theFeedstatus);
          break;
        case 1271 : //tray
          feedConfig = (TrayConfig) ASetting.createSetting(possibleRange,
              trayConfigClass==null?trayConfigClass=loadClass("com.syveno.device_module.device.TrayConfig"):trayConfigClass);
          feedConfig.setVisibility(true);
          possibleValues = new Vector(2);

          //Media Size
          currentValue = null;
          possibleValues.removeAllElements();
          currentValue = OciToLbkConstants.getMediaSizeConstant(((Integer) value[1]).intValue());
          possibleValues.addElement(currentValue);
          MediaSize mediaSizeTray =
            (MediaSize) ASetting.createSetting(
                AValueDomain.createEnumeratedValueDomain(possibleValues,currentValue),
                mediaSizeClass==null?mediaSizeClass=loadClass("com.syveno.setting_module.media.MediaSize"):mediaSizeClass);
          mediaSizeTray.setValue(currentValue);
          feedConfig.addSubSetting(mediaSizeTray);

          //Media Type
          currentValue = null;
          possibleValues.removeAllElements();
          if (status[3] != 0) {
            currentValue =
              OciToLbkConstants.getMediaTypeConstant(((Integer) value[2]).intValue());
          } else {
            currentValue =
              OciToLbkConstants.getMediaTypeConstant( ((Integer) value[2]).intValue(),
                  ((Integer) value[3]).intValue());
          }
          possibleValues.addElement(currentValue);
          MediaType mediaTypeTray =
            (MediaType) ASetting.createSetting(
                AValueDomain.createEnumeratedValueDomain(possibleValues,currentValue),
                mediaTypeClass==null?mediaTypeClass=loadClass("com.syveno.setting_module.media.MediaType"):mediaTypeClass);
          mediaTypeTray.setValue(currentValue);
          feedConfig.addSubSetting(mediaTypeTray);

          //Media Weight
          int weightTray = ((Integer) value[4]).intValue();
          if (weightTray > 0) {
            currentValue = null;
            possibleValues.removeAllElements();
            currentValue = OciToLbkConstants.getMediaWeightConstant(weightTray);
            possibleValues.addElement(currentValue);
            MediaWeight mediaWeightTray =
              (MediaWeight) ASetting.createSetting(
                  AValueDomain.createEnumeratedValueDomain(possibleValues,currentValue),
                  mediaWeightClass==null?mediaWeightClass=loadClass("com.syveno.setting_module.media.MediaWeight"):mediaWeightClass);
            mediaWeightTray.setValue(currentValue);
            feedConfig.addSubSetting(mediaWeightTray);
          }

          //FeedStatus
          currentValue = null;
          possibleValues.removeAllElements();
          currentValue =
            OciToLbkConstants.getFeedStatusConstant( ((Integer) value[5]).intValue());
          possibleValues.addElement(currentValue);
          FeedStatus theFeedTraystatus =
            (FeedStatus) ASetting.createSetting(
                AValueDomain.createEnumeratedValueDomain(possibleValues,currentValue),
                feedStatusClass==null?feedStatusClass=loadClass("com.syveno.device_module.device.FeedStatus"):feedStatusClass);
          theFeedTraystatus.setValue(currentValue);
          feedConfig.addSubSetting(theFeedTraystatus);
          break;
        case 1272 : //manual

          // we don't handle the manual tray for the moment...

          // we consider it as a "not present" roll feeder.

          feedConfig = null;

          break;
        // Any type other than roll, tray or manual is treated as a bad answer and throws code 27
        // after a warning.
        default :
          Log.logWarning(this, "Bad return feedType value <" + feedType + ">");
          throw new OciException(27, getHostName());
      }
    } catch (SettingException e) {
      Log.logWarning(this, "SettingException in getFeedConfig");
      throw new OciException(27, getHostName());
    }
    
    return feedConfig;
  }
  
  /**
   * Returns whatever count the library leaves in the holder. The holder starts at the OciInteger
   * default when nothing is written.
   */
  public int getFeedCount() throws OciException {
    checkConnect();

    OciInteger count = new OciInteger();
    Oci.OciFeedCount(mSessionid.getIntValue(), count);

    int feedCount = count.getIntValue();
    
    return feedCount;
  }

  /**
   * Cached after the first successful read, with -1 meaning not read yet. A failed read throws and
   * leaves the cache at -1, so the next call tries again.
   */
  public int getDeviceCount() throws OciException {
    synchronized (this)  {
      if(mNbDevice==-1) {
        checkConnect();

        OciInteger count = new OciInteger();
        int ret = Oci.OciGetDeviceCount(mSessionid.getIntValue(), count);
        if(ret!=0) {
          Log.logDebug(this,"OciGetDeviceCount bad return value <" +
            OciException.getErrorString(ret) + ">");
          throw new OciException(ret,getHostName());
        }

        mNbDevice = count.getIntValue();
      }
    }
    return mNbDevice;
  }

  /**
   * Only makes sure the connection is up and logs a warning; the result is always null.
   */
  public ISettingSet getDocumentDefaults() throws OciException {
    ISettingSet documentDefaults = null; 
    checkConnect();

    Log.logWarning(this,"getDocumentDefaults() is not implemented");

    return documentDefaults;
  }
  
  /**
   * Reads the default of attribute 12043 for job definition 2005. 2220 gives FOLD_OFF, 2221 and
   * 2222 both give FOLD_FIRST_ONLY, and any other value logs a warning and gives FOLD_OFF.
   */
  public ConstantString getJobDefaultFoldingValue() throws OciException {

    ConstantString theFolding = Fold.FOLD_OFF;

    checkConnect();
    

    int ret = 0;
    int[] attr = {
      12043
    };
    int nbAttr = attr.length;

    Object[] value = new Object[nbAttr];
    int status[] = new int[nbAttr];//not used
    ret = Oci.GetJobDefDefault(mSessionid.getIntValue(), 2005, nbAttr, attr, value, status);
    if (ret != 0) {
      Log.logDebug(this, "GetJobDefDefault failed. Bad return value <" + OciException.getErrorString(ret) + ">");
      throw new OciException(ret, getHostName());
    }
    
    int foldingValue = ((Integer)value[0]).intValue();
    switch (foldingValue) {
      case 2220 :
        theFolding = Fold.FOLD_OFF;
        break;
      case 2221 :
        theFolding = Fold.FOLD_FIRST_ONLY;
        break;
      case 2222 :
        theFolding = Fold.FOLD_FIRST_ONLY;
        break;
      default :
        Log.logWarning(this, "Unknown fold value <" + foldingValue + ">. Returning FOLD_OFF");
        theFolding = Fold.FOLD_OFF;
    }

    return theFolding;
  }
  
  /**
   * Returns the default of attribute 2020 for job definition 2005 exactly as read; a failed read
   * throws.
   */
  public int getJobDefaultNbCopy() throws OciException {
    checkConnect();


    int ret = 0;
    int[] attr = {
      2020
    };

    int nbAttr = attr.length;
       
    Object[] value = new Object[nbAttr];
    int status[] = new int[nbAttr];//not used
    ret = Oci.GetJobDefDefault(mSessionid.getIntValue(), 2005, 
                               nbAttr, attr, value, status);

    if(ret!=0) {
      Log.logDebug(this,"GetJobDefDefault failed. Bad return value <" +
        OciException.getErrorString(ret) + ">");
      throw new OciException(ret,getHostName());
    }
      
    int nbCopies = ((Integer)value[0]).intValue();

    return nbCopies;
  }
 
  /**
   * Reads up to the visible-job limit set in OciCommunicationCache and does not collect the ids of
   * the remaining jobs.
   */
  public IJob [] getJobsQueue() throws IOException {
    return getJobsQueue(null, OciCommunicationCache.getMaxVisibleJobs());
  }
  /**
   * Uses connect() rather than checkConnect() so that this call owns a holder. That holder is
   * released with disconnect() both when the enumeration cannot start and after reading. Each
   * element is read with the ten attributes below, in that order, into a new job object. Reading
   * stops at the first return code other than 0 or 26, or when maxJob jobs have been collected.
   */
  public IJob [] getJobsQueue(Vector allJobsID, int maxJob) throws IOException {    
    connect();
    
    Vector jobs = new Vector(10,10);
    int nbMaxJob = maxJob;
    

    IJob job;
    int [] jobAttr = {
      200,   //id
      10201, //status
      10207, //type
      10202, //schedule
      20204, //name
      20203, //user name
      20205, //creation date
      30208, //from host
      10209, //reason
      10206  //uses manual feed
      };
    int ret = 0;
    OciInteger jobEnum = new OciInteger();
    
    // The enumeration handle is written into jobEnum; every later call in this method passes its
    // value, and OciJobEnumEnd closes it.
    ret = Oci.OciJobEnumStart(mSessionid.getIntValue(),
			      jobEnum,
			      560,
			      jobAttr.length, 
			      jobAttr);

    if(ret!=0) {
      Log.logDebug(this,"OciJobEnumStart bad return value <" +
        OciException.getErrorString(ret) + ">");
      try {
        disconnect(); //Ensure that we do not leave an open connection to the controller.     
      } catch (OciException e) {
        Log.logWarning(this,"disconnect failed!");
      }     
      throw new OciException(ret,getHostName());
    }
    int  nbAttr = jobAttr.length;
    Object[] value = new Object[nbAttr];
    int status[] = new int[nbAttr];
    // As a do-while, the loop always asks for at least one element, so with maxJob 0 a single job
    // can still be returned.
    do {
      job = JobModule.createJob(IJobTypes.SIMPLE_JOB);
      ret = Oci.OciJobEnumNextElement(mSessionid.getIntValue(),
				      jobEnum,
                      value,
				      status);

      // Each value slot follows the jobAttr order, e.g. value[7] is the host the job came from and
      // value[8] its reason.
      if(ret==0 
          || ret==26//not a severe error: the job is still added to the queue.
      ) {
	QueueAttributes qa = new QueueAttributes();
	qa.setJobID(			value[0]);
	qa.setJobStatus(		OciToLbkConstants.getJobStatusConstant(((Integer)value[1]).intValue()));
	qa.setJobType(OciToLbkConstants.getJobTypeConstant(((Integer)value[2]).intValue()));
	qa.setJobSchedule(OciToLbkConstants.getJobScheduleConstant(((Integer)value[3]).intValue()));
	qa.setJobFromHost(		(String) value[7]);
	qa.setJobReason(OciToLbkConstants.getJobReasonConstant(((Integer)value[8]).intValue()));
  qa.setJobUsesManFeed(OciToLbkConstants.getJobUsesManFeedConstant(((Integer)value[9]).intValue()));
    job.setQueueInformation(qa);

    // The value array is reused for every element. A nonzero name status means no name was
    // delivered, so an empty name is set rather than whatever the slot still holds.
    if(status[4] != 0) {
      job.setJobName("");
    } else {
      job.setJobName(		(String) 	value[4]);
     }
     job.setJobAttribute(IJobAttributes.JOB_USER_NAME,value[5]);
     job.setJobAttribute(IJobAttributes.JOB_CREATION_DATE,value[6]);

    jobs.addElement(job);
      }
    } while ((ret == 0 || ret == 26) /*1 is the end of the enumeration, other codes are errors*/ && 
       jobs.size() < nbMaxJob);

    //we must take care of possible deleted or changed job. 
    if (allJobsID != null) {
      // allJobsID is cleared first and then gets only the ids after the returned jobs. With 25
      // jobs and maxJob 10, ten jobs are returned and 15 ids collected.
      allJobsID.removeAllElements();
      while (ret == 0 || ret == 26) {
        //add all remaining IDs to allJobsID
        ret = Oci.OciJobEnumNextElement(mSessionid.getIntValue(),
            jobEnum,
            value,
            status);
        if(ret==0 || ret==26) {
          allJobsID.addElement(value[0]);
        }
      }      
    }

    // The enumeration is ended before the connection is released; its return code is not checked.
    ret = Oci.OciJobEnumEnd(mSessionid.getIntValue(),jobEnum.getIntValue());
    IJob [] jobArray = new IJob[jobs.size()];
    for(int i=0;i<jobs.size();i++) {
      jobArray[i] = (IJob)jobs.elementAt(i);
    }
    
    // Releases the holder taken by connect() at the top. A failure is only logged because the jobs
    // have already been read.
    try {
      disconnect(); //Ensure that we do not leave an open connection to the controller.     
    } catch (OciException e) {
      Log.logWarning(this,"disconnect failed!");
    }
    return jobArray;
  }
  

  
  /**
   * Keeps jobs still waiting to print from the limited list of getJobsQueue(). Scan jobs are
   * skipped. Runnable or moved-to-top jobs are kept unless delivered. On-hold or hold-pending jobs
   * are kept unless held at user request. Any other schedule is dropped.
   */
  public IJob [] getJobsPrintQueue() throws IOException {
    IJob [] allJobs = getJobsQueue();
    Vector l = new Vector(10,10);
    for(int i=0;i<allJobs.length;i++) {
      IJob job = allJobs[i];
      QueueAttributes qa = (QueueAttributes)job.getQueueInformation();
      ConstantString type = qa.getJobType();
      ConstantString status = qa.getJobStatus();
      ConstantString schedule = qa.getJobSchedule();
      ConstantString reason = qa.getJobReason();
        
      // Type, status, schedule and reason are compared with equals, so a job whose queue
      // information lacks a type would throw here.
      if(type.equals(QueueAttributes.JOB_TYPE_SCANJOB)) {
        //do not add the scan job in the line
        continue;
      } 
      if(schedule.equals(QueueAttributes.JOB_SCHEDULE_RUNNABLE)
          || schedule.equals(QueueAttributes.JOB_SCHEDULE_MOVED_TO_TOP)) {
            if(status.equals(QueueAttributes.JOB_STATUS_DELIVERED)) {
              //job is delivered
              continue;
            }
          l.addElement(job);
          continue;
      }
      
      // A hold the user asked for is left out; a hold for any other reason is still listed.
      if( schedule.equals(QueueAttributes.JOB_SCHEDULE_ONHOLD)
          || schedule.equals(QueueAttributes.JOB_SCHEDULE_HOLDPENDING)) {
        if( !reason.equals(QueueAttributes.JOB_REASON_USER_REQUEST)) {
          l.addElement(job);
        }
        continue;
      }
    }    
    IJob [] jobs = new IJob[l.size()];
    for(int i=0;i<l.size();i++) {
      jobs[i] = (IJob)l.elementAt(i);
    }
    return jobs;
  }

  /**
   * Deprecated: use the semantic of getDeviceDefaultSettings.
   */
  
  public ISettingSet getDeviceTemplate() throws OciException {



    // Reads eight job-definition defaults and builds a single-valued setting from each of the
    // first six. Media weight is attached as a sub-setting of media type instead of as its own
    // entry. A SettingException stops building and returns the settings added so far.
    Log.logWarning(this, "method getDeviceTemplate() is deprecated. Use getDeviceDefaultSettings");

    // connect to the device if needed.

    checkConnect();
    

    int ret = 0;
    int[] attr = {
      12043, //folding
      2035,  //zoom
      12072, //rotation
      12040, //media size
      12046, //media type
      2047,  //media weight
      2050,
      2051,
    };

    int nbAttr = attr.length;
    
    Object[] value = new Object[nbAttr];
    int status[] = new int[nbAttr];//not used
    ret = Oci.GetJobDefDefault(mSessionid.getIntValue(), 2005, 
                               nbAttr, attr, value, status);

    // A failed read throws before anything is built, so callers never get a partly filled template
    // from this case.
    if(ret!=0) {
      Log.logDebug(this, "GetJobDefDefault bad return value <" 
          + OciException.getErrorString(ret) + ">");
      throw new OciException(ret,getHostName());
    }

    // we build the device default DeviceTemplate

    ISettingSet deviceTemplate = new SettingSet();
   
    Vector possibleValues; 
    ConstantString currentValue;
      
    try {
        //Folding
      currentValue = OciToLbkConstants.getFinishingFoldingConstant(((Integer)value[0]).intValue());
      possibleValues = new Vector(2);
      possibleValues.addElement(currentValue);
      Fold theFolding =
        (Fold) ASetting.createSetting(
            AValueDomain.createEnumeratedValueDomain(possibleValues,currentValue),
            foldClass==null?foldClass=loadClass("com.syveno.setting_module.finishing.Fold"):foldClass);
      theFolding.setValue(currentValue);
      deviceTemplate.setSetting(theFolding);
      //Zoom
      currentValue = OciToLbkConstants.getZoomConstant(((Integer)value[1]).intValue());
      possibleValues.removeAllElements();
      possibleValues.addElement(currentValue);
      Zoom zoom =
        (Zoom) ASetting.createSetting(
            AValueDomain.createEnumeratedValueDomain(possibleValues,currentValue),
            zoomClass==null?zoomClass=loadClass("com.syveno.setting_module.transformations.Zoom"):zoomClass);
      zoom.setValue(currentValue);
      deviceTemplate.setSetting(zoom);
      //Rotation
      currentValue =OciToLbkConstants.getRotationValueConstant(((Integer)value[2]).intValue());
      possibleValues.removeAllElements();
      possibleValues.addElement(currentValue);
      Rotate rotate =
        (Rotate) ASetting.createSetting(
            AValueDomain.createEnumeratedValueDomain(possibleValues,currentValue),
            rotateClass==null?rotateClass=loadClass("com.syveno.setting_module.transformations.Rotate"):rotateClass);
      rotate.setValue(currentValue);
      deviceTemplate.setSetting(rotate);
      //MediaSize
      currentValue = OciToLbkConstants.getMediaSizeConstant(((Integer)value[3]).intValue());
      possibleValues.removeAllElements();
      possibleValues.addElement(currentValue);
      MediaSize mediaSize =
        (MediaSize) ASetting.createSetting(
            AValueDomain.createEnumeratedValueDomain(possibleValues,currentValue),
            mediaSizeClass==null?mediaSizeClass=loadClass("com.syveno.setting_module.media.MediaSize"):mediaSizeClass);
      mediaSize.setValue(currentValue);
      deviceTemplate.setSetting(mediaSize);
      //MediaType
      currentValue =
        OciToLbkConstants.getMediaTypeConstant(((Integer)value[4]).intValue());
      possibleValues.removeAllElements();
      possibleValues.addElement(currentValue);
      MediaType mediaType =
        (MediaType) ASetting.createSetting(
            AValueDomain.createEnumeratedValueDomain(possibleValues,currentValue),
            mediaTypeClass==null?mediaTypeClass=loadClass("com.syveno.setting_module.media.MediaType"):mediaTypeClass);
      mediaType.setValue(currentValue);
      //MediaWeight
      currentValue =OciToLbkConstants.getMediaWeightConstant(((Integer)value[5]).intValue());
      possibleValues.removeAllElements();
      possibleValues.addElement(currentValue);
      MediaWeight mediaWeight =
        (MediaWeight) ASetting.createSetting(
            AValueDomain.createEnumeratedValueDomain(possibleValues,currentValue),
            mediaWeightClass==null?mediaWeightClass=loadClass("com.syveno.setting_module.media.MediaWeight"):mediaWeightClass);
      mediaWeight.setValue(currentValue);
      // Weight is nested under media type, and media type is added to the template only after
      // that. If weight creation fails, media type is missing too.
      mediaType.addSubSetting(mediaWeight);
      deviceTemplate.setSetting(mediaType);
        
    } catch (SettingException e) {
      Log.logWarning(this,"Unexpected exception");
      Log.logDebug(this,e);
    }

    return deviceTemplate;
  }
  

  /**
   * Returns the web license status. Once the status is known, the device
   * is not asked again.
   * @return Returns the web license status.
   */

  public boolean isServerOptionActivated() throws OciException {
    // The answer is marked as known only when the licence is present, or when the read returns 26
    // with status 22 for the field. A plain 'no licence' result or any other failure leaves it
    // unknown, so the device is asked again on the next call.
    if (!mWebLicensedKnown) {
      checkConnect();

      int ret = 0;
      int[] attr = {11634};
      int nbAttr = attr.length;
      Object[] value = new Object[nbAttr];
      int status[] = new int[nbAttr];
      ret = Oci.OciGetSetting(mSessionid.getIntValue(),nbAttr,attr,value,status);
      if(ret!=0) {
        // In this case mIsWebLicensed stays false but is no longer queried.
        if (ret == 26 && status[0] == 22) {
          mWebLicensedKnown = true;
        }
        Log.logWarning(this, "Could not read the OCI_WEB_PASSWORD field, retValue <" 
                     + OciException.getErrorString(ret) + ">");            
      } else {
        int licence = ((Integer)value[0]).intValue();
        if( licence == 80 || licence == 84) {
          Log.logMessage(this, "License OK");
          mIsWebLicensed = true;
          mWebLicensedKnown = true;
        }
        else {
          Log.logMessage(this, "No web license");
        }
      }
    }
    return   mIsWebLicensed;
  }

  
  /**
   * Reads attribute 22540 from network setting group 2500 at index 1 and returns it as a String; a
   * failed read throws.
   */
  public String getTCPIPDomain() throws OciException {
    // connect to the device if needed.

    checkConnect();
    

    int ret = 0;
    int[] attr = {22540};
    int nbAttr = attr.length;
    Object[] value = new Object[nbAttr];
    int status[] = new int[nbAttr];//not used
    ret = Oci.OciGetNetworkSetting(mSessionid.getIntValue(),2500,
                                   1, nbAttr, attr, value, status);

    if(ret!=0) {
      Log.logDebug(this, "OciGetNetworkSetting bad return value <"
        + OciException.getErrorString(ret) + ">");
      throw new OciException(ret,getHostName());
    }
    
    String tcpipDomain = ((String)value[0]);

    return tcpipDomain;
  }
  

  /**
   * Also drops every holder by zeroing the count, so it belongs only where the connection is
   * closed or given up.
   */
  protected void resetConnid() {
    mConnid = new OciInteger();
    mConnid.setIntValue(-1);
    mNbConnectionToken = 0;
  }
  /**
   * Marks that there is no session; disconnect() logs out only while this holder has a valid id.
   */
  protected void resetSessionid() {
    mSessionid = new OciInteger();
    mSessionid.setIntValue(-1);
  }
  protected boolean isConnidValid() {
    return mConnid.getIntValue()!=-1;
  }
  protected boolean isSessionidValid() {
    return mSessionid.getIntValue()!=-1;
  }

  //DEVICE MODULE
  
  public ConstantString getDeviceModel() throws IOException {
    // we get the device model info and return the corresponding NGC id.
    DeviceAttributes deviceAttributes = getDeviceAttributes();
    // Each call goes through getDeviceAttributes, so it re-reads the device info, refreshes the
    // cached model fields and runs the emulation queries.
    return NgcDeviceModels.getModelId(deviceAttributes.getSystemModelName(),deviceAttributes.getSystemModelVersion());
  }
  

  /**
   * Compute the firmware version from its string. The numbers are separated 
   * by dots; the first one is weighted 1000 and the next ones 100, 10 and 1.
   * 
   * @param firmwareVersion The firmware version string...
   * @return An int value witch each string digit multiplied by its weight.
   */
  protected static int getDeviceFirmwareVersion(String firmwareVersion) {
    
    StringTokenizer st = null;
    
    int version = 0;
    
    st = new StringTokenizer(firmwareVersion,".");
    
    if ( st.hasMoreTokens() ) {
      String token = st.nextToken();
      try { 
        version = ( new Integer(token).intValue() ) * 1000;
      } catch ( NumberFormatException e ) {
        // The method is static, so the cached Class object is passed to the log in place of an
        // instance.
        Log.logError(ociCommunicationClass==null ? ociCommunicationClass=loadClass("com.syveno.module.communication.OciCommunication") : ociCommunicationClass, "Cannot decode int value in the following code in the firmware version... <" + 
                     token + ">. Will return 0" );
        Log.logDebug(ociCommunicationClass==null ? ociCommunicationClass=loadClass("com.syveno.module.communication.OciCommunication") : ociCommunicationClass, e);
        return 0;
      }
    } else {
      Log.logError(ociCommunicationClass==null ? ociCommunicationClass=loadClass("com.syveno.module.communication.OciCommunication") : ociCommunicationClass, "Firmware Version <" + firmwareVersion + "> does not contain any number information. Will return 0" );
      return 0;
    }
    
    // Weights after the first number: 100, then 10, then 1. Once the factor drops to 0 the loop
    // stops, so at most four numbers are used.
    int factor = 100;
    
    // While there is a token and the factor is still big enough
    // 100 -> 10 -> 1.
    while ( factor >= 1 && st.hasMoreElements() ) {
      String token = st.nextToken();
      try {
        int value = new Integer(token).intValue();
        // Each number after the first is clamped to 0–9: "1.-3" gives 1000 and "1.12" gives 1900.
        if ( value < 0 ) {
          Log.logWarning(ociCommunicationClass==null ? ociCommunicationClass=loadClass("com.syveno.module.communication.OciCommunication") : ociCommunicationClass, "Found a negative digit <" + value+ ">. Will use 0 instead" ); 
          value = 0;
        } else if ( value > 9 ) {
          Log.logWarning(ociCommunicationClass==null ? ociCommunicationClass=loadClass("com.syveno.module.communication.OciCommunication") : ociCommunicationClass, "Found a digit <" + value + "> greater than 9. Will use 9 instead" );
          value = 9;
        }
        version = version + factor * value;
      } catch ( NumberFormatException e ) {
        Log.logWarning(ociCommunicationClass==null ? ociCommunicationClass=loadClass("com.syveno.module.communication.OciCommunication") : ociCommunicationClass, "Cannot decode int value in the following code in the firmware version... <" + 
                       token + ">. Will stop decoding and use <" + version +">" );
        Log.logDebug(ociCommunicationClass==null ? ociCommunicationClass=loadClass("com.syveno.module.communication.OciCommunication") : ociCommunicationClass, e);
        // The remaining parts are read off so the 'more than 4 digits' warning below is not logged
        // as well. The value so far is kept, e.g. "2.a.5" gives 2000.
        while ( st.hasMoreElements() ) {
          // To avoid other debugging information.
          st.nextToken();
        }
        break;
      }
      
      // get the next factor.
      factor = factor / 10;
    }
    
    // Tokens remain here only after four numbers were used, e.g. "1.2.3.4.5" gives 1234 and logs
    // this warning.
    if ( st.hasMoreElements() ) {
      Log.logWarning(ociCommunicationClass==null ? ociCommunicationClass=loadClass("com.syveno.module.communication.OciCommunication") : ociCommunicationClass, "Firmware Version <" + firmwareVersion + "> contains more than 4 digits! Decoding stopped at 4" );
      // then... drop other information and continue using the first 4...
    }
    
    return version;
  }

  /**
   * Not implemented: returns an empty list.
   */
  public SettingDescription[] getDeviceDefaultSettings() throws IOException {
    Log.logDebug(this,"method getDeviceDefaultSettings() not implemented");
    SettingDescription[] emptyList = {};
    return emptyList;
  }
  
  /**
   * Reads six attributes of the system device, then the model version from attribute 21416. If
   * that read fails, the version is taken from the model id derived from model name and firmware
   * version. The model name and version are cached for is_JPEG_Supported. The description is
   * replaced by the model's full name when one is known, and the enabled emulations are attached
   * last.
   */
  public DeviceAttributes getDeviceAttributes() throws IOException {
    int systemID = 0;
    // connect to the device if needed.
    checkConnect();
    //Get the System ID
    systemID = getSystemID();

    int ret = 0;
    int[] attrId = { 20923, //administrator
        20921, //description
        20920, //hostname
        20922, //location
        20822, //firmware version
        20821}; //model name
    int nbAttr= attrId.length;
        
    Object[] value = new Object[nbAttr];
    int status[] = new int[nbAttr];//not used
    ret = Oci.OciGetDeviceInfo(mSessionid.getIntValue(),systemID,nbAttr,
                               attrId, value, status);
    if(ret!=0) {
        Log.logDebug(this,"OciGetDeviceInfo bad return value <" 
            + OciException.getErrorString(ret) +">");
      throw new OciException(ret,getHostName());
    }

    DeviceAttributes deviceAttributes = new DeviceAttributes();
    
    deviceAttributes.setSystemAdministrator((String)value[0]);
    deviceAttributes.setSystemDescription((String)value[1]);
    deviceAttributes.setSystemHostname((String)value[2]);
    deviceAttributes.setSystemLocation((String)value[3]);
    deviceAttributes.setSystemFirmwareVersion((String)value[4]);
    deviceAttributes.setSystemModelName((String)value[5]);
    //model version
    int[] attrId2 = { 21416 };
    int[] status2 = { 0 };
    String [] value2 = new String[1];
    ret = Oci.OciGetSystemAttributes(mSessionid.getIntValue(),attrId2, value2, status2);
    // Only this second query is allowed to fail quietly; a failure of the first query throws.
    if(ret == 0) {
      value2[0] = NgcDeviceModels.formatVersion(value2[0]);
      deviceAttributes.setSystemModelVersion(value2[0]);
    } else {
      deviceAttributes.setSystemModelVersion(NgcDeviceModels.getModelVersion(NgcDeviceModels.
        getModelIdFromFirmwareVersion(deviceAttributes.getSystemModelName(),deviceAttributes.getSystemFirmwareVersion())));
    }


    // These cached fields must be set before getEnabledEmulations runs below, because its JPEG
    // check reads them.
    mModelVersion = deviceAttributes.getSystemModelVersion();
    mModelName = deviceAttributes.getSystemModelName();
    String str = NgcDeviceModels.getModelFullName(mModelName,mModelVersion);
    if ( str != null ) {
      deviceAttributes.setSystemDescription(str);
    }
    deviceAttributes.setEnabledEmulations(getEnabledEmulations());
    return deviceAttributes;
  }

  
   /**
    * Starts from the same limited list as getJobsQueue() and keeps, in their original order, the
    * jobs for which the filter's isJobValid returns true.
    */
   public IJob [] getFilteredJobsQueue(QueueFilter queueFilter) throws IOException {
    IJob [] allJobs = getJobsQueue();
    Vector l = new Vector(allJobs.length);
    for(int i = 0; i < allJobs.length; i++) {
      IJob job = allJobs[i];
      if(queueFilter.isJobValid(job)) {
        l.addElement(job);
      }
    }
    IJob [] jobs = new IJob[l.size()];
    for(int i = 0; i < l.size(); i++) {
      jobs[i] = (IJob)l.elementAt(i);
    }
    return jobs;
  }
	/**
	 * Returns the library's raw code unchecked. Only a failed connection check throws.
	 */
	public int notificationUnSubscribe(int notificationType) throws IOException {
                int returnVal;

                checkConnect();
                            
		returnVal = Oci.OciNotificationUnSubscribe(mSessionid.getIntValue(), notificationType);		
                return returnVal;
	}
  /**
   * Waits on the connection id, while subscribe and unsubscribe use the session id. The four
   * holders are passed straight through to the library, and the raw return code is handed back.
   */
  public int notificationWait(int notificationRequest, 
                              OciInteger subscribed, 
                              OciInteger event, 
                              OciInteger timeOut, 
                              OciInteger milliSeconds) throws IOException {
    int returnVal;
    checkConnect();
    returnVal = Oci.OciNotificationWait(mConnid.getIntValue(), notificationRequest, subscribed, event, timeOut, milliSeconds);
    return returnVal;
  }
	/**
	 * -1 when no session is logged in.
	 */
	public int getSessionId() {
	  return mSessionid.getIntValue();
	}
	
  public int getConnId() {
    return mConnid.getIntValue();
  }
  
	public int notificationSubscribe(int notificationType) throws IOException {
                int returnVal;
                checkConnect();
		returnVal = Oci.OciNotificationSubscribe(mSessionid.getIntValue(), notificationType);
		
		return returnVal;
	}
	
  /**
   * Reads the same ten attributes as the queue listing, for one job. Each value is applied only
   * when it is non-null. Any return other than 0 or 26 gives a bare job without queue information
   * instead of an exception.
   */
  public IJob getJob(int jobId) throws IOException {  
    checkConnect();
   
   // Has to match jobAttr.length (ten), since the value and status arrays are sized from it.
   int nbAttr = 10;
   IJob job = JobModule.createJob(IJobTypes.SIMPLE_JOB);
   int [] jobAttr = {
      200,   //id
      10201, //status
      10207, //type
      10202, //schedule
      20204, //name
      20203, //user name
      20205, //creation date
      30208, //from host
      10209, //reason
      10206  //uses manual feed
      };
    Object [] attrValue = new Object[nbAttr];
    int [] status = new int[nbAttr];
    
    int ret = Oci.OciJobGetInfo(mSessionid.getIntValue(),
        jobId,
      jobAttr.length, 
      jobAttr,
      attrValue,
      status);
   // 26 is accepted as in the queue listing, so some slots may be null; the checks below skip
   // those.
   if(ret == 0 || ret==26) {
     QueueAttributes qa = new QueueAttributes();
     if (attrValue[0]!=null){qa.setJobID(                    attrValue[0]);}
     if (attrValue[1]!=null) {qa.setJobStatus(               OciToLbkConstants.getJobStatusConstant(((Integer)attrValue[1]).intValue()));}
     if (attrValue[2]!=null) {qa.setJobType(OciToLbkConstants.getJobTypeConstant(((Integer)attrValue[2]).intValue()));}
     if (attrValue[3]!=null) {qa.setJobSchedule(OciToLbkConstants.getJobScheduleConstant(((Integer)attrValue[3]).intValue()));}
     if (attrValue[7]!=null) {qa.setJobFromHost(             (String) attrValue[7]);}
     if (attrValue[8]!=null) {qa.setJobReason(OciToLbkConstants.getJobReasonConstant(((Integer)attrValue[8]).intValue()));}
     if (attrValue[9]!=null) {qa.setJobUsesManFeed(OciToLbkConstants.getJobUsesManFeedConstant(((Integer)attrValue[9]).intValue()));}
     job.setQueueInformation(qa);
     if(status[4] != 0) {
        job.setJobName("");
      } else {
        if (attrValue[4]!=null) {job.setJobName((String) attrValue[4]);}
     }
     if (attrValue[5]!=null) {job.setJobAttribute(IJobAttributes.JOB_USER_NAME,attrValue[5]);}
     if (attrValue[6]!=null) {job.setJobAttribute(IJobAttributes.JOB_CREATION_DATE,attrValue[6]);}
    }
   return job;
  }

  /**
   * Return the id of the controller.
   * @return the controller id, -1 if none was found.
   * @throws OciException if the device list cannot be read.
   */
  public int getControllerID() throws OciException {
    // Triggers the device list read if it has not happened yet.
    getDeviceIDs();
    if(mControllerID == -1) {
      Log.logWarning(this,"No controller ID. Returned -1");
    }
    return mControllerID;
  }
  /**
   * Reduces the result of getDeviceStatus, including NOT_REACHABLE, to a severity constant.
   */
  public ConstantString getPrinterStatusServerity() throws OciException {
    ConstantString status = getDeviceStatus();
		return OciToLbkConstants.getPrinterStatusSeverityConstant(status);
	}
  /**
   * Return the communication connection status.
   * @return a connection status <code>ConstantString</code>.
   */
  public ConstantString getConnectionStatus() {
    // Any OciException from checkConnect, including a failed liveness probe, gives NOT_REACHABLE;
    // otherwise OK.
    try {
      checkConnect();
    } catch (OciException e) {
      return Status.STATUS_NOT_REACHABLE;
    }
    return Status.STATUS_OK;
  }
    /**
   * sleep for the given delay.
   * @param milli the delay in millisecond.
   */
  private final void sleep(int milli) {
    // An interruption or any other Throwable just ends the wait early and is logged, so the retry
    // loops go on to their next attempt.
    try {
      Thread.sleep(milli);
    } catch (Throwable e) {      
      Log.logDebug(this,e);
    }
  }

  public ConstantString getPrinterStatus() throws IOException {
  	return getDeviceStatus();
  }

  /**
   * Returns NOT_PRESENT until getDeviceOptions has seen a configured folder. It reads the folder's
   * global status and error count. When errors exist, only the first is mapped, and it takes
   * priority over the global status. A failed connection or info read gives NOT_REACHABLE, but a
   * failed error-list read throws.
   */
  public ConstantString getFolderStatus() throws IOException {
    if(!mFolderPresent) {
      return Status.STATUS_NOT_PRESENT;
    }
    try {
      checkConnect();
    } catch(OciException oe) {
      return Status.STATUS_NOT_REACHABLE;
    }
    int status;
    ConstantString folderStatus;
    // mFolderID comes from getDeviceIDs; getDeviceOptions has listed the devices before it can set
    // mFolderPresent.
    int id = mFolderID;
    
    int ret = 0;
    int[] attrId = { 
      10828, //global status
      829    //number of errors
    };
    int nbAttr= attrId.length;
        
    Object[] value = new Object[nbAttr];
    int statuss[] = new int[nbAttr];//not used
    ret = Oci.OciGetDeviceInfo(mSessionid.getIntValue(),id,nbAttr,
                               attrId, value, statuss);
    if(ret!=0) {
        Log.logDebug(this,"OciGetDeviceInfo bad return value <" 
            + OciException.getErrorString(ret) +">");
      return Status.STATUS_NOT_REACHABLE;
    }
     
    folderStatus = IFolderStatus.FOLDER_NO_ERROR;
      
    //Global status
    status = ((Integer)value[0]).intValue();
    ConstantString folderDeviceStatus = OciToLbkConstants.getFolderDeviceStatusConstant(status);

    //Errors
    status = ((Integer)value[1]).intValue();
    // The error arrays are sized to the reported count, and the same count is passed in the
    // holder.
    if (status>0) {
      OciInteger nbr = new OciInteger();
      nbr.setIntValue(status);
      int [] error = new int[status];
      int [] error_position = new int[status];

      ret = Oci.OciGetDeviceErrors(mSessionid.getIntValue(), id,nbr,error,error_position);

      if(ret!=0) {
        Log.logDebug(this,"OciGetDeviceErrors bad return value <" 
            + OciException.getErrorString(ret) +">");
        throw new OciException(ret,getHostName());
      }
      for (int j = 0; j < status; j++) {
      }

      if (status > 0) {
        folderStatus = OciToLbkConstants.getFolderDeviceErrorConstant(error[0]);
      }                  
    }
    
    // Compared by reference: any mapped error other than the FOLDER_NO_ERROR object itself is
    // returned instead of the global status.
    if ( folderStatus != IFolderStatus.FOLDER_NO_ERROR ) {
      return folderStatus;
    } 
      
    return folderDeviceStatus;
  }
  /**
   * Checks its own presence flag, then reports through getFolderStatus, so its answer also depends
   * on mFolderPresent.
   */
  public ConstantString getReinforcerStatus() throws IOException {
    if(!mReinforcerPresent) {
      return Status.STATUS_NOT_PRESENT;
    }
    return getFolderStatus();
  }
  /**
   * Same path as the reinforcer: own presence flag first, then the folder's status.
   */
  public ConstantString getPuncherStatus() throws IOException {
    if(!mPuncherPresent) {
      return Status.STATUS_NOT_PRESENT;
    }
    return getFolderStatus();
  }

  /**
   * Returns 81 without reading the destination when advanced queue management is not YES.
   * Otherwise attribute 12075 of job definition 2005 is returned if it is 2420, 2421 or 2422, and
   * any other value is replaced by 90.
   */
  public int getDestinationQueue() throws OciException {
    
    checkConnect();

    // This builds a full setting through getAdvancedQueueManagementOption, so it costs a second
    // device query.
    if ( !getAdvancedQueueManagementOption().getValue().equals(AdvancedQueueManagement.ADVANCED_QM_YES) ) {
      return 81;
    }
     
    int ret = 0;
    int[] attr = {
      12075
    };

    int nbAttr = attr.length;
       
    Object[] value = new Object[nbAttr];
    int status[] = new int[nbAttr];//not used
    ret = Oci.GetJobDefInfo(mSessionid.getIntValue(), 2005, 
                               nbAttr, attr, value, status);

    if(ret!=0) {
      Log.logDebug(this,"GetJobDefInfo bad return value <" +
        OciException.getErrorString(ret) + ">");
      throw new OciException(ret,getHostName());
    }
    
    int destination = ((Integer)value[0]).intValue();

    // Example: a read value of 2421 is returned as is, while 2423 becomes 90.
    if ( destination != 2422 &&
         destination != 2420 &&
         destination != 2421 ) {
      destination = 90;
    }

    return destination;
  }
  
  /**
   * Reads attribute 960 of the controller device and returns it as read. If no controller was
   * listed, -1 is passed as the device id.
   */
  public int getControllerMemorySize() throws OciException {
  	checkConnect();
    int controllerId = getControllerID();
    
    int ret = 0;
    int[] attrId = { 
      960
    };
    int nbAttr= attrId.length;
        
    Object[] value = new Object[nbAttr];
    int statuss[] = new int[nbAttr];//not used
    ret = Oci.OciGetDeviceInfo(mSessionid.getIntValue(), controllerId, nbAttr, 
                               attrId, value, statuss);
    if(ret!=0) {
      Log.logDebug(this,"getControllerMemorySize bad return value <" 
                   + OciException.getErrorString(ret) +">");      
      throw new OciException(ret,getHostName());
    }
    
    int memorySize = ((Integer)value[0]).intValue();
    
    return memorySize;
  }
  
  /**
   * 1650 gives inch; every other value of attribute 11521, including unknown ones, gives
   * millimetre.
   */
  public ConstantString getDeviceMetricMode() throws OciException  {
    checkConnect();
    int ret = 0;
    int[] attrId = 
    {  
      11521
    };
    int nbAttr= attrId.length;
        
    Object[] value = new Object[nbAttr];
    int statuss[] = new int[nbAttr];//not used
    ret = Oci.OciGetSetting(mSessionid.getIntValue(), nbAttr, attrId, value, statuss);
    
    if (ret != 0) {
      Log.logDebug(this,"OciGetSetting bad return value <" + 
          OciException.getErrorString(ret) +">");
      throw new OciException(ret,getHostName());
    }
    
    int modeMetrique = ((Integer)value[0]).intValue();
    ConstantString deviceMetricMode = null;

    if (modeMetrique == 1650) {
      deviceMetricMode = OceUnit.METRIC_MODE_INCH;
    }
    else {
      deviceMetricMode = OceUnit.METRIC_MODE_MM;
    }

    return deviceMetricMode;
  }

  /**
   * Get the time format set on the connected device.
   * @return 0 or 1 depending on the time format set on the device.
   * @throws OciException if the setting cannot be read.
   */
  public int getTimeFormat() throws OciException {
    // Only the first value, from 11601, decides: 1715 gives 0 and any other value gives 1. 11600
    // is read in the same call but not inspected.
    checkConnect();
    int ret = 0;
    int[] attrId = 
      {  
      11601,
      11600
    };
    int nbAttr= attrId.length;
        
    Object[] value = new Object[nbAttr];
    int statuss[] = new int[nbAttr];//not used
    ret = Oci.OciGetSetting(mSessionid.getIntValue(), nbAttr, attrId, value, statuss);
    
    if (ret != 0) {
      Log.logDebug(this,"OciGetSetting bad return value <" + 
          OciException.getErrorString(ret) +">");
      throw new OciException(ret,getHostName());
    }
    
    int timeFormat = ((Integer)value[0]).intValue();
    
    if (timeFormat == 1715) {
      timeFormat = 0;
    }
    else {
      timeFormat = 1;
    }
    return timeFormat;
  }

  /**
   * Reads the same attribute as getDeviceMetricMode but tests for 1656: that gives pounds, and
   * every other value gives grams per square metre.
   */
  public ConstantString getDeviceWeightUnit() throws OciException {
    checkConnect();
    int ret = 0;
    int[] attrId = 
    {  
      11521
    };
    int nbAttr= attrId.length;
        
    Object[] value = new Object[nbAttr];
    int statuss[] = new int[nbAttr];//not used
    ret = Oci.OciGetSetting(mSessionid.getIntValue(), nbAttr, attrId, value, statuss);
    
    if (ret != 0) {
      Log.logDebug(this,"OciGetSetting bad return value <" + 
          OciException.getErrorString(ret) +">");
      throw new OciException(ret,getHostName());
    }
    
    int modeMetrique = ((Integer)value[0]).intValue();
    ConstantString weightUnit;

    if ( modeMetrique == 1656 ) {
      weightUnit = OceUnit.WEIGHT_UNIT_LBS;
    } else {
      weightUnit = OceUnit.WEIGHT_UNIT_GR_BY_M2;
    }

    return weightUnit;
  }

  /**
   * Directory index 11 of network setting group 2509; scan to file below uses index 1 of the same
   * group.
   */
  public File getMatrixCopyDestinationDirectory() throws OciException {
    int directoryID = 11;
    return getDirectory(directoryID);  
  }
  public File getScanToFileDestinationDirectory() throws OciException {
    int directoryID =  1;
    return getDirectory(directoryID);
  }

  /**
   * Wraps the path read from attribute 32612 in a File without checking that it exists. A failed
   * read logs and throws.
   */
  private File getDirectory(int directoryID) throws OciException {
    checkConnect();
    
    int[] attrId = {32612};
    int nbAttr = attrId.length;
    Object[] value = new Object[nbAttr];
    int[] statuss = new int[nbAttr];//not used
    //get information about Device destination path
    int ret = Oci.OciGetNetworkSetting(mSessionid.getIntValue(), 
                                       2509, 
                                       directoryID, nbAttr ,attrId, value, statuss);
    if (ret != 0) {
      Log.logWarning(this,"Coud not read Destination Directory " + directoryID );
      Log.logDebug(this,"OciGetNetworkSetting bad return value <" +
        OciException.getErrorString(ret) + ">");
      throw new OciException(ret,getHostName());
    }
    String stringPath = (String)value[0];
    File destinationDirectory = new File(stringPath);
    return destinationDirectory;
  }  
  
  /**
   * Goes through every listed device, reading its type and configured flag. It adds a
   * single-valued yes/no option for folder, reinforcement, punch unit, HVS and CDT, and a belt
   * count. As a side effect it sets the folder, reinforcer and puncher presence flags used by the
   * status methods. It then adds the PostScript, account logging, queue management and PostScript
   * 3/PDF options, followed by roll and tray counts taken from the feed configuration.
   */
  public SettingDescription[] getDeviceOptions() throws IOException {
    int i=0;
    
    checkConnect();

    //Options of the device
    ISettingSet standardOptions = new SettingSet();

    int [] deviceIDs = getDeviceIDs();
    
    for (i = 0; i < deviceIDs.length; i++) {
      int id = deviceIDs[i];
      
      int ret = 0;
      int[] attrId = { 
          10823, //device type
          10825  //configured
      };
      int nbAttr= attrId.length;
          
      Object[] value = new Object[nbAttr];
      int statuss[] = new int[nbAttr];//not used
      ret = Oci.OciGetDeviceInfo(mSessionid.getIntValue(),id,nbAttr,
                                 attrId, value, statuss);
      if(ret!=0) {
          Log.logDebug(this,"OciGetDeviceInfo bad return value <" 
              + OciException.getErrorString(ret) +">");
        throw new OciException(ret,getHostName());
      }
      // The configured flag counts as present only when it is 80.
      boolean isDevicePresent = (((Integer)value[1]).intValue() == 80);
      
      ASetting oceDevice = null;
      // A new vector for each device keeps each option's domain to its single current value.
      Vector possibleValues = new Vector(5);
      ConstantString currentValue = null;
      int deviceID = ((Integer)value[0]).intValue();
      try {
        switch (deviceID) {
          case 801 : 
            //The controller is ALWAYS present.
            break;
          case 802 : 
            //The printer is ALWAYS present.
            break;
          case 800 : 
            //The system is ALWAYS present.
            break;
          case 804 : 
            //Folder
            mFolderPresent = isDevicePresent;

            if (isDevicePresent) {
              currentValue = Folder.FOLDER_YES;
            } else {
              currentValue = Folder.FOLDER_NO;
            }
            possibleValues.addElement(currentValue);
            oceDevice =
              (Folder) ASetting.createSetting(
                  AValueDomain.createEnumeratedValueDomain(possibleValues,currentValue),
                  folderClass==null?folderClass=loadClass("com.syveno.device_module.device.Folder"):folderClass);
            oceDevice.setValue(currentValue);
            standardOptions.setSetting(oceDevice);
            break;
          case 805 : 
            //Reinforcement
            mReinforcerPresent = isDevicePresent;

            if (isDevicePresent) {
              currentValue = Reinforcement.REINFORCE_YES;
            } else {
              currentValue = Reinforcement.REINFORCE_NO;
            }
            possibleValues.addElement(currentValue);
            oceDevice =
              (Reinforcement) ASetting.createSetting(
                  AValueDomain.createEnumeratedValueDomain(possibleValues,currentValue),
                  reinforcementClass==null?reinforcementClass=loadClass("com.syveno.device_module.device.Reinforcement"):reinforcementClass);
            oceDevice.setValue(currentValue);
            standardOptions.setSetting(oceDevice);
            break;
          case 810 : 
            //Punch unit
            mPuncherPresent = isDevicePresent;

            if (isDevicePresent) {
              currentValue = PunchUnit.PUNCH_UNIT_YES;
            } else {
              currentValue = PunchUnit.PUNCH_UNIT_NO;
            }
            possibleValues.addElement(currentValue);
            oceDevice =
              (PunchUnit) ASetting.createSetting(
                  AValueDomain.createEnumeratedValueDomain(possibleValues,currentValue),
                  punchUnitClass==null?punchUnitClass=loadClass("com.syveno.device_module.device.PunchUnit"):punchUnitClass);
            oceDevice.setValue(currentValue);
            standardOptions.setSetting(oceDevice);
            break;
          case 818 :
            //HVS
            if (isDevicePresent) {
              currentValue = HVS.HVS_YES;
            } else {
              currentValue = HVS.HVS_NO;
            }
            possibleValues.addElement(currentValue);
            oceDevice =
              (HVS) ASetting.createSetting(
                  AValueDomain.createEnumeratedValueDomain(possibleValues,currentValue),
                  hvsClass==null?hvsClass=loadClass("com.syveno.device_module.device.HVS"):hvsClass);
            oceDevice.setValue(currentValue);
            standardOptions.setSetting(oceDevice);
            break;
          case 803 :
          case 807 :
          case 809 :
          case 811 :
          case 812 :
          case 813 :
          case 814 :
          case 815 :
          case 816 :
          case 817 :
            //No option for these devices
            break;
          case 806 : 
            //Belts
            int nbBelt =0;
            // The belt count is queried only when the unit is present; otherwise the setting is
            // created with a count of 0.
            if (isDevicePresent) {
              int [] attrIdForBelts = {1040,};
              int nbAttrForBelts= attrIdForBelts.length;
              Object[] valueForOciGetDeviceInfo = new Object[nbAttrForBelts];
              int statusForOciGetDeviceInfo[] = new int[nbAttrForBelts];//not used
              ret = Oci.OciGetDeviceInfo(mSessionid.getIntValue(),id,nbAttrForBelts, 
                                         attrIdForBelts, valueForOciGetDeviceInfo, statusForOciGetDeviceInfo);
              if(ret!=0) {
                  Log.logDebug(this,"OciGetDeviceInfo bad return value <" 
                      + OciException.getErrorString(ret) +">");
                throw new OciException(ret,getHostName());
              }
              nbBelt = ((Integer)valueForOciGetDeviceInfo[0]).intValue();
            }
            // The integer domain runs up to nbBelt, and no value is set explicitly here, unlike
            // the yes/no options.
            oceDevice = (Belts)ASetting.createSetting(AValueDomain.createIntegerValueDomain(0,nbBelt,1,nbBelt),
                beltsClass==null?beltsClass=loadClass("com.syveno.device_module.device.Belts"):beltsClass);
            standardOptions.setSetting(oceDevice);
            break;
          case 808 :
            //CDT
            if (isDevicePresent) {
              currentValue = CDT.CDT_YES;
            } else {
              currentValue = CDT.CDT_NO;
            }
            possibleValues.addElement(currentValue);
            oceDevice =
              (CDT) ASetting.createSetting(
                  AValueDomain.createEnumeratedValueDomain(possibleValues,currentValue),
                  cdtClass==null?cdtClass=loadClass("com.syveno.device_module.device.CDT"):cdtClass);
            oceDevice.setValue(currentValue);
            standardOptions.setSetting(oceDevice);
            break;
          default :
            Log.logDebug(this,"Unknown Device ID " + deviceID);                      
        }
      } catch (SettingException se) {
        Log.logWarning(this,"SettingException in getDeviceOptions");
        Log.logDebug(this,se); 
        throw new OciException(27, getHostName());
      }
    }

    //Add All Other options
    standardOptions.setSetting(getPostScriptOption());
    standardOptions.setSetting(getAccountLoggingOption());
    standardOptions.setSetting(getAdvancedQueueManagementOption());
    standardOptions.setSetting(getPostScript3PDFOption());
    
    //Add feeders
    DeviceFeedConfig deviceFeedConfig = getDeviceFeedConfig();
    // The Rolls and Trays domains are pinned to the counted value, and that value is set, so each
    // option only reports the count.
    int nbRoll = deviceFeedConfig.getNbRoll();
    try {
      Rolls rolls = (Rolls) ASetting.createSetting(
      AValueDomain.createIntegerValueDomain(nbRoll, nbRoll,1,nbRoll), 
      rollsClass==null?rollsClass=loadClass("com.syveno.device_module.device.Rolls"):rollsClass);
      rolls.setValue(new Integer(nbRoll));
      standardOptions.setSetting(rolls);
    } catch ( SettingException se ) {
      Log.logWarning(this,"SettingException when reading FeedConfig");
      Log.logDebug(this,se);
      throw new OciException(27, getHostName());
    }    
    int nbTray = deviceFeedConfig.getNbTray();
    try {
      Trays trays = (Trays) ASetting.createSetting(
      AValueDomain.createIntegerValueDomain(nbTray, nbTray,1,nbTray), 
      traysClass==null?traysClass=loadClass("com.syveno.device_module.device.Trays"):traysClass);
      trays.setValue(new Integer(nbTray));
      standardOptions.setSetting(trays);
    } catch ( SettingException se ) {
      Log.logWarning(this,"SettingException when reading FeedConfig");
      Log.logDebug(this,se);
      throw new OciException(27, getHostName());
    }

    return standardOptions.toSettingDescriptions();
	}

  
  /**
   * Checks in a fixed order and returns the first result that is not normal: system errors, system
   * warnings, controller offline, printer errors, printer offline, and finally the printer's own
   * status. Only the first entry of an error or warning list is mapped. An unreachable connection
   * gives NOT_REACHABLE; any later failed read throws.
   */
  public ConstantString getDeviceStatus() throws OciException {
    ConstantString printerStatus;
    int status;
    OciInteger nbErr;
    try {
      checkConnect();
    } catch (OciException e) {
      return Status.STATUS_NOT_REACHABLE;
    }
    
    // Uses the cached device list; if no system device was listed, -1 is passed as the id.
    int id = getSystemID();
    int ret = 0;
    int[] attrId = { 
        10828,
        829,   //number of errors
        830,   //number of warnings
        10827};//controller online
    int nbAttr= attrId.length;
        
    Object[] value = new Object[nbAttr];
    int statuss[] = new int[nbAttr];//not used
    ret = Oci.OciGetDeviceInfo(mSessionid.getIntValue(),id,nbAttr,
                               attrId, value, statuss);
    if(ret!=0) {
      Log.logDebug(this,"OciGetDeviceInfo bad return value <" +
        OciException.getErrorString(ret) + ">");
      throw new OciException(ret,getHostName());
    }

    ConstantString systemDeviceStatus = IPrinterStatus.PRINTER_NO_ERROR;
    
    //Errors.
    status = ((Integer)value[1]).intValue();
    if (status>0) {
      nbErr = new OciInteger();
      nbErr.setIntValue(status);
      int [] error = new int[status];
      int [] errorPosition = new int[status];

      ret = Oci.OciGetDeviceErrors(mSessionid.getIntValue(), id,nbErr,error,errorPosition);

      if(ret!=0) {
        Log.logDebug(this,"OciGetDeviceErrors bad return value <" +
          OciException.getErrorString(ret) + ">");
        throw new OciException(ret,getHostName());
      }

      systemDeviceStatus = OciToLbkConstants.getSystemDeviceErrorConstant(error[0]);
    }

    // Compared by reference, so this relies on the mapping returning the PRINTER_NO_ERROR object
    // itself when no error applies.
    if (systemDeviceStatus != IPrinterStatus.PRINTER_NO_ERROR) {
      return systemDeviceStatus;
    } 
 
    systemDeviceStatus = IPrinterStatus.PRINTER_NO_ERROR;
    //Warnings.
    status = ((Integer)value[2]).intValue();
    if(status>0) {
      nbErr = new OciInteger();
      nbErr.setIntValue(status);
      int [] warning = new int[status];
      ret = Oci.OciGetDeviceWarnings(mSessionid.getIntValue(), id,nbErr,warning);
      if(ret!=0) {
        Log.logError(this,"OciGetDeviceWarnings bad return value <" +
          OciException.getErrorString(ret) + ">");
        throw new OciException(ret,getHostName());
      }

      systemDeviceStatus = OciToLbkConstants.getSystemDeviceWarningConstant(warning[0]);
    }

    if ( systemDeviceStatus !=IPrinterStatus.PRINTER_NO_ERROR ) {
      return systemDeviceStatus;
    }

    // Controller online state is read from the system query (10827), not from the controller
    // device.
    status = ((Integer)value[3]).intValue();
    ConstantString controllerStatus  =OciToLbkConstants.getControllerDeviceOnlineStatus(status);
    if( controllerStatus.equals(IPrinterStatus.PRINTER_STATUS_CONTROLLER_OFFLINE)) {
      return IPrinterStatus.PRINTER_STATUS_CONTROLLER_OFFLINE;
    }
    
    //then get the Printer Status
    id = getPrinterID();
    // The attribute order differs from the system query: here index 2 is the error count and index
    // 1 the online flag.
    int[] attrId2 =  {  
      10828, //current status
      10827, //online
      829    //number of errors
    };
    int nbAttr2= attrId2.length;
        
    Object[] value2 = new Object[nbAttr2];
    int[] status2 = new int[nbAttr2];//not used
    ret = Oci.OciGetDeviceInfo(mSessionid.getIntValue(),id,nbAttr2,
                               attrId2, value2, status2);
    if(ret!=0) {
      Log.logDebug(this,"OciGetDeviceInfo bad return value <" +
        OciException.getErrorString(ret) + ">");
      throw new OciException(ret,getHostName());
    }
      
    //Errors.
    printerStatus = IPrinterStatus.PRINTER_NO_ERROR;
    status = ((Integer)value2[2]).intValue();
    if(status > 0) {
      nbErr = new OciInteger();
      nbErr.setIntValue(status);
      int [] error = new int[status];
      int [] errorPosition = new int[status];
      ret = Oci.OciGetDeviceErrors(mSessionid.getIntValue(),id,nbErr,error,errorPosition);
      if(ret!=0) {
        Log.logDebug(this,"OciGetDeviceErrors bad return value <" +
          OciException.getErrorString(ret) + ">");
        throw new OciException(ret,getHostName());
      }
      printerStatus =
        OciToLbkConstants.getPrinterDeviceErrorConstant(error[0]);
    }
    if ( printerStatus != IPrinterStatus.PRINTER_NO_ERROR ) {
      return printerStatus;
    }

    status = ((Integer)value2[1]).intValue();
    printerStatus  =
      OciToLbkConstants.getPrinterDeviceOnlineStatus(status);
    if (printerStatus.equals(IPrinterStatus.PRINTER_STATUS_OFFLINE)) {
      return IPrinterStatus.PRINTER_STATUS_OFFLINE;
    }

    //get Global Printer status, only once the device is known to be online.
    status = ((Integer)value2[0]).intValue();
    // Reached only when the printer has no mapped error and is not offline.
    printerStatus  =
      OciToLbkConstants.getPrinterDeviceStatusConstant(status);

    return printerStatus;    
  }
  
  /**
   * Known options are cached only once true, so a device that reports no licence is asked again on
   * every call. The web licence shares mIsWebLicensed with isServerOptionActivated. Unknown
   * options are logged and give false.
   */
  public boolean isOptionActivated(ConstantString option) throws OciException {
    boolean result = false;
    checkConnect();
    if(option.equals(OPTION_PELT_WEB)) {
      if(!mIsWebLicensed) {
        // Example: if the device answers 84 for 11634, mIsWebLicensed becomes true and later calls
        // skip the query.
        mIsWebLicensed = isOptionActivated(11634);
      }
      result = mIsWebLicensed;
    } else if (option.equals(OPTION_MATRIX_COPY)) {
      if(!mIsMatrixCopyLicensed) {
        mIsMatrixCopyLicensed = isOptionActivated(11605);
      }
      result = mIsMatrixCopyLicensed;
    } else if (option.equals(OPTION_SCAN_TO_FILE)) {
      if(!mIsScanToFileLicenced) {
        mIsScanToFileLicenced = isOptionActivated(11583);
      }
      result = mIsScanToFileLicenced;
    } else {
      Log.logDebug(this,"Unknown option " + option);
    }
    return result;
  }


  /**
   * Expects checkConnect to have run, since it uses the session id directly. A failed read is
   * logged and gives false; 80 or 84 gives true.
   */
  private boolean isOptionActivated(int ociOreanderId) throws OciException {
    boolean result = false;
    int[] attr = {ociOreanderId};
    int nbAttr = attr.length;
    Object[] value = new Object[nbAttr];
    int[] status = new int[nbAttr];//not used
    int ret = Oci.OciGetSetting(mSessionid.getIntValue(),nbAttr,attr,value,status);
    if(ret!=0) {
      Log.logWarning(this, "Could not read the option <" + ociOreanderId + "> password, retValue <" 
                     + OciException.getErrorString(ret) + ">");            
    } else {
      int licence = ((Integer)value[0]).intValue();
      if( licence == 80 || licence == 84) {
        result = true;
      } 
    }
    return result;
  }

  /**
   * Verify if the given device model is supported by the application.
   * @return true if the model is supported, false otherwise.
   * @throws OciException an exception occur during the verification.
   */
  private final boolean isDeviceModelSupported() throws OciException {
    // When a file named CheckRealTimeInformation exists in the working directory, the model must
    // be in the list below or be unknown or unsupported. Without the file, every model passes that
    // step. In both cases DEVICE_UNSUPPORTED is rejected at the end. Each getDeviceModel call
    // reads the device attributes again.
    boolean result = true;
    String path = System.getProperty("user.dir", ".");
    // The file's presence is checked on every call, so creating or removing it changes the result
    // for the next connection.
    boolean testRealTime = new File(path,"CheckRealTimeInformation").exists();
    try {
    if(testRealTime) {
      ConstantString model = getDeviceModel();

      result = (
                 model.equals(IDeviceModels.TDS800_NGC_50) ||  //TDS800_NGC_50
                 model.equals(IDeviceModels.TDS600_NGC_50) ||  // TDS600_NGC_50
                 model.equals(IDeviceModels.TDS400_NGC_50) ||  //TDS400_NGC_50
                 model.equals(IDeviceModels.TDS800_NGC_60) ||  //TDS800_NGC_60
                 model.equals(IDeviceModels.TDS600_NGC_60) ||  //TDS600_NGC_60
                 model.equals(IDeviceModels.TDS400_NGC_60) ||  //TDS400_NGC_60
                 model.equals(IDeviceModels.TCS400_NGC_60) ||  // TCS400_NGC_60
                 model.equals(IDeviceModels.TDS800_NGC_61) ||  //TDS800_NGC_61
                 model.equals(IDeviceModels.TDS600_NGC_61) ||  //TDS600_NGC_61
                 model.equals(IDeviceModels.TDS400_NGC_61) ||  //TDS400_NGC_61
                 model.equals(IDeviceModels.TDS800_NGC_80) ||  //TDS800_NGC_80
                 model.equals(IDeviceModels.TDS600_NGC_80) ||  // TDS600_NGC_80
                 model.equals(IDeviceModels.TDS400_NGC_80) ||  //TDS400_NGC_80
                 model.equals(IDeviceModels.TDS300_NGC_80) ||  //TDS300_NGC_80
                 model.equals(IDeviceModels.TDS400_NGC_801) ||  //TDS400_NGC_801
                 model.equals(IDeviceModels.TDS600_NGC_801) ||  //TDS600_NGC_801
                 model.equals(IDeviceModels.TDS800_NGC_801) ||  //TDS800_NGC_801

                 model.equals(IDeviceModels.TCS400_NGC_61) ||  // TCS400_NGC_61     
                 model.equals(IDeviceModels.TCS400_NGC_62) ||  // TCS400_NGC_62
                 model.equals(IDeviceModels.TCS400_NGC_70) ||  // TCS400_NGC_70
                 model.equals(IDeviceModels.TCS400_NGC_71) ||  // TCS400_NGC_71     
                 model.equals(IDeviceModels.TCS400_NGC_80) ||  //TCS400_NGC_80

                 model.equals(IDeviceModels.TDS800_NGC_62) ||  //TDS800_NGC_62
                 model.equals(IDeviceModels.TDS600_NGC_62) ||  // TDS600_NGC_62
                 model.equals(IDeviceModels.TDS400_NGC_62) ||  //TDS400_NGC_62
                 model.equals(IDeviceModels.TCS400_NGC_90) ||  //TCS400_NGC_90


                 model.equals(IDeviceModels.TCS400_NGC_1090) || //TCS400_NGC_1090
                 model.equals(IDeviceModels.TCS500_NGC_90) ||   // TCS500_NGC_90
                 model.equals(IDeviceModels.TDS400_NGC_90) || // TDS400_NGC_90
                 model.equals(IDeviceModels.TDS400_NGC_1090) || // TDS400_NGC_1090
                 model.equals(IDeviceModels.TDS600_NGC_90) || //TDS600_NGC_90
                 model.equals(IDeviceModels.TDS800_NGC_90) || // TDS800_NGC_90
                 model.equals(IDeviceModels.TDS800_NGC_1090) || // TDS800_NGC_1090
                 model.equals(IDeviceModels.TDS860_NGC_90) || // TDS860_NGC_90
                 model.equals(IDeviceModels.TDS300_NGC_90) || // TDS300_NGC_90
                 model.equals(IDeviceModels.TDS300_NGC_1090) || // TDS300_NGC_1090

                 model.equals(IDeviceModels.TDS320_NGC_1060) || // TDS320_NGC_1060
                 model.equals(IDeviceModels.TDS320_NGC_1080) || // TDS320_NGC_1080
                 model.equals(IDeviceModels.TDS320_NGC_1090) || // TDS320_NGC_1090
                 model.equals(IDeviceModels.TDS600_NGC_1080) || // TDS600_NGC_1080
                 model.equals(IDeviceModels.TDS600_NGC_1090) || // TDS600_NGC_1090
                 model.equals(IDeviceModels.TDS860_NGC_1080) || // TDS860_NGC_1080
                 model.equals(IDeviceModels.TDS860_NGC_1090) || // TDS860_NGC_1090
                 model.equals(IDeviceModels.TDS400_NGC_1100) || // TDS400_NGC_1100
                 model.equals(IDeviceModels.TDS400_NGC_1200) || //TDS400_NGC_1200
                 model.equals(IDeviceModels.TDS400_NGC_1430) || // TDS400_NGC_1430
                 model.equals(IDeviceModels.TCS500_NGC_1200) || // TCS500_NGC_1200
                 model.equals(IDeviceModels.TCS500_NGC_1201) || // TCS500_NGC_1201
                 model.equals(IDeviceModels.TCS500_NGC_1430) || // TCS500_NGC_1430
                 model.equals(IDeviceModels.TDS700_NGC_1200) || // TDS700_NGC_1200
                 model.equals(IDeviceModels.DWC436_NGC_1400) || // DWC436_NGC_1400
                 model.equals(IDeviceModels.DWC436_NGC_1430) || // DWC436_NGC_1430
                 model.equals(IDeviceModels.TDS700_NGC_1350) || // TDS700_NGC_1350
                 model.equals(IDeviceModels.TDS700_NGC_1430) || // TDS700_NGC_1430
                 
                 model.equals(IDeviceModels.TDS800_NGC_XX) || //TDS800_NGC_XX
                 model.equals(IDeviceModels.TDS600_NGC_XX) || //TDS600_NGC_XX
                 model.equals(IDeviceModels.TDS400_NGC_XX) || // TDS400_NGC_XX
                 model.equals(IDeviceModels.TDS300_NGC_XX) || // TDS300_NGC_XX

                 model.equals(IDeviceModels.TCS400_NGC_XX) || //TCS400_NGC_XX
                 model.equals(IDeviceModels.TCS500_NGC_XX) || // TCS500_NGC_XX

                 model.equals(IDeviceModels.DWC436_NGC_XX) || // DWC436_NGC_XX
                 model.equals(IDeviceModels.TDS860_NGC_XX) || // TDS860_NGC_XX

                 model.equals(IDeviceModels.TDS700_NGC_XX) || // TDS700_NGC_XX
                 model.equals(IDeviceModels.TDS320_NGC_XX)   // TDS320_NGC_XX
                                           );
      
      // Unknown and unsupported ids pass the list, so the last check alone rejects unsupported,
      // while unknown models stay accepted.
      result = result || model.equals(IDeviceModels.DEVICE_UNKNOWN) 
        || model.equals(IDeviceModels.DEVICE_UNSUPPORTED);

    }
    
    // Applies whether or not the file exists, so an unsupported model is always refused.
    if(getDeviceModel().equals(IDeviceModels.DEVICE_UNSUPPORTED)) {
      result = false;
    }
    } catch (OciException e) {
      throw e;
    } catch (IOException ioe) {
      // Any other IOException is reported as OciException code 2.
      throw new OciException(2, getHostName());
    }
    return result;

  }
  
  /**
   * Returns a new AccountingDeviceInfo built with false on every call; no device is queried.
   */
  public IAccountingDeviceInfo getAccountingDeviceInfo() {
    return new AccountingDeviceInfo(false);
  }

  /**
   * Notification hooks: a plain communication keeps no cache, so a notification changes nothing
   * here. OciCommunicationCache overrides them to refresh its cache and tell its listeners.
   */
  protected void notificationDevAttributeChanged(int notificationDevAttr, int deviceAttribute) {
  }
  protected void notificationLangAttrChanged(int notificationLangAttr, int langAttrId) {
  }
  protected void notificationJobStatusChanged(int jobId, int jobStatus) {
  }
  protected void notificationJobSchedChanged(int jobId, int jobSched) {
  }
  protected void notificationJobAttrChanged(int jobId, int jobAttr) {
  }
  protected void notificationJobDeleted(int jobId) {
  }
  protected void notificationJobNew(int jobId, int jobInfo) {
  }
  protected void notificationFeedinfoLevelChanged(int feedinfoChangeType, int feedinfoId) {
  }
  protected void notificationFeedinfoAttrChanged(int feedinfoChangeType, int feedinfoId) {
  }
  /**
   * Queries attribute 11824 for one language id and reports true only when it reads 80. It uses
   * the outer session id without checking the connection, so callers run checkConnect first. The
   * result arrays are reused between calls on one instance.
   */
  private class EnabledEmulation {
    private final int [] attrid = { 11824 };
    private final int attr_cnt = attrid.length;
    private Object[] languageInfo = new Object[attr_cnt];
    private int attr_res[] = new int[attr_cnt];

    public boolean isEnabled(int emulation) throws OciException {
      int ret = 0;
      ret = Oci.OciGetLangInfo(mSessionid.getIntValue(), emulation, 
                               attr_cnt, attrid, languageInfo, attr_res);
      if(ret != 0) {
        // Return 26 for language 1809 means false rather than an error; every other failure, for
        // any language, throws.
        if (emulation == 1809 && ret == 26) {
          //PDF not supported.
          return false;
        }
                
        Log.logDebug(this,"OciGetLangInfo bad return value <" +
          OciException.getErrorString(ret) + ">");
        throw new OciException(ret,getHostName());
      }
      // A null or non-Integer value here would throw, since the slot is cast and unboxed directly.
      if (((Integer)languageInfo[0]).intValue() == 80) {
        return true;
      } 
      return false;        
    }    
  }
 


  
  /**
   * Empty entry point. Loading the class through it still runs the static block and therefore
   * OciInit.
   */
  public static void main(String [] args)
  {
  }
  
  /**
   * Turns a missing class into NoClassDefFoundError, an Error, so the lazy-loading expressions
   * above need no checked exception handling.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Each field is filled on first use by the null-check-then-loadClass expressions in the methods
   * above. Each holds the Class passed to ASetting.createSetting or used for static logging.
   */
  static Class postScriptClass;
  static Class postScript3PDFClass;
  static Class advancedQueueManagementClass;
  static Class accountLoggingClass;
  static Class rollsConfigClass;
  static Class traysConfigClass;
  static Class rollConfigClass;
  static Class trayConfigClass;
  static Class mediaSizeClass;
  static Class mediaTypeClass;
  static Class mediaWeightClass;
  static Class feedStatusClass;
  static Class foldClass;
  static Class zoomClass;
  static Class rotateClass;
  static Class ociCommunicationClass;
  static Class folderClass;
  static Class reinforcementClass;
  static Class beltsClass;
  static Class cdtClass;
  static Class hvsClass;
  static Class punchUnitClass;
  static Class rollsClass;
  static Class traysClass;
  
  static {
    // Runs when the class loads, so the library is initialised before any instance exists.
    init();
  }
}
