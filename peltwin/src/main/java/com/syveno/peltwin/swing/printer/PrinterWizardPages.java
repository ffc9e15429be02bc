package com.syveno.peltwin.swing.printer;

import com.syveno.device_module.DeviceModule;
import com.syveno.device_module.IDeviceModels;
import com.syveno.module.communication.DeviceAttributes;
import com.syveno.peltwin.CentronicsPort;
import com.syveno.peltwin.DeviceCapabilities;
import com.syveno.peltwin.LinePrinterPort;
import com.syveno.peltwin.PortTypes;
import com.syveno.peltwin.PowerLogicPort;
import com.syveno.peltwin.PrinterHome;
import com.syveno.peltwin.PrinterPort;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.peltwin.swing.device.DeviceInformationPanel;
import com.syveno.peltwin.swing.device.DeviceModelPanel;
import com.syveno.peltwin.swing.device.DeviceOptionsGroup;
import com.syveno.peltwin.swing.device.DownloadDeviceInformationPanel;
import com.syveno.peltwin.swing.device.DownloadDeviceInformationThread;
import com.syveno.peltwin.swing.port.ConnectionDetailsPanel;
import com.syveno.peltwin.swing.port.ConnectionTypePanel;
import com.syveno.setting_module.SettingDescription;
import com.syveno.swing.GuiMessage;
import com.syveno.swing.GuiWizardInnerPage;
import com.syveno.swing.GuiWizardPage;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.OverlayLayout;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * This class implements all the pages of the printer wizard.
 * 
 */
public class PrinterWizardPages implements PrinterWizardResourceDefinition, PortTypes {

	// constants hold status
	public static final int STATUS_NOT_DOWNLOADED = 0;
	/**
	 * These values are matched against DownloadDeviceInformationThread.getStatus() in
	 * ConnectionDownloadPage.actionPerformed, so they must keep the same numbers as the thread's
	 * status codes.
	 */
	public static final int STATUS_DOWNLOADING = 1;
	public static final int STATUS_DOWNLOADED = 2;

	private static final int MONITOR_STEP_COUNT = 10;

	/**
	 * Loaded from the root of the class path through the class loader, so the name has no leading
	 * slash.
	 */
	private static final ImageIcon WIZARD_IMAGE = new ImageIcon(
			PrinterWizardPages.class.getClassLoader().getResource("wizard.gif")); //$NON-NLS-1$

	private static final ImageIcon WIZARD_PAGE_IMAGE = new ImageIcon(
			PrinterWizardPages.class.getClassLoader().getResource(
					"wizard_help.gif")); //$NON-NLS-1$

	private WelcomePage mWelcomePage = new WelcomePage();

	private ConnectionTypePage mConnectionTypePage = new ConnectionTypePage();

	private ConnectionPowerLogicPage mConnectionPowerLogicPage = new ConnectionPowerLogicPage();

	private ConnectionLinePrinterPage mConnectionLinePrinterPage = new ConnectionLinePrinterPage();

	private ConnectionCentronicsPage mConnectionCentronicsPage = new ConnectionCentronicsPage();

	private ConnectionDownloadPage mConnectionDownloadPage = new ConnectionDownloadPage();

	private DeviceInformationPage mDeviceInformationPage = new DeviceInformationPage();

	private DeviceModelPage mDeviceModelPage = new DeviceModelPage();

	private DeviceOptionsPage mDeviceOptionsPage = new DeviceOptionsPage();

	private PrinterAttributesPage mPrinterAttributesPage = new PrinterAttributesPage();

	private FinishPage mFinishPage = new FinishPage();

	private EventListenerList mListenerList = new EventListenerList();

	/**
	 * Creates a new <code>PrinterWizardPages</code> instance.
	 */
	public PrinterWizardPages() {
		// Every page gets the same fixed size, derived from the wizard image with a 1.6
		// width-to-height ratio. For example, an image 300 pixels high gives 480 x 300. This keeps
		// the wizard from resizing when moving between pages.
		int size = WIZARD_IMAGE.getIconHeight();
		Dimension d = new Dimension((int) (size * 1.6f), size);

		GuiWizardPage[] pages = getPages();

		for (int i = 0; i < pages.length; i++) {
			pages[i].setMinimumSize(d);
			pages[i].setPreferredSize(d);
			pages[i].setMaximumSize(d);
		}
	}

	/**
	 * Returns all the wizard pages.
	 * 
	 * @return an array of pages.
	 */
	public GuiWizardPage[] getPages() {
		// Returns a new array on each call, ordered from the welcome page to the finish page.
		return new GuiWizardPage[] { mWelcomePage, mConnectionTypePage,
				mConnectionPowerLogicPage, mConnectionLinePrinterPage,
				mConnectionCentronicsPage, mConnectionDownloadPage,
				mDeviceInformationPage, mDeviceModelPage, mDeviceOptionsPage,
				mPrinterAttributesPage, mFinishPage };
	}

	/**
	 * Returns the selected connection type.
	 * 
	 * @return a connection type.
	 */
	public ConstantString getConnectionType() {
		return mConnectionTypePage.getSelectedConnectionType();
	}

	/**
	 * Returns the printer port name of the <code>PowerLogic Port</code>.
	 * 
	 * @return a printer port name.
	 */
	public String getPrinterPortName() {
		return mConnectionPowerLogicPage.getPrinterPortName();
	}

	/**
	 * Returns the host name of the <code>Line Printer</code>.
	 * 
	 * @return a host name.
	 */
	public String getHostName() {
		return mConnectionLinePrinterPage.getHostName();
	}

	/**
	 * Returns the queue name fo the <code>Line Printer</code>.
	 * 
	 * @return a queue name.
	 */
	public String getQueueName() {
		return mConnectionLinePrinterPage.getQueueName();
	}

	/**
	 * Returns the <code>Centronics Port</code>.
	 * 
	 * @return a centronics port.
	 */
	public CentronicsPort getCentronicsPort() {
		return mConnectionCentronicsPage.getSelectedCentronicsPort();
	}

	/**
	 * Returns the device model.
	 * 
	 * @return a device model.
	 */
	public ConstantString getDeviceModel() {
		ConstantString deviceModel = null;

		// A PowerLogic printer takes its model from the download. Before any download has finished
		// this is DEVICE_UNKNOWN. The other connection types use the model the user picked by
		// hand.
		if (getConnectionType().equals(PORT_POWER_LOGIC)) {
			deviceModel = mConnectionDownloadPage.getDeviceModel();
		} else {
			deviceModel = mDeviceModelPage.getSelectedDeviceModel();
		}

		return deviceModel;
	}

	/**
	 * Returns the device options.
	 * 
	 * @return array of <code>SettingDescription</code> instances.
	 */
	public SettingDescription[] getDeviceOptions() {
		SettingDescription[] deviceOptions = null;

		// Follows the same split as getDeviceModel(), so the model and its options always come
		// from the same page.
		if (getConnectionType().equals(PORT_POWER_LOGIC)) {
			deviceOptions = mConnectionDownloadPage.getDeviceOptions();
		} else {
			deviceOptions = mDeviceOptionsPage.getDeviceOptions();
		}

		return deviceOptions;
	}

