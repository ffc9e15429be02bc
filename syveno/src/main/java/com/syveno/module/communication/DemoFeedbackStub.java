/*
 * Simulates a printer for demonstration by reading a properties file whose path comes from the
 * framework's DEMO_PRINTER string and serving its contents through the device-info and queue
 * interfaces. The constructor loads the model, name and yes/no option flags once, and
 * getDeviceOptions turns those flags into fixed settings. getDeviceFeedConfig rereads the same
 * file on each call and uses initFeeder to fill one composite setting per roll and tray. The
 * status, attribute and language getters return constant values, while the job views are snapshots
 * of two Vectors that the caller owns and keeps filling.
 */
package com.syveno.module.communication;

import com.syveno.device_module.NgcDeviceModels;
import com.syveno.device_module.QueueFilter;
import com.syveno.device_module.device.AccountLogging;
import com.syveno.device_module.device.AdvancedQueueManagement;
import com.syveno.device_module.device.CDT;
import com.syveno.device_module.device.DeviceFeedConfig;
import com.syveno.device_module.device.FeedStatus;
import com.syveno.device_module.device.Folder;
import com.syveno.device_module.device.PunchUnit;
import com.syveno.device_module.device.Reinforcement;
import com.syveno.device_module.device.RollConfig;
import com.syveno.device_module.device.RollsConfig;
import com.syveno.device_module.device.TrayConfig;
import com.syveno.device_module.device.TraysConfig;
import com.syveno.framework.lu.Framework;
import com.syveno.job_module.IJob;
import com.syveno.setting_module.ACompositeSetting;
import com.syveno.setting_module.AListSetting;
import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.AValueDomain;
import com.syveno.setting_module.EnumeratedValueRange;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.emulation.Emulation;
import com.syveno.setting_module.media.MediaSize;
import com.syveno.setting_module.media.MediaType;
import com.syveno.setting_module.media.MediaWeight;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

/**
 * Devices emulation : reading information from the demo printer description file.
 * 
 */

public class DemoFeedbackStub implements DeviceInfo,DeviceQueues {

	/**
	 * Value of the "name" property; null when the key is absent or the file could not be read.
	 */
	private String mDeviceName;

	/**
	 * Both Vectors are the caller's own objects, not copies; getJobsQueue locks each one while
	 * reading it, so code that changes them should hold the same lock.
	 */
	private Vector mMainQueue;
	private Vector mInboxQueue;

	/**
	 * Stays null when initDevice fails, because the constructor only logs that failure.
	 */
	private ConstantString mDeviceModel;
	/**
	 * Each option flag is true only when its property is exactly "yes"; a missing key or a value
	 * such as "Yes" gives false.
	 */
	private boolean mFolder;
	private boolean mPuncher;
	private boolean mReinforcer;
	private boolean mCdt;
	private boolean mAqm;
	private boolean mAccountLogic;
	
	/**
	 * Prefixes for feeder keys, combined with a one-based index and a suffix, e.g.
	 * "Roll1_MediaSize".
	 */
	private final String ROLL="Roll";
	private final String TRAY="Tray";
	

	/**
	 * A failed initialisation is logged and swallowed, so the object is still built with a null
	 * model and name and every flag false.
	 */
	public DemoFeedbackStub(Vector mainQueue,Vector inboxQueue) {

		mMainQueue=mainQueue;
		mInboxQueue=inboxQueue;

		try {
			initDevice();
		} catch(IOException e) {
			Log.logError(this,"cannot init device: "+e.toString());
		}

	}

	
	/**
	 * Must run before any getter that uses the flags or the model; a missing file becomes an
	 * IOException, and a read error closes the stream and is rethrown.
	 */
	private void initDevice() throws IOException {
		
		String description_file_path=Framework.getFramework().getString("DEMO_PRINTER");
		File industryFile=new File(description_file_path);
		if (industryFile.exists()) {
			Properties demoDeviceProperties=new Properties();
			FileInputStream fileStream=null;
			
			try {
				fileStream=new FileInputStream(industryFile);
				demoDeviceProperties.load(fileStream);
				fileStream.close();				
			} catch(IOException e) {
				// The stream is closed on the error path as well, and the original exception is
				// then rethrown to the constructor.
				if (fileStream != null) {
					fileStream.close();
				}
				throw e;
			}
			
			mDeviceModel=ConstantString.fromString((String) demoDeviceProperties.get("model"));
			mFolder="yes".equals(demoDeviceProperties.get("Folder"));
			mPuncher="yes".equals(demoDeviceProperties.get("Puncher"));
			mReinforcer="yes".equals(demoDeviceProperties.get("Reinforcer"));
			mCdt="yes".equals(demoDeviceProperties.get("Cdt"));
			mAqm="yes".equals(demoDeviceProperties.get("AdvancedQueueManagement"));
			mAccountLogic="yes".equals(demoDeviceProperties.get("AccountLogging"));
			mDeviceName=(String) demoDeviceProperties.get("name");
		} else {
			throw new IOException("printer description file not found");
		}
	}
	
