package com.syveno.peltwin.swing.device;

import com.syveno.peltwin.PowerLogicPort;
import com.syveno.peltwin.swing.GeneralResourceDefinition;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.setting_module.SettingDescription;
import com.syveno.swing.GuiDialog;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.ConstantString;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.border.EmptyBorder;

/**
 * Modal progress dialog that runs a DownloadDeviceInformationThread while the window is open and
 * closes itself when the thread reports status 2 or the user cancels.
 */
public class DownloadDeviceInformationDialogBox
    extends GuiDialog
    implements GeneralResourceDefinition, ActionListener, DeviceResourceDefinition {

  private JButton mCancelButton;
  private DownloadDeviceInformationThread mDownloadThread;
  private DownloadDeviceInformationPanel mDownloadPanel;

  public DownloadDeviceInformationDialogBox(PowerLogicPort port, JDialog parentDialog) {
    super(parentDialog);

    this.mDownloadThread = new DownloadDeviceInformationThread(port);
    this.mDownloadPanel = new DownloadDeviceInformationPanel();
    this.mCancelButton = new JButton();

    // Configure the display
    ResourceFactory resourceFactory = PeltSwingUtilities.getResourceFactory();
    resourceFactory.configureButtonProperties(mCancelButton, "general.cancel");
    this.mDownloadPanel.setBorder(new EmptyBorder(24, 96, 24, 96));
    super.setTitle(resourceFactory.getMessage("peltwin.device.download.information.title"));
    super.addButton(mCancelButton);
    super.setClientPane(mDownloadPanel);
    // Closing via the title bar goes through WINDOW_CLOSING and processCancelCommand, so the
    // thread is always cancelled before the dialog goes away.
    super.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
  }

  /** The dialog box needs to know if the download was cancelled */
  public boolean isDownloadComplete() {
    // Only STATUS_COMPLETED counts as complete, so a cancelled or still-running download returns
    // false.
    return this.mDownloadThread.getStatus() == DownloadDeviceInformationThread.STATUS_COMPLETED;
  }

  public ConstantString getDeviceModel() {
    return mDownloadThread.getDeviceModel();
  }

  public SettingDescription[] getDeviceOptions() {
    return mDownloadThread.getDeviceOptions();
  }

  public void actionPerformed(ActionEvent event) {
    // Get the source of the event
    Object source = event.getSource();
    if (source == mCancelButton) {
      processCancelCommand();
    } else if (source == mDownloadThread) {
      // Each STATUS_RUNNING event advances the label flash by one step. STATUS_COMPLETED closes
      // the dialog.
      switch (mDownloadThread.getStatus()) {
        case DownloadDeviceInformationThread.STATUS_RUNNING: {
          mDownloadPanel.changeForeground(); // Flash
          break;
        }
        case DownloadDeviceInformationThread.STATUS_COMPLETED: {
          dispose();
          break;
        }
        default: {
          // Ignore
          break;
        }
      }
    }
  }

  /** overriding this method captures window events */
  protected void processWindowEvent(WindowEvent event) {
    // Do the default handling
    super.processWindowEvent(event);
    switch (event.getID()) {
      case WindowEvent.WINDOW_OPENED: {
        // Listeners are attached before the thread starts so that no event from the thread is
        // missed.
        mDownloadThread.addActionListener(this);
        mCancelButton.addActionListener(this);
        mDownloadThread.start();
        break;
      }
      case WindowEvent.WINDOW_CLOSING: {
        processCancelCommand();
        break;
      }
      case WindowEvent.WINDOW_CLOSED: {
        // Detaching here stops a still-running thread from calling back into a disposed dialog.
        mDownloadThread.removeActionListener(this);
        mCancelButton.removeActionListener(this);
        break;
      }
      default: {
        // Ignore this event
      }
    }
  }

  private final void processCancelCommand() {
    // Cancel before dispose. Dispose raises WINDOW_CLOSED, which removes the listeners.
    mDownloadThread.cancel();
    dispose();
  } // End of method processCancelCommand
} // End of class DownloadDeviceInformationDialogBox