	/**
	 * Returns the device attributes of the <code>PowerLogic port</code>.
	 * 
	 * @return a <code>DeviceAttributes</code> instance.
	 */
	public DeviceAttributes getDeviceAttributes() {
		// Stays null until a download has finished. After that it keeps the attributes of the last
		// finished download.
		return mConnectionDownloadPage.getDeviceAttributes();
	}

	/**
	 * Returns the system description of the printer.
	 * 
	 * @return a system description.
	 */
	public String getDeviceDescription() {
		// Only valid once a download has finished, because the attributes are null before that.
		// Callers use it only on the PowerLogic path.
		DeviceAttributes attributes = getDeviceAttributes();
		String sysDescr = attributes.getSystemDescription();
		return sysDescr;
	}

	/**
	 * Returns the printer name.
	 * 
	 * @return a printer name.
	 */
	public String getPrinterName() {
		return mPrinterAttributesPage.getPrinterName();
	}

	/**
	 * Returns the status of the download.
	 * 
	 * @return a status value.
	 */
	public int getDownloadStatus() {
		return mConnectionDownloadPage.getDownloadStatus();
	}

	/**
	 * Adds a ChangeListener for the wizard pages.
	 * 
	 * @param listener
	 *            a ChangeListener.
	 */
	public void addChangeListener(ChangeListener listener) {
		mListenerList.add(ChangeListener.class, listener);
	}

	/**
	 * Removes a ChangeListener for the wizard pages.
	 * 
	 * @param listener
	 *            a ChangeListener.
	 */
	public void removeChangeListener(ChangeListener listener) {
		mListenerList.remove(ChangeListener.class, listener);
	}

	/**
	 * Notifies all the listeners that the status of a page has changed.
	 */
	protected void fireChangeEvent() {
		ChangeEvent event = new ChangeEvent(this);
		ChangeListener[] listeners = mListenerList
				.getListeners(ChangeListener.class);
		for (int i = 0; i < listeners.length; i++) {
			listeners[i].stateChanged(event);
		}
	}

	/**
	 * Returns the printer port used by the wizard.
	 */
	private final PrinterPort getPrinterPort() {
		ConstantString connectionType = getConnectionType();
		PrinterPort port = null;

		// Builds a new port object on each call. Line printer and PowerLogic ports are created
		// from the names currently entered.
		if (connectionType.equals(PORT_POWER_LOGIC)) {
			String name = getPrinterPortName();
			port = new PowerLogicPort(name);
		} else if (connectionType.equals(PORT_LINE_PRINTER)) {
			String host = getHostName();
			String queue = getQueueName();
			port = new LinePrinterPort(host, queue);
		} else if (connectionType.equals(PORT_CENTRONICS)) {
			port = getCentronicsPort();
		} else {
			// An unknown connection type is logged and then thrown, so the finish page cannot show
			// a summary without a port.
			String msg = "Connection type unknown: " + connectionType; //$NON-NLS-1$
			Log.logError(this, msg);
			throw new RuntimeException(msg);
		}

		return port;
	}

	/**
	 * The last page of the wizard.
	 */
	private final class FinishPage extends GuiWizardPage {

		private PrinterInformationGroup mPrinterInformationGroup = new PrinterInformationGroup();

		public FinishPage() {
			// The summary group is embedded in the page, so its title and icon are hidden and its
			// background is left transparent.
			mPrinterInformationGroup.setTitleVisible(false);
			mPrinterInformationGroup.setIconVisible(false);
			mPrinterInformationGroup.setOpaque(false);

			ResourceFactory resource = PeltSwingUtilities.getResourceFactory();

			// the title and description
			GuiMessage imageTitle = new GuiMessage(resource
					.getMessage("peltwin.printer.wizard.finish.title")); //$NON-NLS-1$
			Font imageTitleFont = imageTitle.getFont();
			imageTitle.setFont(imageTitleFont.deriveFont(Font.BOLD,
					imageTitleFont.getSize() + 7));
			imageTitle.setForeground(SystemColor.windowText);

			GuiMessage imageDescription = new GuiMessage(
					resource.getMessage("peltwin.printer.wizard.finish.description")); //$NON-NLS-1$
			imageDescription.setForeground(SystemColor.windowText);

			JPanel imagePanel = new JPanel(new BorderLayout(0, 12));
			imagePanel.add(imageTitle, BorderLayout.PAGE_START);
			imagePanel.add(imageDescription, BorderLayout.CENTER);
			imagePanel.setOpaque(false);

			// get the contents
			GuiMessage message = new GuiMessage(resource
					.getMessage("peltwin.printer.wizard.finish.summary")); //$NON-NLS-1$
			message.setForeground(SystemColor.windowText);

			JPanel contents = new JPanel(new BorderLayout(0, 12));
			contents.add(message, BorderLayout.PAGE_START);
			contents.add(mPrinterInformationGroup, BorderLayout.CENTER);
			contents.setOpaque(false);

			// get the message at the end
			GuiMessage endMessage = new GuiMessage(resource
					.getMessage("peltwin.printer.wizard.finish.close")); //$NON-NLS-1$
			endMessage.setForeground(SystemColor.windowText);

			// the panel holding the title, the contents and the end message
			JPanel panelHolder = new JPanel(new BorderLayout(0, 24));
			panelHolder.add(imagePanel, BorderLayout.PAGE_START);
			panelHolder.add(contents, BorderLayout.CENTER);
			panelHolder.add(endMessage, BorderLayout.PAGE_END);
			panelHolder.setBorder(new EmptyBorder(12, 12, 12, 12));
			panelHolder.setOpaque(false);

			// initialize the page itself
			super.setLayout(new BorderLayout(0, 0));
			super.setBackground(SystemColor.window);
			super.add(new JLabel(WIZARD_IMAGE), BorderLayout.LINE_START);
			super.add(panelHolder, BorderLayout.CENTER);
		}

		/**
		 * Returns whether this page is the first page of the wizard.
		 */
		public boolean isFirstPage() {
			return false;
		}

		/**
		 * Returns whether this page is the last page of the wizard.
		 */
		public boolean isLastPage() {
			return true;
		}

		/**
		 * Notifies whether the <code>Next</code> button of the wizard should be
		 * enabled.
		 * 
		 * @return <code>false</code>.
		 */
		public boolean isNextPageEnabled() {
			return false;
		}

		/**
		 * Returns the next page of the wizard.
		 * 
		 * @return <code>this</code>.
		 */
		public GuiWizardPage getNextPage() {
			// The last page has no next page. It returns itself, and Next is disabled anyway.
			return this;
		}

