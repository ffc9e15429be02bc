package com.syveno.peltwin.swing.setting;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.table.TableCellEditor;

/**
 * Cell editor for a 'floating point value' setting.
 * <br>
 * This cell editor is a simple wrapper for the swing component FloatValueTextField.
 * <br> 
 */ 
public class FloatValueCellEditor 
extends ASettingCellEditor 
implements TableCellEditor {

    private FloatValueTextField mEditor;


    /**
     * Construct a cell editor for a 'float point value' setting.
     * @param decimalFormat format used to display the value
     * @param decimalMultiplier factor applied to value before displaying it
     */
    public FloatValueCellEditor(java.text.DecimalFormat decimalFormat, float decimalMultiplier) {
        mEditor = new FloatValueTextField(decimalFormat, decimalMultiplier);

        // Listen to a change in the text field
        mEditor.addActionListener(new ActionListener() { 
            // Pressing Enter in the text field fires an action, which ends the edit through the
            // clamping in stopCellEditing.
            public void actionPerformed(ActionEvent evt){ 
                stopCellEditing(); 
            } 
        }); 

    }


    /**
     * Override 'TableCellEditor' interface method
     */
    public java.awt.Component getTableCellEditorComponent(
                              javax.swing.JTable table,
                              Object value,
                              boolean isSelected,
                              int row, int column) {

        com.syveno.setting_module.ASetting setting = getEditedSetting();

        if(setting != null) {
            com.syveno.setting_module.FloatValueRange range = 
            (com.syveno.setting_module.FloatValueRange) setting.getValueDomain();

            // The cell value must be a Float and the domain a FloatValueRange. The value and
            // bounds are given in setting units, and the text field multiplies them for display.
            mEditor.updateTextField(((Float) value).floatValue(), 
                                    range.getMin(),
                                    range.getMax());
        }

        return mEditor;
    }


    /**
     * Override 'CellEditor' interface method
     */
    public boolean isCellEditable(EventObject e) {
        boolean result = false;

        if(e instanceof MouseEvent) {
            MouseEvent event = (MouseEvent) e;
            result = (event.getClickCount() > 1) &&
                     !event.isControlDown() && 
                     !event.isShiftDown(); 
        }

        else if(e instanceof ActionEvent) {
            result = true;
        }

        else if(e instanceof KeyEvent) {
            // A key press starts this editor, so typing in a selected cell begins editing.
            result = true;
        }

        return result;
    }


    /**
     * Override 'CellEditor' interface method.
     */
    public boolean shouldSelectCell(EventObject anEvent) { 
        return true;
    } 


    /**
     * Override 'CellEditor' interface method.
     */
    public boolean stopCellEditing() { 

        // Get value selected by the operator
        float valueToModelize = mEditor.getValue();

        // Clamp the value to the allowed range
        float mModelizedValue;
        // The value and both bounds are in displayed (multiplied) units, so clamping uses the same
        // numbers the user typed. For example, a range of 0..1 with multiplier 100 is shown as
        // 0..100. Typing 150 clamps to 100, beeps, and stores 1.
        float mMinValue = mEditor.getMinValue();
        float mMaxValue = mEditor.getMaxValue();

        if(valueToModelize < mMinValue) {
            mModelizedValue = mMinValue; 
        }

        else if(valueToModelize > mMaxValue) {
            mModelizedValue = mMaxValue; 
        }

        else {
            mModelizedValue = valueToModelize; 
        }

        // Change the value (if needed to be modelized) and notify 
        if(mModelizedValue != valueToModelize) { 
            // Play system beep sound
            Toolkit defaultToolkit = Toolkit.getDefaultToolkit();
            defaultToolkit.beep();

            // The clamped value is written back before the stopped event, so getCellEditorValue,
            // which the table reads after that event, returns it.
            mEditor.setValue(mModelizedValue);
        } 

        // This always returns true, so editing never stays open because of an out-of-range value.
        fireEditingStopped(); 
        return true; 
    } 


    /**
     * Override 'CellEditor' interface method.
     */
    public void cancelCellEditing() { 
        fireEditingCanceled(); 
    } 


    /**
     * Override 'CellEditor' interface method.
     */
    public Object getCellEditorValue() {
        // This converts back to setting units by dividing by the multiplier.
        return mEditor.getSettingValue();
    }

}
// End of FloatValueCellEditor
