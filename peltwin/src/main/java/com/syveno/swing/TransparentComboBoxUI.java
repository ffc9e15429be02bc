package com.syveno.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.ActionMap;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Combo box UI that supports
 * transparency (the class uses an instance
 * of {@link ArrowButton} as its arrow
 * button and the
 * {@link #paintCurrentValueBackground}
 * method simply doesn't do anything).
 *
 * @see ArrowButton
 */
public class TransparentComboBoxUI
	extends BasicComboBoxUI
{
	/**
	 * Creates a new instance.
	 */
	public TransparentComboBoxUI()
	{
		super();
		
		// Remove the "selectPrevious" and
		// "selectNext" actions. Note that the
		// action map is shared by all combo
		// boxes using the basic UI.
		
		ActionMap lMap = (ActionMap)UIManager.get("ComboBox.actionMap");
		
		// UIManager returns null when no map is registered. Removing keys an earlier instance
		// already removed has no effect.
		if (lMap != null)
		{
			lMap.remove("selectPrevious");
			lMap.remove("selectNext");
		}
	}
	
	/**
	 * Shows or hides the popup list.
	 *
	 * @param pComboBox The component to update.
	 * @param pShow Whether to show the popup list.
	 */
	public void setPopupVisible(JComboBox pComboBox, boolean pShow)
	{
		super.setPopupVisible(pComboBox, pShow);
	}
	
	/**
	 * Paints nothing, so that the background
	 * of the currently selected item stays
	 * transparent.
	 *
	 * @param pGraphics The graphics context for rendering the current value.
	 * @param pBounds The bounds inside which to display the current value.
	 * @param pHasFocus Does the control have focus?
	 */
	public void paintCurrentValueBackground(Graphics pGraphics, Rectangle pBounds, boolean pHasFocus)
	{
	}
	
	/**
	 * Displays the selected value; nothing
	 * is painted if no item is selected.
	 *
	 * @param pGraphics The graphics context for rendering the current value.
	 * @param pBounds The bounds inside which to display the current value.
	 * @param pHasFocus Does the control have focus?
	 */
	public void paintCurrentValue(Graphics pGraphics, Rectangle pBounds, boolean pHasFocus)
	{
		ListCellRenderer lRenderer =  comboBox.getRenderer();
		
		// An index of -1 means no selection. Then nothing is painted at all, not even a
		// background.
		if (comboBox.getSelectedIndex() != -1)
		{
			// Index -1 with both flags false renders the value as unselected and unfocused,
			// whatever pHasFocus is.
			Component lComponent =
				lRenderer.getListCellRendererComponent(
					listBox, comboBox.getSelectedItem(), -1, false, false
				);
			
			// The renderer's colours and font are overridden so the value matches the combo box
			// rather than the list.
			lComponent.setForeground(comboBox.getForeground());
			lComponent.setFont(comboBox.getFont());
				
			// currentValuePane paints the renderer component without it staying in the combo box.
			currentValuePane.paintComponent(pGraphics, lComponent, comboBox,
				pBounds.x, pBounds.y, pBounds.width, pBounds.height);
		}
	}
	
	/**
	 * Overridden to create an instance
	 * of {@link ArrowButton}.
	 *
	 * @return The current UI's equivalent.
	 */
	protected JButton createArrowButton()
	{
		return new ArrowButton();
	}
    
	/**
     * Overridden to create a {@link Popup}
     * instead of a <TT>BasicComboPopup</TT>.
     *
     * @return a <TT>ComboPopup</TT> object
     */
	protected ComboPopup createPopup()
	{
		return new Popup(comboBox);
	}
	
	/**
	 * Popup that sets the colours and font
	 * of the list component from the
	 * <TT>UIManager</TT>, then calls <TT>
     * super.show</TT>.
	 */
	private final class Popup extends BasicComboPopup
	{
		public Popup(JComboBox pComboBox) { super(pComboBox); }
		
		public void show()
		{
			new JList();
			
			// The list colours and font are reset from UIManager on every show, so the popup uses
			// the look and feel's list settings rather than the combo box's.
			list.setBackground(UIManager.getColor("List.background"));
			list.setSelectionBackground(UIManager.getColor("List.selectionBackground"));
			list.setForeground(UIManager.getColor("List.foreground"));
			list.setSelectionForeground(UIManager.getColor("List.selectionForeground"));
			list.setFont(UIManager.getFont("List.font"));
			
			super.show();
		}
	}
	
	/**
	 * "Transparent" arrow button. Transparency
	 * is simulated by filling the button with
	 * the background of the nearest opaque
	 * ancestor, so this component should be
	 * placed inside a container that is
	 * opaque.
	 */
	private final class ArrowButton
		extends BasicArrowButton
	{
		/**
		 * Constructor (calls super thus:
		 * <TT>super(BasicArrowButton.
		 * SOUTH)</TT>).
		 */
		public ArrowButton()
		{
			// SOUTH gives a downward-pointing arrow.
			super(BasicArrowButton.SOUTH);
		}
		
		/**
		 * Overridden to ensure that the arrow
		 * renders properly with any combination
		 * of preferred size and actual size.
		 * We actually do a rough simulation of
		 * transparency.
		 *
		 * @param pGraphics The graphics context to paint with.
		 */
		public void paint(Graphics pGraphics)
		{
			// Our "transparency" will only work
			// if the button is surrounded by an
			// opaque component...
			
			int lWidth  = getSize().width;
			int lHeight = getSize().height;
			
			Container lContainer = this.getParent();
			
			// The fill uses the first opaque ancestor. If there is none, nothing is filled and
			// whatever is underneath stays.
			while (lContainer != null && !lContainer.isOpaque())
				lContainer = lContainer.getParent();
			
			if (lContainer != null)
			{
				pGraphics.setColor(lContainer.getBackground());
				// Clear the component
				pGraphics.fillRect(0, 0, lWidth, lHeight);
			}
			
			// The arrow size is a third of the smaller dimension less 4 px, and at least 2. For a
			// 20x16 button: min(12/3, 16/3) = 4.
			int lSize = Math.max(Math.min((lHeight - 4) / 3, (lWidth - 4) / 3), 2);
			
			// Centre the arrow in the button
			pGraphics.translate((lWidth - lSize) / 2, (lHeight - lSize) / 2);
			// The graphics is translated to centre the arrow; for the 20x16 example with size 4
			// the offset is (8, 6).
			pGraphics.setColor(comboBox.getForeground());

			int lCX = lSize / 2;
			int lCY = 0;
			
			// Rows go from widest to a single pixel, 2*lRow+1 px each, giving a down-pointing
			// triangle. Size 4 gives rows of 7, 5, 3 and 1 px.
			for (int lRow = lSize - 1; lRow >= 0; lRow--)
			{
				pGraphics.drawLine(lCX - lRow, lCY, lCX + lRow, lCY);
				lCY++;
			}
		}
	}
}