	/*
	 * Device information implementation
	 */
	
	public SettingDescription[] getDeviceOptions() throws IOException {
		
		// Each setting is added as soon as it is built, so an exception part way through leaves
		// the earlier options in the returned set.
		SettingSet all=new SettingSet();
		
		Vector availableValues=new Vector(5);
		
		// Folder
		ASetting folder=null;
		try {
			ConstantString value=mFolder?Folder.FOLDER_YES:Folder.FOLDER_NO;
			
			// The domain holds only the current value, so each option (folder, reinforcement, CDT,
			// punch unit, AQM) is fixed to what the file states and offers no alternative.
			availableValues.addElement(value);
			EnumeratedValueRange vd=null;
			
			vd=AValueDomain.createEnumeratedValueDomain(availableValues,value);
			folder=(Folder)ASetting.createSetting(vd,Folder.class);
			folder.setValue(value);
			
			all.setSetting(folder);
			
			// Reinforcement
			ASetting reinforcement=null;
			value=mReinforcer?Reinforcement.REINFORCE_YES:Reinforcement.REINFORCE_NO;
			// A fresh Vector is needed for each option because the previous one has already been
			// handed to createEnumeratedValueDomain.
			availableValues=new Vector(5);
			availableValues.addElement(value);
					
			vd=AValueDomain.createEnumeratedValueDomain(availableValues,value);
			reinforcement=(Reinforcement)ASetting.createSetting(vd,Reinforcement.class);
			reinforcement.setValue(value);
			
			all.setSetting(reinforcement);
		
			// CDT
			ASetting cdt=null;
			value=mCdt?CDT.CDT_YES:CDT.CDT_NO;
			availableValues=new Vector(5);
			availableValues.addElement(value);
					
			vd=AValueDomain.createEnumeratedValueDomain(availableValues,value);
			cdt=(CDT)ASetting.createSetting(vd,CDT.class);
			cdt.setValue(value);
					
			all.setSetting(cdt);
			
			// PunchUnit
			ASetting puncher=null;
			value=mPuncher?PunchUnit.PUNCH_UNIT_YES:PunchUnit.PUNCH_UNIT_NO;
			availableValues=new Vector(5);
			availableValues.addElement(value);
					
			vd=AValueDomain.createEnumeratedValueDomain(availableValues,value);
			puncher=(PunchUnit)ASetting.createSetting(vd,PunchUnit.class);
			puncher.setValue(value);
			
			all.setSetting(puncher);
			
			// Account Logging
			ASetting accountLogging=null;
			// Unlike the other options, account logging offers both values; only the default and
			// the value that is set follow the AccountLogging flag.
			availableValues=new Vector(5);
			availableValues.addElement(AccountLogging.ACCOUNT_LOGGING_NO);
			availableValues.addElement(AccountLogging.ACCOUNT_LOGGING_YES);
			if (mAccountLogic) {
				vd=AValueDomain.createEnumeratedValueDomain(availableValues,AccountLogging.ACCOUNT_LOGGING_YES);
			} else {
				vd=AValueDomain.createEnumeratedValueDomain(availableValues,AccountLogging.ACCOUNT_LOGGING_NO);
			}
			accountLogging=(AccountLogging)ASetting.createSetting(vd,AccountLogging.class);
			accountLogging.setValue(mAccountLogic?AccountLogging.ACCOUNT_LOGGING_YES:AccountLogging.ACCOUNT_LOGGING_NO);
						
			all.setSetting(accountLogging);
					
			// Advanced Queue management
			ASetting aqm=null;
			value=mAqm?AdvancedQueueManagement.ADVANCED_QM_YES:AdvancedQueueManagement.ADVANCED_QM_NO;
			availableValues=new Vector(5);
			availableValues.addElement(value);
				
			vd=AValueDomain.createEnumeratedValueDomain(availableValues,value);
			aqm=(AdvancedQueueManagement)ASetting.createSetting(vd,AdvancedQueueManagement.class);
			aqm.setValue(value);
		
			all.setSetting(aqm);
			
			
		} catch(Exception e) {
			// the options created so far are returned
		}
		
		// The set is converted to descriptions whether or not every option was created.
		return all.toSettingDescriptions();
	}
	
