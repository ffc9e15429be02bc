package com.syveno.peltwin.swing.setting;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JScrollBar;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * Combo box popup which is at least as wide as the longest value of the combo.
 */
public class EnumeratedValueComboPopup extends BasicComboPopup {

    //
    // Private Members
    //

    /**
     * Popup menu minimal width
     */
    private int mMinPopupWidth;


    /**
     * Constructor
     * @param combo parent of the EnumeratedValueComboPopup object
    */
    public EnumeratedValueComboPopup(JComboBox combo) {
        super(combo);
    }


    /**
     * Set the minimum size of the popup of ths combo
     * @param value minimal size of the popup
     */
    public void setMinPopupWidth(int value) {
        mMinPopupWidth = value;
    }


    /**
     * Override BasicComboPopup.java  to force a minimum popup size
     */
    public void show() {
        // The popup starts from the combo's own size. Its width can only be widened here, never
        // made narrower than the combo.
        Dimension popupSize = comboBox.getSize();

        // Get width of the combo's button
        JButton button = ((EnumeratedValueComboBoxUI) comboBox.getUI()).getArrowButton();
        int buttonWidth = button.getWidth();

        // If the scroll bar is visible, take its width into account
        JScrollBar scrollBar = scroller.getVerticalScrollBar();
        // For example, a longest label of 120 px plus a visible 17 px scroll bar gives 137. A
        // combo 100 px wide then gets a 139 px popup (137 + 2), while a combo 160 px wide keeps
        // 160.
        int minPopupWidth = mMinPopupWidth;

        if(scrollBar.isVisible()) {
            minPopupWidth = mMinPopupWidth + scrollBar.getWidth();
        }

        // If the ComboBox is not wide enough, increase the width of the popup list
        if(popupSize.width < minPopupWidth) {
            popupSize.setSize(minPopupWidth + 2, getPopupHeightForRowCount(comboBox.getMaximumRowCount()));
        }

        else {
            popupSize.setSize(popupSize.width, getPopupHeightForRowCount(comboBox.getMaximumRowCount()));
        }

        // Get the bounds of the combo
        Rectangle comboBounds = comboBox.getBounds();

        // Display the popup below the combo
        Rectangle popupBounds = computePopupBounds(0, comboBounds.height, popupSize.width, popupSize.height);

        // All three sizes are pinned so the scroller's layout cannot resize the popup away from
        // the computed bounds.
        scroller.setMaximumSize(popupBounds.getSize());
        scroller.setPreferredSize(popupBounds.getSize());
        scroller.setMinimumSize(popupBounds.getSize());

        list.invalidate();

        // The selection is synced first so the scroll below moves to the combo's current value.
        // With no selection, the scroll position is left as it is.
        syncListSelectionWithComboBoxSelection();

        list.ensureIndexIsVisible(list.getSelectedIndex());

        setLightWeightPopupEnabled(comboBox.isLightWeightPopupEnabled());


        show(comboBox, popupBounds.x, popupBounds.y);
    }


    /**
     * Highlights the selected item in list according to selection in the combo box
     */
    private void syncListSelectionWithComboBoxSelection() {
        int selectedIdx = comboBox.getSelectedIndex();

        if(selectedIdx == -1) {
            list.clearSelection();
        }

        else {
            list.setSelectedIndex(selectedIdx);
        }
    }


    /**
     * Override Component.java method
     */
    public boolean isFocusTraversable() {
        return true;
    }

} 
// End of EnumeratedValueComboPopup
