/*
 * Builds a header panel that shows a bold templates caption with its icon on the left and a
 * printer selection panel on the right. It passes the printer panel's action events on to its own
 * listeners. The printer getters and setters only delegate, so the available printers and the
 * current selection live in the inner panel. The relay works only while the bar is displayable:
 * addNotify subscribes the bar to the inner panel and removeNotify unsubscribes it. Each relayed
 * event is a new ActionEvent whose source is this bar.
 */
package com.syveno.peltwin.swing.template;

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

//==================================================
public
class TemplateViewTitleBar extends JPanel
						   implements TemplateViewResourceDefinition, ActionListener {

	/**
	 * Created once in the constructor and never replaced, so every accessor and the event relay go
	 * through this one instance.
	 */
	private PrinterSelectionPanel mPrinterSelectionPanel = null;
	
	// =========================================================================
	public 
	TemplateViewTitleBar() {
		mPrinterSelectionPanel = new PrinterSelectionPanel();
		
		// title bar
		ResourceFactory resourceFactory = PeltSwingUtilities.getResourceFactory();
		String		caption	= resourceFactory.getLabel(TEMPLATE_VIEW_TITLE_BAR_TEMPLATES_ID);
		ImageIcon	icon	= resourceFactory.getImageIcon(TEMPLATE_VIEW_TITLE_BAR_TEMPLATES_ID, GuiConstants.ICON_SIZE_16x16);
		JLabel		panel	= new JLabel(caption, icon, JLabel.LEADING);
		Font 		font	= panel.getFont();
		// The caption grows by five points and turns bold; for example, a 12 point base font
		// becomes 17 point bold.
		font = font.deriveFont(Font.BOLD, font.getSize() + 5);
		panel.setFont(font);
		// The white window colour matches the foreground set on this panel below and stands
		// against its controlShadow background.
		panel.setForeground(SystemColor.window);
		
		// Transparent, so the bar's controlShadow background shows behind the printer controls;
		// subPanel is made transparent for the same reason.
		mPrinterSelectionPanel.setOpaque(false);
		
		// The 24 pixel horizontal gap separates the caption from the printer panel when space is
		// tight.
		JPanel subPanel = new JPanel(new BorderLayout(24, 0));

		subPanel.add(panel,						BorderLayout.LINE_START);
		subPanel.add(mPrinterSelectionPanel,	BorderLayout.LINE_END);
		subPanel.setOpaque(false);
		
		// this panel
		super.setLayout(new BorderLayout(0, 0));
		
		// Placed at PAGE_START, so the header keeps its preferred height and any extra height
		// given to the bar stays empty below it.
		super.add(subPanel, BorderLayout.PAGE_START);
		
		super.setBackground(SystemColor.controlShadow);
		super.setForeground(SystemColor.window);
	}
	
	// =========================================================================
	public 
	void setAvailablePrinters(Printer[] printers) {
		// Delegation only; the bar keeps no copy of the printers or of the selection.
		mPrinterSelectionPanel.setAvailablePrinters(printers);
	}
	
	// =========================================================================
	public
	Printer[] getAvailablePrinters() {
		return mPrinterSelectionPanel.getAvailablePrinters();
	}
	
	// =========================================================================
	public
	void setSelectedPrinter(Printer	printer) {
		mPrinterSelectionPanel.setSelectedPrinter(printer);
	}
	
	// =========================================================================
	public
	Printer getSelectedPrinter() {
		return mPrinterSelectionPanel.getSelectedPrinter();
	}
	
	// =========================================================================
	// Events
	// =========================================================================
	public
	void addActionListener(ActionListener listener) {
		// Uses the listenerList inherited from JComponent, keyed by ActionListener.class, which
		// fireActionEvent later reads back.
		listenerList.add(ActionListener.class, listener);
	}

	// =========================================================================
	public
	void removeActionListener(ActionListener listener) {
		listenerList.remove(ActionListener.class, listener);
	}

	// =========================================================================
	public
	void actionPerformed(ActionEvent event) {
		// The incoming event's source and command are dropped. Listeners learn only that something
		// changed and must call getSelectedPrinter to see what.
		fireActionEvent();
	}

	// =========================================================================
	// Overriders
	// =========================================================================
	public
	void addNotify() {
		super.addNotify();

		// Subscribing here rather than in the constructor pairs with removeNotify, so each add and
		// remove cycle registers the bar once and unregisters it once.
		mPrinterSelectionPanel.addActionListener(this);
	}

	// =========================================================================
	public
	void removeNotify() {
		mPrinterSelectionPanel.removeActionListener(this);

		super.removeNotify();
	}

	// =========================================================================
	protected
	void fireActionEvent() {
		ActionListener[]listeners	= listenerList.getListeners(ActionListener.class);
		// The command string is empty and the source is this bar, so listeners cannot tell which
		// printer action caused the event.
		ActionEvent		event		= new ActionEvent(this, ActionEvent.ACTION_FIRST, "");
		
		for (int loop = 0; loop < listeners.length; loop++)
			listeners[loop].actionPerformed(event);
	}

}
