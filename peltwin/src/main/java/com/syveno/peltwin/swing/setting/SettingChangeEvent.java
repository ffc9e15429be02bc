package com.syveno.peltwin.swing.setting;

import com.syveno.setting_module.SettingDescription;

import java.util.EventObject;

/**
 * This is an event for listening information service to inform it about setting
 * changes
 */
public class SettingChangeEvent extends EventObject
{

	/**
	 * Holds the new setting value.
	 */
	private SettingDescription mDescription;

	/**
	 * Constructor
	 */
	public SettingChangeEvent(Object source, SettingDescription newSetting) {
		// EventObject rejects a null source with IllegalArgumentException; the description is
		// stored as given and may be null.
		super(source);
		mDescription = newSetting;
	}

	/**
	 * Getter for the new setting value.
	 *
	 * @return the new setting value.
	 */
	public SettingDescription getDescription() {
		return mDescription;
	}

	/**
	 * Builds a String containing information about this object. It uses the
	 * result of the toString method of the source object and of the attached
	 * setting description.
	 *
	 * @return a name for this object.
	 */
	public String toString() {
		// A null description is printed as "null" here rather than throwing.
		return "SettingChangeEvent(" +
			   getSource() + ", " +
			   getDescription() + ")";
	}

}
