/*
 * Copies the templates held in the list's clipboard into the template store. Each one is cloned,
 * renamed to a name unique for the default printer, and added through TemplateHome. updateEnabled
 * makes the action available only while the clipboard holds at least one template.
 */
package com.syveno.peltwin.swing.template;

import com.syveno.peltwin.Printer;
import com.syveno.peltwin.PrinterHome;
import com.syveno.peltwin.Template;
import com.syveno.peltwin.TemplateHome;

import java.awt.event.ActionEvent;
import java.util.List;

public class CopyTemplateAction extends TemplateAction
{
  public CopyTemplateAction(TemplateList templateList)
  {
    super(templateList);
  }

  public void actionPerformed(ActionEvent e)
  {
    setEnabled(false);
    TemplateList templateList = getTemplateList();
    TemplateListModel templateListModel = (TemplateListModel)templateList.getModel();
    List templateAsList = templateListModel.asList();
    Object[] selectedTemplates = templateList.getClipboardTemplates();
    Template template;
    PrinterHome printerHome = PrinterHome.getPrinterHome();
    Printer currentPrinter = printerHome.getDefaultPrinter();


    for (int i = 0 ; i < selectedTemplates.length; i++)
    {
      // The clone, not the clipboard entry, is renamed and added, so the same clipboard can be
      // copied again.
      template = (Template)((Template)selectedTemplates[i]).clone();

      template.setName(TemplateHome.getTemplateHome().
        getUniqueTemplateName(template.getName(), currentPrinter));

      TemplateHome.getTemplateHome().addTemplate(template);
    }

    setEnabled(true);
  }

  public void updateEnabled()
  {
    TemplateList templateList = getTemplateList();
    Object[] templates = templateList.getClipboardTemplates();
    // A null clipboard and an empty one both disable the action; one template or more enables it.
    if (templates == null)
      setEnabled(false);
    else
      setEnabled(templates.length>=1);
  }
}
