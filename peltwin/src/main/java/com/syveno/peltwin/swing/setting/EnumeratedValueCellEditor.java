package com.syveno.peltwin.swing.setting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.table.TableCellEditor;

/**
 * Cell editor for an 'enumerated value' setting.
 * <br>
 * This cell editor is a simple wrapper for the swing component EnumeratedValueCombo.
 * <br> 
 */ 
public class EnumeratedValueCellEditor 
extends ASettingCellEditor 
implements TableCellEditor {

    private EnumeratedValueCombo mEditor;

    private boolean mTextDisplayed;
    private boolean mIconDisplayed;


    /**
     * Construct a cell editor for an 'enumerated value' setting.
     * @param settingPath path used when editing the returned changed value.
     */
    public EnumeratedValueCellEditor(com.syveno.setting_module.SettingPath settingPath) {
        this(settingPath, true, false);
    }


    /**
     * Construct a cell editor for an 'enumerated value' setting.
     * @param settingPath path used when editing the returned changed value.
     * @param textDisplayed <code>true</code> if editor displays text
     * @param iconDisplayed <code>true</code> if editor displays icon
     */
    public EnumeratedValueCellEditor(com.syveno.setting_module.SettingPath settingPath, 
                                     boolean textDisplayed, 
                                     boolean iconDisplayed) {
        // The popup opens as soon as the combo gains focus, so the user can pick a value without
        // also clicking the arrow button.
        mEditor = 
        new EnumeratedValueCombo(settingPath, textDisplayed, iconDisplayed) 
        {
            protected void processFocusEvent(FocusEvent evt) {
                super.processFocusEvent(evt);
                if (evt.getID() == FocusEvent.FOCUS_GAINED) {
                    setPopupVisible(true);
                }
            }
        };

        // Listen to a change in the combo
        mEditor.addActionListener(new ActionListener() { 
            // Any selection in the combo ends the edit at once. There is no separate commit step.
            public void actionPerformed(ActionEvent evt){ 
                stopCellEditing(); 
            } 
        }); 

        mTextDisplayed = textDisplayed;
        mIconDisplayed = iconDisplayed;
    }


    /**
     * Set the 'text' property of this cell editor
     * @param selected specify whether this cell editor displays text
     */
    public void setTextDisplayed(boolean selected) {
        mTextDisplayed = selected;
    }


    /**
     * Set the 'icon' property of this cell editor
     * @param selected specify whether this cell editor displays icon
     */
    public void setIconDisplayed(boolean selected) {
        mIconDisplayed = selected;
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

            // The edited setting's value domain must be an EnumeratedValueRange and the cell value
            // a ConstantString, or these casts throw ClassCastException.
            com.syveno.setting_module.EnumeratedValueRange range = 
            (com.syveno.setting_module.EnumeratedValueRange) setting.getValueDomain();

            // The combo is refilled each time editing starts, so its items and selection follow
            // the cell being edited. When no setting is set, it keeps what it showed for the
            // previous cell.
            mEditor.updateCombo(range.getAvailableValues(), 
                                (com.syveno.util.ConstantString) value);
        }

        return mEditor;
    }


    /**
     * Override 'CellEditor' interface method.
     * <br>
     * Returns true on a double click without control or shift, or on an action event. 
     */
    public boolean isCellEditable(EventObject e) {
        boolean result = false;

        // A single click, or a double click with Ctrl or Shift held, only selects the row. Key
        // events never start this editor, unlike the float and integer editors.
        if(e instanceof MouseEvent) {
            MouseEvent event = (MouseEvent) e;
            result = (event.getClickCount() > 1) &&
                     !event.isControlDown() && 
                     !event.isShiftDown(); 
        }

        else if(e instanceof ActionEvent) {
            result = true;
        }

        return result;
    }



    /**
     * Override 'CellEditor' interface method.
     */
    public boolean shouldSelectCell(EventObject anEvent) { 
        if(anEvent instanceof MouseEvent){ 
            MouseEvent e = (MouseEvent)anEvent; 

            // The event that started editing is passed on to the combo, so the same click or key
            // also acts on the combo.
            mEditor.dispatchEvent(e); 
        } 
        else if(anEvent instanceof KeyEvent){ 
            KeyEvent e = (KeyEvent)anEvent; 
            mEditor.dispatchEvent(e); 
        } 

        return true;
    } 


    /**
     * Override 'CellEditor' interface method.
     */
    public boolean stopCellEditing() { 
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
        // This is the item selected in the combo, or null when nothing is selected.
        return mEditor.getSelectedItem();
    }

}
// End of EnumeratedValueCellEditor
