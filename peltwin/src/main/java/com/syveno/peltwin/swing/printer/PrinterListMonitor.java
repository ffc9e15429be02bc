package com.syveno.peltwin.swing.printer;

/**
 * This monitor checks the printer status for a set of printers.<br>
 * Once it is started, every 500ms, it takes the next printer in the list, point to it
 * (got the current status), get the reported status and look for any change.
 */
public class PrinterListMonitor implements java.awt.event.ActionListener,
                                    javax.swing.event.ListDataListener {

   //////////////////////////////////////////
   // Internal Structures

   private final class PrinterData {
      /**
       * Holds one printer's data, either the committed side or the reported side, as chosen by
       * dataType.
       */
      public com.syveno.util.ConstantString mFeedbackStatus;
      public com.syveno.util.ConstantString mPrinterModel;
      public com.syveno.setting_module.SettingDescription[] mPrinterOptions;
      public com.syveno.peltwin.PrinterInformation mPrinterInformation;
      public PrinterData(com.syveno.peltwin.Printer printer, int dataType) {
         switch (dataType) {
         case COMMITTED_PRINTER_DATA:
            mFeedbackStatus     = printer.getCommittedFeedbackStatus();
            mPrinterModel       = printer.getCommittedPrinterModel();
            mPrinterOptions     = printer.getCommittedPrinterOptions();
            mPrinterInformation = printer.getCommittedPrinterInformation();
            break;
         case REPORTED_PRINTER_DATA:
            mFeedbackStatus     = printer.getReportedFeedbackStatus();
            mPrinterModel       = printer.getReportedPrinterModel();
            mPrinterOptions     = printer.getReportedPrinterOptions();
            mPrinterInformation = printer.getReportedPrinterInformation();
            break;
         }
      }
   }

   //////////////////////////////////////////
   // Static Final Values

   private static final int REFRESH_RATE = 500;
   private static final int COMMITTED_PRINTER_DATA = 0;
   private static final int REPORTED_PRINTER_DATA  = 1;

   //////////////////////////////////////////
   // Values

   /** @associates com.syveno.peltwin.swing.printer.PrinterChangeListener  * */
   private javax.swing.event.EventListenerList mListenerList;
   private javax.swing.Timer mTimer;
   private javax.swing.ListModel mPrinterList;
   /**
    * Holds one PrinterData per printer, at the same index as in mPrinterList. intervalAdded and
    * intervalRemoved keep the two lists aligned.
    */
   private java.util.List mPrinterData;
   // The current printer to drive the state machine
   private int mCurrentPrinterIndex;

   //////////////////////////////////////////
   // Constructor

   public PrinterListMonitor(javax.swing.ListModel printers) {
      mPrinterList = printers;
      // -1 means no printer has been checked yet; the first tick moves it to 0.
      mCurrentPrinterIndex = -1;
      // The timer calls actionPerformed every REFRESH_RATE ms on the event dispatch thread.
      mTimer = new javax.swing.Timer(REFRESH_RATE, this);
      mListenerList = new javax.swing.event.EventListenerList();
      mPrinterData = new java.util.ArrayList(printers.getSize());
   }

   //////////////////////////////////////////
   // Public Methods

   public javax.swing.ListModel getListModel() {
      return mPrinterList;
   }

   /** Start the monitor */
   public void startMonitor() {
      if (!mTimer.isRunning()) {
         // add all printers
         final int printerCount = mPrinterList.getSize();
         // Committed data is taken before listening and before starting the timer, so the first
         // checks compare against the state at start.
         for (int index = 0; index < printerCount; index++) {
            com.syveno.peltwin.Printer printer = (com.syveno.peltwin.Printer)mPrinterList.getElementAt(index);
            PrinterData data = new PrinterData(printer, COMMITTED_PRINTER_DATA);
            mPrinterData.add(data);
         }
         // start the timer to start the state machine
         mPrinterList.addListDataListener(this);
         mTimer.start();
      }
   }

   /** Stop the monitor */
   public void stopMonitor() {
      if (mTimer.isRunning()) {
         // stop the state machine
         mTimer.stop();
         // This is reset so a restart begins with the first printer. The data list is cleared
         // because startMonitor rebuilds it.
         mCurrentPrinterIndex = -1;
         // remove the printers from the map
         mPrinterList.removeListDataListener(this);
         mPrinterData.clear();
      }
   }

   /** Tell if the monitor is started */
   public boolean isMonitorStarted() {
      return mTimer.isRunning();
   }

   public void addPrinterChangeListener(PrinterChangeListener listener) {
      mListenerList.add(PrinterChangeListener.class, listener);
   }

   public void removePrinterChangeListener(PrinterChangeListener listener) {
      mListenerList.remove(PrinterChangeListener.class, listener);
   }

   ///////////////////////////////////////////////////////////////////////
   ////                  Listeners Methods                            ////
   ///////////////////////////////////////////////////////////////////////

   /**
    * Timer State Machine. Check to status changes.
    */
   public void actionPerformed(java.awt.event.ActionEvent e)  {
      // One printer is checked per tick, so with 4 printers each one is visited every 4 x 500 =
      // 2000 ms.
      try {
         PrinterData committedPrinterData;
         // Get the next printer
         mCurrentPrinterIndex++;
         // wrap around at the end of the list
         if (mCurrentPrinterIndex >= mPrinterList.getSize()) {
            // Wrap back to the first printer, or to -1 when the list is empty so that nothing is
            // read.
            mCurrentPrinterIndex = mPrinterList.getSize() == 0
                                      ? -1
                                      : 0;
         }
         if (mCurrentPrinterIndex != -1) {
            // Get the current status from the configuration
            committedPrinterData = (PrinterData)mPrinterData.get(mCurrentPrinterIndex);
            // Check the changes
            com.syveno.peltwin.Printer printer =
               (com.syveno.peltwin.Printer)mPrinterList.getElementAt(mCurrentPrinterIndex);
            PrinterData reportedPrinterData
               = new PrinterData(printer, REPORTED_PRINTER_DATA);
            // Only the first difference found is committed and reported on each tick, checking the
            // change types in the order below. Any other difference waits for the next visit to
            // this printer.
            if (!reportedPrinterData.mFeedbackStatus.equals(
               committedPrinterData.mFeedbackStatus)
            ) {
               // Update the current status in the configuration
               committedPrinterData.mFeedbackStatus = reportedPrinterData.mFeedbackStatus;
               // Fire the change
               firePrinterChangeEvent(printer, PrinterChangeEvent.PRINTER_FEEDBACK_STATUS_CHANGED);
            }
            else if (!reportedPrinterData.mPrinterModel.equals(
               committedPrinterData.mPrinterModel)
            ) {
               // Update the current status in the configuration
               committedPrinterData.mPrinterModel   = reportedPrinterData.mPrinterModel;
               // Options are committed together with the model, so a model change is not followed
               // by a separate options event.
               committedPrinterData.mPrinterOptions = reportedPrinterData.mPrinterOptions;
               // Fire the change
               firePrinterChangeEvent(printer, PrinterChangeEvent.PRINTER_MODEL_AND_OPTIONS_CHANGED);
            }
            else if (!com.syveno.peltwin.Printer.areOptionsEqual(
               reportedPrinterData.mPrinterOptions,
               committedPrinterData.mPrinterOptions)
            ) {
               // Update the current status in the configuration
               committedPrinterData.mPrinterOptions = reportedPrinterData.mPrinterOptions;
               // Fire the change
               firePrinterChangeEvent(printer, PrinterChangeEvent.PRINTER_OPTIONS_CHANGED);
            }
            else if (!reportedPrinterData.mPrinterInformation.equals(
               committedPrinterData.mPrinterInformation)
            ) {
               // Update the current status in the configuration
               committedPrinterData.mPrinterInformation = reportedPrinterData.mPrinterInformation;
               // Fire the change
               firePrinterChangeEvent(printer, PrinterChangeEvent.PRINTER_INFORMATION_CHANGED);
            }
         }
      }
      catch (RuntimeException rt) {
         // Runtime exceptions, including those thrown by listeners, are logged instead of reaching
         // the event dispatch thread. The next tick moves on to the following printer.
         com.syveno.util.Log.logError(
                  this,
                  "Catched a runtime exception in the printer monitor: "
                  + rt.toString());
         com.syveno.util.Log.logDebug(this, rt);
      }
   }

   /**
    * Content changes do not refresh the committed data; only inserts and removals change it.
    */
   public void contentsChanged(javax.swing.event.ListDataEvent e) { }

   public void intervalAdded(javax.swing.event.ListDataEvent e) {
      int startIndex = e.getIndex0();
      int endIndex   = e.getIndex1();
      for (int index = startIndex; index <= endIndex; index ++) {
         com.syveno.peltwin.Printer printer =
            (com.syveno.peltwin.Printer)mPrinterList.getElementAt(index);
         PrinterData data =
            new PrinterData(printer, COMMITTED_PRINTER_DATA);
         // Entries are inserted in ascending order, so each index matches its position in the
         // model.
         mPrinterData.add(index, data);
      }
   }

   public void intervalRemoved(javax.swing.event.ListDataEvent e) {
      int startIndex = e.getIndex0();
      int endIndex   = e.getIndex1();
      for (int index = startIndex; index <= endIndex; index ++) {
         // startIndex is removed each time because later entries shift down. Removing 2 to 4
         // removes index 2 three times.
         mPrinterData.remove(startIndex);
      }
   }

   //////////////////////////////////////////
   // Protected Methods

   /** Notify all listeners that have registered interest for notification on this event type.
    */
   protected void firePrinterChangeEvent(com.syveno.peltwin.Printer printer, int changeType) {
      // getListeners returns an array, so listeners added or removed during dispatch do not affect
      // this round. All listeners receive the same event object.
      PrinterChangeListener[] listener =
            mListenerList.getListeners(PrinterChangeListener.class);
      PrinterChangeEvent event = new PrinterChangeEvent(this, printer, changeType);
      for (int i = 0; i < listener.length; i++) {
         event.dispatch(listener[i]);
      }
   }

}
