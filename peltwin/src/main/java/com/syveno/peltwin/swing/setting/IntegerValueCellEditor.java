package com.syveno.peltwin.swing.setting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.table.TableCellEditor;

/**
 * Cell editor for a 'bounded integer value' setting.
 * <br>
 * This cell editor is a simple wrapper for the swing component IntegerValueTextField.
 * <br> 
 */ 
public class IntegerValueCellEditor 
extends ASettingCellEditor 
implements TableCellEditor {

    //
    // Private Members
    //

    private IntegerValueTextField mEditor;


    /**
     * Construct a cell editor for an 'integer value' setting.
     */
    public IntegerValueCellEditor() {
        mEditor = new IntegerValueTextField();

        // Listen to a change in the text field
        mEditor.addActionListener(new ActionListener() { 
            public void actionPerformed(ActionEvent evt){ 
                // Pressing Enter in the text field fires an action that ends the edit.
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

            com.syveno.setting_module.IntegerValueRange range = 
            (com.syveno.setting_module.IntegerValueRange) setting.getValueDomain();

            // The cell value must be an Integer and the domain an IntegerValueRange. With no
            // setting, the field keeps the previous edit's content.
            mEditor.updateTextField(((Integer) value).intValue(), 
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
        // Unlike FloatValueCellEditor, this does no clamping or beep here. The value returned is
        // whatever the text field supplies.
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
    public Object getCellEditorValue()  {
        return mEditor.getSettingValue();
    }

}
// End of IntegerValueCellEditor
