/*
 * Duplicates the selected templates into the user list. It reads them from the factory list when
 * that list has a selection and otherwise from the user list. Each clone is named from the
 * localized general.copy.of message wrapped around the original name, made unique for one printer,
 * then appended to the user list and registered with TemplateHome. updateEnabled applies the same
 * choice of source list.
 */
package com.syveno.peltwin.swing.template;

import com.syveno.peltwin.Printer;
import com.syveno.peltwin.Template;
import com.syveno.peltwin.TemplateHome;
import com.syveno.peltwin.swing.GeneralResourceDefinition;
import com.syveno.peltwin.swing.PeltSwingUtilities;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.ListSelectionModel;

public class DuplicateTemplateAction extends TemplateAction implements GeneralResourceDefinition
{
  TemplateList mFactoryTemplateList;

  public DuplicateTemplateAction(TemplateList templateList, TemplateList factoryTemplateList)
  {
    super(templateList);
    mFactoryTemplateList = factoryTemplateList;
  }

  public void actionPerformed(ActionEvent e)
  {
    setEnabled(false);
    TemplateList templateList = null;
    TemplateListModel templateListModel = null;
    boolean userListSelected = false;

    // A factory selection takes priority over a user selection, so each action copies from one
    // list only.
    if (!mFactoryTemplateList.getSelectionModel().isSelectionEmpty())
    {
      templateList = mFactoryTemplateList;
      templateListModel = (TemplateListModel)mFactoryTemplateList.getModel();
      userListSelected = true;
    }
    else
    {
      templateList = getTemplateList();
      templateListModel = (TemplateListModel)templateList.getModel();
      userListSelected = false;
    }
    List templateAsList = templateListModel.asList();
    Object[] selectedTemplates = templateList.getSelectedValues();
    Template template;
    if (selectedTemplates.length >= 1)
    {
      // All copies get names made unique against the first selected template's printer, even when
      // later selections target other printers.
      Printer printer = ((Template)selectedTemplates[0]).getTargetedPrinter();
      for (int i = 0 ; i < selectedTemplates.length; i++)
      {
        template = (Template)((Template)selectedTemplates[i]).clone();

        String templateName = template.getName();
        templateName = PeltSwingUtilities.getResourceFactory().getFormattedMessage("general.copy.of",
                                                           new Object[]
                                                           {
                                                           templateName});

        template.setName(TemplateHome.getTemplateHome().
          getUniqueTemplateName(templateName, printer));
        // Copies always go to the user list returned by getTemplateList, whichever list they were
        // read from.
        getTemplateList().asList().add(template);
        TemplateHome.getTemplateHome().addTemplate(template);
      }
    }
    setEnabled(true);
  }

  public void updateEnabled()
  {
    if(!mFactoryTemplateList.getSelectionModel().isSelectionEmpty())
      setEnabled(true);
    else
    {
      TemplateList templateList = getTemplateList();
      ListSelectionModel lsm = templateList.getSelectionModel();
      setEnabled(!lsm.isSelectionEmpty());
    }
  }
}
