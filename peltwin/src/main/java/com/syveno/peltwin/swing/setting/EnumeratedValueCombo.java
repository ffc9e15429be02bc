package com.syveno.peltwin.swing.setting;

import com.syveno.peltwin.swing.workspace.MainFrame;
import com.syveno.swing.ResourceFactory;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

/**
 * Combo box containing all enumerated values of a setting.
 */
public class EnumeratedValueCombo 
extends JComboBox {

    /**
     * Construct a combo containing no values 
     * <br>
     * <br>
     * See the 'SettingPath' class javadoc for more details on 'SettingPath' required
     * methods.
     * <br>
     * <br>
     * This method is to be used for instance in JBuilder => paint design.
     * <br>
     * <br>
     */ 
    public EnumeratedValueCombo() {
        // With a null setting path, the model shows each value's toString() and no icon, because
        // no resource id can be built.
        this(null, true, false);
    }


    /**
     * Construct a combo containing some enumerated values.
     * <br>
     * This constructor does not register additional listeners on the combo 
     * to listen to value changes of a setting.
     * <br>
     * The caller will add a listener to combo for these value changes. 
     * <br>
     * <br>
     * See the 'SettingPath' class javadoc for more details on 'SettingPath' required
     * methods.
     * <br>
     * <br>
     * This method is to be used for instance in JBuilder => paint design.
     * <br>
     * <br>
     * @param textDisplayed <code>true</code> if combo displays text
     * @param iconDisplayed <code>true</code> if combo displays icon
     */ 
    public EnumeratedValueCombo(boolean textDisplayed, boolean iconDisplayed) {
        // This also uses a null setting path, so labels fall back to toString() until updateCombo
        // supplies a path.
        this(null, textDisplayed, iconDisplayed);
    }


    /**
     * Construct a combo containing some enumerated values.
     * <br>
     * This constructor does not register additional listeners on the combo 
     * to listen to value changes of a setting.
     * <br>
     * The caller will add a listener to combo for these value changes. 
     * <br>
     * <br>
     * See the 'SettingPath' class javadoc for more details on 'SettingPath' required
     * methods.
     * <br>
     * <br>
     * @param settingPath path used when editing the selected value.
     */ 
    public EnumeratedValueCombo(com.syveno.setting_module.SettingPath settingPath) {
        this(settingPath, true, false);
    }


    /**
     * Construct a combo containing some enumerated values.
     * <br>
     * This constructor does not register additional listeners on the combo 
     * to listen to value changes of a setting.
     * <br>
     * The caller will add a listener to combo for these value changes. 
     * <br>
     * <br>
     * See the 'SettingPath' class javadoc for more details on 'SettingPath' required
     * methods.
     * <br>
     * <br>
     * @param settingPath path used when editing the selected value.
     * @param textDisplayed <code>true</code> if combo displays text
     * @param iconDisplayed <code>true</code> if combo displays icon
     */ 
    public EnumeratedValueCombo(com.syveno.setting_module.SettingPath settingPath, 
                                boolean textDisplayed, 
                                boolean iconDisplayed) {
        // The model must be an EnumeratedValueComboModel, because asList, updateCombo and
        // getValuesMaximumWidth all cast dataModel to it.
        super(new EnumeratedValueComboModel(settingPath));

        EnumeratedValueListCellRenderer listCellRenderer;

        listCellRenderer = new EnumeratedValueListCellRenderer();
        listCellRenderer.setTextDisplayed(textDisplayed);
        listCellRenderer.setIconDisplayed(iconDisplayed);
        // The renderer casts its list model to EnumeratedValueComboModel, so it only works with
        // the model passed to super above. The UI set next must be EnumeratedValueComboBoxUI,
        // because updateCombo casts getUI() to it and the popup uses it to reach the arrow button.
        super.setRenderer(listCellRenderer);

        // Set the UI which aims to change the default popup behavior
        super.setUI((EnumeratedValueComboBoxUI) 
                    EnumeratedValueComboBoxUI.createUI(this));
    }



    /**
     * Get the list of all combo values
     * @return List of all combo values
     */
    public List asList() {
        return ((EnumeratedValueComboModel) dataModel).asList();
    }


    /**
     * Update this combo by teaching all possible values 
     * @param availableValues List of all values of this combo
     * @param selectedValue new selected value
     */
    public void updateCombo(List availableValues, com.syveno.util.ConstantString selectedValue) {

        ((EnumeratedValueComboModel) dataModel).updateModel(availableValues, 
                                                            selectedValue);

        // Update the minimum of combo popup menu
        int valuesMaximumWidth = getValuesMaximumWidth();
        ((EnumeratedValueComboBoxUI) getUI()).setMinPopupWidth(valuesMaximumWidth);
    }


    /**
     * Update this combo by teaching all possible values 
     * @param setting setting begin edited
     */
    public void updateCombo(com.syveno.setting_module.ISetting setting) {

        // Get from setting information needed by the model.
        com.syveno.setting_module.SettingPath settingPath = 
        new com.syveno.setting_module.SettingPath(setting);

        // The setting's value domain must be an EnumeratedValueRange and its value a
        // ConstantString. The path is rebuilt from this setting, so labels follow the setting
        // passed in.
        com.syveno.setting_module.EnumeratedValueRange valueDomain = 
                    (com.syveno.setting_module.EnumeratedValueRange) setting.getValueDomain();

        com.syveno.util.ConstantString value = (com.syveno.util.ConstantString) setting.getValue();

        // This delegates, so the path, the values and the popup minimum width are all updated
        // together.
        updateCombo(settingPath, valueDomain.getAvailableValues(), value);
    }


    /**
     * Update this combo by teaching all possible values 
     * @param settingPath path used when editing the selected value.
     * @param availableValues List of all values of this combo
     * @param selectedValue new selected value
     */
    public void updateCombo(com.syveno.setting_module.SettingPath settingPath, 
                            List availableValues, 
                            com.syveno.util.ConstantString selectedValue) {

        ((EnumeratedValueComboModel) dataModel).updateModel(settingPath, 
                                                            availableValues, 
                                                            selectedValue);

        // Update the minimum of combo popup menu
        int valuesMaximumWidth = getValuesMaximumWidth();
        ((EnumeratedValueComboBoxUI) getUI()).setMinPopupWidth(valuesMaximumWidth);
    }


    /**
     * Compute how long is in pixel the longest value
     */
    public int getValuesMaximumWidth() {
        // The main frame must already be displayed, because its Graphics supplies the font metrics
        // used to measure the labels.
        Graphics graphics = MainFrame.getMainFrame().getGraphics();
        FontMetrics fontMetrics = graphics.getFontMetrics(getFont());
        graphics.dispose();
        ResourceFactory.getResourceFactory(com.syveno.framework.lu.Framework.getFramework().getWorkspace()); 
        EnumeratedValueComboModel model = (EnumeratedValueComboModel) getModel();
        List valueList = model.asList();
        int maximumWidth = 0;

        // This measures the same label text the renderer shows, so the popup can fit the widest
        // label. For example, labels 40, 72 and 55 px wide give 72. An empty list gives 0. Icon
        // widths are not counted.
        for (int i = 0; i < valueList.size(); i++) {
            int width = SwingUtilities.computeStringWidth(fontMetrics, model.getStringFor(valueList.get(i)));
            if (width > maximumWidth) maximumWidth = width;
        }

        return maximumWidth;
    }

}
// End of EnumeratedValueCombo
