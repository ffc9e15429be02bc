/*
 * Renders each list entry as the printer's name and, when icons are on, adds an icon chosen from
 * the printer's committed status and drawn at the configured size; the same label is returned for
 * every cell.
 */
package com.syveno.peltwin.swing.printer;

/**
 * Renderer for a printer list
 */
public class PrinterListCellRenderer extends javax.swing.DefaultListCellRenderer
						implements PrinterResourceDefinition, com.syveno.swing.GuiConstants {

	// variables
	private boolean mIconVisible = false;
	private int mIconSize = 0;

	// methods
	public void setIconVisible(boolean value) {
		mIconVisible = value;
	}

	public boolean getIconVisible() {
		return mIconVisible;
	}

	public void setIconSize(int value) {
		mIconSize = value;
	}

	public int getIconSize() {
		return mIconSize;
	}

	public java.awt.Component getListCellRendererComponent(
			javax.swing.JList list,
			Object value,
			int index,
			boolean isSelected,
			boolean cellHasFocus) {

		if (isSelected) {
			setBackground(list.getSelectionBackground());
			setForeground(list.getSelectionForeground());
			setOpaque(true);
		}
		else {
			setForeground(list.getForeground());
			// Unselected cells are made transparent so the list's own background shows through
			// instead of a background left from an earlier selected cell.
			setOpaque(false);
		}

		setFont(list.getFont());

		// Every list value must be a Printer; any other type fails here with a ClassCastException.
		com.syveno.peltwin.Printer printer = (com.syveno.peltwin.Printer)value;
		setText(printer.getName());

		if (mIconVisible) {
			// set the icon
			com.syveno.util.ConstantString printerStatus =
				com.syveno.peltwin.PrinterInformation.convertToPrinterStatusLevel(
					printer.getCommittedPrinterInformation().getPrinterStatus());
			setIcon(
				com.syveno.peltwin.swing.PeltSwingUtilities.getResourceFactory()
					.getImageIcon(
						com.syveno.peltwin.swing.PeltSwingUtilities.convertDeviceStatusLevelToResourceId(printerStatus), mIconSize));
		}
		else {
			// The icon must be cleared because the label is reused, so an icon set for a previous
			// cell would otherwise stay.
			setIcon(null);
		}

		return this;

	}

}
