/*
 * A list model of Template objects on top of ArrayListModel: setTemplate replaces every entry, and
 * fireTemplateUpdated signals a change to one entry.
 */
package com.syveno.peltwin.swing.template;

import com.syveno.peltwin.Template;
import com.syveno.swing.ArrayListModel;

import java.util.Arrays;

public class TemplateListModel
    extends ArrayListModel
{

    public TemplateListModel()
    {
        this(new Template[0]);
    }


    public TemplateListModel(Template[] aTemplateArray)
    {
        super(Arrays.asList(aTemplateArray));
    }


    public void setTemplate(Template[] aTemplateArray)
    {
        super.asList().clear();
        super.asList().addAll(Arrays.asList(aTemplateArray));
    }


    public void fireTemplateUpdated(Template aTemplate)
    {
        // The row is found with equals, and the change event covers only that one index.
        int index = super.asList().indexOf(aTemplate);
        super.fireContentsChanged(this, index, index);
    }
}
