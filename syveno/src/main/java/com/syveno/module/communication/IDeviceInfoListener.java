package com.syveno.module.communication;

import com.syveno.device_module.device.DeviceFeedConfig;
import com.syveno.setting_module.SettingDescription;
import com.syveno.util.ConstantString;

import java.util.Locale;

/**
 * Interface that listen to the device information changes.
 *
 */
public interface IDeviceInfoListener
{
	/**
	 * Tells that the device model has changed.
	 * @param model ConstantString
	 */
	public void deviceModelChanged(ConstantString model);

	/**
	 * Tells that the options and characteristic of the device has changed.
	 * @param descriptions SettingDescription[]
	 */
	public void deviceOptionsChanged(SettingDescription[] descriptions);
	
	/**
	 * Tells that the device attributes (manufacturer, model, ...) have changed.
	 * @param deviceAttributes DeviceAttributes
	 */
	public void deviceAttributesChanged(DeviceAttributes deviceAttributes);

	
	/**
	 * Tells that the device status has changed.
	 * @param status ConstantString
	 */
	public void deviceStatusChanged(ConstantString status);
	
	/**
	 * Tells that the feed status has changed.
	 * @param status DeviceFeedConfig
	 */
	public void deviceFeedStatusChanged(DeviceFeedConfig status);
	
	/**
	 * Tells that the language of the device has changed.
	 * @param locale Locale
	 */
	public void deviceLanguageChanged(Locale locale);
	
	/**
	 * Tells that the connection status has changed.
	 * @param status ConstantString
	 */
	public void connectionStatusChanged(ConstantString status);
	
	/**
	 * Tells that the status of the printer has changed.
	 * @param printerStatus ConstantString
	 */
	public void printerStatusChanged(ConstantString printerStatus);
	
	/**
	 * Tells that the status of the folder has changed.
	 * @param folderStatus ConstantString
	 */
	public void folderStatusChanged(ConstantString folderStatus);
	
	/**
	 * Tells that the status of the reinforcer has changed.
	 * @param reinforcerStatus ConstantString
	 */
	public void reinforcerStatusChanged(ConstantString reinforcerStatus);
	
	/**
	 * Tells that the status of the puncher has changed.
	 * @param puncherStatus ConstantString
	 */
	public void puncherStatusChanged(ConstantString puncherStatus);
	
	/**
	 * Tells that a destination of the destination queue has been denied.
	 * @param indic int the number of the bit denied
	 */
	public void destinationQueueChanged(int indic);
}
