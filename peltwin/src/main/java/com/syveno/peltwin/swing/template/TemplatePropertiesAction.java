/*
 * An action that opens the modal properties dialog for a selected template. It looks first at the
 * factory template list and otherwise at the user list it was built on, then tells that list's
 * model to redraw the template once the dialog closes.
 */
package com.syveno.peltwin.swing.template;

import com.syveno.peltwin.Template;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class TemplatePropertiesAction
    extends TemplateAction
{

    public TemplatePropertiesAction(TemplateList aList, TemplateList aFactoryTemplateList)
    {
        super(aList);
        mFactoryTemplateList = aFactoryTemplateList;

    }


    public void actionPerformed(ActionEvent anEvent)
    {
        // The action stays disabled while the dialog is open. show() blocks because the dialog is
        // modal, so the re-enable and the update below run only after it closes.
        setEnabled(false);

        TemplateList selectedList;
        if (!mFactoryTemplateList.getSelectionModel().isSelectionEmpty())
        {
            selectedList = mFactoryTemplateList;
        }
        else
        {
            selectedList = getTemplateList();
        }
        Template template = (Template)selectedList.getSelectedValue();

        JFrame parent = (JFrame)SwingUtilities.getWindowAncestor(selectedList);
        TemplatePropertiesDialogBox theDialog = new TemplatePropertiesDialogBox(template, parent);

        theDialog.setModal(true);
        theDialog.setResizable(false);

        // open the dialog
        theDialog.pack();
        theDialog.centerInScreen();
        theDialog.show();

        setEnabled(true);

        TemplateListModel listModel = (TemplateListModel)selectedList.getModel();
        // Fires a change for the template's row so that a name committed in the dialog is redrawn.
        listModel.fireTemplateUpdated(template);
    }


    public void updateEnabled()
    {
        // Any selection in the factory list enables the action; otherwise the action needs a
        // single selection in the user list.
        if (!mFactoryTemplateList.getSelectionModel().isSelectionEmpty())
        {
            super.setEnabled(true);
        }
        else
        {
            super.setEnabled(isSingleTemplateSelection());
        }
    }


    private TemplateList mFactoryTemplateList = null;
}