		/**
		 * Returns the previous page of the wizard.
		 * 
		 * @return a printer attribute page.
		 */
		public GuiWizardPage getBackPage() {
			return mPrinterAttributesPage;
		}

		/**
		 * The summary is rebuilt on every entry, so it reflects changes made after going back.
		 */
		public void enter() {
			String printerName = getPrinterName();

			ConstantString deviceModel = getDeviceModel();

			SettingDescription[] options = getDeviceOptions();

			// Emulations depend on the options as well as the model, so a change to the options
			// changes this list.
			ConstantString[] emulations = DeviceCapabilities
					.getSupportedEmulations(deviceModel, options);

			PrinterPort port = getPrinterPort();

			// Feedback is only offered for PowerLogic ports.
			boolean feedbackEnabled = port instanceof PowerLogicPort;

			mPrinterInformationGroup.setPrinterName(printerName);
			mPrinterInformationGroup.setPrinterModel(deviceModel);
			mPrinterInformationGroup.setPrinterPort(port);
			mPrinterInformationGroup.setFeedbackEnabled(feedbackEnabled);
			mPrinterInformationGroup.setSupportedEmulations(emulations);

			ConstantString connectionType = getConnectionType();
			// Only the PowerLogic path downloads attributes, so only it has a system description
			// to show.
			if (connectionType.equals(PORT_POWER_LOGIC)) {
				String description = getDeviceDescription();
				mPrinterInformationGroup.setPrinterDescription(description);
			}
		}

		public void exit() {
		}
	}

	/**
	 * The page to define some printer attributes.
	 */
	private final class PrinterAttributesPage extends GuiWizardInnerPage
			implements ChangeListener {

		private PrinterAttributesPanel mPrinterAttributesPanel = new PrinterAttributesPanel();

		public PrinterAttributesPage() {
			ResourceFactory resource = PeltSwingUtilities.getResourceFactory();
			String title = resource.getMessage("peltwin.printer.wizard.printer.attribute.title"); //$NON-NLS-1$
			String description = resource
					.getMessage("peltwin.printer.wizard.printer.attribute.description"); //$NON-NLS-1$

			super.setTitle(title);
			super.setDescription(description);
			super.setImage(WIZARD_PAGE_IMAGE);
			super.setContents(mPrinterAttributesPanel);
		}

		/**
		 * Notifies whether the <code>Next</code> button of the wizard should be
		 * enabled.
		 * 
		 * @return <code>true</code> if a printer name is entered.
		 */
		public boolean isNextPageEnabled() {
			// The length is checked without trimming. Blanks are trimmed only in enter(), when
			// deciding whether to fill in a default.
			return getPrinterName().length() != 0;
		}

		/**
		 * Returns the next page of the wizard.
		 * 
		 * @return a finish page if the printer name does not exist yet,
		 *         <code>this</code> otherwise.
		 */
		public GuiWizardPage getNextPage() {
			GuiWizardPage nextPage = null;
			String printerName = mPrinterAttributesPanel.getPrinterName();

			// The duplicate name check runs when Next is pressed, not while typing. On a clash the
			// page shows an error, refocuses the field and stays where it is.
			if (PrinterHome.getPrinterHome().getPrintersWithName(printerName).length != 0) {
				// the printer name already exists
				PrinterMessages.showErrorDuplicateName(this);
				mPrinterAttributesPanel.requestFocus();
				nextPage = this;
			} else {
				// the printer name does not exist yet
				nextPage = mFinishPage;
			}

			return nextPage;
		}

		/**
		 * Returns the previous page of the wizard.
		 * 
		 * @return a page depending on the device model.
		 */
		public GuiWizardPage getBackPage() {
			// Mirrors the forward path. PowerLogic comes back from device information. Other types
			// return to the options page only when the model has options, otherwise to the model
			// page.
			GuiWizardInnerPage backPage = null;

			ConstantString connectionType = getConnectionType();
			if (connectionType.equals(PORT_POWER_LOGIC)) {
				backPage = mDeviceInformationPage;
			} else {
				ConstantString deviceModel = getDeviceModel();
				if (DeviceCapabilities.hasOptions(deviceModel)) {
					backPage = mDeviceOptionsPage;
				} else {
					backPage = mDeviceModelPage;
				}
			}

			return backPage;
		}

		public void enter() {
			// Fills in a default only when the trimmed field is empty, so a name the user typed is
			// never overwritten. PowerLogic uses the port name. Line printer uses the host, plus
			// ":queue" when a queue is given, so host "srv1" and queue "q2" give "srv1:q2".
			// Centronics leaves the field empty.
			String printerName = mPrinterAttributesPanel.getPrinterName()
					.trim();

			// main printer name
			if (printerName.length() == 0) {
				ConstantString connectionType = getConnectionType();

				if (connectionType.equals(PORT_POWER_LOGIC)) {
					printerName = getPrinterPortName();
				} else if (connectionType.equals(PORT_LINE_PRINTER)) {
					printerName = getHostName();

					String queueName = getQueueName();
					if (queueName.length() != 0) {
						printerName = printerName + ":" + queueName; //$NON-NLS-1$
					}
				}

				// The listener is added only after this, so an event raised by setting the default
				// does not reach this page's stateChanged().
				mPrinterAttributesPanel.setPrinterName(printerName);
			}

			mPrinterAttributesPanel.requestFocus();
			// Added on enter() and removed on exit(), so only the visible page forwards changes.
			// The two calls must stay paired.
			mPrinterAttributesPanel.addChangeListener(this);
		}

		public void exit() {
			mPrinterAttributesPanel.removeChangeListener(this);
		}

		/**
		 * Returns the printer name entered.
		 * 
		 * @return a printer name.
		 */
		public String getPrinterName() {
			return mPrinterAttributesPanel.getPrinterName();
		}

		/**
		 * A change is detected on the page, fires a change event.
		 */
		public void stateChanged(ChangeEvent event) {
			// This is the inner page's own fireChangeEvent(), not the one on PrinterWizardPages.
			super.fireChangeEvent();
		}
	}

	/**
	 * This page lets the user select the options.
	 */
	private final class DeviceOptionsPage extends GuiWizardInnerPage {

		private DeviceOptionsGroup mDeviceOptionsGroup = new DeviceOptionsGroup(
				true);

		public DeviceOptionsPage() {
			ResourceFactory resource = PeltSwingUtilities.getResourceFactory();
			String title = resource.getMessage("peltwin.printer.wizard.device.options.title"); //$NON-NLS-1$
			String description = resource
					.getMessage("peltwin.printer.wizard.device.options.description"); //$NON-NLS-1$

			super.setTitle(title);
			super.setDescription(description);
			super.setImage(WIZARD_PAGE_IMAGE);
			super.setContents(mDeviceOptionsGroup);
		}

		/**
		 * Notifies whether the <code>Next</code> button of the wizard should be
		 * enabled.
		 * 
		 * @return <code>true</code>.
		 */
		public boolean isNextPageEnabled() {
			return true;
		}

