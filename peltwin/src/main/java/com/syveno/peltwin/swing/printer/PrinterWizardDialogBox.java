/*
 * Runs the printer installation wizard in a modal dialog and, on finish, turns the answers
 * gathered by PrinterWizardPages into a Printer. The pages feed a GuiWizardAutomata that drives
 * back, next, finish and cancel. While the window is open, the dialog also listens to the pages
 * and, once the device data download ends, steps forward or back according to the detected model.
 * notifyFinish builds the Printer from the chosen connection type, notifyCancel clears it, and
 * showPrinterWizardDialogBox returns whatever result is left.
 */
package com.syveno.peltwin.swing.printer;

import com.syveno.device_module.IDeviceModels;
import com.syveno.lombok.ILombokServiceDefinition;
import com.syveno.peltwin.CentronicsPort;
import com.syveno.peltwin.PortTypes;
import com.syveno.peltwin.Printer;
import com.syveno.peltwin.swing.GeneralResourceDefinition;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.setting_module.SettingDescription;
import com.syveno.swing.GuiWizardAutomata;
import com.syveno.swing.GuiWizardDialogBox;
import com.syveno.swing.GuiWizardPage;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.ConstantString;

import java.awt.Frame;
import java.awt.event.WindowEvent;

import javax.swing.event.ChangeEvent;

public class PrinterWizardDialogBox extends GuiWizardDialogBox implements ILombokServiceDefinition, PrinterResourceDefinition, GeneralResourceDefinition, PrinterWizardResourceDefinition, PortTypes
{
	//---------------------------------------------------------------
	//Members
	//---------------------------------------------------------------

	private Printer					mPrinter			= null;
	/**
	 * This page set lives as long as the dialog. It supplies the pages to the automata and the
	 * values that notifyFinish reads.
	 */
	private PrinterWizardPages		mPrinterWizardPages = new PrinterWizardPages();

	//---------------------------------------------------------------
	// Methoden
	//---------------------------------------------------------------

	public static final Printer showPrinterWizardDialogBox(Frame parent)
	{
		PrinterWizardDialogBox printerWizardDialogBox = new PrinterWizardDialogBox(parent);
		printerWizardDialogBox.setModal(true);
		printerWizardDialogBox.setResizable(false);
		printerWizardDialogBox.pack();
		printerWizardDialogBox.centerInScreen();
		// The dialog is modal, so this call returns only after the wizard has closed, and the
		// getter below then sees the final result.
		printerWizardDialogBox.show();
		
		// The result is null unless notifyFinish ran, because mPrinter starts as null and
		// notifyCancel resets it.
		return(printerWizardDialogBox.getCreatedPrinter());
	}

	public PrinterWizardDialogBox(Frame parent)
	{
		super(parent);
		
		ResourceFactory resourceFactory = PeltSwingUtilities.getResourceFactory();
		super.setTitle(resourceFactory.getMessage(PRINTER_WIZARD_TITLE_ID));

		// These button labels use literal keys rather than constants from the implemented resource
		// interfaces.
		super.setBackText(resourceFactory.getLabel("general.wizard.back"));
		super.setNextText(resourceFactory.getLabel("general.wizard.next"));
		super.setFinishText(resourceFactory.getLabel("general.wizard.finish"));
		super.setCancelText(resourceFactory.getLabel("general.cancel"));

		GuiWizardPage[] pages = mPrinterWizardPages.getPages();
		GuiWizardAutomata automata = new GuiWizardAutomata(pages);
		super.setAutomata(automata);
	}
	
	//-------------------------------------------------------
	
	public Printer getCreatedPrinter()
	{
		return(mPrinter);
	}

	//-------------------------------------------------------

	public void stateChanged(ChangeEvent changeEvent)
	{
		super.stateChanged(changeEvent);
		
		Object object = changeEvent.getSource();
		// Events from any other source are handled only by the superclass call above. Only the
		// pages trigger the automatic step.
		if (object == mPrinterWizardPages)
		{
			GuiWizardAutomata automata = super.getAutomata();
			
			int downloadStatus = mPrinterWizardPages.getDownloadStatus();
			// 2: the device data download has finished
			if (downloadStatus == 2)
			{
				String	printerPortName = mPrinterWizardPages.getPrinterPortName();
				ConstantString deviceModel       = mPrinterWizardPages.getDeviceModel();
				if (deviceModel.equals(IDeviceModels.DEVICE_UNKNOWN))
				{
					PrinterMessages.showErrorConnectionFailed(this, printerPortName);
					automata.back();
				}
				else if (deviceModel.equals(IDeviceModels.DEVICE_UNSUPPORTED))
				{
					PrinterMessages.showErrorPrinterModelNotSupported(this, printerPortName);
					automata.back();
				}
				else
				{
					automata.next();
				}
			}
		}
	}
	
	public void connectionStatusChanged()
	{
		// here nothing to do
	}
	
	//-------------------------------------------------------
	
	protected void processWindowEvent(WindowEvent e)
	{
		super.processWindowEvent(e);
		
		int id = e.getID();
		if (id == WindowEvent.WINDOW_OPENED)
		{
			// Listening starts only when the window opens and stops when it closes, so page
			// changes outside that span do not move the automata.
			mPrinterWizardPages.addChangeListener(this);
		}
		else if (id == WindowEvent.WINDOW_CLOSED)
		{
			mPrinterWizardPages.removeChangeListener(this);
		}
	}
	
	protected void notifyCancel()
	{
		mPrinter = null;
	}

	protected void notifyFinish()
	{
		ConstantString	connectionType	= mPrinterWizardPages.getConnectionType();
		ConstantString	deviceModel		= mPrinterWizardPages.getDeviceModel();
		SettingDescription[] deviceOptions  = mPrinterWizardPages.getDeviceOptions();
		// Each of the three handled port types supplies different address data: a port name, a
		// host name with a queue name, or a Centronics port.
		if      (connectionType.equals(PORT_POWER_LOGIC))
		{
			String printerPortName = mPrinterWizardPages.getPrinterPortName();
			mPrinter = new Printer(deviceModel, deviceOptions, printerPortName);
		}
		else if (connectionType.equals(PORT_LINE_PRINTER))
		{
			String hostName  = mPrinterWizardPages.getHostName();
			String queueName = mPrinterWizardPages.getQueueName();
			mPrinter = new Printer(deviceModel, deviceOptions, hostName, queueName);
		}
		else if (connectionType.equals(PORT_CENTRONICS))
		{
			CentronicsPort centronicsPort = mPrinterWizardPages.getCentronicsPort();
			mPrinter = new Printer(deviceModel, deviceOptions, centronicsPort);
		}

		String printerName = mPrinterWizardPages.getPrinterName();
		mPrinter.setName(printerName);
	}
}
