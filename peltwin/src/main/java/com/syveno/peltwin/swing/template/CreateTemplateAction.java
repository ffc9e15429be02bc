/*
 * Creates a new template through the wizard dialog for the printer set by setPrinter, then
 * registers it with TemplateHome, appends it to the list and selects it.
 */
package com.syveno.peltwin.swing.template;

import com.syveno.peltwin.Printer;
import com.syveno.peltwin.Template;
import com.syveno.peltwin.TemplateHome;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class CreateTemplateAction extends TemplateAction
{
  Printer mPrinter;

  public CreateTemplateAction(TemplateList templateList)
  {
    super(templateList);
  }

  public void actionPerformed(ActionEvent e)
  {
    setEnabled(false);
    // Without a printer the action does nothing beyond toggling its enabled state.
    if (mPrinter != null)
    {
      TemplateList templateList = getTemplateList();
      JFrame parentFrame = (JFrame)SwingUtilities.getWindowAncestor(templateList);
      Template template = TemplateWizardDialogBox.showTemplateWizardDialogBox(parentFrame, mPrinter);

      // A null wizard result adds nothing.
      if (template != null)
      {
        TemplateHome.getTemplateHome().addTemplate(template);

        List templateAsList = templateList.asList();

        templateAsList.add(template);

        // Passing true scrolls the list to show the new entry.
        templateList.setSelectedValue(template, true);

      }
    }
    setEnabled(true);
  }

  public void setPrinter(Printer printer)
  {
    mPrinter = printer;
  }
}
