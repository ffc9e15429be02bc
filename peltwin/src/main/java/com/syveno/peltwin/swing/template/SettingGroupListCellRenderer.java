/*
 * Draws a setting-group constant in a list as a localized label with a 16x16 icon, both looked up
 * in the resource factory under the same resource id.
 */
package com.syveno.peltwin.swing.template;

import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.swing.GuiConstants;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.ConstantString;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class SettingGroupListCellRenderer extends DefaultListCellRenderer
	implements TemplateResourceDefinition
{
	public Component getListCellRendererComponent(
		JList list, Object value, int index, boolean isSelected, boolean cellHasFocus
	)
	{
		if ( isSelected ) {
			setBackground(list.getSelectionBackground());
			setForeground(list.getSelectionForeground());
			setOpaque(true);
		}
		else {
			setBackground(list.getBackground());
			setForeground(list.getForeground());
			// Unselected cells are opaque exactly when the list itself is not opaque.
			setOpaque(!list.isOpaque());
		}
		ConstantString category = (ConstantString) value;
		ResourceFactory resFactory = PeltSwingUtilities.getResourceFactory();
		String categoryResId;
		// The two pen groups use fixed resource ids; every other group gets its id from
		// convertSettingGroupToResourceId.
		if ( category.equals(MONOCHROME_PENS_GROUP) ) {
			categoryResId = "peltwin.pen.custom.monochrome.pens.group";
		}
		else if ( category.equals(COLOR_PENS_GROUP) ) {
			categoryResId = "peltwin.pen.custom.color.pens.group";
		}
		else {
			categoryResId = PeltSwingUtilities.convertSettingGroupToResourceId(category);
		}
		setText(resFactory.getLabel(categoryResId));
		setIcon(resFactory.getImageIcon(categoryResId, GuiConstants.ICON_SIZE_16x16));
		return this;
	}
}
