/*
 * Shows printer-related error and confirmation dialogs. Each method looks up a title and one or
 * more body lines by message key in the inherited resource factory, fills any argument into a
 * formatted body, and hands them to the inherited showMessage with a JOptionPane message type and
 * option set. Confirmation methods return true only when showMessage returns YES_OPTION, while
 * error methods return nothing. The printer list's delete action asks the several-printers
 * question when more than one printer is selected and the single-printer question for exactly one.
 */
package com.syveno.peltwin.swing.printer;

import com.syveno.peltwin.swing.MessageUtilities;

import java.awt.Component;

/**
 * This class contains all the methods to display messages to the user
 *
 */
public class PrinterMessages extends MessageUtilities {


	///////////////////////////////////////////////////////////////////////
	////                     Public Constants                          ////
	///////////////////////////////////////////////////////////////////////

	//
	// ========== ERRORS
	//

	//
	// 1.- PORT NAME
	//

	public static final String PRINTER_ERROR_PORT_NAME_EMPTY_TITLE_ID =
		"peltwin.printer.error.port.name.empty.title";
	/**
	 * Keys come in TITLE_ID and BODY_ID (or numbered BODY) pairs, and each value is looked up in
	 * the resource factory, so changing a value here needs the matching resource entry.
	 */
	public static final String PRINTER_ERROR_PORT_NAME_EMPTY_BODY_ID =
		"peltwin.printer.error.port.name.empty.body";
	public static final String PRINTER_ERROR_PORT_NAME_NOT_RESOLVED_TITLE_ID =
		"peltwin.printer.error.port.name.not.resolved.title";
	public static final String PRINTER_ERROR_PORT_NAME_NOT_RESOLVED_BODY_ID =
		"peltwin.printer.error.port.name.not.resolved.body";
	public static final String PRINTER_ERROR_PORT_ALREADY_USED_TITLE_ID =
		"peltwin.printer.error.port.already.used.title";
	public static final String PRINTER_ERROR_PORT_ALREADY_USED_BODY_ID =
		"peltwin.printer.error.port.already.used.body";

	//
	// 2.- TRANSPORT LAYER
	//

	public static final String PRINTER_ERROR_MODEL_NOT_SUPPORTED_TITLE_ID =
		"peltwin.printer.error.model.not.supported.title";
	public static final String PRINTER_ERROR_MODEL_NOT_SUPPORTED_BODY1_ID =
		"peltwin.printer.error.model.not.supported.body1";
	public static final String PRINTER_ERROR_MODEL_NOT_SUPPORTED_BODY2_ID =
		"peltwin.printer.error.model.not.supported.body2";
	public static final String PRINTER_ERROR_MODEL_NOT_SUPPORTED_BODY3_ID =
		"peltwin.printer.error.model.not.supported.body3";
	public static final String PRINTER_ERROR_MODEL_NOT_SUPPORTED_BODY4_ID =
		"peltwin.printer.error.model.not.supported.body4";
	public static final String PRINTER_ERROR_CONNECTION_FAILED_TITLE_ID =
		"peltwin.printer.error.connection.failed.title";
	public static final String PRINTER_ERROR_CONNECTION_FAILED_BODY1_ID =
		"peltwin.printer.error.connection.failed.body1";
	public static final String PRINTER_ERROR_CONNECTION_FAILED_BODY2_ID =
		"peltwin.printer.error.connection.failed.body2";

	//
	// 3.- USER INTERFACE
	//

	public static final String PRINTER_ERROR_DUPLICATE_PRINTER_NAME_TITLE_ID =
		"peltwin.printer.error.duplicate.printer.name.title";
	/**
	 * Name errors share the title and single-body layout of the port errors and take no argument.
	 */
	public static final String PRINTER_ERROR_DUPLICATE_PRINTER_NAME_BODY_ID =
		"peltwin.printer.error.duplicate.printer.name.body";
	public static final String PRINTER_ERROR_PRINTER_NAME_EMPTY_TITLE_ID =
		"peltwin.printer.error.printer.name.empty.title";
	public static final String PRINTER_ERROR_PRINTER_NAME_EMPTY_BODY_ID =
		"peltwin.printer.error.printer.name.empty.body";

	//
	// ========== CONFIRMATIONS
	//

