package com.syveno.peltwin.swing.job;

import com.syveno.peltwin.Printer;
import com.syveno.peltwin.Template;
import com.syveno.peltwin.TemplateHome;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.peltwin.swing.printer.PrinterChangeEvent;
import com.syveno.peltwin.swing.printer.PrinterChangeListener;
import com.syveno.peltwin.swing.printer.PrinterGlobalStatusPanel;
import com.syveno.peltwin.swing.printer.PrinterListMonitor;
import com.syveno.peltwin.swing.template.TemplateSelectionPanel;
import com.syveno.swing.ArrayListModel;
import com.syveno.util.ConstantString;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.OverlayLayout;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This is the status bar that is displayed under the document table in the Print Job view.
 * It contains current printer status as well as the current template assignation.
 */
public class JobViewStatusBar
	extends JPanel
	implements JobViewResourceDefinition, PrinterChangeListener, ActionListener
{

	/**
	 * Two layers stacked in one OverlayLayout; exactly one of them is visible at a time, chosen by
	 * whether a printer is set.
	 */
	private JPanel							mStatusLayer;
	private JPanel							mNoPrinterStatusLayer;

	// -------------------------------------------------------------------------
	//	Status bar elements
	// -------------------------------------------------------------------------

	private PrinterGlobalStatusPanel		mPrinterStatusPanel;
	private TemplateSelectionPanel			mTemplateSelectionPanel;

	// -------------------------------------------------------------------------
	//	Private data members
	// -------------------------------------------------------------------------

	private Printer							mPrinter;
	/**
	 * Its list model holds zero or one printer and is the only record of the current printer read
	 * by getCurrentPrinter.
	 */
	private PrinterListMonitor				mMonitor;

	// -------------------------------------------------------------------------
	//	Constructors
	// -------------------------------------------------------------------------

	/**
	 * Creates a new status bar. 
	 */
	public JobViewStatusBar()
	{
		// Initialize data members
		mPrinterStatusPanel = new PrinterGlobalStatusPanel();
		mTemplateSelectionPanel = new TemplateSelectionPanel();
		mPrinter = null;
		// setCurrentPrinter keeps this model at zero or one entry, so the monitor only ever
		// watches the current printer.
		mMonitor = new PrinterListMonitor(new ArrayListModel());

		// Create status layer
		mStatusLayer = createStatusLayer();
		// Must run after both panels are created, because createStatusLayer places them into its
		// own layout.
		mNoPrinterStatusLayer = createNoPrinterStatusLayer();

		mPrinterStatusPanel.setOpaque(false);
		mTemplateSelectionPanel.setOpaque(false);

		// With no printer yet, only the empty layer shows until setCurrentPrinter gets a non-null
		// printer.
		mStatusLayer.setVisible(false);
		mNoPrinterStatusLayer.setVisible(true);

		// Combime layers
		JPanel layerPanel = new JPanel();
		layerPanel.setLayout(new OverlayLayout(layerPanel));
		layerPanel.add(mNoPrinterStatusLayer);
		layerPanel.add(mStatusLayer);
		layerPanel.setOpaque(false);

		// Finish initializing panel
		super.setLayout(new BorderLayout(0, 0));
		super.add(layerPanel, BorderLayout.CENTER);
		super.setBorder(new EmptyBorder(1, 6, 1, 6));
	}

	// -------------------------------------------------------------------------
	//	Public methods
	// -------------------------------------------------------------------------

	/**
	 * Set current printer. Current printer status message are displayed.
	 * Current template assignation status and available template list are
	 * update too.
	 * 
	 * @param printer The current printer or <code>null</code> if no printer
	 * 				is currently selected.
	 */
	public void setCurrentPrinter(Printer printer)
	{
		// If a printer is currently selected, remove action listener
		if (getCurrentPrinter() != null)
		{
			// Checked before the list model is cleared below, since getCurrentPrinter returns null
			// afterwards. The listener stays detached while templates are replaced and is added
			// back once, so it is never registered twice.
			mTemplateSelectionPanel.removeActionListener(this);
		}

		// Add printer to list model
		ArrayListModel listModel = (ArrayListModel)mMonitor.getListModel();
		// Clearing first keeps the model at one entry at most; element 0 is the current printer.
		listModel.asList().clear();

		if (printer != null)
		{
			// Insert printer into list model.
			listModel.asList().add(printer);
		}

		// If a printer is currently selected
		if (printer != null)
		{
			// Update current printer status
			ConstantString printerStatus = printer.getCommittedPrinterInformation().getPrinterStatus();
			// Reads the committed information, the same source printerInformationChanged shows
			// after committing.
			mPrinterStatusPanel.setPrinterStatus(printerStatus);

			// Update template collection
			TemplateHome templateHome = TemplateHome.getTemplateHome();
			Template[] templates = templateHome.getTemplatesForPrinter(printer);
			Template factoryTemplate = templateHome.getFactoryTemplate(printer);

			// One extra slot for the factory template, always at index 0. For example, 3 printer
			// templates give an array of 4, so the list is never empty.
			Template[] availableTemplates = new Template[templates.length + 1];

			availableTemplates[0] = factoryTemplate;

			for (int i = 0; i < templates.length; i++)
			{
				availableTemplates[i + 1] = templates[i];
			}

			mTemplateSelectionPanel.setAvailableTemplates(availableTemplates);

			// Update current template assignation
			Template defaultTemplate = templateHome.getDefaultTemplate(printer);
			// The selection is set only after the available list is filled.
			mTemplateSelectionPanel.setSelectedTemplate(defaultTemplate);

			// Register to be notified if another template is selected
			mTemplateSelectionPanel.addActionListener(this);

			// Listeners hear of a new printer only here; switching to null fires nothing.
			fireChangeEvent();
		}

		// Exactly one layer is visible afterwards.
		mStatusLayer.setVisible(printer != null);
		mNoPrinterStatusLayer.setVisible(printer == null);
	}

	/**
	 * Returns the current printer.
	 * 
	 * @return The current printer in use or <code>null</code> is no printer
	 * 			is found.
	 */
	public Printer getCurrentPrinter()
	{
		ArrayListModel listModel = (ArrayListModel)mMonitor.getListModel();
		// An empty model means no printer is selected.
		return listModel.getSize() == 0 ? null : (Printer)listModel.getElementAt(0);
	}

	// -------------------------------------------------------------------------
	//	Public PrinterListMonitor methods
	// -------------------------------------------------------------------------

	/**
	 * Starts monitoring current printer.
	 */
	public void startMonitor()
	{
		// Repeated calls do nothing, so the change listener is added only once.
		if (mMonitor.isMonitorStarted() == false)
		{
			// Listen to printer changes
			mMonitor.addPrinterChangeListener(this);

			// Start to monitor current printer
			mMonitor.startMonitor();
		}
	}

	/**
	 * Stops monitoring current printer.
	 */
	public void stopMonitor()
	{
		// Repeated calls do nothing, so the listener is removed only once.
		if (mMonitor.isMonitorStarted() == true)
		{
			// Stop to listen to monitor
			mMonitor.removePrinterChangeListener(this);

			// Stops monitoring printer.
			mMonitor.stopMonitor();
		}
	}

	// -------------------------------------------------------------------------
	//	Public Template assignation method
	// -------------------------------------------------------------------------

	/**
	 * Returns the list of currently available template. 
	 * 
	 * @return The list of currently available template. This array will contains
	 * 			at least the <em>Factory Template</em>.
	 */
	public Template[] getAvailableTemplates()
	{
		return mTemplateSelectionPanel.getAvailableTemplates();
	}

	/**
	 * Get the currently selected template. User can change template assignation
	 * by displaying the template combo. If an new template is selected, component
	 * notify the registered listeners.
	 * 
	 * @return The current or updated template return by the template combobox.
	 */
	public Template getSelectedTemplate()
	{
		return mTemplateSelectionPanel.getSelectedTemplate();
	}

	// -------------------------------------------------------------------------
	//	Events management
	// -------------------------------------------------------------------------

	public void addChangeListener(ChangeListener listener)
	{
		listenerList.add(ChangeListener.class, listener);
	}

	public void removeChangeListener(ChangeListener listener)
	{
		listenerList.remove(ChangeListener.class, listener);
	}

	public void actionPerformed(ActionEvent event)
	{
		// Only selection changes from the template panel are passed on to this bar's change
		// listeners.
		if (event.getSource() == mTemplateSelectionPanel)
		{
			fireChangeEvent();
		}
	}

	/**
	 * Called when printer information change. Commits the reported information
	 * and updates the displayed printer status.
	 */
	public void printerInformationChanged(PrinterChangeEvent event)
	{
		Printer printer = event.getPrinter();

		// Commits the reported information first, so the committed status read next is the fresh
		// one.
		printer.commitReportedPrinterInformation();

		ConstantString printerStatus = printer.getCommittedPrinterInformation().getPrinterStatus();

		mPrinterStatusPanel.setPrinterStatus(printerStatus);
	}

	/**
	 * Called when printerModel or option collection change. Do nothing.
	 */
	public void printerModelAndOptionsChanged(PrinterChangeEvent event)
	{
	}

	/**
	 * Called when feedback status information change. Do nothing.
	 */
	public void printerFeedbackStatusChanged(PrinterChangeEvent event)
	{
	}

	/**
	 * Called when option collection change. Do nothing.
	 */
	public void printerOptionsChanged(PrinterChangeEvent event)
	{
	}

	protected void fireChangeEvent()
	{
		// getListeners returns a new array, so listeners added or removed during dispatch do not
		// affect this round.
		Object[] list = listenerList.getListeners(ChangeListener.class);
		ChangeEvent event = new ChangeEvent(this);

		for (int i = 0; i < list.length; i++)
		{
			((ChangeListener)list[i]).stateChanged(event);
		}
	}

	// -------------------------------------------------------------------------
	//	Private helper methods
	// -------------------------------------------------------------------------

	private final JPanel createStatusLayer()
	{
		// Status panel at the line start, template label and selector at the line end; the line
		// sides follow the component orientation.
		JLabel titleLabel = new JLabel(
			PeltSwingUtilities.getResourceFactory().getLabel("peltwin.job.view.status.bar.current.template"));

		JPanel templatePane = new JPanel(new BorderLayout(12, 0));

		templatePane.add(titleLabel, BorderLayout.BEFORE_LINE_BEGINS);
		templatePane.add(mTemplateSelectionPanel, BorderLayout.CENTER);
		templatePane.setOpaque(false);

		JPanel panel = new JPanel(new BorderLayout(0, 0));
		panel.add(mPrinterStatusPanel, BorderLayout.BEFORE_LINE_BEGINS);
		panel.add(templatePane, BorderLayout.AFTER_LINE_ENDS);
		panel.setOpaque(false);

		return panel;
	}

	/**
	 * Empty transparent layer shown while no printer is set, leaving the bar blank.
	 */
	private final JPanel createNoPrinterStatusLayer()
	{
		JPanel panel = new JPanel(new BorderLayout(0, 0));
		panel.setOpaque(false);
		return panel;
	}

}
