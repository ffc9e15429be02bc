package com.syveno.peltwin.swing;

import com.syveno.framework.lu.Framework;
import com.syveno.peltwin.Printer;
import com.syveno.peltwin.UserPreferences;
import com.syveno.swing.GuiDialog;
import com.syveno.swing.ResourceFactory;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;

/**
 * This class defines a dialog box used to choose the settings displayed by its
 * associated application.
 */
public class PreferredSettingsDialogBox
	extends GuiDialog
	implements PreferencesResourceDefinition, GeneralResourceDefinition
	{

	// Reference to resource factory.
	private ResourceFactory mResourceFactory = ResourceFactory.getResourceFactory(Framework.getFramework().getWorkspace());
	
	// Reference to preferred settings panel.
	private PreferredSettingsPanel mPreferredSettings;

	/**
	 * Constructor for PreferredSettingsDialog class.
	 * 
	 * @param frame
	 *            The parent frame of this dialog box object.
	 * @param printer
	 *            The printer to which this dialog box gives access.
	 */
	public PreferredSettingsDialogBox(Frame frame, Printer printer) {
	
		// Call superconstructor
		super(frame);

		// Create panel viewing application settings
		mPreferredSettings = new PreferredSettingsPanel(printer);

		// Customize appearance and behavior of parent dialog box
		super.setTitle(mResourceFactory.getFormattedMessage("print_exec_light.preference.choose.displayed.settings", new Object[0]));
		// The OK action stores the panel's settings before disposing the dialog, while the Cancel
		// action and the window's close control only dispose it.
		super.addButton(createOkButton());
		super.addButton(createCancelButton());
		// processOkCommand reads this panel, and the printer and preferred settings it returns are
		// what OK stores into the current user preferences.
		super.setClientPane(mPreferredSettings);
		// Closing from the window frame must follow the same path as Cancel, so the default close
		// is turned off and processWindowEvent sends WINDOW_CLOSING to processCancelCommand.
		super.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		}

	/**
	 * Method processing window events.
	 * <p>
	 * The default close operation is set to <i>DO_NOTHING_ON_CLOSE</i>, so a
	 * <i>WINDOW_CLOSING</i> event is handled here by invoking the
	 * <i>processCancelCommand()</i> method.
	 */
	protected void processWindowEvent(WindowEvent e) {

		// Call parent method to notify listeners
		super.processWindowEvent(e);

		// Act according to the type of event notified
		switch (e.getID()) {

			// Modal dialog box opened
			case WindowEvent.WINDOW_OPENED:

				// Nothing needed
				break;

			// Dialog box is being closed by the user
			case WindowEvent.WINDOW_CLOSING:

				// Process as a cancel command
				processCancelCommand();

				// Exit
				break;

			}

		}

	/**
	 * Method creating a default Ok button.
	 * 
	 * @return a specific <i>JButton</i> object used as an ok button.
	 */
	private final JButton createOkButton() {

		// Build resource key to access button parameters
		String key = "general.ok";

		// Customized action definition
		AbstractAction action = new AbstractAction() {
	
			// Method called when action is fired
			public void actionPerformed(ActionEvent e) {
	
				// Process action
				processOkCommand();
	
				}
	
			};

		// Initialize action properties using configuration file
		mResourceFactory.configureActionProperties(action, key);
		
		// Create a button based on preceding action
		JButton button = new JButton(action);

		// Return button created
		return button;

		}

	/**
	 * Method creating a default Cancel button.
	 * 
	 * @return a specific <i>JButton</i> object used as a cancel button.
	 */
	private final JButton createCancelButton() {

		// Build resource key to access button parameters
		String key = "general.cancel";

		// Customized action definition
		AbstractAction action = new AbstractAction() {
	
			// Method called when action is fired.
			public void actionPerformed(ActionEvent e) {
	
				// Process action
				processCancelCommand();
	
				}
	
			};

		// Initialize action properties using configuration file
		mResourceFactory.configureActionProperties(action, key);

		// Create a button based on new action
		JButton button = new JButton(action);

		// Return button created
		return button;

		}

	/**
	 * Method processing command set by Ok button.
	 * <p>
	 * Stores the preferred settings of the panel's printer into the current
	 * user preferences.
	 */
	private final void processOkCommand() {

		// Put preferred settings to preferences
		UserPreferences.getCurrentUserPreferences().putPreferredSettings(mPreferredSettings.getPrinter(),mPreferredSettings.getPreferredSettings());
		
		// Close dialogbox
		dispose();

		}

	/**
	 * Method processing command set by Cancel button.
	 */
	private final void processCancelCommand() {
		// Nothing is written to the user preferences here, so any choices made in the panel are
		// dropped when the dialog is disposed.
		dispose();
		}

	}
