package com.syveno.peltwin.swing.printer;

/**
 * This class extends ArrayListModel with convenience methods to handle printers
 */
public class PrinterListModel extends com.syveno.swing.ArrayListModel {
	//////////////////////////////////////////
	//  Constructors
	public PrinterListModel() {
		// 0 printers by default
		this(new com.syveno.peltwin.Printer[0]);
	}

	public PrinterListModel(com.syveno.peltwin.Printer[] printers) {
		super(java.util.Arrays.asList(printers));
	}

	/** change the whole list of printers */
	public void setPrinters(com.syveno.peltwin.Printer[] printers) {
		// The contents are replaced in place through the list view rather than by building a new
		// model.
		asList().clear();
		asList().addAll(java.util.Arrays.asList(printers));
	}

	/** notify that a printer has changed */
	public void firePrinterUpdated(com.syveno.peltwin.Printer printer) {
		// indexOf matches by equals, and only that one row is reported as changed.
		int printerIndex = asList().indexOf(printer);
		fireContentsChanged(this, printerIndex, printerIndex);
	}


}
