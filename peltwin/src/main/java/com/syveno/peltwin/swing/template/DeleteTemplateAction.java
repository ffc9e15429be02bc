package com.syveno.peltwin.swing.template;

import java.awt.event.ActionEvent;

import javax.swing.ListSelectionModel;

/**
 * Deletes the selected templates of the user template list.
 */
public class DeleteTemplateAction extends TemplateAction
{
  private TemplateList mFactoryTemplateList = null;

  public DeleteTemplateAction(TemplateList userTemplateList, TemplateList factoryTemplateList)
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
    super.deleteSelection();
    // After deleting, the first remaining user template is selected.
    super.selectFirstTemplate();
    ListSelectionModel listSelectionModel = getTemplateList().getSelectionModel();
    // If the user list is now empty, selection moves to the first factory template so that one
    // list keeps a selection.
    if (listSelectionModel.isSelectionEmpty())
      mFactoryTemplateList.setSelectedIndex(0);
    setEnabled(true);
  }

  public void updateEnabled()
  {
    // Disabled while a factory template is selected. Otherwise the action needs a selection in the
    // user list.
    if (!mFactoryTemplateList.getSelectionModel().isSelectionEmpty())
      setEnabled(false);
    else
    {
      TemplateList templateList = getTemplateList();
      ListSelectionModel listSelectionModel = templateList.getSelectionModel();
      setEnabled(!listSelectionModel.isSelectionEmpty());
    }
  }
}