	/**
	 * Unlike the cached flags, the feeder data is read from the file on every call; if the file
	 * does not exist the result wraps an empty set and no exception is thrown.
	 */
	public DeviceFeedConfig getDeviceFeedConfig() throws IOException {
	
		SettingSet all=new SettingSet();
		
		Vector availableValues=new Vector(2);
		
		String description_file_path=Framework.getFramework().getString("DEMO_PRINTER");
		File industryFile=new File(description_file_path);
		int rolls=0;
		int trays=0;
		
		if (industryFile.exists()) {
			Properties demoDeviceProperties=new Properties();
			FileInputStream fileStream=null;
			
			try {
				fileStream=new FileInputStream(industryFile);
				demoDeviceProperties.load(fileStream);
				fileStream.close();				
			} catch(IOException e) {
				if (fileStream != null) {
					fileStream.close();
				}
				throw e;
			}
			
			// These calls sit outside the inner try, so a missing or non-numeric "Rolls" or
			// "Trays" value throws NumberFormatException to the caller instead of yielding a
			// partial result.
			rolls=Integer.parseInt((String) demoDeviceProperties.get("Rolls"));
			trays=Integer.parseInt((String) demoDeviceProperties.get("Trays"));
			
			try {
				
				// create ASetting 
				RollsConfig rollsConfig=null;
				
				
				// create descriptor
				rollsConfig=(RollsConfig)ASetting.createSetting(AValueDomain.createIntegerValueDomain(0,rolls,1,rolls),RollsConfig.class);
				
				
				// create ASetting 
				TraysConfig traysConfig=null;
				
				
				
				// create descriptor
				traysConfig=(TraysConfig)ASetting.createSetting(AValueDomain.createIntegerValueDomain(0,trays,1,trays),TraysConfig.class);
				
				// Feeders are inserted at their zero-based index i, while initFeeder adds one when
				// building keys, so roll 0 reads the "Roll1_" properties.
				RollConfig roll=null;
				TrayConfig tray=null;
				// create all the rolls
				for (int i=0;i<rolls;i++) {
					//create roll
					roll=(RollConfig)ASetting.createSetting(AValueDomain.createIntegerValueDomain(i,i,i,i),RollConfig.class);
					
					// init this roll
					
					initFeeder(roll,demoDeviceProperties,i,ROLL);
					
					// add all these settings to the RollsConfig
					rollsConfig.insertSettingAt(roll,i);
				}
				// create all the trays
				for (int i=0;i<trays;i++) {
					//create tray
					tray=(TrayConfig)ASetting.createSetting(AValueDomain.createIntegerValueDomain(i,i,i,i),TrayConfig.class);
					
					// init this tray
					initFeeder(tray,demoDeviceProperties,i,TRAY);
					// add all these settings to the TraysConfig
					traysConfig.insertSettingAt(tray,i);
				}
				
				// Reached only when every feeder was built; after an exception neither collection
				// is added, so the returned config is empty.
				all.setSetting(rollsConfig);
					
				all.setSetting(traysConfig);	
			
			} catch(Exception e) {
				// the feeders created so far are returned
			}
		}

		// The set is wrapped even when it is empty, so callers receive an object and not null.
		return new DeviceFeedConfig(all);
	}
	
