package com.syveno.setting_module;

/**
 * Wraps the passed set without copying it, so the browsers it hands out reflect later changes to
 * that set.
 */
public class SettingSetBrowser {
    protected SettingSet mSettings;
    
    public SettingSetBrowser(SettingSet aSet) {
        mSettings = aSet;
    }
    
    public SettingSet toSettingSet() {
        // Returns a deep copy, so changes to it do not reach the browsed set.
        return (SettingSet)mSettings.clone();
    }
    
    /*!  
    * Returns one browser for each root. 
    */
    public SettingBrowser[] getRoots() {
        return mSettings.getRoots();
    }
    /*! 
    * Returns a browser of that setting the setting path points to.
    * If no setting found, null is returned.
    */
    public SettingBrowser getSettingBrowser(SettingPath p) {
        SettingBrowser brwsr = null;
        // The browser wraps the stored setting, not a clone.
        ISetting setting = mSettings.fetchSetting(p);
        if (setting != null)
            brwsr = new SettingBrowser(setting);
        return brwsr;
  
    }
    public boolean equals(Object o) {
        return (o instanceof SettingSetBrowser) ? mSettings.equals( ( (SettingSetBrowser) o).mSettings) : false;
    }
    
    public SettingDescription[] toSettingDescriptions() {
        return mSettings.toSettingDescriptions();
    }
    
    public SettingDescription[] toVisibleSettingDescriptions() {
        return mSettings.toVisibleSettingDescriptions();
    }
   
}
