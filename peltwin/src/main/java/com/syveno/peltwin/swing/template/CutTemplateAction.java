/*
 * Marks the selected templates for a later copy by storing them in the list's clipboard. Nothing
 * is removed from the list or from TemplateHome here.
 */
package com.syveno.peltwin.swing.template;

import java.awt.event.ActionEvent;
import java.util.List;

public class CutTemplateAction extends TemplateAction
{
  public CutTemplateAction(TemplateList templateList)
  {
    super(templateList);
  }

  public void actionPerformed(ActionEvent e)
  {

    setEnabled(false);
    TemplateList templateList = getTemplateList();
    TemplateListModel templateListModel = (TemplateListModel)templateList.getModel();
    List templateAsList = templateListModel.asList();
    templateList.setClipboard(templateList.getSelectedValues());
    setEnabled(true);
  }

  public void updateEnabled()
  {
    // it is always valid to cut, so there is nothing to update
  }
}
