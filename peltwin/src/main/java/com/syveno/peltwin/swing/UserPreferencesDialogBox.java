package com.syveno.peltwin.swing;

import com.syveno.framework.lu.Framework;
import com.syveno.framework.workspace.IWorkspace;
import com.syveno.peltwin.UserPreferences;
import com.syveno.swing.GuiConstants;
import com.syveno.swing.GuiDialog;
import com.syveno.swing.GuiTextField;
import com.syveno.swing.GuiTitledSeparator;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.IConstant;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

/**
 * This class defines a dialog box viewing and altering user's preferences.
 */
public class UserPreferencesDialogBox extends GuiDialog
	implements PreferencesResourceDefinition, GeneralResourceDefinition {

	// Reference to resource factory.
	private ResourceFactory mResourceFactory = ResourceFactory.getResourceFactory(Framework.getFramework().getWorkspace());
	
	// State variables.
	private boolean mModificationCommitted = false;

	// Components comprising content display.
	private JTabbedPane mTabbedPane;
	/**
	 * These controls are built in the constructor before createContents runs, because the group
	 * builders set their text, margins and button groups on these same instances.
	 */
	private JRadioButton mMillimeterRadioButton;
	private JRadioButton mInchRadioButton;
	private GuiTextField mUserIdTextField;
	private GuiTextField mAccountIdTextField;
	private JRadioButton mInterpretTicketRadioButton;
	private JRadioButton mIgnoreTicketRadioButton;
	private JPanel mContents;

	/**
	 * Constructor for UserPreferencesDialog class.
	 * 
	 * @param frame
	 *            The parent frame of this dialog box object.
	 */
	public UserPreferencesDialogBox(Frame frame) {

		// Call superconstructor
		super(frame);

		// Create primary components
		mTabbedPane = new JTabbedPane();
		// These assignments must come before createContents on the line below, or the group
		// builders would dereference null fields.
		mMillimeterRadioButton = new JRadioButton();
		mInchRadioButton = new JRadioButton();
		mUserIdTextField = new GuiTextField();
		mAccountIdTextField = new GuiTextField();
		mInterpretTicketRadioButton = new JRadioButton();
		mIgnoreTicketRadioButton = new JRadioButton();
		// createContents only lays the controls out, and updateContents fills in their values at
		// the end of the constructor.
		mContents = createContents();

		// Configure primary components
		addButton(createOkButton());
		// OK copies the displayed values into the preferences and the workspace, while Cancel and
		// the window's close control only dispose the dialog.
		addButton(createCancelButton());
		// A 24 pixel empty border on every side keeps the groups off the tab edges, matching the
		// 24 pixel struts between groups.
		mContents.setBorder(new EmptyBorder(24,24,24,24));
		String title = mResourceFactory.getLabel("print_exec_light.user.preferences.general.card");
		mTabbedPane.addTab(title,mContents);
		// The tabbed pane is the client pane, so pack() later gives it a square preferred size
		// from its larger side, for example 300 by 180 becomes 300 by 300.
		setClientPane(mTabbedPane);
		setTitle(mResourceFactory.getFormattedMessage("print_exec_light.user.preferences.title", new Object[0]));
		// Closing from the window frame must behave like Cancel, so the default close is turned
		// off and processWindowEvent sends WINDOW_CLOSING to processCancelCommand, which leaves
		// mModificationCommitted false.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		// Initialize contents of dialog box
		updateContents();

		}

	/**
	 * Method verifying that settings have been modified.
	 * 
	 * @return <i>true</i> if settings have been committed, <i>false</i>
	 *         otherwise.
	 */
	public boolean isModificationCommitted() {

		// Return state
		return mModificationCommitted;

		}

	/**
	 * Method laying out contents of dialog box.
	 */
	public void pack() {

		// Call parent method to pack dialog
		super.pack();

		// Get size of contents
		Dimension size = mTabbedPane.getSize();

		// Get dimension of the larger side
		int maximum = Math.max(size.width,size.height);

		// Initialize preferred size of contents
		mTabbedPane.setPreferredSize(new Dimension(maximum, maximum));

		// Call parent method to pack dialog again
		super.pack();

		}

	/**
	 * Method processing window events.
	 * <p>
	 * When the dialog box is opened, the focus is given to the first control.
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

				// Give focus to first control acquiring it
				mMillimeterRadioButton.requestFocus();

				// Exit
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
	 * Method creating contents of dialog box.
	 */
	private final JPanel createContents() {

		// Create primary component storing panels
		Box box = Box.createVerticalBox();

		// Create unit panel and add it to component storing panels
		box.add(createUnitGroup());
		
		// Insert vertical strut
		box.add(Box.createVerticalStrut(24));
		
		// Create accounting panel and add it to component storing
		// panels
		box.add(createAccountingGroup());
		
		// Insert vertical strut
		box.add(Box.createVerticalStrut(24));
		
		// Create decoder panel and add it to component storing
		// panels
		box.add(createDecoderGroup());
		
		// Insert vertical strut
		box.add(Box.createVerticalStrut(24));
		
		// Create vertical glue
		box.add(Box.createVerticalGlue());

		// Create panel containing group panels
		JPanel panel = new JPanel(new BorderLayout(0,0));

		// Add box storing group panels at the top of the panel
		panel.add(box,BorderLayout.PAGE_START);

		// Customize appearance of panel containing group panels
		panel.setOpaque(false);

		// Return panel created
		return panel;

		}

	/**
	 * Method creating unit panel.
	 * 
	 * @return a specific <i>JPanel</i> object.
	 */
	private final JPanel createUnitGroup() {

		// Create title
		GuiTitledSeparator separator = new GuiTitledSeparator();

		// Initialize title's text
		separator.setText(mResourceFactory.getLabel("print_exec_light.user.preferences.unit.group"));

		// Get icon
		ImageIcon icon = mResourceFactory.getImageIcon("print_exec_light.user.preferences.unit.group", GuiConstants.ICON_SIZE_32x32);
		
		// Create label aside icon
		JLabel label = new JLabel(icon);

		// Customize neighboring components
		String millimeterText = mResourceFactory.getLabel("print_exec_light.user.preferences.unit.millimeter");
		// The button texts come from the resource factory, so each label follows the resource
		// definitions rather than the code.
		mMillimeterRadioButton.setText(millimeterText);
		String inchText = mResourceFactory.getLabel("print_exec_light.user.preferences.unit.inch");
		mInchRadioButton.setText(inchText);
		
		// Create button group to coordinate buttons
		ButtonGroup group = new ButtonGroup();
		
		// Configure button group
		group.add(mMillimeterRadioButton);
		// The button group makes the two units mutually exclusive, and updateContents always
		// selects exactly one of them.
		group.add(mInchRadioButton);
		
		// Configure component containings buttons
		JPanel unitComponent = new JPanel(new GridLayout(0,1,0,0));
		
		// Configure buttons
		mMillimeterRadioButton.setMargin(new Insets(0,0,0,0));
		// Zero margins keep the two radio rows tight in the one column grid.
		mInchRadioButton.setMargin(new Insets(0,0,0,0));
		
		// Configure component containings buttons
		unitComponent.add(mMillimeterRadioButton);
		// GridLayout with zero rows and one column adds one equal height row per component, with
		// millimeter first and inch second.
		unitComponent.add(mInchRadioButton);

		// Set component containings buttons as transparent
		unitComponent.setOpaque(false);
		
		// Create component storing layout component
		JPanel layoutComponent = new JPanel(new BorderLayout(0,0));
		
		// Add neighboring components
		layoutComponent.add(unitComponent,BorderLayout.PAGE_START);
		
		// Set layout component as transparent
		layoutComponent.setOpaque(false);
		
		// Create layout panel
		JPanel box = new JPanel(new BorderLayout(24,6));

		// Customize panel
		label.setHorizontalAlignment(JLabel.LEFT);
		// The icon is pinned to the top left so it stays level with the first row instead of
		// centering beside the whole group.
		label.setVerticalAlignment(JLabel.TOP);

		// Add preceding widgets to panel
		box.add(separator,BorderLayout.PAGE_START);
		// BorderLayout(24,6) leaves 24 pixels between the icon and the controls and 6 pixels below
		// the separator.
		box.add(label,BorderLayout.LINE_START);
		box.add(layoutComponent,BorderLayout.CENTER);
		
		// Set panel as transparent
		box.setOpaque(false);

		// Return layout panel created
		return box;

		}

	/**
	 * Method creating accounting panel.
	 * 
	 * @return a specific <i>JPanel</i> object.
	 */
	private final JPanel createAccountingGroup() {

		// Create title
		GuiTitledSeparator separator = new GuiTitledSeparator();

		// Initialize title's text
		separator.setText(mResourceFactory.getLabel("print_exec_light.user.preferences.accounting.group"));

		// Get icon
		ImageIcon icon = mResourceFactory.getImageIcon("print_exec_light.user.preferences.accounting.group", GuiConstants.ICON_SIZE_32x32);
		
		// Create label aside icon
		JLabel label = new JLabel(icon);

		// Customize user identifier text field
		mUserIdTextField.setColumns(10);
		// Both identifier fields get the same settings, so they share a preferred width of 10
		// columns.
		mUserIdTextField.setDigits(32);
		mUserIdTextField.setSelectWhenFocusGained(true);

		// Customize account identifier text field
		mAccountIdTextField.setColumns(10);
		mAccountIdTextField.setDigits(32);
		mAccountIdTextField.setSelectWhenFocusGained(true);

		// Build labels associated with text fields
		String userIdText = mResourceFactory.getLabel("print_exec_light.user.preferences.accounting.user.id");
		JLabel userIdLabel = new JLabel(userIdText);
		// setLabelFor links each label to its field, so the label's mnemonic and accessibility
		// information point at that field.
		userIdLabel.setLabelFor(mUserIdTextField);
		String accountIdText = mResourceFactory.getLabel("print_exec_light.user.preferences.accounting.account.id");
		JLabel accountIdLabel = new JLabel(accountIdText);
		accountIdLabel.setLabelFor(mAccountIdTextField);

		// Configure component containing labels
		JPanel labelComponent = new JPanel(new GridLayout(0,1,0,5));
		
		// Configure component containing labels
		labelComponent.add(userIdLabel);
		// Labels and fields sit in two parallel grids with the same 5 pixel gap, and their rows
		// stay aligned only while both grids hold the same number of rows in the same order.
		labelComponent.add(accountIdLabel);

		// Set component containings labels as transparent
		labelComponent.setOpaque(false);

		// Configure component containings fields
		JPanel fieldComponent = new JPanel(new GridLayout(0,1,0,5));
		
		// Configure component containings fields
		fieldComponent.add(mUserIdTextField);
		fieldComponent.add(mAccountIdTextField);

		// Set component containings fields as transparent
		fieldComponent.setOpaque(false);

		// Create component storing neighboring components
		JPanel layoutComponent = new JPanel(new BorderLayout(12,0));
		
		// Add neighboring components
		layoutComponent.add(labelComponent,BorderLayout.LINE_START);
		// The label grid at LINE_START keeps its preferred width while the field grid in CENTER
		// takes the remaining width, with 12 pixels between them.
		layoutComponent.add(fieldComponent,BorderLayout.CENTER);

		// Set component storing neighboring components as transparent
		layoutComponent.setOpaque(false);

		// Create component storing layout component
		JPanel box = new JPanel(new BorderLayout(0,0));
		
		// Add layout component
		box.add(layoutComponent,BorderLayout.PAGE_START);
		
		// Set layout component as transparent
		box.setOpaque(false);

		// Create layout panel
		JPanel panel = new JPanel(new BorderLayout(24,6));

		// Customize placement of label on the left of neighboring components
		label.setHorizontalAlignment(JLabel.LEFT);
		// The icon is pinned to the top left so it lines up with the first label and field row.
		label.setVerticalAlignment(JLabel.TOP);

		// Add preceding widgets to panel
		panel.add(separator,BorderLayout.PAGE_START);
		panel.add(label,BorderLayout.LINE_START);
		// The separator spans the top while the icon and controls share the row below, so this
		// builder matches the unit and decoder groups.
		panel.add(box,BorderLayout.CENTER);
		
		// Set panel as transparent
		panel.setOpaque(false);

		// Return layout panel created
		return panel;

		}

	/**
	 * Method creating decoder panel.
	 * 
	 * @return a specific <i>JPanel</i> object.
	 */
	private final JPanel createDecoderGroup() {

		// Create title
		GuiTitledSeparator separator = new GuiTitledSeparator();

		// Initialize title's text
		separator.setText(mResourceFactory.getLabel("print_exec_light.user.preferences.decoder.group"));

		// Get icon
		ImageIcon icon = mResourceFactory.getImageIcon("print_exec_light.user.preferences.decoder.group", GuiConstants.ICON_SIZE_32x32);
		
		// Create label aside icon
		JLabel label = new JLabel(icon);

		// Customize neighboring components
		String interpretText = mResourceFactory.getLabel("print_exec_light.user.preferences.decoder.enabled");
		mInterpretTicketRadioButton.setText(interpretText);
		String ignoreText = mResourceFactory.getLabel("print_exec_light.user.preferences.decoder.disabled");
		mIgnoreTicketRadioButton.setText(ignoreText);
		
		// Create button group to coordinate buttons
		ButtonGroup group = new ButtonGroup();
		
		// Configure button group
		group.add(mInterpretTicketRadioButton);
		// Interpreting and ignoring tickets are mutually exclusive, and updateContents always
		// selects exactly one of them.
		group.add(mIgnoreTicketRadioButton);
		
		// Configure component containings buttons
		JPanel unitComponent = new JPanel(new GridLayout(0,1,0,0));
		
		// Configure buttons
		mInterpretTicketRadioButton.setMargin(new Insets(0,0,0,0));
		// Zero margins keep the two radio rows tight in the one column grid, as in the unit group.
		mIgnoreTicketRadioButton.setMargin(new Insets(0,0,0,0));
		
		// Configure component containings buttons
		unitComponent.add(mInterpretTicketRadioButton);
		// Interpret comes first and ignore second, each in its own equal height row.
		unitComponent.add(mIgnoreTicketRadioButton);

		// Set component containings buttons as transparent
		unitComponent.setOpaque(false);
		
		// Create component storing layout component
		JPanel layoutComponent = new JPanel(new BorderLayout(0,0));
		
		// Add neighboring components
		layoutComponent.add(unitComponent,BorderLayout.PAGE_START);
		
		// Set layout component as transparent
		layoutComponent.setOpaque(false);
		
		// Create layout panel
		JPanel box = new JPanel(new BorderLayout(24,6));

		// Customize panel
		label.setHorizontalAlignment(JLabel.LEFT);
		// The icon is pinned to the top left so it stays level with the first radio row.
		label.setVerticalAlignment(JLabel.TOP);

		// Add preceding widgets to panel
		box.add(separator,BorderLayout.PAGE_START);
		box.add(label,BorderLayout.LINE_START);
		box.add(layoutComponent,BorderLayout.CENTER);
		
		// Set panel as transparent
		box.setOpaque(false);

		// Return layout panel created
		return box;

		}

	/**
	 * Method creating a default Ok button.
	 * 
	 * @return a specific <i>JButton</i> object used as a Ok button.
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
	 * Method updating contents of dialog box.
	 */
	private final void updateContents() {

		// Get current user preferences
		UserPreferences preferences = UserPreferences.getCurrentUserPreferences();
		
		// Set millimeter unit according user preferences
		boolean mode = preferences.isMillimeterUnit();
		// Setting both buttons from one boolean always leaves exactly one selected, so
		// processOkCommand can read the millimeter button alone to decide the unit.
		mMillimeterRadioButton.setSelected(mode);
		// Inch is selected exactly when millimeter is not, which keeps the pair consistent with
		// the single stored flag.
		mInchRadioButton.setSelected(!mode);

		// Get user identifier from user preferences
		String userId = preferences.getUserId();
		
		// Initialize text of text field
		mUserIdTextField.setText(userId);
		
		// Get account identifier from user preferences
		String accountId = preferences.getAccountId();
		
		// Initialize text of text field
		mAccountIdTextField.setText(accountId);
		
		// Get user preference according ticket interpretation
		boolean interpretTicket = preferences.isTicketDecoderEnabled();
		
		// Set state of interpret ticket radio button according user preferences
		mInterpretTicketRadioButton.setSelected(interpretTicket);
		// Only the interpret button is read back on OK, so the ignore button must hold the inverse
		// of the stored value.
		mIgnoreTicketRadioButton.setSelected(!interpretTicket);	

		}

	/**
	 * Method processing command set by Ok button.
	 * <p>
	 * Stores the displayed values into the current user preferences and the
	 * workspace.
	 */
	private final void processOkCommand() {

		// Get current user preferences
		UserPreferences preferences = UserPreferences.getCurrentUserPreferences();
		
		// Get metric mode assign to preference
		boolean mode = mMillimeterRadioButton.isSelected();
		
		// Set user preference according metric mode
		preferences.setMillimeterUnit(mode);
		
		// Store to user preferences user's identifier
		preferences.setUserId(mUserIdTextField.getText());
		
		// Store to user preferences account identifier
		preferences.setAccountId(mAccountIdTextField.getText());

		// Get decoder initial state from radio button
		boolean state = mInterpretTicketRadioButton.isSelected();
		
		// Set user preference according ticket decoding option
		preferences.setTicketDecoderEnabled(state);
		
		// Get metric mode according choice of user
		IConstant metricMode = mode ? IWorkspace.METRIC_MODE_MM : IWorkspace.METRIC_MODE_INCH;
		
		// Set metric mode in the workspace
		Framework.getFramework().getWorkspace().setMetricMode(metricMode);
		
		// Set ticket decoder option in the workspace
		Framework.getFramework().getWorkspace().setTicketDecoderEnabled(state);
		
		// Record that the modifications have been committed
		mModificationCommitted = true;
		
		// Close dialog
		dispose();

		}

	/**
	 * Method processing command set by Cancel button.
	 */
	private final void processCancelCommand() {
		// Cancel changes neither the user preferences nor the workspace, and
		// mModificationCommitted stays false, so isModificationCommitted reports that nothing was
		// applied.
		dispose();
		}

	}