		/**
		 * Returns the next page of the wizard.
		 * 
		 * @return a printer attribute page.
		 */
		public GuiWizardPage getNextPage() {
			return mPrinterAttributesPage;
		}

		/**
		 * Returns the previous page of the wizard.
		 * 
		 * @return a device model page.
		 */
		public GuiWizardPage getBackPage() {
			return mDeviceModelPage;
		}

		public void enter() {
			// This page is only used for non-PowerLogic connections, so this is the model chosen
			// on the model page.
			ConstantString deviceModel = getDeviceModel();

			mDeviceOptionsGroup.setDeviceModel(deviceModel);
			mDeviceOptionsGroup.requestFocus();
		}

		public void exit() {
		}

		/**
		 * Returns the selected options.
		 * 
		 * @return selected options.
		 */
		public SettingDescription[] getDeviceOptions() {
			return mDeviceOptionsGroup.getDeviceOptions();
		}
	}

	private final class DeviceModelPage extends GuiWizardInnerPage {

		private DeviceModelPanel mDeviceModelPanel = new DeviceModelPanel();

		public DeviceModelPage() {
			ResourceFactory resource = PeltSwingUtilities.getResourceFactory();
			String title = resource.getMessage("peltwin.printer.wizard.device.model.title"); //$NON-NLS-1$
			String description = resource
					.getMessage("peltwin.printer.wizard.device.model.description"); //$NON-NLS-1$

			super.setTitle(title);
			super.setDescription(description);
			super.setImage(WIZARD_PAGE_IMAGE);
			super.setContents(mDeviceModelPanel);
		}

		/**
		 * Notifies whether the <code>Next</code> button of the wizard should be
		 * enabled.
		 * 
		 * @return <code>true</code>.
		 */
		public boolean isNextPageEnabled() {
			return true;
		}

		/**
		 * Returns the next page of the wizard.
		 * 
		 * @return a device options page if the selected device has options, a
		 *         printer attributes page otherwise.
		 */
		public GuiWizardPage getNextPage() {
			GuiWizardPage nextPage = null;

			ConstantString deviceModel = getSelectedDeviceModel();
			// The options page is skipped for models without options.
			if (DeviceCapabilities.hasOptions(deviceModel)) {
				nextPage = mDeviceOptionsPage;
			} else {
				nextPage = mPrinterAttributesPage;
			}

			return nextPage;
		}

		/**
		 * Returns the previous page of the wizard.
		 * 
		 * @return a page depending on the connection type.
		 */
		public GuiWizardPage getBackPage() {
			GuiWizardPage backPage = null;

			ConstantString connectionType = getConnectionType();
			// Only line printer and Centronics lead to this page. For any other type the error is
			// logged and Back stays on this page.
			if (connectionType.equals(PORT_LINE_PRINTER)) {
				backPage = mConnectionLinePrinterPage;
			} else if (connectionType.equals(PORT_CENTRONICS)) {
				backPage = mConnectionCentronicsPage;
			} else {
				Log.logError(this, "Unknown connection type: " + connectionType.toString()); //$NON-NLS-1$
				backPage = this;
			}

			return backPage;
		}

		public void enter() {
			mDeviceModelPanel.requestFocus();
		}

		public void exit() {
		}

		/**
		 * Returns the selected device model.
		 * 
		 * @return a device model.
		 */
		public ConstantString getSelectedDeviceModel() {
			return mDeviceModelPanel.getSelectedDeviceModel();
		}
	}

	/**
	 * Page displaying the information of the device.
	 */
	private final class DeviceInformationPage extends GuiWizardInnerPage {

		private DeviceOptionsGroup mDeviceOptionsGroup;

		private DeviceInformationPanel mDeviceInformationPanel = new DeviceInformationPanel();

		/**
		 * Creates a device information page.
		 */
		public DeviceInformationPage() {
			mDeviceOptionsGroup = new DeviceOptionsGroup(false);

			JPanel contents = new JPanel(new BorderLayout(0, 18));
			contents.add(mDeviceInformationPanel, BorderLayout.PAGE_START);
			contents.add(mDeviceOptionsGroup, BorderLayout.CENTER);
			contents.setOpaque(false);

			ResourceFactory resource = PeltSwingUtilities.getResourceFactory();
			String title = resource
					.getMessage("peltwin.printer.wizard.device.information.title"); //$NON-NLS-1$
			String description = resource
					.getMessage("peltwin.printer.wizard.device.information.description"); //$NON-NLS-1$

			super.setTitle(title);
			super.setDescription(description);
			super.setImage(WIZARD_PAGE_IMAGE);
			super.setContents(contents);
		}

		/**
		 * Notifies whether the <code>Next</code> button of the wizard should be
		 * enabled.
		 * 
		 * @return <code>true</code>.
		 */
		public boolean isNextPageEnabled() {
			return true;
		}

		/**
		 * Returns the next page of the wizard.
		 * 
		 * @return printer attribute page.
		 */
		public GuiWizardPage getNextPage() {
			return mPrinterAttributesPage;
		}

		/**
		 * Returns the previous page of the wizard.
		 * 
		 * @return a connection power logic page.
		 */
		public GuiWizardPage getBackPage() {
			return mConnectionPowerLogicPage;
		}

		public void enter() {
			ConstantString deviceModel = getDeviceModel();
			SettingDescription[] deviceOptions = getDeviceOptions();
			// This page is only reached from the download page after a successful download, so the
			// description is available.
			String systemDescription = getDeviceDescription();

			mDeviceInformationPanel.updatePanel(deviceModel, deviceOptions);
			mDeviceOptionsGroup.setDeviceModelAndOptions(deviceModel,
					deviceOptions);
			ConstantString connectionType = getConnectionType();
			if (connectionType.equals(PORT_POWER_LOGIC)) {
				mDeviceInformationPanel
						.updateDeviceDescription(systemDescription);
			}
		}

		public void exit() {
		}
	}

