/*
 * Copies the selected templates of the user list to another printer. Each selected template is
 * cloned, adapted with adaptToPrinter, given a name unique for that printer and added through
 * TemplateHome. setDestinationPrinter has to be called before actionPerformed, because the stored
 * printer drives both the adaptation and the naming. Enablement follows whether the list has any
 * selection.
 */
package com.syveno.peltwin.swing.template;

import com.syveno.peltwin.Printer;
import com.syveno.peltwin.Template;
import com.syveno.peltwin.TemplateHome;
import com.syveno.peltwin.swing.GeneralResourceDefinition;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.ListSelectionModel;

public class CopyTemplateForPrinterAction extends TemplateAction implements GeneralResourceDefinition
{
  private Printer mDestinationPrinter;
  private TemplateList mFactoryTemplateList = null;

  public CopyTemplateForPrinterAction(TemplateList userTemplateList, TemplateList factoryTemplateList)
  {
    super(userTemplateList);
  }

  public void actionPerformed(ActionEvent e)
  {
    setEnabled(false);
    TemplateList templateList = getTemplateList();
    TemplateListModel templateListModel = (TemplateListModel)templateList.getModel();
    List templateAsList = templateListModel.asList();
    Object[] selectedTemplates = templateList.getSelectedValues();

    Template printTemplate;

    for (int i = 0 ; i < selectedTemplates.length; i++)
    {
      printTemplate = (Template)((Template)selectedTemplates[i]).clone();

      printTemplate.adaptToPrinter(mDestinationPrinter);

      // The name is made unique for the destination printer, not for the printer the source
      // template targeted.
      printTemplate.setName(TemplateHome.getTemplateHome().getUniqueTemplateName(printTemplate.getName(), mDestinationPrinter));

      TemplateHome.getTemplateHome().addTemplate(printTemplate);
    }

    setEnabled(true);
  }

  public void updateEnabled()
  {
      TemplateList templateList = getTemplateList();
      ListSelectionModel lsm = templateList.getSelectionModel();
      setEnabled(!lsm.isSelectionEmpty());
  }

  public void setDestinationPrinter(Printer printer)
  {
    mDestinationPrinter = printer;
  }
}
