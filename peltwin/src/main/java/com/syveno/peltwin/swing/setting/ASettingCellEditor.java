package com.syveno.peltwin.swing.setting;

import com.syveno.setting_module.ASetting;

import javax.swing.AbstractCellEditor;

/**
 * Base class for all cell editor which are used by bitreader in the setting panel.
 * <br>
 * It adds a reference to the setting that will be edited to the "AbstractCellEditor"
 * abstraction of the Swing jdk.
 * <br>
 * This setting reference allows the cell editor to access to informations like
 * value range ..
 */
public abstract class ASettingCellEditor extends AbstractCellEditor {

    // Setting currently edited (possibly null) 
    private ASetting mEditedSetting = null;


    /**
     * Set a setting currently edited
     * @param setting setting currently edited
     */
    public void setEditedSetting(com.syveno.setting_module.ASetting setting) {
        // Subclasses read this setting in getTableCellEditorComponent to get the value domain.
        // While it is null, they leave the editor component as it was.
        mEditedSetting = setting;
    }


    /**
     * Return a setting currently edited 
     * @return setting currently edited (possibly null)
     */
    public com.syveno.setting_module.ASetting getEditedSetting() {
        // This is null until setEditedSetting is called, so callers must check it before use.
        return mEditedSetting;
    }

}
// End of ASettingCellEditor
