package com.syveno.setting_module;

import java.util.Enumeration;

/**
 * Uses the same clone pattern as ISetting: clone() is redeclared public below.
 */
public interface ISettingSet extends Cloneable {

	/**
	 * Add a setting in this setting set if the value is not set in the setting,
	 * the default value of it is used
	 * @param setting
	 * @throws IllegalArgumentException if setting is null
	 */
	void setSetting(ISetting setting);

    /**
     * Set the value of a setting, add this setting if not existing in the setting set
     * @param setting the setting
     * @param val value of setting
     * @throws IllegalArgumentException if setting is null
     */
    ISettingSet setSettingValue(ISetting setting, Object val);

    /**
     * Get a clone of the setting instance
     * @param settingClass the expected setting type
     * @return the clone of the setting instance
     * @throws SettingSetException
     */
    ISetting getClonedSetting(Class settingClass) throws SettingSetException;

    /**
     * Get a clone of the setting instance
     * @param path the setting path
     * @return the clone of the setting instance
     * @throws SettingSetException
     */
    ISetting getClonedSetting(SettingPath path) throws SettingSetException;

    Enumeration getElements();

    /**
     * Remove a setting from the setting set
     * @param settingPath
     * @throws SettingSetException if the setting is not found
     * @throws IllegalArgumentException if settingPath is null
     */
    void removeSetting(SettingPath settingPath) throws SettingSetException;

    /**
     * Remove a setting from the setting set.
     * @throws IllegalArgumentException if setting is null
     */
    void removeSetting(ISetting setting) throws  SettingSetException;

    void removeAllSettings();

    void mergeWith(ISettingSet settingSetToAdd);

    /**
     * Public so that a set can be copied through this interface; Object.clone() is protected.
     */
    Object clone();

    int getSize();

	boolean isCompatible(ISettingSet otherSetting);

    	/**
    	 * Convert the setting set to an array of SettingDescriptions
    	 * @return the setting set converted to array of SettingDescriptions
    	 */
    SettingDescription[] toSettingDescriptions();

    /**
	 * This array is sorted according to the inheritance order of settings
	 * For instance: If DeliverySetting and MediaSetting are in the set then DeliverySetting comes first
	 * 
	 * @return an enumeration of job settings belonging to this item
	 * */
	public Enumeration getJobSettings();

	/**
	 * This array is sorted according to the inheritance order of settings
	 * For instance: If DeliverySetting and MediaSetting are in the set then DeliverySetting comes first
	 * 
	 * @return an enumeration of document settings belonging to this item
	*/
    Enumeration getDocumentSettings();

    /**
     * @param settingClass
     * @return ISetting
     */
    ISetting lookup(Class settingClass) throws SettingSetException;


    /**
     * @param classList
     * @return
     */
    boolean isSettingInSet(Class classList);


    /**
     * @param pathList
     * @return
     */
    boolean isSettingInSet(SettingPath pathList);

    /**
     * SettingSetException is checked, so callers must handle it.
     */
    ISettingSet getOptimizedDelta(ISettingSet aSettingSet) throws SettingSetException;

	/**
	 * SettingSetException is checked here too.
	 */
	void setValue(SettingDescription settingDescription) throws SettingSetException;
}
