/*
 * Tracks one printer and re-broadcasts its change events to this object's own listeners. A
 * PrinterListMonitor does the watching, and its list model serves as the holder for the monitored
 * printer. setMonitoredPrinter leaves either zero or one printer in that list. Once startMonitor
 * is called, each of the four callbacks passes the printer and change type to
 * firePrinterChangeEvent. That method builds a new event whose source is this monitor and hands it
 * to every registered listener.
 */
package com.syveno.peltwin.swing.printer;

import com.syveno.peltwin.Printer;
import com.syveno.swing.ArrayListModel;

import java.util.List;

import javax.swing.event.EventListenerList;

/**
*
* Printer monitor abstraction.
*
*/

public class PrinterMonitor
    implements PrinterChangeListener
{
    //
    // Member variables
    //

private EventListenerList m_listenerList;
    /**
     * Owns the list model that holds the monitored printer, and is the source of the events this
     * class forwards.
     */
    private PrinterListMonitor m_monitor;


public PrinterMonitor()
{
    super();
    m_monitor = new PrinterListMonitor(new ArrayListModel());
    m_listenerList = new EventListenerList();
}


public void setMonitoredPrinter(Printer printer)
{
    // The cast relies on the model being the ArrayListModel built in the constructor; clearing
    // first ensures a null argument leaves nothing monitored.
    List printerList = ((ArrayListModel)m_monitor.getListModel()).asList();
    printerList.clear();
    if( printer != null )
        printerList.add(printer);
}


public Printer getMonitoredPrinter()
{
    List printerList = ((ArrayListModel)m_monitor.getListModel()).asList();
    // An empty list gives null, otherwise the first element, which after setMonitoredPrinter is
    // the only one.
    Printer result = ( (printerList.size() == 0) ? null : (Printer)printerList.get(0) );
    
    return result;
}


public void startMonitor()
{
    // The listener is registered before starting and removed only after stopping, so this monitor
    // stays attached for the whole time the inner monitor runs.
    m_monitor.addPrinterChangeListener(this);
    m_monitor.startMonitor();
}


public void stopMonitor()
{
    m_monitor.stopMonitor();
    m_monitor.removePrinterChangeListener(this);
}


public void addPrinterChangeListener(PrinterChangeListener listener)
{
    m_listenerList.add(PrinterChangeListener.class, listener);
}


public void removePrinterChangeListener(PrinterChangeListener listener)
{
    m_listenerList.remove(PrinterChangeListener.class, listener);
}


//
// Implementation of the PrinterChangeListener.
//
public void printerFeedbackStatusChanged(PrinterChangeEvent event)
{
    // Each callback passes the printer and change type on unchanged; only the event source
    // changes, to this monitor.
    Printer printer = event.getPrinter();
    firePrinterChangeEvent(printer, event.getChangeType());
}


public void printerModelAndOptionsChanged(PrinterChangeEvent event)
{
    Printer printer = event.getPrinter();
    firePrinterChangeEvent(printer, event.getChangeType());
}


public void printerOptionsChanged(PrinterChangeEvent event)
{
    Printer printer = event.getPrinter();
    firePrinterChangeEvent(printer, event.getChangeType());
}


public void printerInformationChanged(PrinterChangeEvent event)
{
    Printer printer = event.getPrinter();
    firePrinterChangeEvent(printer, event.getChangeType());
}


protected void firePrinterChangeEvent(Printer printer, int type)
{
    // Guaranteed to return a non-null array
    Object[] listeners = m_listenerList.getListeners( PrinterChangeListener.class );
    // One event object is built per notification and shared by all listeners.
    PrinterChangeEvent event = new PrinterChangeEvent(this, printer, type);
    // Process the listeners first to last, notifying
    // those that are interested in this event
    int length = listeners.length;
    for( int i = 0; i < length; ++i )
        event.dispatch( (PrinterChangeListener)listeners[i] );
}


}