	public static final String PRINTER_CONFIRM_DELETE_SINGLE_PRINTER_TITLE_ID =
		"peltwin.printer.confirm.delete.single.printer.title";
	/**
	 * BODY1 of both delete confirmations is a formatted message with one argument (the printer
	 * name or the count), while BODY2 is shown as plain text.
	 */
	public static final String PRINTER_CONFIRM_DELETE_SINGLE_PRINTER_BODY1_ID =
		"peltwin.printer.confirm.delete.single.printer.body1";
	public static final String PRINTER_CONFIRM_DELETE_SINGLE_PRINTER_BODY2_ID =
		"peltwin.printer.confirm.delete.single.printer.body2";
	public static final String PRINTER_CONFIRM_DELETE_MULTIPLE_PRINTERS_TITLE_ID =
		"peltwin.printer.confirm.delete.multiple.printers.title";
	public static final String PRINTER_CONFIRM_DELETE_MULTIPLE_PRINTERS_BODY1_ID =
		"peltwin.printer.confirm.delete.multiple.printers.body1";
	public static final String PRINTER_CONFIRM_DELETE_MULTIPLE_PRINTERS_BODY2_ID =
		"peltwin.printer.confirm.delete.multiple.printers.body2";
	public static final String PRINTER_CONFIRM_CHANGE_MODEL_TITLE_ID =
		"peltwin.printer.confirm.change.model.title";
	/**
	 * The change-model confirmation has two plain body lines and no formatted argument.
	 */
	public static final String PRINTER_CONFIRM_CHANGE_MODEL_BODY1_ID =
		"peltwin.printer.confirm.change.model.body1";
	public static final String PRINTER_CONFIRM_CHANGE_MODEL_BODY2_ID =
		"peltwin.printer.confirm.change.model.body2";

	///////////////////////////////////////////////////////////////////////
	////                     Public Methods                            ////
	///////////////////////////////////////////////////////////////////////

	//
	// ============================== Confirmations
	//

	public static final boolean showConfirmDeleteSeveralPrinters( Component parent,
																  int printerNbr) {
			// The count becomes its decimal string so it can be the only formatting argument; for
			// example, deleting 3 printers passes {"3"} to the BODY1 formatted message.
			String[] args = {new Integer(printerNbr).toString()};
			// Only a YES_OPTION result counts as confirmation; any other result gives false, which
			// makes the delete action empty its removal array so nothing is deleted.
			return ( showMessage(
				parent,
				sResourceFactory
					.getMessage(PRINTER_CONFIRM_DELETE_MULTIPLE_PRINTERS_TITLE_ID),
				new String[] { sResourceFactory
								.getFormattedMessage(
										PRINTER_CONFIRM_DELETE_MULTIPLE_PRINTERS_BODY1_ID, args),
							   sResourceFactory
								.getMessage( PRINTER_CONFIRM_DELETE_MULTIPLE_PRINTERS_BODY2_ID) },
				javax.swing.JOptionPane.QUESTION_MESSAGE,
				javax.swing.JOptionPane.YES_NO_OPTION)
					== javax.swing.JOptionPane.YES_OPTION);
	}

	/**
	 * Asks about exactly one printer, and its result is used the same way as for several printers.
	 */
	public static final boolean showConfirmDeletePrinter( Component parent,
														  String printerName) {
			// The name given is the one the delete action reads from the single selected Printer.
			String[] args = {printerName};
			return ( showMessage(
				parent,
				sResourceFactory
					.getMessage(PRINTER_CONFIRM_DELETE_SINGLE_PRINTER_TITLE_ID),
				new String[] { sResourceFactory
								.getFormattedMessage(
										PRINTER_CONFIRM_DELETE_SINGLE_PRINTER_BODY1_ID, args),
							   sResourceFactory
								.getMessage(
									PRINTER_CONFIRM_DELETE_SINGLE_PRINTER_BODY2_ID) },
				javax.swing.JOptionPane.QUESTION_MESSAGE,
				javax.swing.JOptionPane.YES_NO_OPTION)
					== javax.swing.JOptionPane.YES_OPTION);
	}

	//
	// ============================== Errors
	//

	public static final void showErrorNoName(Component parent) {
			// Error dialogs use DEFAULT_OPTION with a single plain body string and ignore the
			// value showMessage returns.
			showMessage(
				parent,
				sResourceFactory
					.getMessage(PRINTER_ERROR_PRINTER_NAME_EMPTY_TITLE_ID),
				sResourceFactory
					.getMessage(PRINTER_ERROR_PRINTER_NAME_EMPTY_BODY_ID),
				javax.swing.JOptionPane.ERROR_MESSAGE,
				javax.swing.JOptionPane.DEFAULT_OPTION);
	}

