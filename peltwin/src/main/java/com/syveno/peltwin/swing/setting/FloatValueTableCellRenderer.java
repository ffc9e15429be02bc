package com.syveno.peltwin.swing.setting;

import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Cell renderers used to display a float point value in a table.
 * <br>
 */
public class FloatValueTableCellRenderer extends SettingValueTableCellRenderer {

    // Decimal format used to display a float point value
    private java.text.DecimalFormat mDecimalFormat;

    //  Multiplier used to modify the displayed value
    private float mDecimalMultiplier;

    //  Unit displayed with the displayed value
    private String mUnit;

    //constructor
    /**
     * Create a cell renderer used to display a float point value in a table.
     * @param decimalFormat format used to display the value
     * @param decimalMultiplier factor applied to value before displaying it
     * @param unit unit displayed with the displayed value
     */
    public FloatValueTableCellRenderer(java.text.DecimalFormat decimalFormat, float decimalMultiplier, String unit) {
        mDecimalFormat = decimalFormat;
        mDecimalMultiplier = decimalMultiplier;
        mUnit = unit;

        // Right align all values of each cell
        super.setHorizontalAlignment(SwingConstants.RIGHT);
    }


    /**
     * Override DefaultTableCellRenderer.java method.
     * <br>
     * <br>
     * The value of the second column is a float point value.
     * <br>
     * =>
     * <br>
     * It is multiplied, formatted and displayed followed by its unit 
     */
    public java.awt.Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, 
                                                   int row, int column) {

        // This call comes first to set colours, font and border. The text is replaced below.
        super.getTableCellRendererComponent(table, value, 
                                            isSelected, hasFocus, 
                                            row, column); 

        if(value != null) {
            //  cast the object to the right kind of object
            Float floatValue = (Float) value;

            // For example, a stored value of 0.25 with multiplier 100, format "0.0" and unit "%"
            // is shown as "25.0 %".
            float floatToDisplay = floatValue.floatValue() * mDecimalMultiplier;
            String stringValue = mDecimalFormat.format(floatToDisplay);
            // A single space always separates the number from the unit.
            setText(stringValue + " " + mUnit);
        }

        else {
            //  Set the cell 'text'
            setText("-");
        }

        // Return this elaborated table cell renderer 
        return this;
    }

}
// End of FloatValueTableCellRenderer
