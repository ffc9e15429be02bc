/*
 * Centres cell text inside a one-pixel empty border and leaves the rest of the drawing to
 * DefaultTableCellRenderer, forcing hasFocus to false so that no cell shows a focus border.
 */
package com.syveno.peltwin.swing.port;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class PortTableRenderer extends DefaultTableCellRenderer
{

	/**
	 * Constructor.
	 */
	public PortTableRenderer()
	{
		super.setHorizontalAlignment(SwingConstants.CENTER);
		super.setBorder(new EmptyBorder(1, 1, 1, 1));
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column)
	{
		// Never paint the focus border
		hasFocus = false;
		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}
}
