/*
 * Renders a Template as a cell: its name as text and one of four 16x16 icons, picked by whether it
 * is the factory template and whether it is the default. One label is reconfigured and returned
 * for every cell. TemplateList and the combo box in TemplateSelectionPanel both use it.
 */
package com.syveno.peltwin.swing.template;

import com.syveno.peltwin.Template;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.swing.GuiConstants;
import com.syveno.swing.ResourceFactory;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;

public class TemplateListCellRenderer
    extends DefaultListCellRenderer
    implements TemplateResourceDefinition
{

    public Component getListCellRendererComponent(JList list,
                                                  Object value,
                                                  int index,
                                                  boolean isSelected,
                                                  boolean cellHasFocus)
    {
        if (isSelected)
        {
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());
            setOpaque(true);
        }
        else
        {
            setBackground(list.getBackground());
            setForeground(list.getForeground());
            // An unselected cell paints its own background only when the list is transparent; over
            // an opaque list the cell stays transparent and the list shows through.
            setOpaque(!list.isOpaque());
        }

        // The value must be a Template; any other object fails this cast.
        Template template = (Template)value;
        String name = template.getName();
        setText(name);

        String resourceId;
        // A template counts as the factory template only when its name equals the localized
        // factory label, and the default flag then picks the icon. For example, a template with
        // that name and isDefaultTemplate() true gets TEMPLATE_LIST_DEFAULT_FACTORY_TEMPLATE_ID,
        // while any other default template gets TEMPLATE_LIST_DEFAULT_USER_TEMPLATE_ID.
        ResourceFactory resourceFactory = PeltSwingUtilities.getResourceFactory();

        // check name
        if (name.equals(resourceFactory.getLabel(TEMPLATE_VIEW_FACTORY_TEMPLATE_ID)))
        {
            // factory template
            if (template.isDefaultTemplate())
            {
                // default
                resourceId = TEMPLATE_LIST_DEFAULT_FACTORY_TEMPLATE_ID;
            }
            else
            {
                // not default
                resourceId = TEMPLATE_LIST_FACTORY_TEMPLATE_ID;
            }
        }
        else
        {
            // user
            if (template.isDefaultTemplate())
            {
                // default
                resourceId = TEMPLATE_LIST_DEFAULT_USER_TEMPLATE_ID;
            }
            else
            {
                // not default
                resourceId = TEMPLATE_LIST_USER_TEMPLATE_ID;
            }
        }

        Icon icon = resourceFactory.getImageIcon(resourceId, GuiConstants.ICON_SIZE_16x16);
        setIcon(icon);

        // This label itself is returned rather than a new component, so each call overwrites the
        // settings of the previous cell.
        return this;
    }
}
