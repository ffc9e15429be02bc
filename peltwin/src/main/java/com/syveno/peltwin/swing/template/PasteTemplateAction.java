/*
 * Template-list action whose perform and enable-update steps are empty, so it stays disabled as
 * TemplateAction's constructor leaves it.
 */
package com.syveno.peltwin.swing.template;

import java.awt.event.ActionEvent;

public class PasteTemplateAction extends TemplateAction {
	
	public PasteTemplateAction(TemplateList list) {
		super(list);
	}
	
	public void actionPerformed(ActionEvent actionEvent) {}
	public void updateEnabled() {}
}
