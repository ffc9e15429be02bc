/*
 * Makes one template the default, taking it from the factory template list if that list has a
 * selection, otherwise from the user list.
 */
package com.syveno.peltwin.swing.template;

import com.syveno.peltwin.Template;
import com.syveno.peltwin.TemplateHome;

import java.awt.event.ActionEvent;

import javax.swing.ListSelectionModel;

public class SetAsDefaultTemplateAction extends TemplateAction
{
	/**
	 * Second list checked before the action's own list; its selection takes precedence.
	 */
	private TemplateList mFactoryTemplateList = null;

	public SetAsDefaultTemplateAction(TemplateList list, TemplateList factoryTempateList) {
		super(list);
		mFactoryTemplateList = factoryTempateList;
	}

	public void actionPerformed(ActionEvent actionEvent) {
		setEnabled(false);
		ListSelectionModel factoryTemplatesSelection = mFactoryTemplateList.getSelectionModel();
		TemplateList userTemplatesList = getTemplateList();
		if ( !factoryTemplatesSelection.isSelectionEmpty() ) {
			TemplateHome.getTemplateHome().setDefaultTemplate((Template) mFactoryTemplateList.getSelectedValue());
		}
		else {
			Object[] templates = userTemplatesList.getSelectedValues();
			// With no factory selection, a default is set only when exactly one user template is
			// selected.
			if ( templates.length == 1 ) {
				TemplateHome.getTemplateHome().setDefaultTemplate((Template) templates[0]);
			}
		}
		// Both lists are repainted so their rows redraw after the default changed.
		mFactoryTemplateList.repaint();
		userTemplatesList.repaint();
		setEnabled(true);
	}
	
	/**
	 * Mirrors actionPerformed: any factory selection enables the action, otherwise a single user
	 * selection is needed.
	 */
	public void updateEnabled() {
		if (  !mFactoryTemplateList.getSelectionModel().isSelectionEmpty() ) {
			setEnabled(true);
		}
		else {
			setEnabled(isSingleTemplateSelection());
		}
	}
}
