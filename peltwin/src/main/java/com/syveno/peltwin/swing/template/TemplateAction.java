/*
 * Base for actions that work on the selection of one TemplateList. It starts disabled, and
 * subclasses override actionPerformed and updateEnabled. Its helpers read the selection, test for
 * a single selected row, delete the selected templates from both the list model and TemplateHome,
 * and select the first template.
 */
package com.syveno.peltwin.swing.template;

import com.syveno.peltwin.Template;
import com.syveno.peltwin.TemplateHome;
import com.syveno.swing.AAction;

import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.ListSelectionModel;

public class TemplateAction extends AAction {

	private TemplateList mTemplateList = null;
	
	public TemplateAction(TemplateList list)
	{
		mTemplateList = list;
		setEnabled(false);
	}
	
	final public TemplateList getTemplateList()
	{
		return mTemplateList;
	}
	
	public void actionPerformed(ActionEvent e)
	{
	}

	public void updateEnabled()
	{
	}
	
	public Object[] getSelectedTemplates()
	{
		return mTemplateList.getSelectedValues();
	}

	/**
	 * True only for a non-empty selection whose lowest and highest indices are equal, i.e. exactly
	 * one selected row.
	 */
	public boolean isSingleTemplateSelection()
	{
		ListSelectionModel selectionModel = getTemplateList().getSelectionModel();
		return !selectionModel.isSelectionEmpty()
			&&
			(selectionModel.getMinSelectionIndex() ==
			selectionModel.getMaxSelectionIndex());
	}
	
	/**
	 * Removes the selected templates from the model's backing list first, then from TemplateHome
	 * one by one.
	 */
	public void deleteSelection() {
		TemplateList list = getTemplateList();
		List itemList = ((TemplateListModel) list.getModel()).asList();
		Object[] selectedItemArray = list.getSelectedValues();
		itemList.removeAll(Arrays.asList(selectedItemArray));
		for(int i=0; i<selectedItemArray.length; i++) {
			TemplateHome.getTemplateHome().removeTemplate((Template)selectedItemArray[i]);
		}
	}
	
	/**
	 * Selects the first template and scrolls it into view; an empty model leaves the selection
	 * unchanged.
	 */
	public void selectFirstTemplate()
	{
		TemplateList list = getTemplateList();
		TemplateListModel model = (TemplateListModel)list.getModel();
		if ( model.asList().size() != 0 ) list.setSelectedValue(model.asList().get(0), true);
	}
}
