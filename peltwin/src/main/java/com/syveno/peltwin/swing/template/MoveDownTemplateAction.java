/*
 * Moves each selected template one row down, both in the list's backing list and in the
 * TemplateHome order, and keeps the moved rows selected.
 */
package com.syveno.peltwin.swing.template;

import com.syveno.peltwin.Template;
import com.syveno.peltwin.TemplateHome;

import java.awt.event.ActionEvent;
import java.util.List;

public class MoveDownTemplateAction extends TemplateAction
{
	public MoveDownTemplateAction(TemplateList list) {
		super(list);
	}

	public void actionPerformed(ActionEvent actionEvent) {
		setEnabled(false);
		TemplateListModel model = (TemplateListModel) getTemplateList().getModel();
		TemplateList templateList = getTemplateList();
		List list = templateList.asList();
		// Does nothing if the last row is selected, so itemIndex + 1 always exists inside the
		// loop.
		if ( !templateList.isSelectedIndex(list.size() -1) ) {
			Object[] selectedTemplateArray = getSelectedTemplates();
			// Marking the selection as adjusting groups the clear and the re-adds into one
			// selection change.
			templateList.getSelectionModel().setValueIsAdjusting(true);
			templateList.clearSelection();
			// Works from the lowest selected template upward so a moved item never lands on one
			// still waiting to move; e.g. selected rows 2 and 3 of 5 move 3 to 4 first, then 2 to
			// 3.
			for ( int i=selectedTemplateArray.length-1; i>=0; i-- ) {
				int itemIndex = list.indexOf(selectedTemplateArray[i]);
				Object item = list.get(itemIndex + 1);
				Template template1 = (Template) list.get(itemIndex);
				Template template2 = (Template) list.get(itemIndex + 1);
				// Puts the lower neighbour before the selected template in TemplateHome, matching
				// the swap made in the list just below.
				TemplateHome.getTemplateHome().moveTemplateBefore(template2, template1);
				list.set(itemIndex + 1, template1);
				list.set(itemIndex, template2);
				templateList.addSelectionInterval(itemIndex + 1, itemIndex + 1);
			}
			templateList.getSelectionModel().setValueIsAdjusting(false);
		}
		setEnabled(true);
	}
	
	public void updateEnabled() {
		TemplateList templateList = getTemplateList();
		List list = templateList.asList();
		setEnabled(!templateList.getSelectionModel().isSelectionEmpty() && !templateList.isSelectedIndex(list.size() -1) );
	}
}
