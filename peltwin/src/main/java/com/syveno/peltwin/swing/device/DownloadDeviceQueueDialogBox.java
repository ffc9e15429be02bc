/*
 * Shows a pulsing download panel while a DownloadDeviceQueueThread fetches either queued or stored
 * jobs from a DeviceQueue, then hands the caller the results once the dialog is gone. The thread
 * is started only when the window opens, after the dialog registers itself as a listener on the
 * thread and on the Cancel button. Those listeners are removed again when the window closes.
 * Thread events drive the panel: a running status advances the pulse and a completed status
 * disposes the dialog. Cancel and the window's close box both cancel the thread and dispose. After
 * that, isDownloadComplete, hasDownloadFailed and the job getters report the outcome.
 */
package com.syveno.peltwin.swing.device;

import com.syveno.peltwin.DeviceQueue;
import com.syveno.peltwin.QueuedJob;
import com.syveno.peltwin.StoredJob;
import com.syveno.peltwin.swing.GeneralResourceDefinition;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.swing.GuiDialog;
import com.syveno.swing.ResourceFactory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.border.EmptyBorder;

public class DownloadDeviceQueueDialogBox
    extends GuiDialog
    implements ActionListener, GeneralResourceDefinition, DeviceResourceDefinition {

  /**
   * Same values as the thread's QUEUED_JOBS and STORED_JOBS. The type argument is handed to the
   * thread unchanged.
   */
  public static final int QUEUED_JOBS = 0;
  public static final int STORED_JOBS = 1;

  private JButton mCancelButton;
  private DownloadDeviceQueuePanel mDownloadPanel;
  private DownloadDeviceQueueThread mDownloadThread;

  public DownloadDeviceQueueDialogBox(DeviceQueue deviceQueue, int type, JFrame parentFrame) {
    super(parentFrame);
    this.mDownloadThread = new DownloadDeviceQueueThread(deviceQueue, type);
    this.mDownloadPanel = new DownloadDeviceQueuePanel();
    this.mCancelButton = new JButton();

    // configure the display
    ResourceFactory resourceFactory = PeltSwingUtilities.getResourceFactory();
    resourceFactory.configureButtonProperties(mCancelButton, "general.cancel");
    this.mDownloadPanel.setBorder(new EmptyBorder(24, 96, 24, 96));
    super.setTitle(resourceFactory.getMessage("peltwin.device.download.information.title"));
    super.addButton(mCancelButton);
    super.setClientPane(mDownloadPanel);
    // Closing is left to processWindowEvent, whose WINDOW_CLOSING case cancels the thread before
    // disposing, so the close box never disposes without cancelling.
    super.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
  }

  /** The dialog box needs to know if the download was cancelled */
  public boolean isDownloadComplete() {
    // A thread that ended after an IOException also reaches STATUS_COMPLETED, so the failure
    // flag is checked as well.
    return (this.mDownloadThread.getStatus() == DownloadDeviceQueueThread.STATUS_COMPLETED)
        && !this.mDownloadThread.hasDownloadFailed();
  }

  public boolean hasDownloadFailed() {
    return this.mDownloadThread.hasDownloadFailed();
  }

  /**
   * Empty unless the thread was built with QUEUED_JOBS and committed an array of queued jobs. The
   * stored-job getter below follows the same rule for STORED_JOBS.
   */
  public QueuedJob[] getDownloadedQueuedJobs() {
    return this.mDownloadThread.getDownloadedQueuedJobs();
  }

  public StoredJob[] getDownloadedStoredJobs() {
    return this.mDownloadThread.getDownloadedStoredJobs();
  }

  public void actionPerformed(ActionEvent event) {
    // Get the source of the event
    Object source = event.getSource();
    if (source == this.mCancelButton) {
      processCancelCommand();
    } else if (source == this.mDownloadThread) {
      // STATUS_RUNNING advances the flash. STATUS_COMPLETED closes the dialog. Other statuses are
      // ignored.
      switch (mDownloadThread.getStatus()) {
        case DownloadDeviceQueueThread.STATUS_RUNNING: {
          mDownloadPanel.changeForeground(); // Flash
          break;
        }
        case DownloadDeviceQueueThread.STATUS_COMPLETED: {
          dispose();
          break;
        }
        default: {
          // Do nothing
          break;
        }
      }
    }
  }

  /** Process the event */
  protected void processWindowEvent(WindowEvent event) {
    // Do the default handling
    super.processWindowEvent(event);
    switch (event.getID()) {
      // Listeners are attached before start so that the thread's first status event reaches
      // actionPerformed.
      case WindowEvent.WINDOW_OPENED: {
        mDownloadThread.addActionListener(this);
        mCancelButton.addActionListener(this);
        mDownloadThread.start(1000);
        break;
      }
      case WindowEvent.WINDOW_CLOSING: {
        processCancelCommand();
        break;
      }
      // Every dispose, whether from Cancel, the close box or completion, leads here, so a disposed
      // dialog stops reacting to thread events and button clicks.
      case WindowEvent.WINDOW_CLOSED: {
        mDownloadThread.removeActionListener(this);
        mCancelButton.removeActionListener(this);
        break;
      }
      default: {
        // Ignore this event
      }
    }
  }

  /**
   * Cancels before disposing. The disposal then raises WINDOW_CLOSED, which detaches the
   * listeners.
   */
  private final void processCancelCommand() {
    this.mDownloadThread.cancel();
    dispose();
  } // End of method processCancelCommand
} // End of class DownloadDeviceQueueDialogBox
