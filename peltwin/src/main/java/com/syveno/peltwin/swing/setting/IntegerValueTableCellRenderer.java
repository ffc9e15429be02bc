package com.syveno.peltwin.swing.setting;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Cell renderer for IntegerValues
 */
public class IntegerValueTableCellRenderer extends SettingValueTableCellRenderer
{
	/**
	 * Constructor.
	 */
	public IntegerValueTableCellRenderer() {
		// this cell renderer is for integer values, so we want to display the value
		// right aligned
		super.setHorizontalAlignment(SwingConstants.RIGHT);
	}

	/**
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
	 * 		java.lang.Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
		boolean isSelected, boolean hasFocus, int row, int column)
	{
		// set up default data
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Null is drawn as "-"; any other value must be an Integer, or the cast throws
		// ClassCastException.
		if (value != null) {
			// Runs after the superclass call, so this text replaces any text that call set.
			setText(((Integer)value).toString());
		} else {
			setText("-");
		}
		return this;
	}
}
