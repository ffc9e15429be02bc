/*
 * A modal Swing dialog for showing and entering a license for the application. init builds every
 * component, looks up the license service, and calls updateMode. updateMode asks the service for
 * the license state, picks one of three modes, then fills the information text, the activation
 * fields and the button row for that mode. The button actions, the window-close handler and the
 * key listener all end in the process*Command methods, which dispose the dialog. Callers read
 * isModificationCommitted and isExitRequired after the dialog closes. Start mode swaps Cancel for
 * Evaluate and Exit buttons.
 */
package com.syveno.peltwin.swing;

import com.syveno.framework.InvalidServiceException;
import com.syveno.framework.license_service.ILicenseService;
import com.syveno.framework.license_service.LicenseServiceException;
import com.syveno.framework.lu.Framework;
import com.syveno.framework.util.AException;
import com.syveno.swing.GuiConstants;
import com.syveno.swing.GuiDialog;
import com.syveno.swing.GuiMessage;
import com.syveno.swing.GuiMultiLineLabel;
import com.syveno.swing.GuiOptionPane;
import com.syveno.swing.GuiSingleLineScrollableLabel;
import com.syveno.swing.GuiTextField;
import com.syveno.swing.GuiTitledGroup;
import com.syveno.swing.ResourceFactory;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * The License Properties Dialog Box.
 */
