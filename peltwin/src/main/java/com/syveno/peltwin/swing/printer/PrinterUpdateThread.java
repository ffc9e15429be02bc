/*
 * Runs the printer reconfiguration on its own thread and acts as its own reconfiguration listener.
 * It records progress as a percentage that the dialog polls through getUpdatePercentage. The
 * started, progressed and completed callbacks set that value to 0, to the reported value and to
 * 100.
 */
package com.syveno.peltwin.swing.printer;

import com.syveno.peltwin.Printer;
import com.syveno.peltwin.PrinterReconfigurationListener;
import com.syveno.peltwin.swing.MonitorableThread;
import com.syveno.setting_module.SettingDescription;
import com.syveno.util.ConstantString;

public class PrinterUpdateThread extends MonitorableThread implements PrinterReconfigurationListener
{
private Printer mPrinter;
private ConstantString mPrinterModel;
private SettingDescription[] mPrinterOptions;
private int mUpdatePercentage;

public PrinterUpdateThread(Printer printer,
                           ConstantString printerModel,
                           SettingDescription[] printerOptions)
{
   mPrinter = printer;
   mPrinterModel = printerModel;
   mPrinterOptions = printerOptions;
   mUpdatePercentage = 0;
}

public int getUpdatePercentage()
{
   return mUpdatePercentage;
}

public void run()
{
   // Passes this as the listener, so the printer reports progress through the callbacks below.
   mPrinter.reconfigurePrinter(mPrinterModel, mPrinterOptions, this);
}

//----------------------------------------------------------------------------
//  Defines the PrinterReconfigurationListener behavior
//----------------------------------------------------------------------------

public void reconfigurationStarted()
{
   mUpdatePercentage = 0;
}

public void reconfigurationProgressed(int value)
{
   // The value is stored as reported, with no range check; the progress bar clamps it.
   mUpdatePercentage = value;
}

public void reconfigurationCompleted()
{
   // Sets 100 regardless of the last progressed value.
   mUpdatePercentage = 100;
}
}
