/*
 * Builds the bold title strip at the top of the printer view, with its label text and its 16x16
 * icon both looked up under the same key.
 */
package com.syveno.peltwin.swing.printer;

import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.swing.GuiConstants;
import com.syveno.swing.ResourceFactory;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.SystemColor;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class PrinterViewTitleBar extends JPanel implements PrinterViewResourceDefinition
{
	public PrinterViewTitleBar()
	{
		super();
		
		
		ResourceFactory resourceFactory = PeltSwingUtilities.getResourceFactory();
		
		String label = resourceFactory.getLabel(PRINTER_VIEW_TITLE_BAR_PRINTERS_ID);
		ImageIcon imageIcon = resourceFactory.getImageIcon(PRINTER_VIEW_TITLE_BAR_PRINTERS_ID, GuiConstants.ICON_SIZE_16x16);
		JLabel titleLabel = new JLabel(label, imageIcon, SwingConstants.LEADING);
		Font font = titleLabel.getFont();
		// The title is bold and five points larger than the label's default, so a 12-point default
		// becomes 17 points.
		titleLabel.setFont(font.deriveFont(Font.BOLD, font.getSize() + 5));
		titleLabel.setForeground(SystemColor.window);
		
		JPanel leftPanel = new JPanel(new BorderLayout(24, 0));
		leftPanel.add(titleLabel, BorderLayout.LINE_START);
		// The panel stays transparent so the shadow background set below shows behind the title.
		leftPanel.setOpaque(false);
		
		super.setLayout(new BorderLayout(0, 0));
		// PAGE_START keeps the title row at its preferred height along the top edge.
		super.add(leftPanel, BorderLayout.PAGE_START);

		super.setBackground(SystemColor.controlShadow);
		super.setForeground(SystemColor.window);
	}
}
