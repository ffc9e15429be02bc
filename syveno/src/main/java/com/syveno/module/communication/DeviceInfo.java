package com.syveno.module.communication;

import com.syveno.device_module.device.DeviceFeedConfig;
import com.syveno.setting_module.SettingDescription;
import com.syveno.util.ConstantString;

import java.io.IOException;
import java.util.Locale;

/**
 * This is used to be able to retrieve the information of the device
 */
public interface DeviceInfo {

	/**
	 * @return gets the list of options for this device
	 */
	SettingDescription[] getDeviceOptions() throws IOException;
	
	/**
	 * @return gets the feedings information for this device
	 */
	DeviceFeedConfig getDeviceFeedConfig() throws IOException;

	/**
	 * @return gets the default settings of the device
	 */
	SettingDescription[] getDeviceDefaultSettings() throws IOException;
	
	/**
	 * @return the device attributes
	 * @throws IOException
	 */
	DeviceAttributes getDeviceAttributes() throws IOException;
	
	
	/**
	 * @return the overall status of the device
	 * @throws IOException
	 */
	ConstantString getDeviceStatus() throws IOException;
	
	/**
	 * @return the device model
	 * @throws IOException
	 */
	ConstantString getDeviceModel() throws IOException;
	
	/**
	 * @return gets the device language
	 * @throws IOException
	 */
	Locale getDeviceLanguage() throws IOException;
	
	/**
	 * @return the status of the connection
	 */
	ConstantString getConnectionStatus();
	
	/**
	 * @return the printer status
	 * @throws IOException
	 */
	ConstantString getPrinterStatus() throws IOException;
	
	/**
	 * @return the folder status
	 * @throws IOException
	 */
	ConstantString getFolderStatus() throws IOException;
	
	/**
	 * @return the status of the reinforcer
	 * @throws IOException
	 */
	ConstantString getReinforcerStatus() throws IOException;
	
	/**
	 * @return the status of the puncher
	 * @throws IOException
	 */
	ConstantString getPuncherStatus() throws IOException;
	
	/**
	 * @return the destination queue
	 * @throws IOException
	 */
	int getDestinationQueue() throws IOException;
	
	/**
	 * @return the time format
	 * @throws OciException
	 */
	int getTimeFormat() throws OciException;
	
	/**
	 * @return the postscript information of the device
	 * @throws OciException
	 */
	PostscriptInfo getPostscriptInfo() throws OciException;
	

	/**
	 * Dispose
	 *
	 */
	void dispose();
}
