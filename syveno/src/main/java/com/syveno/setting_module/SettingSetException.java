/*
 * Checked exception raised when a setting set lookup or update fails; its message names the
 * setting class.
 */
package com.syveno.setting_module;

public class SettingSetException extends Exception {
	public static String UNSUPPORTED_SETTING = "setting_module.exc.unsupported_setting";
	public static String NOT_COMPARABLE = "setting_module.exc.not_comparable";
	
	public SettingSetException(String msg) {
		super(msg);
	}
}
