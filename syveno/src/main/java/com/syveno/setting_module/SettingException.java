/*
 * Checked exception for failures in the setting module; its description is a plain string, and the
 * static fields hold message keys that can serve as that description.
 */
package com.syveno.setting_module;

public class SettingException extends Exception {
    public static String NO_VISIBILITY = "setting_module.exc.no_visibility";
    public static String HAS_NO_SUBSETTING = "setting_module.exc.has_no_subsetting";
    public static String IS_NOT_SUBSETTING = "setting_module.exc.is_not_subsetting";
    public static String UNSUPPORTED_VALUE = "setting_module.exc.unsupported_value";
    public static String NOT_PEN_SETTING = "setting_module.exc.not_pen_setting";
    public SettingException(String description) {
        super(description);
    }
}
