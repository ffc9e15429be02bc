/*
 * Selects every row of the template list, enabled only while the list has rows.
 */
package com.syveno.peltwin.swing.template;

import java.awt.event.ActionEvent;

public class SelectAllTemplatesAction extends TemplateAction {
	
	public SelectAllTemplatesAction(TemplateList list) {
		super(list);
	}
	
	public void actionPerformed(ActionEvent actionEvent) {
		setEnabled(false);
		TemplateList list = getTemplateList();
		// For a list of 5 this selects rows 0 to 4.
		list.setSelectionInterval(0, list.asList().size() - 1);
		setEnabled(true);
	}
	
	public void updateEnabled() {
		setEnabled(((TemplateListModel) getTemplateList().getModel()).asList().size() > 0);
	}
}
