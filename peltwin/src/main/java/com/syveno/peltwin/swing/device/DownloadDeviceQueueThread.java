/*
 * Downloads either queued or stored jobs from a DeviceQueue on a separate thread and publishes the
 * result, with a failure flag, to the Swing event thread. run chooses the download from the job
 * type given to the constructor and turns an IOException into an empty result with the failure
 * flag set. It then hands both to commitDownloadResults, which writes the fields through
 * invokeAndWait. The typed getters recover the job array by its runtime type, so a type mismatch
 * or an uncommitted result yields a new empty array.
 */
package com.syveno.peltwin.swing.device;

import com.syveno.peltwin.DeviceQueue;
import com.syveno.peltwin.QueuedJob;
import com.syveno.peltwin.StoredJob;
import com.syveno.peltwin.swing.MonitorableThread;
import com.syveno.util.Log;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

public class DownloadDeviceQueueThread extends MonitorableThread {

  /**
   * Any other job type downloads nothing and is logged, but it is not counted as a failure.
   */
  public static final int QUEUED_JOBS = 0;
  public static final int STORED_JOBS = 1;

  private DeviceQueue mDeviceQueue;
  private int mJobType;

  private boolean mDownloadFailed;
  private Object[] mDownloadedJobs;

  public DownloadDeviceQueueThread(DeviceQueue deviceQueue, int jobType) {
    super();
    this.mDeviceQueue = deviceQueue;
    this.mJobType = jobType;
    this.mDownloadFailed = false;
    this.mDownloadedJobs = new Object[0];
  }

  public boolean hasDownloadFailed() {
    return this.mDownloadFailed;
  }

  public QueuedJob[] getDownloadedQueuedJobs() {
    // The initial array and the failure result are plain Object arrays, so they fail this check;
    // only an array whose runtime type is QueuedJob[] is returned as is.
    if (this.mDownloadedJobs instanceof QueuedJob[]) {
      return (QueuedJob[]) this.mDownloadedJobs;
    }
    // Return a zero-length array
    return new QueuedJob[0];
  }

  public StoredJob[] getDownloadedStoredJobs() {
    if (this.mDownloadedJobs instanceof StoredJob[]) {
      return (StoredJob[]) this.mDownloadedJobs;
    }
    // Return a zero-length array
    return new StoredJob[0];
  }

  public void run() {
    boolean downloadFailed;
    Object[] downloadedJobs;

    // Try to download the jobs
    try {
      if (mJobType == QUEUED_JOBS) {
        downloadedJobs = this.mDeviceQueue.downloadQueuedJobs();
      } else if (mJobType == STORED_JOBS) {
        downloadedJobs = this.mDeviceQueue.downloadStoredJobs();
      } else {
        Log.logDebug(this, "Unknown job download type");
        downloadedJobs = new Object[0];
      }
      downloadFailed = false;
    } catch (IOException exception) {
      Log.logDebug(this, exception);
      downloadedJobs = new Object[0];
      downloadFailed = true;
    }

    // Commit
    this.commitDownloadResults(downloadFailed, downloadedJobs);
  } // End of method run

  private final void commitDownloadResults(final boolean downloadFailed,
      final Object[] downloadedJobs) {
    try {
      // invokeAndWait blocks until the runnable has run on the event thread, so normally the
      // fields hold the results before run returns. If the wait is interrupted or the runnable
      // throws, the error is only logged and the fields may keep their previous values.
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          mDownloadFailed = downloadFailed;
          mDownloadedJobs = downloadedJobs;
        }
      });
    } catch (InvocationTargetException exception) {
      Log.logDebug(this, exception);
    } catch (InterruptedException exception) {
      Log.logDebug(this, exception);
    }
  } // End of method commitDownloadResults
} // End of class DownloadDeviceQueueThread
