package com.syveno.peltwin.swing.setting;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.border.EmptyBorder;

/**
 * Class used to paint items in a combobox.
 * This list cell renderer displays for an item a string and/or an icon.
 * <br>
 * <br>
 * This class implements a list cell renderer
 */
public class EnumeratedValueListCellRenderer extends DefaultListCellRenderer {

    // Does the model displays text and icon ?
    private boolean mTextDisplayed = true;
    private boolean mIconDisplayed = false;


    /**
    * Constructor.
    */
    public EnumeratedValueListCellRenderer() {
        super();
        // Because the super renderer method is never called below, this 1 px empty border is used
        // for every cell, whether focused or not.
        super.setBorder(new EmptyBorder(1,1,1,1));
    }


    /**
     * Set the 'text' property 
     * @param selected specify whether the model displays text
     */
    public void setTextDisplayed(boolean selected) {
        mTextDisplayed = selected;
    }


    /**
     * Set the 'icon' property 
     * @param selected specify whether the model displays image
     */
    public void setIconDisplayed(boolean selected) {
        mIconDisplayed = selected;
    }


    /**
     * Override ListCellRenderer interface method.
     */
     public Component getListCellRendererComponent(
                    JList list,
                    Object value,
                    int index,
                    boolean isSelected,
                    boolean cellHasFocus) {

        // Colours, font, orientation and enabled state are copied by hand because the super method
        // is not called.
        if (isSelected) {
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());
        }

        else {
            setBackground(list.getBackground());
            setForeground(list.getForeground());
        }

        setFont(list.getFont());
        setComponentOrientation(list.getComponentOrientation());
        setEnabled(list.isEnabled());

        // The list model must be an EnumeratedValueComboModel, because labels and icons are looked
        // up through it.
        EnumeratedValueComboModel model = (EnumeratedValueComboModel) list.getModel();

        // The same component paints every cell. When text or icon is turned off, that property is
        // never set here, so it keeps the value it already had.
        if(mTextDisplayed) {
            setText(model.getStringFor(value));
        }

        if(mIconDisplayed) {
            setIcon(model.getIconFor(value));
        }

        return this;
    }

}
// End of EnumeratedValueListCellRenderer