	/**
	 * Page to do the download of the device.
	 */
	private final class ConnectionDownloadPage extends GuiWizardInnerPage
			implements ActionListener {

		private DownloadDeviceInformationPanel mDownloadPanel = new DownloadDeviceInformationPanel();

		private DownloadDeviceInformationThread mDownloadThread = null;

		private PowerLogicPort mPrinterPort = null;

		private ConstantString mDeviceModel = IDeviceModels.DEVICE_UNKNOWN;

		private DeviceAttributes mDeviceAttributes;

		private SettingDescription[] mDeviceOptions = new SettingDescription[0];

		private int mStatus = STATUS_NOT_DOWNLOADED;

		public ConnectionDownloadPage() {
			ResourceFactory resource = PeltSwingUtilities.getResourceFactory();
			String title = resource
					.getMessage("peltwin.printer.wizard.connection.download.title"); //$NON-NLS-1$
			String description = resource
					.getMessage("peltwin.printer.wizard.connection.download.description"); //$NON-NLS-1$

			super.setTitle(title);
			super.setDescription(description);
			super.setImage(WIZARD_PAGE_IMAGE);
			super.setContents(mDownloadPanel);
		}

		/**
		 * Notifies whether the <code>Next</code> button of the wizard should be
		 * enabled.
		 * 
		 * @return <code>true</code> if the device is downloaded.
		 */
		public boolean isNextPageEnabled() {
			// Next stays disabled until the download reports STATUS_DOWNLOADED.
			return mStatus == STATUS_DOWNLOADED;
		}

		/**
		 * Returns the next page of the wizard.
		 * 
		 * @return a device information page for a supported device, a
		 *         connection power logic page for an unknown or unsupported
		 *         device, <code>this</code> while not downloaded.
		 */
		public GuiWizardPage getNextPage() {
			GuiWizardPage nextPage = null;
			if (mStatus == STATUS_DOWNLOADED) {
				// An unknown model and an unsupported model both lead back to the port name page,
				// so the user can enter a different port. Only a recognised model continues to the
				// device information page.
				if (mDeviceModel.equals(IDeviceModels.DEVICE_UNKNOWN)) {
					nextPage = mConnectionPowerLogicPage;
				} else if (mDeviceModel
						.equals(IDeviceModels.DEVICE_UNSUPPORTED)) {
					// an unsupported printer
					// we go back to the power logic page
					nextPage = mConnectionPowerLogicPage;
				} else {
					nextPage = mDeviceInformationPage;
				}
			} else {
				nextPage = this;
			}

			return nextPage;
		}

		/**
		 * Returns the previous page of the wizard.
		 * 
		 * @return a connection power logic page.
		 */
		public GuiWizardPage getBackPage() {
			return mConnectionPowerLogicPage;
		}

		public void enter() {
			// A new download starts only when no thread is active. Re-entering while one is
			// running keeps it rather than starting a second one.
			if (mDownloadThread == null) {
				mStatus = STATUS_NOT_DOWNLOADED;
				mDeviceModel = IDeviceModels.DEVICE_UNKNOWN;
				// Options reset to an empty array, never null, so getDeviceOptions() on this page
				// always returns an array.
				mDeviceOptions = new SettingDescription[0];

				// create the printer port and the download thread
				String printerPortName = getPrinterPortName();
				// The port is built from the name current at entry time.
				mPrinterPort = new PowerLogicPort(printerPortName);

				mDownloadThread = new DownloadDeviceInformationThread(
						mPrinterPort);
				mDownloadPanel.resetForeground();

				mDownloadThread.addActionListener(this);
				mDownloadThread.start();
			}
		}

		public void exit() {
			// Leaving while a download is still running cancels it and drops every partial result.
			// Coming back then downloads again using the port name that is current at that time.
			if (mDownloadThread != null) {
				mDownloadThread.removeActionListener(this);
				mDownloadThread.cancel();

				mDownloadThread = null;
				mPrinterPort = null;
				mStatus = STATUS_NOT_DOWNLOADED;
				mDeviceModel = IDeviceModels.DEVICE_UNKNOWN;
				mDeviceOptions = new SettingDescription[0];
			}
		}

		/**
		 * Returns the status of the download.
		 * 
		 * @return a status code.
		 */
		public int getDownloadStatus() {
			return mStatus;
		}

		/**
		 * Returns the downloaded device model.
		 * 
		 * @return a device model.
		 */
		public ConstantString getDeviceModel() {
			return mDeviceModel;
		}

		/**
		 * Returns the downloaded device attributes.
		 * 
		 * @return a <code>DeviceAttributes</code> instance.
		 */
		public DeviceAttributes getDeviceAttributes() {
			return mDeviceAttributes;
		}

		/**
		 * Returns the downloaded device options.
		 * 
		 * @return array of <code>SettingDescription</code> instances.
		 */
		public SettingDescription[] getDeviceOptions() {
			return mDeviceOptions;
		}

		/**
		 * The download has changed status.
		 */
		public void actionPerformed(ActionEvent event) {
			// The switch compares the thread's status with this class's STATUS_ constants, so both
			// must use the same numbering. Any other value is ignored.
			switch (mDownloadThread.getStatus()) {
				case STATUS_NOT_DOWNLOADED:
					mStatus = STATUS_NOT_DOWNLOADED;
					break;

				case STATUS_DOWNLOADING:
					mStatus = STATUS_DOWNLOADING;
					mDownloadPanel.changeForeground();
					break;

				case STATUS_DOWNLOADED:
					mStatus = STATUS_DOWNLOADED;
					mDeviceModel = mDownloadThread.getDeviceModel();
					mDeviceOptions = mDownloadThread.getDeviceOptions();
					mDeviceAttributes = mDownloadThread.getDeviceAttributes();

					// Clearing the thread here, after a finished download, is what lets the
					// results survive. exit() only resets state while a thread is still set, so
					// moving on from this page keeps the model, options and attributes for the
					// later pages, and the next enter() starts a new download.
					mPrinterPort = null;
					mDownloadThread.removeActionListener(this);
					mDownloadThread = null;

					// fire the change event
					PrinterWizardPages.this.fireChangeEvent();
					break;

				default:
					break;
			}
		}
	}

	/**
	 * Page allowing the user to select the <code>Centronics</code> port.
	 */
	private final class ConnectionCentronicsPage extends GuiWizardInnerPage {

		private ConnectionDetailsPanel mConnectionDetailsPanel;

		/**
		 * Creates a connection centronics page.
		 */
		public ConnectionCentronicsPage() {
			String[] names = CentronicsPort.getCentronicsPortNames();
			mConnectionDetailsPanel = new ConnectionDetailsPanel(names,
					PORT_CENTRONICS);

			ResourceFactory resource = PeltSwingUtilities.getResourceFactory();
			String title = resource
					.getMessage("peltwin.printer.wizard.connection.centronics.title"); //$NON-NLS-1$
			String description = resource
					.getMessage("peltwin.printer.wizard.connection.centronics.description"); //$NON-NLS-1$

			super.setTitle(title);
			super.setDescription(description);
			super.setImage(WIZARD_PAGE_IMAGE);
			super.setContents(mConnectionDetailsPanel);
		}

		/**
		 * Notifies whether the <code>Next</code> button of the wizard should be
		 * enabled.
		 * 
		 * @return <code>true</code>.
		 */
		public boolean isNextPageEnabled() {
			return true;
		}

		/**
		 * Returns the next page of the wizard.
		 * 
		 * @return a device model page.
		 */
		public GuiWizardPage getNextPage() {
			return mDeviceModelPage;
		}

		/**
		 * Returns the previous page of the wizard.
		 * 
		 * @return a connection type page.
		 */
		public GuiWizardPage getBackPage() {
			return mConnectionTypePage;
		}

