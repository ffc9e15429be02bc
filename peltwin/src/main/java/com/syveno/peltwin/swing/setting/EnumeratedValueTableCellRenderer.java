package com.syveno.peltwin.swing.setting;

import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.swing.GuiConstants;
import com.syveno.swing.ResourceFactory;

import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Cell renderers used to display an enumerated value in a table.
 * <br>
 */
public class EnumeratedValueTableCellRenderer extends SettingValueTableCellRenderer {

    //  Path of the setting which contains to displayed enumerated value
    private com.syveno.setting_module.SettingPath mSettingPath;

    // Prefix of the key which is used for every value.
    private String mPrefix;

    // Does the model displays text and icon ?
    private boolean mTextDisplayed;
    private boolean mIconDisplayed;


    //constructor
    /**
     * Create a cell renderer used to display the enumerated value of a setting in a table.
     * @param settingPath path of the setting which contains to displayed enumerated value
     */
    public EnumeratedValueTableCellRenderer(com.syveno.setting_module.SettingPath settingPath) {
        // By default the cell shows the label text and no icon.
        this(settingPath, true, false);
    }


    /**
     * Create a cell renderer used to display the enumerated value of a setting in a table.
     * @param settingPath path of the setting which contains to displayed enumerated value
     * @param textDisplayed <code>true</code> if editor displays text
     * @param iconDisplayed <code>true</code> if editor displays icon
     */
    public EnumeratedValueTableCellRenderer(com.syveno.setting_module.SettingPath settingPath, 
                                            boolean textDisplayed, 
                                            boolean iconDisplayed) {
        mSettingPath = settingPath;
        // The prefix is computed once, so each renderer is tied to the setting path it was built
        // with.
        mPrefix = PeltSwingUtilities.convertSettingTypeToResourceIdPrefix(settingPath);

        mTextDisplayed = textDisplayed;
        mIconDisplayed = iconDisplayed;

        // Center all values of each cell
        super.setHorizontalAlignment(SwingConstants.CENTER);
    }


    /**
     * Set the 'text' property of this cell editor
     * @param selected specify whether this cell editor displays text
     */
    public void setDisplayText(boolean selected) {
        mTextDisplayed = selected;
    }


    /**
     * Set the 'icon' property of this cell editor
     * @param selected specify whether this cell editor displays icon
     */
    public void setDisplayIcon(boolean selected) {
        mIconDisplayed = selected;
    }


    /**
     * Override DefaultTableCellRenderer.java method.
     * <br>
     * <br>
     * The value of the second column is an enumerated value.
     * <br>
     * =>
     * <br>
     * This value is not displayed. 
     * <br>
     * the "label" associated to its loaded resource is displayed 
     */
    public java.awt.Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, 
                                                   int row, int column) {

        // This call comes first to set colours, font and border, plus a default text taken from
        // the value. The text and icon are then replaced below.
        super.getTableCellRendererComponent(table, value, 
                                            isSelected, hasFocus, 
                                            row, column); 

        // A null value is shown as "-".
        if(value != null) {
            //  cast the object to the right kind of object
            com.syveno.util.ConstantString enumeratedValue = 
            (com.syveno.util.ConstantString) value;

            // Convert it to the corresponding resource id
            String resourceId = 
            PeltSwingUtilities.convertSettingValueToResourceId(mPrefix, enumeratedValue);

            // The label uses the same resource id scheme as EnumeratedValueComboModel, so the
            // table and the combo agree. When text is off, the cell keeps the text set by the
            // super call.
            if(mTextDisplayed) {
                // Get the resource label, and set the cell 'text'
                ResourceFactory resourceFactory = PeltSwingUtilities.getResourceFactory();
                setText(resourceFactory.getLabel(resourceId));
            }

            if(mIconDisplayed) {
                // Get the corresponding image
                ResourceFactory resourceFactory = PeltSwingUtilities.getResourceFactory();

                // Set the cell 'icon'
                setIcon(resourceFactory.getImageIcon(resourceId, GuiConstants.ICON_SIZE_16x16));
            }
        }

        else {
            // Set the cell 'text'
            setText("-");
        }

        // Return this elaborated table cell renderer 
        return this;
    }

}
// End of EnumeratedValueTableCellRenderer