	/**
	 * Adds four sub-settings (size, type, weight, status) in that order; if one fails, the ones
	 * added before it stay on the feeder and the error is dropped.
	 */
	private void initFeeder(ACompositeSetting feeder,Properties deviceProperties,int index,String type) {
	
		try {
		
			// create ASetting 
			MediaSize ms=null;
			MediaType mt=null;
			MediaWeight mw=null;
			
			// One Vector is emptied and refilled for each sub-setting, so each domain holds the
			// single value read for that feeder.
			Vector emv=new Vector();
			ConstantString value=null;
			EnumeratedValueRange vd=null;
			
			// Media Size
			
			emv.removeAllElements();
			// For type TRAY and index 1 the key is "Tray2_MediaSize"; the value is passed to
			// fromString as read, including null when the key is missing.
			value=ConstantString.fromString((String) deviceProperties.get(type+String.valueOf(index+1)+"_MediaSize"));
			
			emv.addElement(value);
			
			// create descriptor
			vd=AValueDomain.createEnumeratedValueDomain(emv,value);
			ms=(MediaSize)ASetting.createSetting(vd,MediaSize.class);
			ms.setValue(value);
			
			// add all these settings to the feeder
			feeder.addSubSetting(ms);
		
			// Media type
			
			emv.removeAllElements();
			value=ConstantString.fromString((String) deviceProperties.get(type+String.valueOf(index+1)+"_MediaType"));
			emv.addElement(value);
			
			// create descriptor
			vd=AValueDomain.createEnumeratedValueDomain(emv,value);
			mt=(MediaType)ASetting.createSetting(vd,MediaType.class);
			mt.setValue(value);
			
			// add all these settings to the feeder
			feeder.addSubSetting(mt);
		
			// Media weight
			
			emv.removeAllElements();
			// Weight is read exactly like size and type, as a single-value enumerated domain with
			// the file's string as both option and value.
			ConstantString v=ConstantString.fromString((String) deviceProperties.get(type+String.valueOf(index+1)+"_MediaWeight"));
			emv.addElement(v);
			
			// create descriptor
			vd=AValueDomain.createEnumeratedValueDomain(emv,v);
			mw=(MediaWeight)ASetting.createSetting(vd,MediaWeight.class);
			mw.setValue(v);
			
			// add all these settings to the feeder
			feeder.addSubSetting(mw);
		
			// Feeder status
			FeedStatus fs=null;
			
			emv.removeAllElements();
			// The feeder status is not taken from the file; every roll and tray reports ON_LINE.
			value=FeedStatus.ON_LINE;
			emv.addElement(value);
			
			// create descriptor
			vd=AValueDomain.createEnumeratedValueDomain(emv,value);
			fs=(FeedStatus)ASetting.createSetting(vd,FeedStatus.class);
			fs.setValue(value);
			
			// add all these settings to the feeder
			feeder.addSubSetting(fs);
			
		} catch(Exception e) {
			// the feeder keeps the sub settings added so far
		}
	}
	
	
	public SettingDescription[] getDeviceDefaultSettings() throws IOException {

		// The demo device has no default settings, so an empty array is returned rather than null.
		return new SettingDescription[0];
	}

	public DeviceAttributes getDeviceAttributes() throws IOException {

		// Apart from the description, every attribute is a fixed demo value, and the emulation
		// list is the same whatever the file contains.
		DeviceAttributes da = new DeviceAttributes();

		// set information known by the system
		da.setEnabledEmulations(
			new ConstantString[] {
				Emulation.ASCII,
				Emulation.CALCOMP,
				Emulation.EDMICS,
				Emulation.CALS,
				Emulation.HPGL,
				Emulation.RTL,
				Emulation.NIRS,
				Emulation.TIFF });

		da.setSystemAdministrator("Administrator");
		da.setSystemLocation("Demonstrator");
		da.setSystemModelName("Demo printer");

		// The description comes from the model read at construction, so a failed initialisation
		// passes a null model here.
		da.setSystemDescription(NgcDeviceModels.getModelFullName(mDeviceModel));
		da.setSystemHostname("Simulator");

		return da;
	}

	public ConstantString getDeviceStatus() throws IOException {
		// The simulated printer always reports standby, whatever jobs are queued.
		return IPrinterStatus.PRINTER_STATUS_STANDBY;
	}

	public ConstantString getDeviceModel() throws IOException {
		return mDeviceModel;
	}