		public void enter() {
			mConnectionDetailsPanel.requestFocus();
		}

		public void requestFocus() {
			mConnectionDetailsPanel.requestFocus();
		}

		public void exit() {
		}

		/**
		 * Returns the selected centronics port.
		 * 
		 * @return a centronics port.
		 */
		public CentronicsPort getSelectedCentronicsPort() {
			String selectedPort = mConnectionDetailsPanel
					.getSelectedCentronicsPortName();
			// Maps the chosen name back to its CentronicsPort.
			return CentronicsPort.getCentronicsPort(selectedPort);
		}
	}

	/**
	 * Page allowing the user to define queue and host names.
	 */
	private final class ConnectionLinePrinterPage extends GuiWizardInnerPage
			implements ChangeListener {

		private ConnectionDetailsPanel mConnectionDetailsPanel = new ConnectionDetailsPanel(
				PORT_LINE_PRINTER);

		/**
		 * Creates a connection line printer page.
		 */
		public ConnectionLinePrinterPage() {
			ResourceFactory resource = PeltSwingUtilities.getResourceFactory();
			String title = resource
					.getMessage("peltwin.printer.wizard.connection.line.printer.title"); //$NON-NLS-1$
			String description = resource
					.getMessage("peltwin.printer.wizard.connection.line.printer.description"); //$NON-NLS-1$

			super.setTitle(title);
			super.setDescription(description);
			super.setImage(WIZARD_PAGE_IMAGE);
			super.setContents(mConnectionDetailsPanel);
		}

		/**
		 * Notifies whether the <code>Next</code> button of the wizard should be
		 * enabled.
		 * 
		 * @return <code>true</code> if a host name is entered.
		 */
		public boolean isNextPageEnabled() {
			// Next requires a host name. The queue name may be empty.
			return mConnectionDetailsPanel.getHostName().length() != 0;
		}

		/**
		 * Returns the next page of the wizard.
		 * 
		 * @return a device model page.
		 */
		public GuiWizardPage getNextPage() {
			GuiWizardPage nextPage = null;
			// Also checked here because getNextPage() can be called on its own. The host is
			// resolved first and the port usage is checked second. Either failure shows a message
			// and keeps the page.
			if (isNextPageEnabled()) {
				String hostName = mConnectionDetailsPanel.getHostName();
				String queueName = mConnectionDetailsPanel.getQueueName();

				if (!PrinterPort.isLinePrinterHostNameValid(hostName)) {
					// the hostname is unknown
					PrinterMessages.showErrorPortNameNotResolved(this, hostName);
					nextPage = this;
				} else if (PrinterPort.isLinePrinterPortUsed(hostName, queueName)) {
					// the port is already used
					PrinterMessages.showErrorPortAlreadyUsed(this);
					nextPage = this;
				} else {
					nextPage = mDeviceModelPage;
				}
			} else {
				nextPage = this;
			}

			return nextPage;
		}

		/**
		 * Returns the previous page of the wizard.
		 * 
		 * @return a connection type page.
		 */
		public GuiWizardPage getBackPage() {
			return mConnectionTypePage;
		}

		public void enter() {
			mConnectionDetailsPanel.requestFocus();
			mConnectionDetailsPanel.addChangeListener(this);
		}

		public void requestFocus() {
			mConnectionDetailsPanel.requestFocus();
		}

		public void exit() {
			mConnectionDetailsPanel.removeChangeListener(this);
		}

		/**
		 * Returns the name of the host specified.
		 * 
		 * @return a host name.
		 */
		public String getHostName() {
			return mConnectionDetailsPanel.getHostName();
		}

		/**
		 * Returns the name of the queue specified.
		 * 
		 * @return a queue name.
		 */
		public String getQueueName() {
			return mConnectionDetailsPanel.getQueueName();
		}

		/**
		 * This method is invoked when the host or queue name changes.
		 */
		public void stateChanged(ChangeEvent event) {
			// Relays host or queue edits so the wizard can recheck the Next button.
			super.fireChangeEvent();
		}
	}

	/**
	 * Page allowing the user to define the printer port name.
	 */
	private final class ConnectionPowerLogicPage extends GuiWizardInnerPage
			implements ChangeListener {

		private ConnectionDetailsPanel mConnectionDetailsPanel = new ConnectionDetailsPanel(
				PORT_POWER_LOGIC);

		/**
		 * Creates a connection power logic page.
		 */
		public ConnectionPowerLogicPage() {
			ResourceFactory resource = PeltSwingUtilities.getResourceFactory();
			String title = resource
					.getMessage("peltwin.printer.wizard.connection.power.logic.title"); //$NON-NLS-1$
			String description = resource
					.getMessage("peltwin.printer.wizard.connection.power.logic.description"); //$NON-NLS-1$

			super.setTitle(title);
			super.setDescription(description);
			super.setImage(WIZARD_PAGE_IMAGE);
			super.setContents(mConnectionDetailsPanel);
		}

		/**
		 * Notifies whether the <code>Next</code> button of the wizard should be
		 * enabled.
		 * 
		 * @return <code>true</code> if a printer port name is entered.
		 */
		public boolean isNextPageEnabled() {
			// Next requires a port name. Whether it resolves is checked only in getNextPage().
			return mConnectionDetailsPanel.getNetworkPrinterName().length() != 0;
		}

		/**
		 * Returns the next page of the wizard.
		 * 
		 * @return a connection download page.
		 */
		public GuiWizardPage getNextPage() {
			GuiWizardPage nextPage = null;
			if (isNextPageEnabled()) {
				String printerPortName = mConnectionDetailsPanel.getNetworkPrinterName();

				// Same order as the line printer page: the name must resolve before the usage
				// check runs. Either failure keeps the page.
				if (!PrinterPort.isPowerLogicPortNameValid(printerPortName)) {
					// the host name is unknown
					PrinterMessages.showErrorPortNameNotResolved(this,
							printerPortName);
					nextPage = this;
				} else if (PrinterPort.isPowerLogicPortNameUsed(printerPortName)) {
					// the port is already used
					PrinterMessages.showErrorPortAlreadyUsed(this);
					nextPage = this;
				} else {
					nextPage = mConnectionDownloadPage;
				}
			} else {
				nextPage = this;
			}

			return nextPage;
		}

		/**
		 * Returns the previous page of the wizard.
		 * 
		 * @return a connection type page.
		 */
		public GuiWizardPage getBackPage() {
			return mConnectionTypePage;
		}

		public void enter() {
			mConnectionDetailsPanel.requestFocus();
			mConnectionDetailsPanel.addChangeListener(this);
		}

		public void requestFocus() {
			mConnectionDetailsPanel.requestFocus();
		}

		public void exit() {
			mConnectionDetailsPanel.removeChangeListener(this);
		}

		/**
		 * Returns the name of the port specified.
		 * 
		 * @return a printer port name.
		 */
		public String getPrinterPortName() {
			return mConnectionDetailsPanel.getNetworkPrinterName();
		}

		/**
		 * This method is invoked when the network printer name changes.
		 */
		public void stateChanged(ChangeEvent event) {
			super.fireChangeEvent();
		}
	}

