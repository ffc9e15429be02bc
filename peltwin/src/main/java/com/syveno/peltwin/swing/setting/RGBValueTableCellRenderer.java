/*
 * Draws an RGB setting value as a color swatch: the constructor installs one 16x16 image as the
 * label's icon, and each render call repaints that same image with the cell's color before the
 * label is painted. Every cell therefore shares one icon. A null value is shown as black.
 */
package com.syveno.peltwin.swing.setting;

import com.syveno.setting_module.RGBValue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.SystemColor;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Cell renderer that shows an RGB value as a small color swatch.
 */
public class RGBValueTableCellRenderer extends SettingValueTableCellRenderer
{
	/**
	 * Constructor.
	 */
	public RGBValueTableCellRenderer() {
		// The image is indexed, so each drawn color is stored as the nearest entry of its default
		// palette.
		BufferedImage bi = new BufferedImage(16, 16, BufferedImage.TYPE_BYTE_INDEXED);
		setIcon(new ImageIcon(bi));
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	/**
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(
	 * 		javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
		boolean isSelected, boolean hasFocus, int row, int column)
	{
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		Color c;
		if (value != null) {
			RGBValue rgbV = (RGBValue) value;
			c = new Color(rgbV.getRed(), rgbV.getGreen(), rgbV.getBlue());
		} else {
			c = new Color(0,0,0);
		}
		Graphics g = ((ImageIcon)getIcon()).getImage().getGraphics();
		g.setColor(c);
		// The fill covers pixels 1 to 14, leaving a one-pixel ring that the border rectangle (0 to
		// 15) then outlines.
		g.fillRect(1, 1, 14, 14);
		g.setColor(SystemColor.controlDkShadow);
		g.drawRect(0, 0, 15, 15);
		// getGraphics creates a new context on every render call, so it is released here.
		g.dispose();
		return this;
	}
}