	public Locale getDeviceLanguage() throws IOException {

		// The language is the JVM's default locale, not a value from the description file.
		return Locale.getDefault();
	}

	public ConstantString getConnectionStatus() {
		return Status.STATUS_OK;
	}

	public ConstantString getPrinterStatus() throws IOException {
		return Status.STATUS_OK;
	}
	
	public ConstantString getFolderStatus() throws IOException {
		return IFolderStatus.FOLDER_NO_ERROR;
	}

	/**
	 * Return the reinforcer status.
	 * 
	 * @return The reinforcer status as specified in IFolderStatus
	 * 
	 * @throws IOException if an error occurs while retrieving the status.
	 * 
	 * @see com.syveno.module.communication.IFolderStatus
	 */
	public ConstantString getReinforcerStatus() throws IOException {
		return IFolderStatus.FOLDER_NO_ERROR;
	}
	
	/**
	 * Return the puncher status.
	 * 
	 * @return The puncher status as specified in IFolderStatus
	 * 
	 * @throws IOException if an error occurs while retrieving the status.
	 * 
	 * @see com.syveno.module.communication.IFolderStatus
	 */	
	public ConstantString getPuncherStatus() throws IOException {
		return IFolderStatus.FOLDER_NO_ERROR;
	}

	/**
	 * Always 0; nothing in the description file changes it.
	 */
	public int getTimeFormat() {
		return 0;
	}

	/**
	 * Return the PostscriptInfo object relative to this printer. This object
	 * contains the fonts and encoding vectors available on the printer.
	 * 
	 * @return The PostscriptInfo object for this device.
	 * 
	 * @see com.syveno.module.communication.PostscriptInfo
	 */
	public PostscriptInfo getPostscriptInfo() {
		return new PostscriptInfo(63);
	}

	/**
	 * Return the destination queue depending on whether the device
	 * has Advanced Queue Management.
	 * 
	 * @return The destination queue.
	 * 
	 * @throws IOException if an error occurs while retrieving the queue.
	 * 
	 */
	public int getDestinationQueue() throws IOException {
		// The only input is the AdvancedQueueManagement flag read at construction, so the queue
		// number stays the same for the object's lifetime.
		if (!mAqm) {
			return 2421;
		} else {
			return 2422;
		}
	}
	
	public IJob[] getJobsQueue() throws IOException {

		// This empty array is replaced below once the combined size is known.
		IJob[] jobs=new IJob[0];
		

		Vector allQueues= new Vector();
		
		// Each queue is locked only while its elements are copied, so the result has all
		// main-queue jobs first, then inbox jobs, but the two snapshots are not taken at one
		// instant.
		synchronized(mMainQueue) {			
			for (int i=0;i<mMainQueue.size();i++) {
				allQueues.addElement(mMainQueue.elementAt(i));
			}
		}
			
		synchronized(mInboxQueue) {		
			for (int i=0;i<mInboxQueue.size();i++) {
				allQueues.addElement(mInboxQueue.elementAt(i));
			}
		}
		
		jobs=new IJob[allQueues.size()];

		for (int i=0;i<jobs.length;i++) {
			// Every element must be an IJob; any other object in either Vector makes this cast
			// throw ClassCastException.
			jobs[i]=(IJob) allQueues.elementAt(i);
		}

		return jobs;

	}
	

	public  IJob[] getFilteredJobsQueue(QueueFilter filter) throws IOException {
		
		// Filters a fresh snapshot, so jobs added to the queues meanwhile are not seen; a null
		// filter throws NullPointerException as soon as one job exists.
		IJob[] allJobs=getJobsQueue();

		Vector v=new Vector();

		for (int i=0;i<allJobs.length;i++) {
			if (filter.isJobValid(allJobs[i])) {
				v.addElement(allJobs[i]);
			}
		}

		// The array is sized after filtering, so it holds only the accepted jobs, in their
		// snapshot order.
		IJob[] realJobs=new IJob[v.size()];

		for (int i=0;i<v.size();i++) {
			realJobs[i]=(IJob) v.elementAt(i);
		}

		return realJobs;
		
	}
	
	/**
	 * Called when DeviceInfo has to be disposed.
	 */
	public void dispose() {
	}
}