	/**
	 * Page allowing the user to select how the printer is connected.
	 */
	private final class ConnectionTypePage extends GuiWizardInnerPage implements
			ChangeListener {

		private ConnectionTypePanel mConnectionTypePanel;

		private JPanel mPowerLogicDevicesLayer = new JPanel();

		private JPanel mOtherDevicesLayer = new JPanel();

		private boolean mRealTimeInformationCheckEnabled = false;

		public ConnectionTypePage() {
			// The Centronics choice depends on whether any Centronics ports exist when the page is
			// built.
			boolean centronicsPorts = CentronicsPort.getCentronicsPorts().length != 0;

			mConnectionTypePanel = new ConnectionTypePanel(centronicsPorts);

			// check if the real-time information workaround is to be used or not
			String directory = System.getProperty("user.dir", "."); //$NON-NLS-1$ //$NON-NLS-2$
			File workaroundFile = new File(directory, "CheckRealTimeInformation"); //$NON-NLS-1$
			mRealTimeInformationCheckEnabled = workaroundFile.exists();

			// Builds a fixed list of model names and version patterns. Only the model names are
			// converted. The version text is literal and is not localised. The list is shown only
			// when the workaround is on and PowerLogic is selected.
			StringBuffer buffer = new StringBuffer("("); //$NON-NLS-1$
			buffer.append(PeltSwingUtilities
					.convertDeviceModelToString(DeviceModule.TCS400_NGC_60));
			buffer.append(".x, 2.0.x, 2.1.x, "); //$NON-NLS-1$
			buffer.append(PeltSwingUtilities
					.convertDeviceModelToString(DeviceModule.TCS400_NGC_1090));
			buffer.append(".x, 2.2.9 & 2.2.x, "); //$NON-NLS-1$
			buffer.append(PeltSwingUtilities
					.convertDeviceModelToString(DeviceModule.TDS800_NGC_50));
			buffer.append(".x, 1.3.x, 2.0.x, "); //$NON-NLS-1$
			buffer.append(PeltSwingUtilities
					.convertDeviceModelToString(DeviceModule.TDS800_NGC_1090));
			buffer.append(".x, 2.1.9 & 2.1.x, "); //$NON-NLS-1$
			buffer.append(PeltSwingUtilities
					.convertDeviceModelToString(DeviceModule.TDS600_NGC_50));
			buffer.append(".x, 3.2.x, 4.0.x, "); //$NON-NLS-1$
			buffer.append(PeltSwingUtilities
					.convertDeviceModelToString(DeviceModule.TDS600_NGC_1090));
			buffer.append(".x, 4.1.9 & 4.1.x, "); //$NON-NLS-1$
			buffer.append(PeltSwingUtilities
					.convertDeviceModelToString(DeviceModule.TDS400_NGC_50));
			buffer.append(".x, 1.4.x, 2.0.x, "); //$NON-NLS-1$
			buffer.append(PeltSwingUtilities
					.convertDeviceModelToString(DeviceModule.TDS400_NGC_1090));
			buffer.append(".x, 2.1.9 & 2.1.x, "); //$NON-NLS-1$

			buffer.append(PeltSwingUtilities
					.convertDeviceModelToString(DeviceModule.TDS300_NGC_80));
			buffer.append(" & 1.1.x, "); //$NON-NLS-1$
			buffer.append(PeltSwingUtilities
					.convertDeviceModelToString(DeviceModule.TDS300_NGC_1090));
			buffer.append(" & 1.1.9 & 1.1.x, "); //$NON-NLS-1$

			buffer.append(PeltSwingUtilities
					.convertDeviceModelToString(DeviceModule.TDS860_NGC_90));
			buffer.append(", 1.0.x, "); //$NON-NLS-1$
			buffer.append(PeltSwingUtilities
					.convertDeviceModelToString(DeviceModule.TDS860_NGC_1090));
			buffer.append(", 1.0.9 & 1.0.x, "); //$NON-NLS-1$

			buffer.append(PeltSwingUtilities
					.convertDeviceModelToString(DeviceModule.TDS320_NGC_1060));
			buffer.append(", 1.0.x, "); //$NON-NLS-1$
			buffer.append(PeltSwingUtilities
					.convertDeviceModelToString(DeviceModule.TDS320_NGC_1090));
			buffer.append(", 1.0.9 & 1.0.x, "); //$NON-NLS-1$

			buffer.append(PeltSwingUtilities
					.convertDeviceModelToString(DeviceModule.TDS700_NGC_1200));
			buffer.append(", 1.1.x, "); //$NON-NLS-1$
			buffer.append(PeltSwingUtilities
					.convertDeviceModelToString(DeviceModule.TDS700_NGC_1430));
			buffer.append(", 1.2.x, "); //$NON-NLS-1$

			buffer.append(PeltSwingUtilities
					.convertDeviceModelToString(DeviceModule.TCS500_NGC_90));
			buffer.append(", 1.2.x & 1.3.x, "); //$NON-NLS-1$
			buffer.append(PeltSwingUtilities
					.convertDeviceModelToString(DeviceModule.TCS500_NGC_1430));
			buffer.append(", 1.4.x, "); //$NON-NLS-1$
			buffer.append("TDS450 3.0.x & 3.1.x, 3.3.x"); //$NON-NLS-1$
			buffer.append(")"); //$NON-NLS-1$

			GuiMessage powerLogicDevices = new GuiMessage(buffer.toString());
			mPowerLogicDevicesLayer.setLayout(new BorderLayout(0, 0));
			mPowerLogicDevicesLayer.add(powerLogicDevices, BorderLayout.PAGE_START);
			mPowerLogicDevicesLayer.setOpaque(false);

			mOtherDevicesLayer.setLayout(new BorderLayout(0, 0));
			mOtherDevicesLayer.setOpaque(false);

			JPanel deviceLayersHolder = new JPanel();
			// OverlayLayout stacks both layers in the same area. After connectionTypeChanged()
			// exactly one of them is visible, so switching between them never shifts the rest of
			// the page.
			deviceLayersHolder.setLayout(new OverlayLayout(deviceLayersHolder));
			deviceLayersHolder.add(mPowerLogicDevicesLayer);
			deviceLayersHolder.add(mOtherDevicesLayer);
			deviceLayersHolder.setOpaque(false);
			deviceLayersHolder.setBorder(new EmptyBorder(0, 56, 0, 0));

			// Both layers stay hidden until the first enter() picks one.
			mPowerLogicDevicesLayer.setVisible(false);
			mOtherDevicesLayer.setVisible(false);

			JPanel contents = new JPanel(new BorderLayout(0, 18));
			contents.add(mConnectionTypePanel, BorderLayout.PAGE_START);
			contents.add(deviceLayersHolder, BorderLayout.CENTER);
			contents.setOpaque(false);

			ResourceFactory resource = PeltSwingUtilities.getResourceFactory();
			String title = resource
					.getMessage("peltwin.printer.wizard.connection.type.title"); //$NON-NLS-1$
			String description = resource
					.getMessage("peltwin.printer.wizard.connection.type.description"); //$NON-NLS-1$

			super.setTitle(title);
			super.setDescription(description);
			super.setImage(WIZARD_PAGE_IMAGE);
			super.setContents(contents);
		}

		/**
		 * Notifies whether the <code>Next</code> button of the wizard should be
		 * enabled.
		 * 
		 * @return always <code>true</code>.
		 */
		public boolean isNextPageEnabled() {
			return true;
		}

		/**
		 * Returns the next page of the wizard.
		 * 
		 * @return a page depending on the selected connection.
		 */
		public GuiWizardPage getNextPage() {
			GuiWizardPage nextPage = null;

			ConstantString selectedConnectionType = mConnectionTypePanel
					.getSelectedConnectionType();

			// Anything other than the three known types is logged, and Next stays on this page.
			if (selectedConnectionType.equals(PORT_POWER_LOGIC)) {
				nextPage = mConnectionPowerLogicPage;
			} else if (selectedConnectionType.equals(PORT_LINE_PRINTER)) {
				nextPage = mConnectionLinePrinterPage;
			} else if (selectedConnectionType.equals(PORT_CENTRONICS)) {
				nextPage = mConnectionCentronicsPage;
			} else {
				Log.logError(this, "Unknown connection type: " + selectedConnectionType.toString()); //$NON-NLS-1$
				nextPage = this;
			}

			return nextPage;
		}

		/**
		 * Returns the previous page of the wizard.
		 * 
		 * @return a welcome page.
		 */
		public GuiWizardPage getBackPage() {
			return mWelcomePage;
		}

		public void enter() {
			mConnectionTypePanel.requestFocus();
			mConnectionTypePanel.addChangeListener(this);

			// Called after the listener is added, so the layers match the current selection even
			// if it changed while the page was not listening.
			connectionTypeChanged();
		}

		public void exit() {
			mConnectionTypePanel.removeChangeListener(this);
		}

		/**
		 * Returns the selected connection type.
		 * 
		 * @return a connection type.
		 */
		public ConstantString getSelectedConnectionType() {
			return mConnectionTypePanel.getSelectedConnectionType();
		}

		/**
		 * Updates the list of the supported printers with the appropriate
		 * message depending of the connection type.
		 */
		public void stateChanged(ChangeEvent event) {
			connectionTypeChanged();
		}

		private final void connectionTypeChanged() {
			ConstantString connectionType = mConnectionTypePanel
					.getSelectedConnectionType();

			if (mRealTimeInformationCheckEnabled
					&& connectionType.equals(ConnectionTypePanel.PORT_POWER_LOGIC)) {
				// workaround enabled
				mPowerLogicDevicesLayer.setVisible(true);
				mOtherDevicesLayer.setVisible(false);
			} else {
				// This layer never gets any children, so showing it just leaves the area blank.
				mPowerLogicDevicesLayer.setVisible(false);
				mOtherDevicesLayer.setVisible(true);
			}
		}
	}