public class LicensePropertiesDialogBox extends GuiDialog implements KeyListener, GeneralResourceDefinition,
		LicenseResourceDefinition {

	// Private Enumeration

	/**
	 * Defines the current mode.
	 */
	private static final int DURING_EVALUATION_PERIOD = 0;
	/**
	 * The mode values are only compared in switch statements, so their order carries no meaning.
	 */
	private static final int AFTER_EVALUATION_PERIOD = 1;
	private static final int SOFTWARE_LICENSED = 2;

	// Private Attributes

	/** Factory to get the resources */
	private ResourceFactory mResourceFactory;

	/** Indicates if a license has been successfully activated */
	private boolean mModificationCommitted;

	/** Information message part */
	private GuiMultiLineLabel mInformationMessage;

	/** HostId value part */
	private GuiSingleLineScrollableLabel mHostIdValue;

	/** License number value part */
	private GuiTextField mLicenseNumberValue;

	/** Activation key value part */
	private GuiTextField mActivationKeyValue;

	/** Activation message part */
	private GuiMessage mActivationMessage;

	/** Defines the current mode of the dialog */
	private int mLicenseMode;

	/** Cancel button */
	private JButton mCancelButton;

	/** OK button */
	private JButton mOkButton;

	/** Activate button */
	private JButton mActivateButton;

	/** Evaluate button */
	private JButton mEvaluateButton;

	/** Exit button */
	private JButton mExitButton;

	/** License service interface */
	private ILicenseService mLicenseService;
	
	/** Defines if the dialog box is active because of a start mode or not */
	private boolean mStartMode;
	
	/** Exit required flag */
	private boolean mExitRequired = false;

	// Public Constructors

	/**
	 * Creates a new license properties dialog box.
	 * @param startMode whether the dialog is shown at application start
	 */
    public LicensePropertiesDialogBox(boolean startMode) {
    	// The flag must be stored before init runs, because init ends in updateMode, and
    	// updateButtons reads mStartMode to choose the button set.
    	mStartMode = startMode;
		init();
	}

	/**
	 * Creates a new license properties dialog box.
	 * 
	 * @param frame owner frame
	 * @param startMode whether the dialog is shown at application start
	 */
    public LicensePropertiesDialogBox(Frame frame, boolean startMode) {
		super(frame);
		// As in the other constructor, the start flag is set before init so the button row and
		// focus order can read it.
		mStartMode = startMode;
		init();
	}

	// Public Methods

	/*
	 * @see java.awt.Window#pack()
	 */
	public void pack() {
		// The first pack gives the two message components their laid-out size. They are then
		// invalidated and revalidated, and the second pack measures them again against that
		// layout.
		super.pack();
		mInformationMessage.invalidate();
		mInformationMessage.revalidate();
		mActivationMessage.invalidate();
		mActivationMessage.revalidate();
		super.pack();
	}

	/**
	 * Returns an indication if a license has been successfully activated.
	 */
	public boolean isModificationCommitted() {
		// The flag is set only by a successful activation in processActivateCommand.
		return mModificationCommitted;
	}

	/**
	 * Returns an indication if the application has to be exited
	 */
	public boolean isExitRequired() {
		// The flag is set only by the Exit button, so a caller in start mode can tell Exit apart
		// from Evaluate or closing the window.
		return mExitRequired ;
	}
	
	// Implementation of KeyListener

	/*
	 * @see KeyListener#keyPressed(KeyEvent)
	 */
	public void keyPressed(KeyEvent e) {
	}

	/*
	 * @see KeyListener#keyReleased(KeyEvent)
	 */
	public void keyReleased(KeyEvent e) {
		// The listener is attached when the window opens in the two evaluation modes. It enables
		// Activate only while the activation key holds a non-whitespace character.
		String text = mActivationKeyValue.getText();
		int length = text.length();
		int start = 0;
		int end = length;
		// Both ends are trimmed by hand. For example, "  ab " ends with start 2 and end 4, giving
		// "ab", so the button is enabled. An all-space text moves start up to end, giving an empty
		// string, so the button is disabled.
		while (start < end && Character.isWhitespace(text.charAt(start)))
			start++;
		while (start < end && Character.isWhitespace(text.charAt(end - 1)))
			end--;
		if (!text.substring(start, end).equals("")) {
			mActivateButton.setEnabled(true);
		} else {
			mActivateButton.setEnabled(false);
		}
	}

	/*
	 * @see KeyListener#keyTyped(KeyEvent)
	 */
	public void keyTyped(KeyEvent e) {
	}

	/**
	 * Main function for <code>LicensePropertiesDialogBox</code> class
	 * 
	 * @param args <code>String</code> [] containing the
	 *            <code>LicensePropertiesDialogBox</code>'s arguments
	 *  
	 */
	public static void main(String[] args) {
		// Use system-look&feel
		try {
			// A look-and-feel failure is ignored, and the demo runs with the default look.
			UIManager.setLookAndFeel(UIManager
					.getSystemLookAndFeelClassName());
		} catch (Exception e) {
		}

		// The demo shows a normal dialog first and then a start-mode dialog. It fills the private
		// fields after construction, which overwrites the license number that init copied from the
		// service.
		LicensePropertiesDialogBox model = new LicensePropertiesDialogBox(false);
		model.mLicenseNumberValue.setText("xyz-tuv-abc-def");
		model.mActivationKeyValue.setText("0000-1111-2222-3333");
		model.pack();
		model.centerInScreen();
		model.setResizable(false);
		// Making the dialog modal before setVisible makes setVisible block until the dialog is
		// disposed, so the println then reports the final result.
		model.setModal(true);
		model.setVisible(true);
		System.out
				.println("Modification committed: "
						+ model.isModificationCommitted());

		model = new LicensePropertiesDialogBox(true);
		model.mLicenseNumberValue.setText("Start mode");
		model.mActivationKeyValue.setText("0000-1111-2222-3333");
		model.pack();
		model.centerInScreen();
		model.setResizable(false);
		model.setModal(true);
		model.setVisible(true);
		System.out
				.println("Modification committed: "
						+ model.isModificationCommitted());
	}

	// Protected Methods

	/*
	 * @see java.awt.Window#processWindowEvent(WindowEvent)
	 */
	protected void processWindowEvent(WindowEvent e) {
		// The superclass runs first so the usual window listeners still receive the event.
		super.processWindowEvent(e);

		int id = e.getID();
		// Focus order and the key listener are set up at open time, after the components are
		// shown, rather than in init.
		if (id == WindowEvent.WINDOW_OPENED) {
			switch (mLicenseMode) {
			case DURING_EVALUATION_PERIOD:
			case AFTER_EVALUATION_PERIOD:
				mActivationKeyValue.setNextFocusableComponent(mActivateButton);
				mLicenseNumberValue.setNextFocusableComponent(mActivationKeyValue);
				// In start mode, Tab cycles through license number, key, Activate, Evaluate and
				// Exit. No default button is set, so Enter does nothing until Activate itself
				// gains focus.
				if (mStartMode) {
					mActivateButton.setNextFocusableComponent(mEvaluateButton);
					mEvaluateButton.setNextFocusableComponent(mExitButton);
					mExitButton.setNextFocusableComponent(mLicenseNumberValue);
					getRootPane().setDefaultButton(null);
				} else {
					mActivateButton.setNextFocusableComponent(mCancelButton);
					mCancelButton.setNextFocusableComponent(mLicenseNumberValue);
					// Outside start mode, Enter triggers Activate from the text fields. Activate's
					// focus handler may still clear this default when focus moves away from it.
					getRootPane().setDefaultButton(mActivateButton);
				}
				// The license number field gets the initial focus so the user can type straight
				// away.
				mLicenseNumberValue.requestFocus();
				mActivationKeyValue.addKeyListener(this);
				break;

			default:
				// When licensed, OK is the only button, so it is chained to itself and keeps focus
				// on Tab.
				mOkButton.setNextFocusableComponent(mOkButton);
				mOkButton.requestFocus();
				getRootPane().setDefaultButton(mOkButton);
				break;
			}
		} else if (id == WindowEvent.WINDOW_CLOSING) {
			// init sets DO_NOTHING_ON_CLOSE, so this branch is the only place the title-bar close
			// disposes the dialog. In start mode it counts as Evaluate, which leaves mExitRequired
			// false.
			if (mStartMode) {
				processEvaluateCommand();
			} else {
				processCancelCommand();
			}
		} else if (id == WindowEvent.WINDOW_CLOSED) {
			// This removes the listener that WINDOW_OPENED added in the evaluation modes.
			mActivationKeyValue.removeKeyListener(this);
		}
	}

	// Private Methods

	/**
	 * Returns the activate button.
	 * 
	 * @return Activate button
	 */
	private final JButton createActivateButton() {
		// mResourceFactory must already be set, since configureActionProperties reads the label
		// for this id.
		String acceleratedId = LICENSE_ACTIVATE_ID;

		AbstractAction action = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				processActivateCommand();
			}
		};

		mResourceFactory.configureActionProperties(action, acceleratedId);

		// The button makes itself the root pane's default while it has focus and clears the
		// default when focus leaves, so Enter follows focus onto Activate.
		JButton activateButton = new JButton(action) {

			protected void processFocusEvent(FocusEvent e) {
				super.processFocusEvent(e);
				if (e.getID() == FocusEvent.FOCUS_GAINED)
					getRootPane().setDefaultButton(this);
				else
					getRootPane().setDefaultButton(null);
			}
		};

		return activateButton;
	}

	/**
	 * Returns the cancel button.
	 * 
	 * @return Cancel button
	 */
	private final JButton createCancelButton() {
		// Cancel, Evaluate and Exit are all marked not default-capable, so Enter can never trigger
		// them.
		String acceleratedId = "general.cancel";

		AbstractAction action = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				processCancelCommand();
			}
		};

		mResourceFactory.configureActionProperties(action, acceleratedId);
		JButton cancelButton = new JButton(action);
		cancelButton.setDefaultCapable(false);

		return cancelButton;
	}

	/**
	 * Returns the OK button.
	 * 
	 * @return OK button
	 */
	private JButton createOkButton() {
		String acceleratedId = "general.ok";

		AbstractAction action = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				processOkCommand();
			}
		};

		mResourceFactory.configureActionProperties(action, acceleratedId);
		// Like Activate, OK makes itself the default button only while it holds focus.
		JButton okButton = new JButton(action) {

			protected void processFocusEvent(FocusEvent e) {
				super.processFocusEvent(e);
				if (e.getID() == FocusEvent.FOCUS_GAINED)
					getRootPane().setDefaultButton(this);
				else
					getRootPane().setDefaultButton(null);
			}
		};

		return okButton;
	}

	/**
	 * Returns the Evaluate button.
	 * 
	 * @return Evaluate button
	 */
	private JButton createEvaluateButton() {
		String acceleratedId = LICENSE_EVALUATE_ID;

		AbstractAction action = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				// Evaluate ends the same way as Cancel: it only disposes the dialog and leaves
				// both result flags false.
				processCancelCommand();
			}
		};

		mResourceFactory.configureActionProperties(action, acceleratedId);
		JButton evaluateButton = new JButton(action);
		evaluateButton.setDefaultCapable(false);

		return evaluateButton;
	}

	/**
	 * Returns the Exit button.
	 * 
	 * @return Exit button
	 */
	private JButton createExitButton() {
		String acceleratedId = LICENSE_EXIT_ID;

		AbstractAction action = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				// Exit is the only path that sets mExitRequired before disposing.
				processExitCommand();
			}
		};

		mResourceFactory.configureActionProperties(action, acceleratedId);
		JButton exitButton = new JButton(action);
		exitButton.setDefaultCapable(false);

		return exitButton;
	}

	/**
	 * Method called when the activate command is activated.
	 */
	private final void processActivateCommand() {
		// Perform command only for real modes

		mLicenseNumberValue.removeLeadingAndTrailingWhiteSpaceCharacters();
		mActivationKeyValue.removeLeadingAndTrailingWhiteSpaceCharacters();

		// Both fields were trimmed just above, so the service receives the values without
		// surrounding whitespace, and the text fields show the trimmed text as well.
		String licenseNumber = mLicenseNumberValue.getText();
		String activationKeyNumber = mActivationKeyValue.getText();

		boolean result;

		switch (mLicenseMode) {
		case DURING_EVALUATION_PERIOD:
		case AFTER_EVALUATION_PERIOD:
			// The service is given both values before the file is created, because
			// createAndCheckLicenseFile takes no arguments.
			mLicenseService.setLicenseNumber(licenseNumber);
			mLicenseService.setActivationKeyNumber(activationKeyNumber);

			try {
				result = mLicenseService.createAndCheckLicenseFile();
			} catch (LicenseServiceException e) {
				// A service exception is handled exactly like a rejected key.
				result = false;
			}

			if (result == true) {
				mModificationCommitted = true;
				// On success the dialog is disposed before the modal confirmation opens, so only
				// the message stays on screen.
				dispose();
				showLicenseValidMessage();
			} else {
				showLicenseInvalidMessage();
				// On failure the dialog stays open, and focus goes back to the license number so
				// the user can correct the input.
				mLicenseNumberValue.requestFocus();
			}

			break;

		default:
			// In licensed mode, activation only closes the dialog.
			dispose();
			break;
		}
	}

	/**
	 * Method called when the cancel command is activated.
	 */
	private final void processCancelCommand() {
		// Cancel, OK and Evaluate all reduce to this one dispose; they differ only in how they are
		// reached.
		dispose();
	}

	/**
	 * Method called when the ok command is activated.
	 */
	private void processOkCommand() {
		dispose();
	}

	/**
	 * Method called when the Evaluate command is activated.
	 */
	private void processEvaluateCommand() {
		dispose();
	}

	/**
	 * Method called when the Exit command is activated.
	 */
	private void processExitCommand() {
		// The flag is set before dispose so it can already be read once a modal setVisible
		// returns.
		mExitRequired = true;
		dispose();
	}

	/**
	 * Initializes the information group.
	 * 
	 * @return Information panel
	 */
	private final JPanel createInformationGroup() {
		// Assemble

		JPanel content = new JPanel(new BorderLayout(0, 6));
		// The multi-line label fills the group's centre, so its text spans the full group width.
		content.add(mInformationMessage, BorderLayout.CENTER);
		content.setOpaque(false);

		String resourceId = LICENSE_INFORMATION_GROUP_ID;
		String label = mResourceFactory.getLabel(resourceId);
		ImageIcon imageIcon = mResourceFactory.getImageIcon(resourceId, GuiConstants.ICON_SIZE_32x32);

		return new GuiTitledGroup(label, imageIcon, content);
	}

	/**
	 * Initializes the activation group.
	 * 
	 * @return Activation panel
	 */
	private final JPanel createActivationGroup() {
		// Assemble

		JLabel hostIdLabel = new JLabel(
				mResourceFactory
						.getLabel(LICENSE_ACTIVATION_HOST_ID_ID));
		JLabel licenseNumberLabel = new JLabel(
				mResourceFactory
						.getLabel(LICENSE_ACTIVATION_LICENSE_ID));
		JLabel activationKeyLabel = new JLabel(
				mResourceFactory
						.getLabel(LICENSE_ACTIVATION_KEY_ID));

		// Labels and values are two single-column grids with the same 3 px row gap. With three
		// rows each, every label stays level with its value.
		JPanel label = new JPanel(new GridLayout(0, 1, 0, 3));
		label.add(hostIdLabel);
		label.add(licenseNumberLabel);
		label.add(activationKeyLabel);
		label.setOpaque(false);

		// The host id is shown in a read-only label, but its text can be selected so the user can
		// copy it.
		mHostIdValue.setTextSelectionEnabled(true);
		mLicenseNumberValue.setColumns(20);
		mActivationKeyValue.setColumns(20);

		JPanel value = new JPanel(new GridLayout(0, 1, 0, 3));
		value.add(mHostIdValue);
		value.add(mLicenseNumberValue);
		value.add(mActivationKeyValue);
		value.setOpaque(false);

		// The label column sits on the leading side with a 24 px gap, and the value column takes
		// the remaining width.
		JPanel component = new JPanel(new BorderLayout(24, 0));
		component.add(label, BorderLayout.BEFORE_LINE_BEGINS);
		component.add(value, BorderLayout.CENTER);
		component.setOpaque(false);

		// The activation message sits above the label and value rows, 12 px apart.
		JPanel content = new JPanel(new BorderLayout(0, 12));
		content.add(mActivationMessage, BorderLayout.BEFORE_FIRST_LINE);
		content.add(component, BorderLayout.CENTER);
		content.setOpaque(false);

		String resourceId = LICENSE_ACTIVATION_GROUP_ID;
		String label1 = mResourceFactory.getLabel(resourceId);
		ImageIcon imageIcon = mResourceFactory.getImageIcon(resourceId, GuiConstants.ICON_SIZE_32x32);

		return new GuiTitledGroup(label1, imageIcon, content);
	}

	/**
	 * Updates information contents.
	 */
	private final void updateInformationContents() {
		// Initialize

		StringBuffer buffer = new StringBuffer();

		switch (mLicenseMode) {
		case DURING_EVALUATION_PERIOD:
			// id stays null unless the expiration date is read successfully.
			String id = null;
			String expiredDateString;
			boolean startApplication = false;

			try {
				// The start-of-application marker is tested with the year (getYear plus 1900), a
				// zero-based month 0 and day 1. Any other date selects the evaluation-period text,
				// which takes the formatted date as its argument.
				Date expiredDate = mLicenseService.getExpirationDate();

				// An expiration date of 1 January of year 1 marks the start of the application
				if (expiredDate.getYear() + 1900 == 1
						&& expiredDate.getMonth() == 0
						&& expiredDate.getDate() == 1) {
					startApplication = true;
					id = LICENSE_INFORMATION_START_APPLICATION_BODY_1_ID;
				} else {
					id = LICENSE_EVALUATION_PERIOD_ID;
				}

				// The date is formatted in the default locale's default date style.
				DateFormat dateformat = DateFormat.getDateInstance();
				expiredDateString = dateformat.format(expiredDate);
			} catch (LicenseServiceException e) {
				Framework.getFramework().getLogService().log(
						"License dialog: " + e.toString());
				// When the service throws, the error is logged and "???" takes the place of the
				// date text.
				expiredDateString = "???";
			}

			// The start-application message takes no arguments, so it gets null instead of the
			// date.
			if (startApplication) {
				buffer.append(mResourceFactory.getFormattedMessage(id, null));
			} else {
				buffer.append(mResourceFactory.getFormattedMessage(id,
						new Object[] { expiredDateString }));
			}

			// A newline separates the mode text from the contact message; the multi-line label
			// shows them on separate lines.
			buffer.append("\n");
			buffer
					.append(mResourceFactory
							.getMessage(LICENSE_CONTACT_OCE_SALES_ID));

			// Update

			mInformationMessage.setMultiLineText(buffer.toString());
			mInformationMessage.setVisible(true);
			break;

		case AFTER_EVALUATION_PERIOD:
			// After expiry no date is shown, only the fixed expired text and the contact message.
			buffer
					.append(mResourceFactory
							.getMessage(LICENSE_EVALUATION_PERIOD_EXPIRED_ID));

			buffer.append("\n");
			buffer
					.append(mResourceFactory
							.getMessage(LICENSE_CONTACT_OCE_SALES_ID));

			// Update

			mInformationMessage.setMultiLineText(buffer.toString());
			mInformationMessage.setVisible(true);
			break;

		case SOFTWARE_LICENSED:
			buffer
					.append(mResourceFactory
							.getMessage(LICENSE_ACTIVATION_KEY_ACTIVATED_ID));

			// Update

			mInformationMessage.setMultiLineText(buffer.toString());
			mInformationMessage.setVisible(true);
			break;
		default:
			// nothing
		}
	}

	/**
	 * Updates activation contents.
	 */
	private final void updateActivationContents() {
		// Initialize

		String webSite = "http://www.activate.example";
		String hostId;
		try {
			// The host id is read for every mode, so it is shown whether or not the software is
			// licensed.
			hostId = mLicenseService.getHostID(3);
		} catch (LicenseServiceException e) {
			// On failure a fixed text is shown in place of the id, and the exception is logged.
			hostId = "No valid Host ID";
			Framework.getFramework().getLogService().log((AException)e);
		}

		// Update

		mHostIdValue.setText(hostId);

		String id;

		// In the two evaluation modes the license number is prefilled from the service and both
		// fields stay editable.
		switch (mLicenseMode) {
		case DURING_EVALUATION_PERIOD:
		case AFTER_EVALUATION_PERIOD:
			id = LICENSE_ACTIVATION_KEY_PROCEDURE_ID;
			mActivationMessage.setText(mResourceFactory
					.getFormattedMessage(id, new Object[] { webSite }));
			mLicenseNumberValue.setText(mLicenseService.getLicenseNumber());			
			break;

		case SOFTWARE_LICENSED:
			id = LICENSE_ACTIVATION_KEY_SUCCESS_ID;
			mActivateButton.setEnabled(true);
			mActivationMessage.setText(mResourceFactory.getFormattedMessage(id,
					new Object[] {}));
			// When licensed, both fields are disabled and drawn without a border, without a
			// background and in normal text colour, so they read as plain labels.
			mLicenseNumberValue.setEnabled(false);
			mLicenseNumberValue.setText(mLicenseService.getLicenseNumber());
			mLicenseNumberValue.setBorder(new EmptyBorder(0,0,0,0));
			mLicenseNumberValue.setOpaque(false);
			mLicenseNumberValue.setDisabledTextColor(SystemColor.controlText);
			mActivationKeyValue.setEnabled(false);
			mActivationKeyValue.setText(mLicenseService.getactivationKeyNumber());
			mActivationKeyValue.setBorder(new EmptyBorder(0,0,0,0));
			mActivationKeyValue.setOpaque(false);
			mActivationKeyValue.setDisabledTextColor(SystemColor.controlText);
			break;
		default:
			// nothing
		}
	}

	/**
	 * Initializes the contents.
	 * 
	 * @return Contents
	 */
	private JPanel createContents() {
		// Assemble

		JPanel content = new JPanel();
		// The information group is stacked over the activation group with a 24 px gap and a 12 px
		// margin all round.
		content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
		content.setOpaque(false);
		content.add(createInformationGroup());
		content.add(Box.createVerticalStrut(24));
		content.add(createActivationGroup());
		content.setBorder(new EmptyBorder(12, 12, 12, 12));
		content.setOpaque(false);

		// The stack is placed on the leading side of a BorderLayout, so it keeps its preferred
		// width.
		JPanel component = new JPanel(new BorderLayout(0, 0));
		component.add(content, BorderLayout.BEFORE_LINE_BEGINS);
		component.setOpaque(false);

		return component;
	}

	/**
	 * Updates the mode.
	 */
	private final void updateMode() {
		// Initialize

		if (mLicenseService.isDemoMode()) {
			// The checks run in sequence and each later match overrides the earlier one. If none
			// matches, the mode stays as init set it, DURING_EVALUATION_PERIOD.
			mLicenseMode = DURING_EVALUATION_PERIOD;
		} 
		// If the service reports both demo mode and an expired demo period, this check wins,
		// giving AFTER_EVALUATION_PERIOD.
		if( mLicenseService.isDemoPeriodOver() ) {
			mLicenseMode = AFTER_EVALUATION_PERIOD;
		}
		
		// A licensed result overrides both evaluation states.
		if(mLicenseService.isLicensed() ) {
			mLicenseMode = SOFTWARE_LICENSED;			
		}
		// The three updates all read mLicenseMode, so they must run after it is chosen.
		updateInformationContents();
		updateActivationContents();
		updateButtons();
	}

	/**
	 * Updates the buttons.
	 */
	private final void updateButtons() {
		// Buttons are added here, not removed, so this must run only once; init reaches it once
		// through updateMode.
		switch (mLicenseMode) {
		case DURING_EVALUATION_PERIOD:
		case AFTER_EVALUATION_PERIOD:
			addButton(mActivateButton);
			if (mStartMode) {
				addButton(mEvaluateButton);
				addButton(mExitButton);
			} else {
				addButton(mCancelButton);
			}
			break;

		// In licensed mode only OK is shown; its action just disposes the dialog.
		case SOFTWARE_LICENSED:
			addButton(mOkButton);
			break;
			
		default:
			// nothing
			break;
		}
	}

	/**
	 * Shows license valid message.
	 */
	private final void showLicenseValidMessage() {
		// Initialize

		String messageId = LICENSE_ACTIVATION_KEY_SUCCESS_ID;
		// The success text has no placeholders, so an empty argument array is passed.
		String message = mResourceFactory.getFormattedMessage(messageId,
				new Object[] {});
		String optionPaneTextOption1 = mResourceFactory
				.getLabel("general.ok");
		String titleId = LICENSE_ACTIVATION_KEY_SUCCESS_TITLE_ID;
		String title = mResourceFactory.getFormattedMessage(titleId,
				new Object[] {});

		// Create message

		GuiOptionPane optionPane = new GuiOptionPane(message,
				JOptionPane.INFORMATION_MESSAGE, JOptionPane.YES_NO_OPTION,
				null, new Object[] { optionPaneTextOption1 });
		// The confirmation is modal, so processActivateCommand returns only after the user closes
		// it.
		JDialog dialog = optionPane.createDialog(this, title);
		dialog.setResizable(false);
		dialog.setModal(true);
		dialog.setVisible(true);
	}

	/**
	 * Shows a license invalid message.
	 */
	private final void showLicenseInvalidMessage() {
		// Initialize

		String messageId = LICENSE_ACTIVATION_KEY_FAILURE_ID;
		// Same layout as the success message, but with the failure text, failure title and error
		// icon.
		String message = mResourceFactory.getFormattedMessage(messageId,
				new Object[] {});
		String optionPaneTextOption1 = mResourceFactory
				.getLabel("general.ok");
		String titleId = LICENSE_ACTIVATION_KEY_FAILURE_TITLE_ID;
		String title = mResourceFactory.getFormattedMessage(titleId,
				new Object[] {});

		// Create message

		GuiOptionPane optionPane = new GuiOptionPane(message,
				JOptionPane.ERROR_MESSAGE, JOptionPane.YES_NO_OPTION,
				null, new Object[] { optionPaneTextOption1 });
		JDialog dialog = optionPane.createDialog(this, title);
		dialog.setResizable(false);
		dialog.setModal(true);
		dialog.setVisible(true);
	}

	/**
	 * Initializes this object.
	 */
	private final void init() {
		// Initialize

		mResourceFactory = ResourceFactory.getResourceFactory(Framework
				.getFramework().getWorkspace());
		// The resource factory is set first, because the create*Button calls below read labels
		// from it.
		mModificationCommitted = false;
		mInformationMessage = new GuiMultiLineLabel();
		mHostIdValue = new GuiSingleLineScrollableLabel();
		mLicenseNumberValue = new GuiTextField();
		mActivationKeyValue = new GuiTextField();
		mActivationMessage = new GuiMessage();
		// The evaluation mode is only a default; updateMode replaces it at the end of init.
		mLicenseMode = DURING_EVALUATION_PERIOD;
		mCancelButton = createCancelButton();
		mActivateButton = createActivateButton();
		mEvaluateButton = createEvaluateButton();
		mExitButton = createExitButton();
		mOkButton = createOkButton();

		// Immediate actions

		mActivateButton.setEnabled(false);

		try {
			mLicenseService = (ILicenseService) Framework.getFramework()
					.lookupService(
							"com.syveno.framework.license_service.lu.LicenseService");

		} catch (InvalidServiceException e) {
			// Without the license service the dialog cannot be built, so the constructor fails
			// with an unchecked exception.
			throw new IllegalStateException(e.toString());
		}

		// Assemble

		setClientPane(createContents());
		// The title and contents are set before updateMode, which fills in text and buttons for
		// the parts already assembled.
		setTitle(mResourceFactory.getMessage(LICENSE_PROPERTIES_TITLE_ID));
		setShowSeparator(true);
		// Closing from the title bar is left to processWindowEvent, which chooses Evaluate or
		// Cancel.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		// This runs last, after the service lookup and component assembly it relies on.
		updateMode();
	}
}
