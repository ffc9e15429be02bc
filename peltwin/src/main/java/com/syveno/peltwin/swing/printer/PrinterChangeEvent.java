package com.syveno.peltwin.swing.printer;

import com.syveno.peltwin.Printer;

import java.util.EventObject;

/**
 * This class represents a printer change event. This object describes a
 * change in one of the local properties of a printer.
 *
 */

public class PrinterChangeEvent extends EventObject
{
	/**
	 * The change type indicating that the feedback status property of a
	 * printer changed.
	 */
	
	public static final int PRINTER_FEEDBACK_STATUS_CHANGED=0;
	
	/**
	 * The change type indicating that the model or the options of a 
	 * printer changed.
	 */
	
	public static final int PRINTER_MODEL_AND_OPTIONS_CHANGED=1;
	
	/**
	 * The change type indicating that the options of a printer changed.
	 */
	
	public static final int PRINTER_OPTIONS_CHANGED=2;
	
	/**
	 * The change type indicating that the information of a printer changed.
	 */
	
	public static final int PRINTER_INFORMATION_CHANGED=3;
	
	/**
	 * Creates a new printer change event with the specified attributes.
	 *
	 * @param source the object on which the change event occurred.
	 * @param printer the printer for which the change event occurred.
	 * @param change the change type of this event.
	 *
	 * @exception java.lang.IllegalArgumentException thrown if <b>source</b> is 
	 * <b>null</b>.
	 */
	
	public PrinterChangeEvent(Object source,Printer printer,int change)
	{
		/*
		* Inherit the semantic of the superclass.
		*/
				
		super(source);
		
		/*
		* Initialize the states.
		*/

		mPrinter=printer;
		// The change type is not checked, so values other than the four constants are accepted.
		mChangeType=change;
	}
	
	/**
	 * Returns the printer for which this event occurred.
	 *
	 * @return the printer for which this event occurred.
	 */
	
	public Printer getPrinter()
	{
		// The printer is stored as given and may be null.
		return mPrinter;
	}
	
	/**
	 * Returns the change type associated with this event.
	 *
	 * @return the change type associated with this event.
	 */
	
	public int getChangeType()
	{
		return mChangeType;
	}
	
	/**
	 * Dispatches this event to the proper listener using the information 
	 * provided in the change type of this event.
	 * 
	 * @param listener the printer change listener that must receive this event.
	 */
	
	public void dispatch(PrinterChangeListener listener)
	{
		// An unknown change type matches no case, so the listener is not called at all.
		switch(mChangeType)
		{
			case PRINTER_FEEDBACK_STATUS_CHANGED: 
				listener.printerFeedbackStatusChanged(this);
				break;
				
			case PRINTER_MODEL_AND_OPTIONS_CHANGED:
				listener.printerModelAndOptionsChanged(this);
				break;
				
			case PRINTER_OPTIONS_CHANGED:
				listener.printerOptionsChanged(this);
				break;
				
			case PRINTER_INFORMATION_CHANGED:
				listener.printerInformationChanged(this);
				break;
		}
	}
	
	/**
	 * Returns a string representation of this printer change event.
	 *
	 * @return a string representation of this printer change event.
	 */
	
	public String toString()
	{
		StringBuffer sb=new StringBuffer();
		sb.append("PrinterChangeEvent - ");
		switch(getChangeType())
		{
			case PRINTER_FEEDBACK_STATUS_CHANGED: 
				sb.append("feedback status changed");
				break;
				
			case PRINTER_MODEL_AND_OPTIONS_CHANGED:
				sb.append("printer model and options changed");
				break;
				
			case PRINTER_OPTIONS_CHANGED:
				sb.append("printer options changed");
				break;
				
			case PRINTER_INFORMATION_CHANGED:
				sb.append("printer information changed");
				break;
			
			// An unknown change type prints as "unknown event" instead of failing.
			default:
				sb.append("unknown event");
				break;
		}
		
		return sb.toString();
	}
	
	private Printer mPrinter;
	private int mChangeType;
}