	/**
	 * First page of the wizard, gives information on how to use the wizard.
	 */
	private final class WelcomePage extends GuiWizardPage {

		public WelcomePage() {
			ResourceFactory resource = PeltSwingUtilities.getResourceFactory();
			GuiMessage title = new GuiMessage(
					resource.getMessage("peltwin.printer.wizard.welcome.title")); //$NON-NLS-1$
			Font titleFont = title.getFont();
			title.setFont(titleFont.deriveFont(Font.BOLD,
					titleFont.getSize() + 7));
			title.setForeground(SystemColor.windowText);

			GuiMessage description = new GuiMessage(
					resource.getMessage("peltwin.printer.wizard.welcome.description")); //$NON-NLS-1$
			description.setForeground(SystemColor.windowText);

			Box box = Box.createVerticalBox();
			box.add(title);
			box.add(Box.createVerticalStrut(12));
			box.add(description);

			GuiMessage nextText = new GuiMessage(
					resource.getMessage("peltwin.printer.wizard.welcome.details.1")); //$NON-NLS-1$
			nextText.setForeground(SystemColor.windowText);

			GuiMessage nextCancel = new GuiMessage(
					resource.getMessage("peltwin.printer.wizard.welcome.details.2")); //$NON-NLS-1$
			nextCancel.setForeground(SystemColor.windowText);

			Box nextCancelBox = Box.createVerticalBox();
			nextCancelBox.add(nextText);
			nextCancelBox.add(Box.createVerticalStrut(12));
			nextCancelBox.add(nextCancel);

			JPanel nextCancelPanel = new JPanel(new BorderLayout(0, 0));
			nextCancelPanel.add(nextCancelBox, BorderLayout.PAGE_START);
			nextCancelPanel.setOpaque(false);

			GuiMessage startInstall = new GuiMessage(
					resource.getMessage("peltwin.printer.wizard.welcome.start.install")); //$NON-NLS-1$
			startInstall.setAlignmentX(Component.LEFT_ALIGNMENT);

			JLabel icon = new JLabel(WIZARD_IMAGE);

			JPanel welcomePanel = new JPanel(new BorderLayout(0, 24));
			welcomePanel.setBorder(new EmptyBorder(12, 12, 12, 12));
			welcomePanel.add(box, BorderLayout.PAGE_START);
			welcomePanel.add(nextCancelPanel, BorderLayout.CENTER);
			welcomePanel.add(startInstall, BorderLayout.PAGE_END);
			welcomePanel.setOpaque(false);

			super.setLayout(new BorderLayout(0, 0));
			super.setBackground(SystemColor.window);
			super.add(icon, BorderLayout.LINE_START);
			super.add(welcomePanel, BorderLayout.CENTER);
		}

		/**
		 * Returns whether this page is the first page of the wizard.
		 */
		public boolean isFirstPage() {
			return true;
		}

		/**
		 * Returns whether this page is the last page of the wizard.
		 */
		public boolean isLastPage() {
			return false;
		}

		/**
		 * Returns whether the <code>Next</code> button is enabled.
		 * 
		 * @return <code>true</code>.
		 */
		public boolean isNextPageEnabled() {
			return true;
		}

		/**
		 * Returns the next page of the wizard.
		 * 
		 * @return a connection type page.
		 */
		public GuiWizardPage getNextPage() {
			return mConnectionTypePage;
		}

		/**
		 * Returns the previous page of the wizard.
		 * 
		 * @return <code>this</code>.
		 */
		public GuiWizardPage getBackPage() {
			// The first page has no previous page, so it returns itself.
			return this;
		}

		public void enter() {
		}

		public void exit() {
		}
	}
}
