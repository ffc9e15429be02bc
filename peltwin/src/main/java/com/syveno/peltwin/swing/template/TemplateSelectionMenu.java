/*
 * A selection menu over a list model of Template objects, in which getItemText gives each item the
 * template's name as its text.
 */
package com.syveno.peltwin.swing.template;

import com.syveno.peltwin.Template;
import com.syveno.swing.GuiItemSelectionMenu;

import javax.swing.Action;
import javax.swing.ListModel;

public class TemplateSelectionMenu
    extends GuiItemSelectionMenu
{

    public TemplateSelectionMenu(ListModel aModel)
    {
        super(aModel);
    }


    public TemplateSelectionMenu(ListModel aModel, Action anAction)
    {
        super(aModel, anAction);
    }


    protected String getItemText(Object anObject)
    {
        // Each item must be a Template; any other object fails this cast.
        Template template = (Template)anObject;
        return template.getName();
    }
}
