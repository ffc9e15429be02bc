package com.syveno.device_module;

import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

/**
 * Implementations are cloned through this interface, so clone is redeclared public below.
 */
public interface IDevice extends Cloneable {
	/**
	 * ticket version is used to tell with which tool a ticket
	 * can be created
	 */
	public int getTicketVersion();
    /**
     * model string
     */
	public ConstantString getModel();
  	/**
  	 * Returns a clone of the device options.
  	 * @return a clone of the device options, never null.
	 */
	public DeviceOptions getDeviceOptions();
	/**
	 * Returns job settings modifiable for this device.
	 * @return job settings modifiable for this device
	 */  
	public SettingSet getJobSettings();
	/**
	 * Returns document settings modifiable for this device.
	 * @return document settings modifiable for this device.
	 */  
	public SettingSet getDocumentSettings();
	/**
	 * Sets the device options for this device.
         * After calling setDeviceOptions, getSettingTemplate
         * will return the correct template. 
	 * @param newDeviceOptions new options for this device.
	 */
	public void setDeviceOptions(final DeviceOptions newDeviceOptions);
  	/**
  	 * Sets the value of a device option.
  	 *
  	 * @param newOptionDescription description of the option with the new value
  	 * @see com.syveno.device_module.DeviceOptions#setOptionValue(SettingDescription)
  	 * @return the difference SettingSet
  	 */
  	public SettingSet setDeviceOptionValue(final SettingDescription newOptionDescription);
  	/**
  	 * Sets the values of device options.
  	 *
  	 * @param newOptionDescriptions descriptions of the options with the new values
  	 * @see com.syveno.device_module.DeviceOptions#setOptionValues(SettingDescription[])
  	 * @return the difference SettingSet
  	 */
  	public SettingSet setDeviceOptionValues(final SettingDescription[] newOptionDescriptions);
	/**
	 * Called after the value of a setting was changed.
	 * This method applies setting normalization for a single setting.
  	 *
  	 * @param currentSettings the current settings with only a single modification to consider
  	 * @param modification the modified settings
  	 * @return the difference SettingSet
	 */
	public SettingSet onSetJobSettingValue(final SettingSet currentSettings,// current valid settings
  						final SettingDescription modification);// one single setting modification  	 

	/**
	 * Called after a set of settings parsed from a PDL were adapted.
	 * This method applies setting normalization for a group of settings.
  	 *
  	 * @param currentSettings the current settings with only a single modification to consider
  	 * @param modifications that must be applied for normalization
  	 * @return the difference SettingSet
	 */
	public SettingSet onSetJobSettingValues(final SettingSet currentSettings,// current valid settings
				  			    final SettingDescription[] modifications); // full set of setting modifications

	/**
	 * Called after the value of a document setting was changed.
	 * This method applies setting normalization for a single setting.
  	 *
  	 * @param currentSettings the current settings with only a single modification to consider
  	 * @param modification the modified settings
  	 * @return the difference SettingSet
	 */
	public SettingSet onSetDocumentSettingValue(final SettingSet currentSettings,// current valid settings
  						final SettingDescription modification);// one single setting modification  	 

	/**
	 * Called after a set of doc settings parsed from a PDL were adapted.
	 * This method applies setting normalization for a group of settings.
  	 *
  	 * @param currentSettings the current settings with only a single modification to consider
  	 * @param modifications that must be applied for normalization
  	 * @return the difference SettingSet
	 */
	public SettingSet onSetDocumentSettingValues(final SettingSet currentSettings,// current valid settings
				  			    final SettingDescription[] modifications); // full set of setting modifications
      
        /**
         * Called to adapt unknown or modified settings that are set to "automatic" or that are
         * left in their passive state.
         * This is needed when switching from one device to an another in order to
         * let the application tool know about impacts.
         * The method return a difference set which describes "current settings" as modified
         * by this method. The changed settings are compared against the
         * current settings copy that is created and passed into the method.
         * @param deviceSettings input parameter: device settings of the document
         *                       to be adapted
         * @return the difference setting set. In this set the current
         *         differences with "current settings" are described.
         */
        public SettingSet onAdaptDocumentSettings(SettingSet deviceSettings);//current Settings

        /**
         * Called to adapt unknown or modified settings that are set to "automatic".
         * This is needed when switching from one device to an another in order
         * to let the application tool know about impacts.
         * The method return a difference set which describes "current settings" as modified
         * by this method. The changed settings are compared against the
         * current settings copy that is created and passed into the method.
         * @param deviceSettings input parameter: device settings describing the device and
         *                       the requested settings to be adapted
         * @return the difference setting set. In this set the current
         *         differences with "current settings" are described.
         */
        public SettingSet onAdaptJobSettings(SettingSet deviceSettings);
       
        /**
         * Returns Object, so callers must cast the result to the concrete device type. Declaring
         * it here makes Object.clone callable through an IDevice reference, which is otherwise
         * protected.
         */
        public Object clone();

        /**
         * @return the setting template of this device.
         */
        public SettingSet getSettingTemplate();
}
