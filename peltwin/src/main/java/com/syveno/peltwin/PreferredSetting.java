package com.syveno.peltwin;

import com.syveno.setting_module.SettingPath;

/**
 * Specification of preferred settings.
 */
public class PreferredSetting {

    /** The default column width */
    public static final int DEFAULT_COLUMN_WIDTH = 100;
    
    /** The default minimum column width */
    public static final int DEFAULT_COLUMN_MIN_WIDTH = 75;
    
    /**
     * The preferred setting path.
     */
    private SettingPath mSettingPath;
    
    /**
     * The preferred column width.
     */
    private int mColumnWidth;
    
    /**
     * Constructs a preference.
     * 
     * @param settingPath The setting path of the preference.
     */
    public PreferredSetting(SettingPath settingPath) {
        // Uses DEFAULT_COLUMN_WIDTH, which is 100.
        this(settingPath, DEFAULT_COLUMN_WIDTH);
    }
    
    /**
     * Constructs a preference.
     * 
     * @param settingPath The setting path of the preference.
     * @param columnWidth The width of the column.
     */
    public PreferredSetting(SettingPath settingPath, int columnWidth) {
        this.mSettingPath = settingPath;
        // The width is stored as given. It is not checked against DEFAULT_COLUMN_MIN_WIDTH or for
        // negative values.
        this.mColumnWidth = columnWidth;
    }
    
    /**
     * Gets the setting path of the preference.
     * 
     * @return The setting path of the preference.
     */
    public SettingPath getSettingPath() {
        return this.mSettingPath;
    }
    
    /**
     * Gets the preferred column width.
     * 
     * @return The preferred column width.
     */
    public int getColumnWidth() {
        return this.mColumnWidth;
    }
}
