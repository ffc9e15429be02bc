/*
 * Runs a modal wizard that builds a new template for a given printer and, if the user asks, makes
 * it the default. The constructor sets the dialog texts from resources, creates the page set for
 * the printer and hands its pages to a wizard automaton. The page set has this dialog as change
 * listener only between the window opening and closing. Finish copies the page set's template into
 * mTemplate and cancel clears it, so the static show method returns either the new template or
 * null once the modal dialog closes.
 */
package com.syveno.peltwin.swing.template;

import com.syveno.lombok.ILombokServiceDefinition;
import com.syveno.peltwin.Printer;
import com.syveno.peltwin.Template;
import com.syveno.peltwin.TemplateHome;
import com.syveno.peltwin.swing.GeneralResourceDefinition;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.swing.GuiWizardAutomata;
import com.syveno.swing.GuiWizardDialogBox;
import com.syveno.swing.GuiWizardPage;
import com.syveno.swing.ResourceFactory;

import java.awt.Frame;
import java.awt.event.WindowEvent;

//==================================================
public
class TemplateWizardDialogBox extends GuiWizardDialogBox
							  implements GeneralResourceDefinition,
							  			 ILombokServiceDefinition,
							  			 TemplateWizardResourceDefinition {
	/**
	 * Stays null until finish and is set back to null on cancel; null therefore means no template
	 * was created.
	 */
	private Template	mTemplate	= null;
	private Printer		mPrinter	= null;
	
	private TemplateWizardPages mTemplateWizardPages = null;

	// =========================================================================
	protected
	void processWindowEvent(WindowEvent event) {
		super.processWindowEvent(event);

		switch (event.getID()) {
			case WindowEvent.WINDOW_OPENED:
					// The dialog itself is registered with the page set on open and removed on
					// close, so the pages do not keep notifying a closed window.
					mTemplateWizardPages.addChangeListener(this);
					break;
				
			case WindowEvent.WINDOW_CLOSED:
					mTemplateWizardPages.removeChangeListener(this);
					break;
		}
	}

	// =========================================================================
	protected
	void notifyCancel() {
		mTemplate = null;
	}

	// =========================================================================
	protected
	void notifyFinish() {
		mTemplate = mTemplateWizardPages.getTemplate();
	}

	// =========================================================================
	public
	Template getCreatedTemplate() {
		return mTemplate;
	}

	// =========================================================================
	public
	boolean isDefaultTemplate() {
		// Reads the page set's flag directly, even after a cancel; the static show method checks
		// it only when a template was created.
		return mTemplateWizardPages.isDefaultTemplate();
	}

	// =========================================================================
	public
	TemplateWizardDialogBox(Frame frame, Printer printer) {
		super(frame);

		ResourceFactory resourceFactory = PeltSwingUtilities.getResourceFactory();
		
		super.setTitle(resourceFactory.getMessage(TEMPLATE_WIZARD_TITLE_ID));
		super.setBackText(resourceFactory.getLabel("general.wizard.back"));
		super.setNextText(resourceFactory.getLabel("general.wizard.next"));
		super.setFinishText(resourceFactory.getLabel("general.wizard.finish"));
		super.setCancelText(resourceFactory.getLabel("general.cancel"));
		
		// The pages are built from the printer given to the constructor; mPrinter is not set.
		mTemplateWizardPages = new TemplateWizardPages(printer);
		
		GuiWizardPage[] pages = mTemplateWizardPages.getPages();
		
		super.setAutomata(new GuiWizardAutomata(pages));
	}
	
	// =========================================================================
	public static
	final Template showTemplateWizardDialogBox(Frame frame, Printer printer) {
		TemplateWizardDialogBox wizardDialogBox = new TemplateWizardDialogBox(frame, printer);

		// setModal must come before show so that show blocks until the dialog closes; pack runs
		// before centring so the final size is used.
		wizardDialogBox.setModal(true);
		wizardDialogBox.setResizable(false);
		wizardDialogBox.pack();
		wizardDialogBox.centerInScreen();
		wizardDialogBox.show();
		
		Template template = wizardDialogBox.getCreatedTemplate();
		
		// On cancel the template is null and the default choice is ignored; otherwise the template
		// home makes the new template the default.
		if (template != null) {
			if (wizardDialogBox.isDefaultTemplate())
				TemplateHome.getTemplateHome().setDefaultTemplate(template);
		}
		
		return template;
	}

}