	/**
	 * Takes no argument, so the duplicate-name message cannot name the printer that clashes.
	 */
	public static final void showErrorDuplicateName(Component parent) {
			showMessage(
				parent,
				sResourceFactory
					.getMessage(PRINTER_ERROR_DUPLICATE_PRINTER_NAME_TITLE_ID),
				sResourceFactory
					.getMessage(PRINTER_ERROR_DUPLICATE_PRINTER_NAME_BODY_ID),
				javax.swing.JOptionPane.ERROR_MESSAGE,
				javax.swing.JOptionPane.DEFAULT_OPTION);
	}

	/**
	 * Shown for an empty port name, using the port-name-empty title and body keys unchanged.
	 */
	public static final void showErrorPortNameEmpty(Component parent) {
			showMessage(
				parent,
				sResourceFactory
					.getMessage( PRINTER_ERROR_PORT_NAME_EMPTY_TITLE_ID),
				sResourceFactory
					.getMessage( PRINTER_ERROR_PORT_NAME_EMPTY_BODY_ID),
				javax.swing.JOptionPane.ERROR_MESSAGE,
				javax.swing.JOptionPane.DEFAULT_OPTION);
	}

	public static final void showErrorPortNameNotResolved(
			Component parent,
			String portName)
			 {
			// The unresolved port name is the only argument of the formatted body, so the dialog
			// can quote the name that failed.
			String[] args = {portName};
			showMessage(parent,
				sResourceFactory
					.getMessage( PRINTER_ERROR_PORT_NAME_NOT_RESOLVED_TITLE_ID),
				sResourceFactory
					.getFormattedMessage(
						PRINTER_ERROR_PORT_NAME_NOT_RESOLVED_BODY_ID, args),
				javax.swing.JOptionPane.ERROR_MESSAGE,
				javax.swing.JOptionPane.DEFAULT_OPTION);
	}

	/**
	 * Unlike the unresolved-port error, no port name is passed, so the body text is fixed.
	 */
	public static final void showErrorPortAlreadyUsed(
			Component parent)
			 {
			showMessage(parent,
				sResourceFactory
					.getMessage( PRINTER_ERROR_PORT_ALREADY_USED_TITLE_ID),
				sResourceFactory
					.getMessage( PRINTER_ERROR_PORT_ALREADY_USED_BODY_ID),
				javax.swing.JOptionPane.ERROR_MESSAGE,
				javax.swing.JOptionPane.DEFAULT_OPTION);
	}

	public static final void showErrorConnectionFailed( Component parent,
													    String printerName) {
			// The printer name fills BODY1, and BODY2 follows below it as a second fixed line.
			String[] args = {printerName};
			showMessage(
				parent,
				sResourceFactory
					.getMessage(PRINTER_ERROR_CONNECTION_FAILED_TITLE_ID),
				new String[] { sResourceFactory
								.getFormattedMessage(
									PRINTER_ERROR_CONNECTION_FAILED_BODY1_ID, args),
							   sResourceFactory
								.getMessage(
									PRINTER_ERROR_CONNECTION_FAILED_BODY2_ID) },
				javax.swing.JOptionPane.ERROR_MESSAGE,
				javax.swing.JOptionPane.DEFAULT_OPTION);
	}

	public static final void showErrorPrinterModelNotSupported(
													Component parent,
													String modelName)
													 {
			// The model name fills BODY1, and BODY2 follows as fixed text.
			String[] args = {modelName};
			showMessage(
				parent,
				sResourceFactory
					.getMessage( PRINTER_ERROR_MODEL_NOT_SUPPORTED_TITLE_ID),
				new String[]{
					sResourceFactory
						.getFormattedMessage(
							PRINTER_ERROR_MODEL_NOT_SUPPORTED_BODY1_ID, args),
					sResourceFactory
						.getMessage( PRINTER_ERROR_MODEL_NOT_SUPPORTED_BODY2_ID)},
				javax.swing.JOptionPane.ERROR_MESSAGE,
				javax.swing.JOptionPane.DEFAULT_OPTION);
	}

	/** To confirm change a printer model */
	public static final boolean showConfirmChangePrinterModel(Component parent) {
			// No argument is formatted here: both body lines are plain messages, and true is
			// returned only on YES_OPTION.
			return ( showMessage(
				parent,
				sResourceFactory
					.getMessage(PRINTER_CONFIRM_CHANGE_MODEL_TITLE_ID),
				new String[] { sResourceFactory.getMessage(PRINTER_CONFIRM_CHANGE_MODEL_BODY1_ID),
							   sResourceFactory.getMessage(PRINTER_CONFIRM_CHANGE_MODEL_BODY2_ID) },
				javax.swing.JOptionPane.QUESTION_MESSAGE,
				javax.swing.JOptionPane.YES_NO_OPTION)
					== javax.swing.JOptionPane.YES_OPTION);


	}



}
