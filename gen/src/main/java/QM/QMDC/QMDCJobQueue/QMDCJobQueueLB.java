/*
 * English job-queue texts, the base bundle that ResourceBundle.getBundle finds for QMDCJobQueueLB.
 * It holds every key that QMDCJobQueue.setLocale looks up for the headers and action names.
 */
package QM.QMDC.QMDCJobQueue;

import Gen.GenDC.GenDCResourceBundle;

/**
 * Job queue labels, English.
 **/

public class QMDCJobQueueLB extends GenDCResourceBundle {
  protected Object[][] getContents() {
    return contents;
  }

  static final Object[][] contents = {
    {"abort_K",    "Abort"},
    {"delete_K",   "Delete"},
    {"resume_K",   "Resume"},
    {"hold_K",     "Hold"},
    {"schedule_K", "Schedule"},
    {"status_K",   "Status"},
    {"name_K",     "Name"},
    {"type_K",     "Type"},
    {"owner_K",    "Owner"},
    {"sets_K",     "Sets"},
    {"pages_K",    "Pages"},
    {"remark_K",   "Remark"},
  };
}
