package com.syveno.peltwin.swing.printer;

import java.util.EventListener;

/**
 * This interface specifies the method to implement to receive notification
 * about a change in one of the local properties of a printer.
 *
 */

public interface PrinterChangeListener extends EventListener
{
	/**
	 * Invoked whenever the printer associated with this object changed 
	 * feedback status.
	 * 
	 * @param printerChange object holding details about the change.
	 */
	
	public void printerFeedbackStatusChanged(PrinterChangeEvent printerChange);
	
	/**
	 * Invoked whenever the model and options of the printer associated with
	 * this object changed.
	 * 
	 * @param printerChange object holding details about the change.
	 */
	
	public void printerModelAndOptionsChanged(PrinterChangeEvent printerChange);
	
	/**
	 * Invoked whenever the options of the printer associated with this
	 * object changed.
	 * 
	 * @param printerChange object holding details about the change.
	 */
	
	public void printerOptionsChanged(PrinterChangeEvent printerChange);
	
	/**
	 * Invoked whenever the information of the printer associated with this
	 * object changed.
	 * 
	 * @param printerChange object holding details about the change.
	 */
	
	public void printerInformationChanged(PrinterChangeEvent printerChange);
}
