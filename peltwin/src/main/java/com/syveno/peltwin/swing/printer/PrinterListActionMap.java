package com.syveno.peltwin.swing.printer;

/**
 * This class implements the action map for the PrinterList
 */
public class PrinterListActionMap extends javax.swing.ActionMap
						implements javax.swing.event.ListDataListener,
									javax.swing.event.ListSelectionListener,
									PrinterViewResourceDefinition {

	///////////////////////////////////////////////////////////////////////
	////                     Public Constants                          ////
	///////////////////////////////////////////////////////////////////////

	// Actions Keys
	public static final String ACTION_KEY_CREATE_PRINTER = "Create printer";
	public static final String ACTION_KEY_DELETE_PRINTER = "Delete printer";
	public static final String ACTION_KEY_PRINTER_PROPERTIES = "Printer properties";
	public static final String ACTION_KEY_RENAME_PRINTER = "Rename printer";

	///////////////////////////////////////////////////////////////////////
	////                     Private Variables                         ////
	///////////////////////////////////////////////////////////////////////
	private PrinterList mPrinterList;

	///////////////////////////////////////////////////////////////////////
	////                       Public Methods                          ////
	///////////////////////////////////////////////////////////////////////


	public PrinterListActionMap(PrinterList printerList) {

		// The list must already have its model and selection model. Only these two instances are
		// listened to, so if either is replaced later these actions stop updating.
		mPrinterList = printerList;

		// add listeners on the printer list
		mPrinterList.getModel().addListDataListener(this);
		mPrinterList.getSelectionModel().addListSelectionListener(this);

		// create and add the actions
		put(ACTION_KEY_CREATE_PRINTER, new CreatePrinterAction());
		// Every value put in this map must be an AAction, because updateActions casts each one.
		put(ACTION_KEY_DELETE_PRINTER, new DeletePrinterAction());
		put(ACTION_KEY_PRINTER_PROPERTIES, new PrinterPropertiesAction());
		put(ACTION_KEY_RENAME_PRINTER, new RenamePrinterAction());

		// enable or disable the actions
		updateActions();

	}

	public PrinterList getPrinterList() {
		return mPrinterList;
	}

	///////////////////////////////////////////////////////////////////////
	////               ListDataListener Methods                        ////
	///////////////////////////////////////////////////////////////////////

	public void contentsChanged(javax.swing.event.ListDataEvent e) {
		// Any change in the list contents can change what is selected, so every action is checked
		// again.
		updateActions();
	}

	public void intervalAdded(javax.swing.event.ListDataEvent e) {
		updateActions();
	}

	public void intervalRemoved(javax.swing.event.ListDataEvent e) {
		updateActions();
	}

	///////////////////////////////////////////////////////////////////////
	////            ListSelectionListener Methods                      ////
	///////////////////////////////////////////////////////////////////////

	public void valueChanged(javax.swing.event.ListSelectionEvent e) {
		// Adjusting selection events are ignored. DeletePrinterAction relies on this: it marks the
		// selection as adjusting while it removes printers, so the actions update once at the end.
		if (!e.getValueIsAdjusting()) {
			updateActions();
		}
	}

	///////////////////////////////////////////////////////////////////////
	////                     Private Methods                           ////
	///////////////////////////////////////////////////////////////////////

	/** enable or disable every registered action */
	private final void updateActions() {
		// keys() lists only this map's own entries, not those of a parent map, so only actions put
		// here are updated.
		Object[] actionKeys = keys();
		for (int i = 0; i < actionKeys.length; i++) {
			((com.syveno.swing.AAction)get(actionKeys[i])).updateEnabled();
		}
	}

	///////////////////////////////////////////////////////////////////////
	////                     Private Classes                           ////
	///////////////////////////////////////////////////////////////////////


	/** Actions */

	/** Action to create a printer */
	public class CreatePrinterAction extends com.syveno.swing.AAction {
		public void actionPerformed(java.awt.event.ActionEvent event) {

			// The action is disabled while the modal wizard is open so it cannot start twice. It
			// is enabled again afterwards, whatever the outcome.
			setEnabled(false);

			com.syveno.peltwin.swing.printer.PrinterList printerList = getPrinterList();

			// A null result means the wizard closed without creating a printer. The list must sit
			// inside a JFrame, or the cast fails.
			com.syveno.peltwin.Printer newPrinter =
				com.syveno.peltwin.swing.printer.PrinterWizardDialogBox.showPrinterWizardDialogBox(
					(javax.swing.JFrame)javax.swing.SwingUtilities.getWindowAncestor(printerList));

			// Add the printer if the user has validated the operation
			if (newPrinter != null) {
					// add the printer to the printer home
					com.syveno.peltwin.PrinterHome.getPrinterHome().addPrinter(newPrinter);
					// add the printer to the list
					printerList.asList().add(newPrinter);
					// and select the printer in the list
					printerList.setSelectedValue(newPrinter, true);
			}

			setEnabled(true);

		}
		/**
		 * Empty because creating a printer does not depend on the selection, so only
		 * actionPerformed changes this action's state.
		 */
		public void updateEnabled() {
		}
	}

	/** Action to delete a printer */
	private final class DeletePrinterAction extends com.syveno.swing.AAction {
		public void actionPerformed(java.awt.event.ActionEvent event) {

			// The action is disabled while a confirmation dialog is open. updateEnabled at the end
			// restores the state from the selection.
			setEnabled(false);

			com.syveno.peltwin.swing.printer.PrinterList printerList = getPrinterList();

			// With nothing selected, no dialog is shown and nothing is removed.
			Object[] printersToRemove = printerList.getSelectedValues();

			java.util.List printers =
				((com.syveno.peltwin.swing.printer.PrinterListModel)printerList.getModel()).asList();

			// display confirmation message
			if (printersToRemove.length > 1) {
				// ask for confirmation to remove several printers
				if (!com.syveno.peltwin.swing.printer.PrinterMessages
						.showConfirmDeleteSeveralPrinters(
							printerList,
							printersToRemove.length)) {
					// the user canceled the operation : do not remove any printer
					printersToRemove = new Object[0];
				}
			}
			else if (printersToRemove.length == 1) {
				// ask for confirmation to remove one printer
				if (!com.syveno.peltwin.swing.printer.PrinterMessages
						.showConfirmDeletePrinter(
							printerList,
							((com.syveno.peltwin.Printer)printersToRemove[0]).getName())) {
					// the user canceled the operation : do not remove the printer
					printersToRemove = new Object[0];
				}
			}

			// avoid any selection change while updating the selection

			printerList.getSelectionModel().setValueIsAdjusting(true);

			// delete printers in the printer home and in the list
			for (int i = 0 ; i < printersToRemove.length ; i++) {
				// Each printer is removed from the printer home first and then from the list
				// model.
				com.syveno.peltwin.Printer aPrinter = (com.syveno.peltwin.Printer)printersToRemove[i];
				// delete in the printer home
				com.syveno.peltwin.PrinterHome.getPrinterHome().removePrinter(aPrinter);
				// delete in the list
				printers.remove(aPrinter);
			}

			// if nothing is selected any more,
			// select the first printer remaining in the list
			if (printerList.getSelectionModel().isSelectionEmpty() && (printers.size() != 0)) {
				// This also runs after a cancel, when the array is empty. For example, deleting
				// the only selected printer out of three selects the first of the two that remain.
				printerList.setSelectedValue(printers.get(0), true);
			}

			// Ending the adjustment lets valueChanged run updateActions once for the whole
			// removal.
			printerList.getSelectionModel().setValueIsAdjusting(false);

			updateEnabled();

		}
		/**
		 * Enabled when one or more printers are selected.
		 */
		public void updateEnabled() {
			// enable the action only if there is/are printer(s) selected
			setEnabled( !getPrinterList().getSelectionModel().isSelectionEmpty());
		}
	}

	/** Action to show the properties of a printer */
	private final class PrinterPropertiesAction extends com.syveno.swing.AAction {

		public void actionPerformed(java.awt.event.ActionEvent event) {

			setEnabled(false);

			com.syveno.peltwin.swing.printer.PrinterList printerList = getPrinterList();
			com.syveno.peltwin.Printer printer =
				(com.syveno.peltwin.Printer)printerList.getSelectedValue();
			if (printer != null) {

				javax.swing.JFrame parent = (javax.swing.JFrame)javax.swing.SwingUtilities
												.getWindowAncestor(printerList);

				PrinterPropertiesDialogBox printerPropertiesDialog =
					new PrinterPropertiesDialogBox(printer, parent);

				printerPropertiesDialog.setModal(true);
				printerPropertiesDialog.setResizable(false);
				printerPropertiesDialog.pack();

				printerPropertiesDialog.centerInScreen();
				// The dialog is modal, so show() returns only after it is closed. The printer's
				// row is then refreshed through firePrinterUpdated.
				printerPropertiesDialog.show();

				// update list
				((PrinterListModel)printerList.getModel()).firePrinterUpdated(printer);

			}

			updateEnabled();

		}

		public void updateEnabled() {

			// enable the action only if one printer is selected
			javax.swing.ListSelectionModel printerListSelectionModel =
				getPrinterList().getSelectionModel();

			// Enabled only when exactly one printer is selected. Index 2 alone gives min = max =
			// 2; indexes 2 to 5 give 2 and 5, which disables it.
			setEnabled(
				!printerListSelectionModel.isSelectionEmpty()
					&& (printerListSelectionModel.getMinSelectionIndex() ==
						printerListSelectionModel.getMaxSelectionIndex())
			);

		}

	}

	/** Action to rename a printer */
	private final class RenamePrinterAction extends com.syveno.swing.AAction {

		public void actionPerformed(java.awt.event.ActionEvent event) {
			com.syveno.peltwin.swing.printer.PrinterList printerList = getPrinterList();
			com.syveno.peltwin.Printer printer =
				(com.syveno.peltwin.Printer)printerList.getSelectedValue();
			if (printer != null) {

				javax.swing.JFrame parent = (javax.swing.JFrame)javax.swing.SwingUtilities
												.getWindowAncestor(printerList);

				PrinterPropertiesDialogBox printerPropertiesDialog =
					new PrinterPropertiesDialogBox(printer, parent);

				printerPropertiesDialog.setModal(true);
				printerPropertiesDialog.setResizable(false);
				printerPropertiesDialog.pack();

				printerPropertiesDialog.centerInScreen();
				// This opens the same modal dialog as the properties action, and the row is
				// refreshed after it closes.
				printerPropertiesDialog.show();

				((PrinterListModel)printerList.getModel()).firePrinterUpdated(printer);

			}
		}

		public void updateEnabled() {
			// enable the action only if one printer is selected
			javax.swing.ListSelectionModel printerListSelectionModel =
				getPrinterList().getSelectionModel();

			// This uses the same single-selection rule as PrinterPropertiesAction.
			setEnabled(
				!printerListSelectionModel.isSelectionEmpty()
					&& (printerListSelectionModel.getMinSelectionIndex() ==
						printerListSelectionModel.getMaxSelectionIndex())
			);

		}
	}
}
