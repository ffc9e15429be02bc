package com.syveno.setting_module;

import com.syveno.util.ConstantString;

import java.util.Enumeration;

/**
 * clone() is redeclared below as public so callers can copy a setting through this interface,
 * since Object.clone() is protected.
 */
public interface ISetting extends Cloneable {
	
	/** SETTINGS STATES **********************************************************************************************/
	public static final int NEVER_APPLICABLE = 0;
	/**
	 * The states rise from never applicable to applicable and visible, 0 to 3; getState() reports
	 * the current one.
	 */
	public static final int NOT_APPLICABLE = 1;
	public static final int APPLICABLE_BUT_NOT_VISIBLE = 2;
	public static final int APPLICABLE_AND_VISIBLE = 3;

	/**
	 * The state argument is one of the four constants above.
	 */
	public void init(IValueDomain valueDomain, int state);

	public SettingBrowser[] getChildren();
	
	/**
	 *  set setting to default value :
	 *  - If a default value is defined in the setting value domain, use it.
	 *  - else if no default value, set a value equal to the nearest valid value.
	 */
	public void setToDefault();
	
	public IValueDomain getValueDomain();
	
	/**
	 * setValueDomainAndAdapt is the variant documented to adapt the current value as well.
	 */
	public void setValueDomain(IValueDomain valueDomain);

    /**
     * Set the value domain and adapt the current value if it is not valid in the new value domain
     *
     * @param valueDomain
     */
    public void setValueDomainAndAdapt(IValueDomain valueDomain);


	/**
	 * If there is no translation needed between the GUI and the core
	 * then the settings can be represented by a simple object like
	 * Integer, String, etc ...
	 * @return the simple object value hold by the setting
	 */
	public Object getValue();
	
	/**
	 * Sets the value
	 * @param newValue
	 * @throws BadValueTypeException
	 * @throws SettingException
	 */
	public void setValue(Object newValue) throws SettingException, BadValueTypeException;
	
	/**
	 * Sets the value to the nearestValidValue
	 * @param newValue
	 * @return the new value of the setting
	 */
	public Object setNearestValidValue(Object newValue);
	
	/**
	 * Public here because Object.clone() is protected.
	 */
	public Object clone();
	
	/**
	 * @param object
	 * @return int	-1 -> the checked object is NOT EQUAL to the
	 * 				0 -> the checked object is EQUAL to the
	 * 				1 -> the checked object is greatest than the
	 */
	public int compareValue(Object object);
	
	/**
	 * Get The current setting family (id, constantString or "javaClass")
	 * @return familly
	 */
	public ConstantString getFamily();
	
	/**
	 * SettingException is checked, so callers of this interface must handle it.
	 */
	public Enumeration getSubSettings() throws SettingException;
	
	/**
	 * This method is usable after job setting is processed
	 */
	public void setApplicable(boolean applicable);
	
	public void setNeverApplicable();
	
	/**
	 * @return applicable
	 */
	public boolean isApplicable();
	
	/**
	 * only displays, apply nothing.
	 * @param aBool
	 */
	public void setVisibility(boolean aBool);
	
	/**
	 * only displays, apply nothing.
	 * @param aBool
	 */
	public void setVisibilityIfApplicable(boolean aBool);
	
	public boolean isVisible();
	
	/**
	 * Get The current setting state
	 * @return the current state
	 */
	public int getState();
	
	/**
	 * Add a sub setting to this setting
	 * @param settingToAdd
	 */
	public void addSubSetting(ISetting settingToAdd) throws SettingException;
	
	public boolean isValueAllowed(Object value);
	
	public Object getDefaultValue();
	
	public boolean isCompatible(ISetting otherSetting);
	
	/**
	 * Test if the current setting is a subsetting of the aSetting.
	 * 
	 * @param aSetting
	 * @return boolean
	 * @throws SettingException
	 */
	public boolean isSubSetting(ISetting aSetting) throws SettingException;
	
	/**
	 * 
	 * 
	 * @return
	 */
	public ISetting getParent();
	
	/**
	 * 
	 * @return boolean
	 */
	public boolean hasSubSettings();
	
	/**
	 * Get the unit... if exist
	 * @return unit or null
	 */
	public ConstantString getUnit();
	
	/**
	 * Get a sub setting of the given class
	 * @param settingClass
	 * @return the sub setting for the settingClass
	 */
	public ISetting getSubSetting(Class settingClass) throws SettingException;
	
	// Renvoie le sous-reglage avec la meme famille que settingObj
	public ISetting getSubSetting(ISetting settingObj) throws SettingException;

	/**
	 * @param setting
	 * @return equality
	 */
	public boolean equals(ISetting setting);

	/**
	 * Express class of the setting (as used by printers for instance)
	 * @return
	 */
	public String getType();
}
