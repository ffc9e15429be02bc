package com.syveno.module.communication;

import com.syveno.device_module.device.DeviceFeedConfig;
import com.syveno.framework.lu.Framework;
import com.syveno.module.accounting.AccountingDeviceInfo;
import com.syveno.module.accounting.IAccountingDeviceInfo;
import com.syveno.setting_module.SettingDescription;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;
import com.syveno.util.OceUnit;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * A device info that gives some extra information only for the case the we are in "demo mode"
 */
public class DemoPLCDeviceInfo extends PLCDeviceInfo {

	/**
	 * All device queries are answered by this wrapped info, because the parent is built with a
	 * null device info. The parent's mHttpCommunication is still used for accounting and for
	 * forceALRequest.
	 */
	private DeviceInfo mDeviceInfo;
	
	/**
	 * constructor
	 * @param deviceInfo the real device info
	 * @param httpC the http communication object
	 */
	public DemoPLCDeviceInfo(DeviceInfo deviceInfo, HttpCommunication httpC) {
		// the parent gets no device info; the calls are delegated to mDeviceInfo
		super(null,httpC);
		mDeviceInfo = deviceInfo;
	}

	/**
	 * get the device feed configuration
	 * @return a device feed configuration
	 * @throws IOException
	 */
	public DeviceFeedConfig getDeviceFeedConfig() throws IOException {
		return mDeviceInfo.getDeviceFeedConfig();
	}

	/**
	 * get the device default settings
	 * @return an array of setting descriptor that describe the default settings
	 * @throws IOException
	 */
	public SettingDescription[] getDeviceDefaultSettings() throws IOException {
		return mDeviceInfo.getDeviceDefaultSettings();
	}

	/**
	 * gets the device attributes
	 * @return the device attributes
	 * @throws IOException
	 */
	public DeviceAttributes getDeviceAttributes() throws IOException {
		return mDeviceInfo.getDeviceAttributes();
	}

	/**
	 * gets the overall device status
	 * @return the device status
	 * @throws IOException
	 */
	public ConstantString getDeviceStatus() throws IOException {
		return mDeviceInfo.getDeviceStatus();
	}

	/**
	 * gets the device model
	 * @return the device model
	 * @throws IOException
	 */
	public ConstantString getDeviceModel() throws IOException {
		return mDeviceInfo.getDeviceModel();
	}

	/**
	 * gets the language of the device
	 * @return the language of the device
	 * @throws IOException
	 */
	public Locale getDeviceLanguage() throws IOException {
		return mDeviceInfo.getDeviceLanguage();
	}

	/**
	 * gets the connection status
	 * @return the connection status
	 */
	public ConstantString getConnectionStatus() {
		return mDeviceInfo.getConnectionStatus();
	}

	/**
	 * gets the printer status
	 * @return the printer status
	 * @throws IOException
	 */
	public ConstantString getPrinterStatus() throws IOException {
		return mDeviceInfo.getPrinterStatus();
	}

	/**
	 * gets the folder status
	 * @return the folder status
	 * @throws IOException
	 */
	public ConstantString getFolderStatus() throws IOException {
		return mDeviceInfo.getFolderStatus();
	}

	/**
	 * gets the status of the reinforcer
	 * @return the status of the reinforcer
	 * @throws IOException
	 */
	public ConstantString getReinforcerStatus() throws IOException {
		return mDeviceInfo.getReinforcerStatus();
	}


	/**
	 * get the status of the puncher
	 * @return the status of the puncher
	 * @throws IOException
	 */
	public ConstantString getPuncherStatus() throws IOException {
		return mDeviceInfo.getPuncherStatus();
	}

	/**
	 * gets the list of options of the device
	 * @return an array of setting descriptors that describe the options taken in account for the device
	 * @throws IOException
	 */
	public SettingDescription[] getDeviceOptions() throws IOException {
		// The result is the wrapped options plus one accounting send mode entry, always last. With
		// 5 options, the result has 6 entries and index 5 holds the accounting entry.
		SettingDescription[] options = mDeviceInfo.getDeviceOptions();
		IAccountingDeviceInfo accountingInfo = mHttpCommunication.getAccountingDeviceInfo();
		SettingDescription[] newOptions = new SettingDescription[options.length+1];
		System.arraycopy(options, 0, newOptions,0, options.length);
		// If the communication object has no accounting info, a new AccountingDeviceInfo supplies
		// the send mode.
		if(accountingInfo == null) {
			newOptions[newOptions.length-1] = new SettingDescription(new AccountingDeviceInfo().getAccountingSendMode());
		}
		else {
			newOptions[newOptions.length-1] = new SettingDescription(accountingInfo.getAccountingSendMode());
		}
		return newOptions;
	}

	/**
	 * gets the destination queue
	 * @return int the destination queue
	 * @throws IOException
	 */
	public int getDestinationQueue() throws IOException {
		return mDeviceInfo.getDestinationQueue();
	}


	/**
	 * get the device metric mode
	 * @return the metric mode
	 * @throws OciException
	 */
	public ConstantString getDeviceMetricMode() throws OciException {
		// Fixed to millimetres, whatever the wrapped device reports.
		return OceUnit.METRIC_MODE_MM;
	}
	
	/**
	 * return true if an option is activated. In demo mode every option is activated.
	 * @param option the option we want to know the activation status.
	 * @return boolean true is the option is activated.
	 */
	public boolean isOptionActivated(ConstantString option) throws OciException {
		// we always return true
		return true;
	}
	
	/**
	 * return the directory where the files for scan to file demo will be stored.
	 * @return File, the destination directory.
	 */
	public File getScanToFileDestinationDirectory() throws OciException {
		// The setting is read on every call, so a changed framework value is seen by the next
		// call.
		String directory = Framework.getFramework().getString("SCAN_TO_FILE_DEMO_DIRECTORY");
		return new File(directory);
	}
	
	/**
	 * return the directory where the files for matrix copy demo will be stored.
	 * @return File, the destination directory.
	 */
	public File getMatrixCopyDestinationDirectory() throws OciException {
		String directory = Framework.getFramework().getString("MATRIX_DEMO_DIRECTORY");
		return new File(directory);
	}

	/**
	 * gets the time format
	 * @return the time format
	 */
	public int getTimeFormat() {
		// A constant; the wrapped device info is not asked.
		return 0;
	}

	/**
	 * Forces a request to AL, bypassing the cache when there is one. Failures are only logged, not propagated.
	 */
	public void forceALRequest() {
	    try {
	        Log.logDebug(this, "Forcing a request to AL...");
	        Object o = null;
	        HttpCommunication httpC = null;
	        // When the communication object is an HttpCommunicationCache, its inner object is
	        // used, so the request goes to AL instead of being served from the cache. The returned
	        // accounting info is not used; only the request matters.
	        if(mHttpCommunication instanceof HttpCommunicationCache)
	            httpC = ((HttpCommunicationCache)mHttpCommunication).getHttpCommunication();
	        else httpC = mHttpCommunication; 
	        IAccountingDeviceInfo accountingInfo = httpC.getAccountingDeviceInfo();
	        Log.logDebug(this, "Request done.");
	    }
	    catch(Exception e) {
	        // Failures reach only the debug log and are never thrown to the caller.
	        Log.logDebug(this, "Request failed. "+e.getMessage());
	    }
	}

}
