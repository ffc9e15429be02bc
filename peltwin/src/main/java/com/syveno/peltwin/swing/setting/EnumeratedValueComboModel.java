package com.syveno.peltwin.swing.setting;

import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.swing.ArrayListComboBoxModel;
import com.syveno.swing.GuiConstants;
import com.syveno.swing.ResourceFactory;

import java.util.List;

import javax.swing.ImageIcon;

/**
 * Model of combo box containing all enumerated values of a setting.
 */
public class EnumeratedValueComboModel extends ArrayListComboBoxModel {

    private com.syveno.setting_module.SettingPath mSettingPath;
    private ResourceFactory mResourceFactory;


    /**
     * Construct a model containing no values 
    */ 
    public EnumeratedValueComboModel() {
        // With a null path, labels fall back to toString() and no icons are shown.
        this(null);
    }


    /**
     * Construct a model containing all possible values of a setting.
     * <br>
     * <br>
     * See the 'SettingPath' class javadoc for more details on 'SettingPath' required
     * methods.
     * <br>
     * <br>
     * @param settingPath path used when editing the selected value.
      */ 
    public EnumeratedValueComboModel(com.syveno.setting_module.SettingPath settingPath) {

        mSettingPath = settingPath;

        // associate resource factory to this instance 
        com.syveno.framework.lu.Framework framework = 
        com.syveno.framework.lu.Framework.getFramework();
        // The resource factory is fixed here from the framework's workspace, and later path
        // changes do not replace it. The framework must be set up before any model is created.
        mResourceFactory = ResourceFactory.getResourceFactory(framework.getWorkspace()); 
    }


    /**
     * Update this combo by teaching all possible enumerated values 
     * @param setting setting setting begin edited
     */ 
    public void updateModel(com.syveno.setting_module.ISetting setting) {

        // Get from setting information needed by the model.
        mSettingPath = new com.syveno.setting_module.SettingPath(setting);

        com.syveno.setting_module.EnumeratedValueRange valueDomain = 
                    (com.syveno.setting_module.EnumeratedValueRange) setting.getValueDomain();

        com.syveno.util.ConstantString value = (com.syveno.util.ConstantString) setting.getValue();

        updateModel(valueDomain.getAvailableValues(), value);
    }


    /**
     * Update this combo by teaching all possible enumerated values 
     * @param availableValues List of all values of this combo
     * @param selectedValue new selected value
     */ 
    public void updateModel(List availableValues, com.syveno.util.ConstantString selectedValue) {
 
        // The rows are replaced, not merged, so values from an earlier setting never remain. A
        // null selected value means nothing is selected.
        mRows.clear();

        mRows.addAll(availableValues);
        // The selection is assigned directly. The single contents-changed event below, with -1
        // indices, tells listeners that both the list and the selection may have changed.
        mSelectedRow = selectedValue;

        //  Notify
        fireContentsChanged(this, -1, -1);
    }


    /**
     * Set the path used for setting the value
     * @param settingPath setting path
     */
    public void setSettingPath(com.syveno.setting_module.SettingPath settingPath) {
        mSettingPath = settingPath;
    }


    /**
     * Get the path used for setting the value
     * return current setting path
     */
    public com.syveno.setting_module.SettingPath getSettingPath() {
        return mSettingPath;
    }


    /**
     * Get the string to display for the passed object.
     * @param value object to display in the graphical component
     * @return the displays string
     */
    public String getStringFor(Object value) {

        // A null value shows an empty string, which also covers a combo with no selection.
        if(value == null) return "";

        if(mSettingPath == null) {
            return value.toString();
        }

        // Convert it to the corresponding resource id
        String prefix = PeltSwingUtilities.convertSettingTypeToResourceIdPrefix(mSettingPath); 
        // The resource id combines the setting type prefix with the value.
        // EnumeratedValueTableCellRenderer builds ids the same way, so the table cell and the
        // combo show the same label.
        String resourceId = 
        PeltSwingUtilities.convertSettingValueToResourceId(prefix, 
                                                           (com.syveno.util.ConstantString) value); 

        return mResourceFactory.getLabel(resourceId);
    }


    /**
     * Get the image to display for the passed object.
     * @param value object to display in the graphical component
     * @return the display icon
     */
    public ImageIcon getIconFor(Object value) {

        // No icon is shown for a null value or when there is no path to build a resource id from.
        if(value == null) return null;

        if(mSettingPath == null) {
            return null;
        }

        // Convert it to the corresponding resource id
        String prefix = PeltSwingUtilities.convertSettingTypeToResourceIdPrefix(mSettingPath); 
        String resourceId = 
        PeltSwingUtilities.convertSettingValueToResourceId(prefix, 
                                                           (com.syveno.util.ConstantString) value); 

        // This uses the same resource id as getStringFor, so the text and icon for a value always
        // come from the same resource.
        return mResourceFactory.getImageIcon(resourceId, GuiConstants.ICON_SIZE_16x16);
    }


    /**
     * Update this combo by teaching all possible values 
     * @param settingPath mSettingPath path used when editing the selected value.
     * @param availableValues List of all values of this combo
     * @param selectedValue new selected value
     */
    public void updateModel(com.syveno.setting_module.SettingPath settingPath, 
                            List availableValues, 
                            com.syveno.util.ConstantString selectedValue) {
        // The path is set before the rows, so the contents-changed event and later label lookups
        // already use the new path.
        mSettingPath = settingPath;
        updateModel(availableValues, selectedValue);
    }

} 
// End of EnumeratedValueComboModel
