/*
 * Opens the properties dialog for the one selected template and, once the dialog closes, tells the
 * list model that template changed so its row is redrawn.
 */
package com.syveno.peltwin.swing.template;

import com.syveno.peltwin.Template;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class RenameTemplateAction extends TemplateAction
{
	public RenameTemplateAction(TemplateList list) {
		super(list);
	}
	/**
	 * The action is disabled while the dialog is open; being modal, show() returns only after the
	 * dialog closes, so the update fires after any edit.
	 */
	public void actionPerformed(ActionEvent actionEvent) {
		setEnabled(false);
		TemplateList templateList = getTemplateList();
		Template template = (Template)templateList.getSelectedValue();
		JFrame activeFrame = (JFrame)SwingUtilities.getWindowAncestor(templateList);
		TemplatePropertiesDialogBox templateProperties = new TemplatePropertiesDialogBox(template, activeFrame);
		templateProperties.setModal(true);
		templateProperties.setResizable(false);
		templateProperties.pack();
		templateProperties.centerInScreen();
		templateProperties.show();
		setEnabled(true);
		((TemplateListModel)templateList.getModel()).fireTemplateUpdated(template);
	}
	public void updateEnabled() {
		// Enabled only when exactly one template is selected, since the dialog edits a single
		// template.
		this.setEnabled(isSingleTemplateSelection());
	}
}
