/*
 * German job-queue texts, which ResourceBundle.getBundle picks for a de_DE locale. They use the
 * same keys as the English table, and Java reads each backslash-u escape as its umlaut, so the
 * file's encoding does not change the texts.
 */
package QM.QMDC.QMDCJobQueue;

import Gen.GenDC.GenDCResourceBundle;

/**
 * Job queue labels, German.
 **/

public class QMDCJobQueueLB_de_DE extends GenDCResourceBundle {
  protected Object[][] getContents() {
    return contents;
  }

  static final Object[][] contents = {
    {"abort_K",    "Abbrechen"},
    {"delete_K",   "L\u00f6schen"},
    {"resume_K",   "Fortsetzen"},
    {"hold_K",     "Anhalten"},
    {"schedule_K", "Reihenfolge"},
    {"status_K",   "Status"},
    {"name_K",     "Name"},
    {"type_K",     "Typ"},
    {"owner_K",    "Besitzer"},
    {"sets_K",     "S\u00e4tze"},
    {"pages_K",    "Seiten"},
    {"remark_K",   "Bemerkung"},
  };
}
