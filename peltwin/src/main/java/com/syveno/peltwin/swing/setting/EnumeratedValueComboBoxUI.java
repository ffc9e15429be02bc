package com.syveno.peltwin.swing.setting;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Combo box user interface implementation for a 'setting con' which returns 
 * EnumeratedValueComboPopup instances when they're needed.
 */
public class EnumeratedValueComboBoxUI extends BasicComboBoxUI {

    private int mMinPopupWidth;


    /**
     * Set the minimum size of the popup of ths combo
     * @param value minimal size of the popup
     */
    public void setMinPopupWidth(int value) {
        // The value is kept here, but the popup is what applies it in show(). The cast relies on
        // the popup having been made by createPopup below.
        mMinPopupWidth = value;
        ((EnumeratedValueComboPopup) popup).setMinPopupWidth(value);
    }


    /**
     * Expose the protected arrow button
     */
    public JButton getArrowButton() {
        return arrowButton;
    }


    /**
     * Creates a new ComboPopup for this combo box.
     */
    protected ComboPopup createPopup() {
        // Returning this subclass is what makes the popup respect the minimum width, and
        // setMinPopupWidth depends on this type.
        EnumeratedValueComboPopup popup = 
        new EnumeratedValueComboPopup(comboBox);
        popup.getAccessibleContext().setAccessibleParent(comboBox);
        return popup;
    }


    /**
     * create ui
     * @param c component
     */
    public static ComponentUI createUI(JComponent c) {
        // Each combo gets its own instance, because each UI holds its own minimum width.
        return new EnumeratedValueComboBoxUI();
    }

} 
// End of EnumeratedValueComboBoxUI
