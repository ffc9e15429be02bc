package com.syveno.peltwin.swing.workspace;

import com.syveno.framework.lu.Framework;
import com.syveno.peltwin.swing.GeneralResourceDefinition;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.swing.GuiDialog;
import com.syveno.swing.ResourceFactory;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

//==================================================
public 
class AboutDialogBox extends GuiDialog
					 implements GeneralResourceDefinition {

	// =========================================================================
	public 
	AboutDialogBox(JFrame frame) {
		super(frame);

		// Title text comes from getMessage, while the button text is set from the general.ok key
		// through configureActionProperties.
		super.setTitle(PeltSwingUtilities.getResourceFactory().getMessage("general.about.title"));
		super.setClientPane(createContents());
		// createOkButton uses getRootPane, so it can only run after super(frame) has created the
		// dialog.
		super.addButton(createOkButton());
	}

	// =========================================================================
	private
	final JButton createOkButton() {
		// The same action instance is used by the button and by the Esc binding, so both close the
		// dialog the same way.
		AbstractAction action =
			new AbstractAction() {
				public void actionPerformed(ActionEvent event) {
					AboutDialogBox.this.dispose();
				}
			};

		PeltSwingUtilities.getResourceFactory().configureActionProperties(action, "general.ok");

		JButton button = new JButton(action);

		// Esc key
		JRootPane rootPane = getRootPane();
		KeyStroke esc = KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0);
	
		// The name general.ok links the Esc keystroke in the input map to the action stored in the
		// action map.
		rootPane.getActionMap().put("general.ok", action);
		rootPane.getInputMap().put(esc, "general.ok");
		rootPane.setDefaultButton(button);

		return button;
	}

	// =========================================================================
	private
	final JPanel createContents() {
		ResourceFactory resourceFactory = PeltSwingUtilities.getResourceFactory();

		String					version				= Framework.getFramework().getString("APPLICATION_VERSION");
				// A missing version becomes an empty string, so the message shows nothing instead
				// of the word null.
				version	= version == null ? "" : version;
		JLabel					versionLabel		= new JLabel(resourceFactory.getFormattedMessage("general.about.version", new Object[]{version}));
		String					endingYear			= Framework.getFramework().getString("COPYRIGHT_ENDING_YEAR");
		if (endingYear == null || endingYear.equals("")) {
			endingYear = "????";
		}
		JLabel					copyrightLabel		= new JLabel(resourceFactory.getFormattedMessage("general.about.copyright", new Object[]{endingYear}));
		JPanel					versionPanel		= new JPanel(new GridLayout(0, 1, 0, 5));

		versionPanel.add(versionLabel);
		versionPanel.add(copyrightLabel);
		versionPanel.setOpaque(false);
		
		JPanel subPanel = new JPanel(new BorderLayout(0, 0));

		subPanel.add(versionPanel,	BorderLayout.PAGE_START);
		// Leaves 12 pixels above and below and 24 pixels on each side around the text.
		subPanel.setBorder(new EmptyBorder(12, 24, 12, 24));
		subPanel.setOpaque(false);

		return subPanel;
	}
	
}
