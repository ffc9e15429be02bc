/*
 * Resource keys for the preferences screens: the destination name, the lists of available and
 * displayed settings with their add, remove and move actions, and the user preferences title,
 * general card and the unit, accounting and decoder groups. The fields of an interface are
 * implicitly public, static and final, so any class can read these as constants.
 */
package com.syveno.peltwin.swing;

public interface PreferencesResourceDefinition
{
	/**
	 * Each value is a lookup key, not display text. All of them share the "print_exec_light."
	 * prefix.
	 */
	static final String	PREFERENCE_DESTINATION_NAME_ID  = "print_exec_light.preference.destination.name"; // NON-NLS-1
	static final String	PREFERENCE_AVAILABLE_SETTINGS_ID  = "print_exec_light.preference.available.settings"; // NON-NLS-1
	static final String	PREFERENCE_DISPLAYED_SETTINGS_ID  = "print_exec_light.preference.displayed.settings"; // NON-NLS-1
	static final String	PREFERENCE_ADD_SETTING_ID  = "print_exec_light.preference.add.setting"; // NON-NLS-1
	static final String	PREFERENCE_REMOVE_SETTING_ID  = "print_exec_light.preference.remove.setting"; // NON-NLS-1
	static final String	PREFERENCE_MOVE_UP_SETTING_ID  = "print_exec_light.preference.move.up.setting"; // NON-NLS-1
	static final String	PREFERENCE_MOVE_DOWN_SETTING_ID  = "print_exec_light.preference.move.down.setting"; // NON-NLS-1
	static final String	PREFERENCE_CHOOSE_DISPLAYED_SETTINGS_ID  = "print_exec_light.preference.choose.displayed.settings"; // NON-NLS-1
	static final String	USER_PREFERENCES_TITLE_ID  = "print_exec_light.user.preferences.title"; // NON-NLS-1
	static final String	USER_PREFERENCES_GENERAL_CARD_ID  = "print_exec_light.user.preferences.general.card"; // NON-NLS-1
	static final String	USER_PREFERENCES_UNIT_GROUP_ID  = "print_exec_light.user.preferences.unit.group"; // NON-NLS-1
	static final String	USER_PREFERENCES_UNIT_MILLIMETER_ID  = "print_exec_light.user.preferences.unit.millimeter"; // NON-NLS-1
	static final String	USER_PREFERENCES_UNIT_INCH_ID  = "print_exec_light.user.preferences.unit.inch"; // NON-NLS-1
	static final String	USER_PREFERENCES_ACCOUNTING_GROUP_ID  = "print_exec_light.user.preferences.accounting.group"; // NON-NLS-1
	static final String	USER_PREFERENCES_ACCOUNTING_USER_ID_ID  = "print_exec_light.user.preferences.accounting.user.id"; // NON-NLS-1
	static final String	USER_PREFERENCES_ACCOUNTING_ACCOUNT_ID_ID  = "print_exec_light.user.preferences.accounting.account.id"; // NON-NLS-1
	
	/**
	 * The decoder keys follow the unit keys' pattern: one group key plus one key for each choice,
	 * here enabled and disabled.
	 */
	static final String USER_PREFERENCES_DECODER_GROUP_ID = "print_exec_light.user.preferences.decoder.group"; // NON-NLS-1
	static final String USER_PREFERENCES_DECODER_ENABLED_ID = "print_exec_light.user.preferences.decoder.enabled"; // NON-NLS-1
	static final String USER_PREFERENCES_DECODER_DISABLED_ID = "print_exec_light.user.preferences.decoder.disabled"; // NON-NLS-1
}
