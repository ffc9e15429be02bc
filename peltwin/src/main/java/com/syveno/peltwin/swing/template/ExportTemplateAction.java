/*
 * Action whose two handlers are empty: performing it changes nothing, and updateEnabled leaves
 * enablement untouched.
 */
package com.syveno.peltwin.swing.template;

import java.awt.event.ActionEvent;

public class ExportTemplateAction extends TemplateAction
{
  public ExportTemplateAction(TemplateList templateList)
  {
    super(templateList);
  }

  public void actionPerformed(ActionEvent event)
  {

  }

  public void updateEnabled()
  {

  }
}
