package com.syveno.peltwin.swing.setting;

import com.syveno.setting_module.SettingDescription;

/**
 * Holds the row's settings array as given; the table model looks up each column's setting in it by
 * path.
 */
public class SettingTableRow {
	/*holds the settings of this row*/
	private SettingDescription[] mRowSettings;

	/**
	 * Constructor with the settings of this row.
	 */
	public SettingTableRow(SettingDescription[] row) {
		mRowSettings = row;
	}

	/**
	 * Set method for the settings of this row.
	 */
	public void setRowSettings(SettingDescription[] row) {
		mRowSettings = row;
	}

	/**
	 * get method for the settings of this row.
	 */
	public SettingDescription[] getRowSettings() {
		return mRowSettings;
	}
}
