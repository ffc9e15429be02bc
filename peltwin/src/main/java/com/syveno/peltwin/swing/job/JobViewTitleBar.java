/*
 * Builds the Print Job view's header strip: a bold, enlarged title label with an icon on the left
 * and a printer selection panel on the right, on a controlShadow background. The printer accessors
 * hand straight through to that selection panel. The bar turns the panel's action events into
 * ChangeEvents for its own ChangeListeners. It subscribes to the panel only while at least one
 * ChangeListener is registered.
 */
package com.syveno.peltwin.swing.job;

import com.syveno.peltwin.Printer;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.peltwin.swing.printer.PrinterSelectionPanel;
import com.syveno.swing.GuiConstants;
import com.syveno.swing.ResourceFactory;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class JobViewTitleBar
	extends JPanel
	implements JobViewResourceDefinition, ActionListener
{

	private PrinterSelectionPanel		mPrinterSelectionPanel;

	public JobViewTitleBar()
	{
		mPrinterSelectionPanel = new PrinterSelectionPanel();

		ResourceFactory resourceFactory = PeltSwingUtilities.getResourceFactory();

		String jobTitleLabel = resourceFactory.getLabel("peltwin.job.view.title.bar.jobs");
		ImageIcon jobTitleIcon = resourceFactory.getImageIcon("peltwin.job.view.title.bar.jobs", GuiConstants.ICON_SIZE_16x16);

		JLabel titleLabel = new JLabel(jobTitleLabel, jobTitleIcon, JLabel.LEADING);

		Font font = titleLabel.getFont();

		// Bold and five points larger than the label's default font, so a 12-point default becomes
		// 17; the window colour contrasts with the controlShadow background set at the end of the
		// constructor.
		titleLabel.setFont(font.deriveFont(Font.BOLD, font.getSize() + 5));
		titleLabel.setForeground(SystemColor.window);

		// Made non-opaque, like titlePane below, so the title bar's own background shows behind
		// the selector.
		mPrinterSelectionPanel.setOpaque(false);

		JPanel titlePane = new JPanel(new BorderLayout(24, 0));

		titlePane.add(titleLabel, BorderLayout.BEFORE_LINE_BEGINS);
		titlePane.add(mPrinterSelectionPanel, BorderLayout.AFTER_LINE_ENDS);
		titlePane.setOpaque(false);

		super.setLayout(new BorderLayout(0, 0));
		// BEFORE_FIRST_LINE puts the row at the top of the bar; nothing is added to the other
		// regions.
		super.add(titlePane, BorderLayout.BEFORE_FIRST_LINE);
		super.setBackground(SystemColor.controlShadow);
		super.setForeground(SystemColor.window);
	}

	// -------------------------------------------------------------------------
	//	Public printer selection panel methods
	// -------------------------------------------------------------------------

	public void setAvailablePrinters(Printer[] printers)
	{
		mPrinterSelectionPanel.setAvailablePrinters(printers);
	}

	public Printer[] getAvailablePrinters()
	{
		return mPrinterSelectionPanel.getAvailablePrinters();
	}

	public void setSelectedPrinter(Printer printer)
	{
		mPrinterSelectionPanel.setSelectedPrinter(printer);
	}

	public Printer getSelectedPrinter()
	{
		return mPrinterSelectionPanel.getSelectedPrinter();
	}

	// -------------------------------------------------------------------------
	//	Events management
	// -------------------------------------------------------------------------

	public void addChangeListener(ChangeListener listener)
	{
		// Checked before adding, so the count is still zero exactly when the first listener
		// arrives; with no listeners the bar stays unsubscribed from the selection panel.
		if (listenerList.getListenerCount(ChangeListener.class) == 0)
		{
			mPrinterSelectionPanel.addActionListener(this);
		}

		listenerList.add(ChangeListener.class, listener);
	}

	public void removeChangeListener(ChangeListener listener)
	{
		listenerList.remove(ChangeListener.class, listener);

		// Checked after removing, so the subscription is dropped once the last listener is gone.
		if (listenerList.getListenerCount(ChangeListener.class) == 0)
		{
			mPrinterSelectionPanel.removeActionListener(this);
		}
	}

	public void actionPerformed(ActionEvent event)
	{
		// The source is not checked because the selection panel is the only component this bar
		// subscribes to.
		fireChangeEvent();
	}

	protected void fireChangeEvent()
	{
		// One ChangeEvent whose source is this bar, not the selection panel, is shared by every
		// listener in the array.
		Object[] list = listenerList.getListeners(ChangeListener.class);
		ChangeEvent event = new ChangeEvent(this);

		for (int i = 0; i < list.length; i++)
		{
			((ChangeListener)list[i]).stateChanged(event);
		}
	}

}
