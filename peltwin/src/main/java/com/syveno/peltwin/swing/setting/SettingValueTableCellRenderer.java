package com.syveno.peltwin.swing.setting;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The Table Cell Renderer uses the normal font, and the bold font if the
 * cell value differs from the object passed as reference for comparison.
 */
public class SettingValueTableCellRenderer extends DefaultTableCellRenderer {

	/* -- instance containers -- */
	
	/**
	 * The object that will be used as reference for displaying differences.
	 * This object will be compared for equality against the value of the
	 * cell when displaying the cell on screen.
	 */
	private Object mReference;

	/**
	 * Flag to show differences between the <code>mReference</code> object and the
	 * actual value of the cell.
	 */
	private boolean mShowDifferences;

	/**
	 * The normal font used for normal types components
	 */
	private Font mNormalFont;

	/**
	 * The bold font used for values that differ from the reference
	 */
	private Font mBoldFont;

	/**
	 * The border used to show the cell when it has focus
	 */
	private Border mFocusBorder;

	/**
	 * The border used to show the cell when it has not focus
	 */
	private Border mNoFocusBorder;

	/**
	 * Whether the focus-related capabilities of the table cell renderder are enabled
	 * or not. This can be used to globally disable the capability because it is not
	 * needed. For instance, it can be used when in a static display or non-editable
	 * component.
	 */
	private boolean mShowFocusEnabled;


	/* -- class utilities -- */

	/**
	 * Creates the Renderer
	 */
	public SettingValueTableCellRenderer() {
		super();
		mReference = null;
		mShowDifferences = false;
		mNormalFont = getFont();
		// Both fonts are fixed from the font at construction. Later setFont calls here do not
		// change them.
		mBoldFont = mNormalFont.deriveFont(Font.BOLD);
		// The bevel is 2 pixels thick, so the insets are 3,5,3,5 against 1,5,1,5 without focus.
		// The text does not move sideways when the cell gains focus.
		mFocusBorder = new CompoundBorder(new BevelBorder(BevelBorder.RAISED), new EmptyBorder(1, 3, 1, 3));
		mNoFocusBorder = new EmptyBorder(1, 5, 1, 5);
		mShowFocusEnabled = true;
		
		// Starts with the no-focus border until the first render.
		super.setBorder(mNoFocusBorder);
	}

	/**
	 * Sets the object to be used as reference to represent differences
	 * when displaying.
	 * @param reference is the reference object for comparison.
	 */
	public void setReference(Object reference) {
		mReference = reference;
	}

	/**
	 * Gets the object to be used as reference to represent differences
	 * when displaying.
	 */
	public Object getReference() {
		return mReference;
	}

	/**
	 * Specifies whether the component renderer should show a difference
	 * between actual value and <code>mReference</code> when displaying.
	 * @param value true to enable this capacity.
	 */
	public void setShowDifferencesWithReference(boolean value) {
		mShowDifferences = value;
	}

	/**
	 * Gets whether the component renderer should show a difference
	 * between actual value and <code>mReference</code> when displaying.
	 * @return true if this capacity is enabled.
	 */
	public boolean getShowDifferencesWithReference() {
		return mShowDifferences;
	}
	
	/**
	 * Specifies whether the component renderer should show the specific focus-relted
	 * capability (such as the focus-specific border stuff) or not.
	 * @param value true to enable this capacity.
	 */
	public void setShowFocusEnabled(boolean value) {
		mShowFocusEnabled = value;
	}

	/**
	 * Gets whether the component renderer should show the specific focus-relted
	 * capability (such as the focus-specific border stuff) or not.
	 * @return true if this capacity is enabled.
	 */
	public boolean getShowFocusEnabled() {
		return mShowFocusEnabled;
	}
	/**
	 * Sets and returns the component that should be displayed according to
	 * current cell (that is, its value and table state).
	 */
	public Component getTableCellRendererComponent (JTable table,
													Object currentObject,
													boolean selected,
													boolean hasFocus,
													int row,
													int column) {
		Border border;
	
		if (selected) {
			// The focus border is shown only for a selected, focused cell with focus display
			// enabled. An unselected cell never gets it, even with focus.
			border = (hasFocus && mShowFocusEnabled) ? mFocusBorder : mNoFocusBorder;
			setBorder(border);
			setBackground(table.getSelectionBackground());
			setForeground(table.getSelectionForeground());
			setOpaque(true);

		} else {
			setBorder(mNoFocusBorder);
			setForeground(table.getForeground());
			// Not opaque, so the table's own background shows through unselected cells.
			setOpaque(false);
		}

		// Two nulls count as equal. Otherwise the cell value's equals decides, so a null reference
		// with an empty string value gives bold.
		if (mShowDifferences) {
			if (	(currentObject != null) && 
					currentObject.equals(mReference)) {
				setFont(mNormalFont);
			} else if (	(currentObject == null) && 
						(mReference == null)) {
				setFont(mNormalFont);
			} else {
				setFont(mBoldFont);
			}
		} else {
			setFont(mNormalFont);
		}

		// One component is returned for every cell, so each call must reset the border, colors and
		// font.
		return this;
	}	

}
