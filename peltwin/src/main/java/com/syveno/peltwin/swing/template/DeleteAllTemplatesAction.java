package com.syveno.peltwin.swing.template;

import com.syveno.peltwin.Template;
import com.syveno.peltwin.TemplateHome;

import java.awt.event.ActionEvent;
import java.util.List;

/**
 * Removes all templates of the user template list.
 */
public class DeleteAllTemplatesAction extends TemplateAction
{
  private TemplateList mFactoryTemplateList = null;

  public DeleteAllTemplatesAction(TemplateList userTemplateList, TemplateList factoryTemplateList)
  {
    super(userTemplateList);
    mFactoryTemplateList = factoryTemplateList;
  }

  /**
   * This method assume that the action is performed on the user template list
   * and not on the factory template list.
   */
  public void actionPerformed(ActionEvent event)
  {
    setEnabled(false);
    TemplateList templateList = getTemplateList();
    TemplateListModel templateListModel = (TemplateListModel)templateList.getModel();
    List templateAsList = templateListModel.asList();

    Template template;
    // The front entry is removed first from the template home and then from the list, until the
    // list is empty. An empty list leaves both untouched.
    while(templateAsList.size()>=1)
    {
      template = (Template)templateAsList.get(0);
      TemplateHome.getTemplateHome().removeTemplate(template);
      templateAsList.remove(0);
    }
    setEnabled(true);
  }

  public void updateEnabled()
  {
    // Enabled only while no factory template is selected.
    setEnabled(mFactoryTemplateList.getSelectionModel().isSelectionEmpty());
  }
}
