/*
 * Moves each selected template one row up, both in the list's backing list and in the TemplateHome
 * order, and keeps the moved rows selected.
 */
package com.syveno.peltwin.swing.template;

import com.syveno.peltwin.Template;
import com.syveno.peltwin.TemplateHome;

import java.awt.event.ActionEvent;
import java.util.List;

public class MoveUpTemplateAction extends TemplateAction
{
	public MoveUpTemplateAction(TemplateList list) {
		super(list);
	}
	public void actionPerformed(ActionEvent actionEvent) {
		setEnabled(false);
		TemplateListModel model = (TemplateListModel) getTemplateList().getModel();
		TemplateList templateList = getTemplateList();
		List list = templateList.asList();
		// Does nothing if row 0 is selected, so itemIndex - 1 always exists inside the loop.
		if ( !templateList.isSelectedIndex(0) ) {
			Object[] selectedTemplateArray = getSelectedTemplates();
			templateList.getSelectionModel().setValueIsAdjusting(true);
			templateList.clearSelection();
			// Works from the top selection downward so a moved item never lands on one still
			// waiting to move; e.g. selected rows 1 and 2 move 1 to 0 first, then 2 to 1.
			for ( int i=0; i<selectedTemplateArray.length; i++ ) {
				int itemIndex = list.indexOf(selectedTemplateArray[i]);
				Object nextItem = list.get(itemIndex - 1);
				Template template1 = (Template) list.get(itemIndex - 1);
				Template template2 = (Template) list.get(itemIndex);
				// Puts the selected template before its upper neighbour in TemplateHome, matching
				// the swap made in the list just below.
				TemplateHome.getTemplateHome().moveTemplateBefore(template2, template1);
				list.set(itemIndex - 1, selectedTemplateArray[i]);
				list.set(itemIndex, nextItem);
				templateList.addSelectionInterval(itemIndex - 1, itemIndex - 1);
			}
			templateList.getSelectionModel().setValueIsAdjusting(false);
		}
		setEnabled(true);
	}
	public void updateEnabled() {
		boolean enabled = !getTemplateList().getSelectionModel().isSelectionEmpty();
		getTemplateList().isSelectedIndex(0);
		setEnabled(enabled && !getTemplateList().isSelectedIndex(0) );
	}
}
