/*
 * A Swing list of Template objects backed by a TemplateListModel and drawn with a
 * TemplateListCellRenderer, which places each template's icon to the left of its name. It also
 * holds a clipboard array of templates that callers set, read and clear. That array lives on the
 * list itself and is not connected to the system clipboard.
 */
package com.syveno.peltwin.swing.template;

import com.syveno.peltwin.Template;
import com.syveno.peltwin.swing.PeltSwingUtilities;

import java.util.List;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JLabel;
import javax.swing.JList;

public class TemplateList
    extends JList
    implements TemplateViewResourceDefinition
{

    public TemplateList()
    {
        this(new TemplateListModel());
    }


    public TemplateList(Template[] aTemplateArray)
    {
        this(new TemplateListModel(aTemplateArray));
    }


    public TemplateList(TemplateListModel aListModel)
    {
        super(aListModel);

        // After the superclass shifts the selection for inserted or removed rows, both overrides
        // pass the shifted anchor back through setAnchorSelectionIndex, so the anchor goes through
        // the setter on every change in row count.
        super.setSelectionModel(new DefaultListSelectionModel() {
                public void insertIndexInterval(int index, int length, boolean before)
                {
                    super.insertIndexInterval(index, length, before);
                    super.setAnchorSelectionIndex(super.getAnchorSelectionIndex());
                }


                public void removeIndexInterval(int index0, int index1)
                {
                    super.removeIndexInterval(index0, index1);
                    super.setAnchorSelectionIndex(super.getAnchorSelectionIndex());
                }
            });

        PeltSwingUtilities.getResourceFactory();
        TemplateListCellRenderer cellRenderer = new TemplateListCellRenderer();
        cellRenderer.setHorizontalTextPosition(JLabel.RIGHT);
        cellRenderer.setVerticalTextPosition(JLabel.CENTER);
        cellRenderer.setHorizontalAlignment(JLabel.LEFT);
        super.setCellRenderer(cellRenderer);
    }


    public List asList()
    {
        // The model is cast, so this works only while the list's model is still a
        // TemplateListModel.
        return ((TemplateListModel)super.getModel()).asList();
    }


    public Object[] getClipboardTemplates()
    {
        return mClipboardTemplates;
    }


    public void setClipboard(Object[] anArray)
    {
        mClipboardTemplates = anArray;
    }


    public void clearClipboard()
    {
        mClipboardTemplates = new Object[0];
    }


    public boolean isClipboardEmpty()
    {
        // This reads the array's length, so setClipboard with a non-null array or clearClipboard
        // must run first.
        return (mClipboardTemplates.length == 0);
    }


    private Object[] mClipboardTemplates;
}
