package com.syveno.peltwin.swing.printer;

import com.syveno.peltwin.Printer;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.setting_module.SettingDescription;
import com.syveno.util.ConstantString;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

/**
 * Dialog that runs the printer update while it is open and shows its progress. It disposes itself
 * once the update thread reports status 2.
 */
public class PrinterUpdateDialogBox extends JDialog implements PrinterResourceDefinition, ActionListener
{
private PrinterUpdateThread mUpdateThread;
private PrinterUpdatePanel mUpdatePanel;

public PrinterUpdateDialogBox(Frame parent,
                              Printer printer,
                              ConstantString printerModel,
                              SettingDescription[] printerOptions)
{
   super(parent);

   mUpdateThread = new PrinterUpdateThread(printer, printerModel, printerOptions);
   mUpdatePanel = new PrinterUpdatePanel();
   JPanel panel = new JPanel(new BorderLayout(0,0));
   panel.add(mUpdatePanel, BorderLayout.CENTER);
   panel.setBorder(new EmptyBorder(24,48,24,48));
   panel.setOpaque(false);
   panel.setPreferredSize(new Dimension(400,100));

   //prepare dialog box
   String title = PeltSwingUtilities.getResourceFactory().getMessage("peltwin.printer.update.title");
   super.getContentPane().add(panel);
   super.setTitle(title);
   // The user cannot close the dialog; only actionPerformed disposes it, once the update has
   // finished.
   super.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
}

@Override
public void actionPerformed(ActionEvent e)
{
   int state = mUpdateThread.getStatus();
   
   //the update thread has finished
   if (state == PrinterUpdateThread.STATUS_COMPLETED)
   {
      //the dialog box has finished its work, we can close
      dispose();
   }
   else
   {
      int value = mUpdateThread.getUpdatePercentage();
      // Any state other than STATUS_COMPLETED only refreshes the progress bar.
      mUpdatePanel.setUpdatePercentage(value);
   }
}

@Override
protected void processWindowEvent(WindowEvent e)
{
   super.processWindowEvent(e);

   int id = e.getID();

   // The listener is registered before the thread starts, so no event from the thread is missed.
   // The update begins only once the window is on screen.
   if (id == WindowEvent.WINDOW_OPENED)
   {
      // we listen and start the update
      mUpdateThread.addActionListener(this);
      mUpdateThread.start();
   }
   else if (id == WindowEvent.WINDOW_CLOSING)
   {
      // ignore this event, we wait until the end of the update
   }
   else if (id == WindowEvent.WINDOW_CLOSED)
   {
      // we no longer need the update percentage
      mUpdateThread.removeActionListener(this);
   }
}
}
