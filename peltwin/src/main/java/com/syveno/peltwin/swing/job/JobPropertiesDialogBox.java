/*
 * A dialog for editing a PeltJob, with two tabs. The General tab holds job information and the
 * basic copy settings, and the Advanced tab holds accounting and inbox settings. The constructor
 * copies the job's current values into four panels, and nothing is written back until OK passes
 * checkJobName. At that point commitValues copies the panel values into the job and the dialog is
 * disposed. Cancel and the window close box both dispose without writing. The selected tab is kept
 * in UserPreferences under "jobProperties": it is read at WINDOW_OPENED to pick the starting tab
 * and saved again at WINDOW_CLOSED.
 */
package com.syveno.peltwin.swing.job;

import com.syveno.framework.lu.Framework;
import com.syveno.peltwin.PeltJob;
import com.syveno.peltwin.PeltJobHome;
import com.syveno.peltwin.UserPreferences;
import com.syveno.peltwin.swing.GeneralResourceDefinition;
import com.syveno.swing.GuiDialog;
import com.syveno.swing.ResourceFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class JobPropertiesDialogBox extends GuiDialog implements JobResourceDefinition, GeneralResourceDefinition {
	/**
	 * These are tab indexes, and they match the order in which the constructor adds the tabs:
	 * General first, then Advanced.
	 */
	public static final int GENERAL_CARD = 0;
	public static final int ADVANCED_CARD = 1;

	/**
	 * This is the job being edited; the dialog changes it only inside commitValues.
	 */
	private PeltJob mJob;
	private JTabbedPane mTabbedPane;
	private JobInformationPanel mJobInformation;
	private JobBasicSettingsPanel mJobBasicSettings;
	private JobAccountingPanel mJobAccounting;
	private JobInboxPanel mJobInbox;
	/**
	 * The listener exists only while the window is open: it is created at WINDOW_OPENED and
	 * removed and nulled at WINDOW_CLOSED.
	 */
	private TabbedPaneListener mTabbedPaneListener;

	public JobPropertiesDialogBox(Frame aOwner, PeltJob aJob) {

		super(aOwner);

		mJob = aJob;

		mTabbedPane = new JTabbedPane();

		mJobInformation = new JobInformationPanel(aJob.getName(), aJob.getDocumentCount());
		mJobBasicSettings = new JobBasicSettingsPanel();
		// The accounting panel also receives the targeted printer and the two "is number" flags
		// for the account and user ids.
		mJobAccounting = new JobAccountingPanel(true, mJob.isAccountingAccountIdNumber(), mJob.isAccountingUserIdNumber(), mJob.getTargetedPrinter());
		mJobInbox = new JobInboxPanel();
		mTabbedPaneListener = null;

		mJobBasicSettings.setRangeOfCopies(mJob.getMinNumberOfCopies(), mJob.getMaxNumberOfCopies());
		mJobBasicSettings.setNumberOfCopies(mJob.getNumberOfCopies());
		mJobBasicSettings.setCollateCopies(mJob.getCollateCopies());
		mJobBasicSettings.setReverseDocumentOrder(mJob.getReverseDocumentOrder());

		mJobAccounting.setAccountingSupported(mJob.getAccountingSupported());
		mJobAccounting.setAccountingEnabled(mJob.getAccountingEnabled());
		mJobAccounting.setUserIdDigits(mJob.getAccountingUserIdDigits());
		mJobAccounting.setUserId(mJob.getAccountingUserId());
		mJobAccounting.setAccountIdDigits(mJob.getAccountingAccountIdDigits());
		mJobAccounting.setAccountId(mJob.getAccountingAccountId());

		mJobInbox.setInboxSupported(mJob.getInboxSupported());
		mJobInbox.setInboxEnabled(mJob.getInboxEnabled());
		mJobInbox.enableDestinations(mJob.getDestinationQueue());

		// One resource factory, taken from the framework workspace, supplies the tab labels, the
		// button action properties and the title.
		ResourceFactory lResourceFactory = ResourceFactory.getResourceFactory(Framework.getFramework().getWorkspace());
		JPanel lPanel;

		lPanel = createGeneralCard();
		// Each card gets a 24-pixel empty margin on all four sides.
		lPanel.setBorder(new javax.swing.border.EmptyBorder(24, 24, 24, 24));
		mTabbedPane.addTab(lResourceFactory.getLabel(JOB_PROPERTIES_GENERAL_CARD_ID), lPanel);

		lPanel = createAdvancedCard();
		lPanel.setBorder(new javax.swing.border.EmptyBorder(24, 24, 24, 24));
		mTabbedPane.addTab(lResourceFactory.getLabel(JOB_PROPERTIES_ADVANCED_CARD_ID), lPanel);

		super.setClientPane(mTabbedPane);

		JButton lButton;
		String lId;

		lButton = new JButton();
		lId = "general.ok";
		OkAction lOkAction = this.new OkAction();
		// The button's properties come from the resource id "general.ok" through
		// configureActionProperties, not from values set in code.
		lResourceFactory.configureActionProperties(lOkAction, lId);
		lButton.setAction(lOkAction);
		super.addButton(lButton);

		lButton = new JButton();
		lId = "general.cancel";
		CancelAction lCancelAction = this.new CancelAction();
		lResourceFactory.configureActionProperties(lCancelAction, lId);
		lButton.setAction(lCancelAction);
		super.addButton(lButton);

		super.setTitle(lResourceFactory.getFormattedMessage(JOB_PROPERTIES_TITLE_ID, new Object[0]));

		// With DO_NOTHING_ON_CLOSE the close box does not hide the window by itself;
		// processWindowEvent sends WINDOW_CLOSING to processCancelCommand, which disposes.
		super.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
	}

	public JobPropertiesDialogBox(Frame aOwner, PeltJob aJob, int aInitialCardNumber) {
		this(aOwner, aJob);
		// The card number is stored only after the dialog is built and is read back at
		// WINDOW_OPENED. Any value other than GENERAL_CARD or ADVANCED_CARD makes the dialog open
		// on General.
		UserPreferences.getCurrentUserPreferences().setCardNumber("jobProperties", aInitialCardNumber);
	}

	public void pack() {
		// The first pack gives the tabbed pane its real size, and the second pack lays the dialog
		// out again around the squared preferred size. For example, 400x300 becomes 400x400.
		super.pack();

		// Make the tabbed pane square, using the larger of its two sides
		Dimension lDimension = mTabbedPane.getSize();
		int lSide = Math.max(lDimension.width, lDimension.height);
		lDimension.width = lSide;
		lDimension.height = lSide;
		mTabbedPane.setPreferredSize(lDimension);

		super.pack();
	}

	/**
	 * An unchanged name always passes, even an empty one. A changed name fails if it is empty, or
	 * if getJobsWithName finds any job with that name for the same targeted printer. For example,
	 * renaming "A" to "" shows the no-name error.
	 */
	protected boolean checkJobName() {
		boolean lResult = true;

		String lJobName = mJobInformation.getJobName();
		if (!lJobName.equals(mJob.getName())) {
			PeltJob lJobs[];
			lJobs = PeltJobHome.getPeltJobHome().getJobsWithName(lJobName, mJob.getTargetedPrinter());
			// The empty case is tested before the duplicate case, so an empty name shows only the
			// no-name error, even though the lookup has already run.
			if (lJobName.length() == 0) {
				JobMessages.showErrorNoName(this);
				lResult = false;
			}
			else if (lJobs.length != 0) {
				JobMessages.showErrorDuplicateName(this);
				lResult = false;
			}
		}

		return lResult;
	}

	protected void processOkCommand() {
		if (checkJobName()) {
			commitValues();
			dispose();
		}
		else {
			// On failure the dialog stays open; it switches to the General tab, which holds the
			// name field, and puts focus there.
			mTabbedPane.setSelectedIndex(GENERAL_CARD);
			mJobInformation.requestFocus();
		}
	}

	protected void processCancelCommand() {
		dispose();
	}

	protected void processWindowEvent(WindowEvent aWindowEvent) {
		// The default window handling runs first, and then the dialog reacts to the event types it
		// cares about.
		super.processWindowEvent(aWindowEvent);

		switch (aWindowEvent.getID()) {
			default: {
			}
			break;
			case WindowEvent.WINDOW_OPENED: {
				// Any saved value other than 0 or 1 falls back to the General tab.
				int lCardNumber = UserPreferences.getCurrentUserPreferences().getCardNumber("jobProperties");
				switch (lCardNumber) {
					case GENERAL_CARD:
					case ADVANCED_CARD: {
						mTabbedPane.setSelectedIndex(lCardNumber);
					}
					break;
					default: {
						mTabbedPane.setSelectedIndex(GENERAL_CARD);
					}
					break;
				}
				// The listener is added only after the starting tab is selected, so selecting that
				// tab does not notify it.
				mTabbedPaneListener = this.new TabbedPaneListener();
				mTabbedPane.addChangeListener(mTabbedPaneListener);
				mJobInformation.requestFocus();
			}
			break;
			case WindowEvent.WINDOW_CLOSING: {
				processCancelCommand();
			}
			break;
			case WindowEvent.WINDOW_CLOSED: {
				// The tab shown at close is saved so that the next dialog opens on it.
				int lCardNumber = mTabbedPane.getSelectedIndex();
				UserPreferences.getCurrentUserPreferences().setCardNumber("jobProperties", lCardNumber);
				mTabbedPane.removeChangeListener(mTabbedPaneListener);
				mTabbedPaneListener = null;
			}
			break;
		}
	}

	/**
	 * Only the editable values are written back. The supported flags, the id digit counts and the
	 * destination queue set in the constructor are not.
	 */
	private final void commitValues() {
		String lJobName = mJobInformation.getJobName();
		mJob.setName(lJobName);
		mJob.setNumberOfCopies(mJobBasicSettings.getNumberOfCopies());
		mJob.setCollateCopies(mJobBasicSettings.getCollateCopies());
		mJob.setReverseDocumentOrder(mJobBasicSettings.getReverseDocumentOrder());

		mJob.setAccountingEnabled(mJobAccounting.getAccountingEnabled());
		mJob.setAccountingUserId(mJobAccounting.getUserId());
		mJob.setAccountingAccountId(mJobAccounting.getAccountId());

		mJob.setInboxEnabled(mJobInbox.getInboxEnabled());
	}

	private final JPanel createGeneralCard() {
		// BorderLayout.PAGE_START keeps the vertical box at its preferred height at the top of the
		// card, instead of stretching it to fill the tab.
		JPanel lPanel = new JPanel(new BorderLayout(0, 0));
		Box lVBox = Box.createVerticalBox();
		lVBox.add(mJobInformation);
		// A fixed 24-pixel vertical gap separates the two panels.
		lVBox.add(Box.createRigidArea(new Dimension(0, 24)));
		lVBox.add(mJobBasicSettings);
		lPanel.add(lVBox, BorderLayout.PAGE_START);
		return lPanel;
	}

	private final JPanel createAdvancedCard() {
		JPanel lPanel = new JPanel(new BorderLayout(0, 0));
		Box lVBox = Box.createVerticalBox();
		lVBox.add(mJobAccounting);
		lVBox.add(Box.createRigidArea(new Dimension(0, 24)));
		lVBox.add(mJobInbox);
		lPanel.add(lVBox, BorderLayout.PAGE_START);
		return lPanel;
	}

	/**
	 * The button actions only delegate to the protected process methods, which hold the actual OK
	 * and Cancel behaviour.
	 */
	private final class OkAction extends AbstractAction {
		public void actionPerformed(ActionEvent event) {
			processOkCommand();
		}
	}
	private final class CancelAction extends AbstractAction {
		public void actionPerformed(ActionEvent event) {
			processCancelCommand();
		}
	}

	/**
	 * Its stateChanged is empty, so tab changes trigger nothing while the dialog is open; the
	 * selected tab is read only at close.
	 */
	public class TabbedPaneListener implements ChangeListener {
		public void stateChanged(ChangeEvent aChangeEvent) {
		}
	}
}
// End of JobPropertiesDialogBox
