/*
 * Shows the dispatcher's job list in a read-only table and sends a job command for the selected
 * row. The framework drives it through events: a JOB_LIST_EVENT update replaces all rows, server
 * changes set the registered flag, login changes set loginType, and language changes relabel the
 * headers and actions through setLocale. Both flags meet in setEnabled, so the four actions work
 * only while the client is registered and a user is logged in. Each action passes its command and
 * column 0 of the selected row to frameWork.genDCMainIF.doCommand.
 */
package QM.QMDC.QMDCJobQueue;

import Gen.GenDC.GenDCLanguageEvent;
import Gen.GenDC.GenDCLanguageListener;
import Gen.GenDC.GenDCLoginEvent;
import Gen.GenDC.GenDCLoginListener;
import Gen.GenDC.GenDCModuleInterface;
import Gen.GenDC.GenDCServerEvent;
import Gen.GenDC.GenDCServerListener;
import Gen.GenDC.GenDCUpdateEvent;
import Gen.GenDC.GenDCUpdateListener;
import Gen.GenDbg;

import QM.QMDC.QMDCMain;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Job list of the queue manager: the dispatcher's jobs (columns as in QMDCDefs) with the actions
 * Abort, Delete, Resume and Hold on the selected job.
 **/

public class QMDCJobQueue implements GenDCLoginListener, GenDCUpdateListener, GenDCServerListener, GenDCLanguageListener, GenDCModuleInterface {

  /** Update ID of the job list: a Vector of String[8] rows, column 0 holds the job number. */
  public final static int JOB_LIST_EVENT = 1100;
  /** Dispatcher commands for a job; the argument is the job number. */
  public final static int CMD_ABORT  = 0;
  public final static int CMD_HOLD   = 1;
  public final static int CMD_RESUME = 2;
  public final static int CMD_DELETE = 3;

  /**
   * Resource keys of the column headers in table column order; their count also sets the model's
   * column count.
   */
  private final static String[] COLUMN_KEYS = {"schedule_K", "status_K", "name_K", "type_K", "owner_K", "sets_K", "pages_K", "remark_K"};

  /**
   * Action bound to one dispatcher command; the four instances below differ only in command and
   * initial name.
   */
  class JobAction extends AbstractAction {
    private int command;

    JobAction (String name, int command) {
      super (name);
      this.command = command;
    }

    public void actionPerformed (ActionEvent e) {
      // With no row selected, getSelectedRow returns -1 and the action sends nothing.
      int row = table.getSelectedRow();
      if (row >= 0)
        frameWork.genDCMainIF.doCommand (command, table.getValueAt (row, 0));
    }
  } // class

  public QMDCJobQueue (QMDCMain frameWork, JFrame mainFrame) {
    this.frameWork = frameWork;
    // Field initializers have already built gui and the actions when this body runs. registered is
    // false and loginType is 0, so the actions start disabled.
    frameWork.addModule (gui);
    setEnabled();
  }

  public void setLocale (Locale locale) {
    if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "setLocale(" + locale + ")");
    ResourceBundle labels = ResourceBundle.getBundle ("QM.QMDC.QMDCJobQueue.QMDCJobQueueLB", locale);
    try {
      // A missing key ends the loop, so the headers and action names after it keep their previous
      // text.
      for (int i = 0; i < COLUMN_KEYS.length; i++)
        table.getColumnModel().getColumn (i).setHeaderValue (labels.getString (COLUMN_KEYS[i]));
      abortAction.putValue (Action.NAME, labels.getString ("abort_K"));
      deleteAction.putValue (Action.NAME, labels.getString ("delete_K"));
      resumeAction.putValue (Action.NAME, labels.getString ("resume_K"));
      holdAction.putValue (Action.NAME, labels.getString ("hold_K"));
    } catch (MissingResourceException e) {
      GenDbg.error (this, "setLocale(): MissingResourceException : following key value not in LB file : " + e.getKey());
    }
    table.getTableHeader().repaint();
  }

  public void setVisible (boolean show) {
    frameWork.showModule (gui, show);
  }

  // actions only for a registered client with a user logged in
  private void setEnabled() {
    boolean enabled = registered && (loginType > 0);
    abortAction.setEnabled (enabled);
    deleteAction.setEnabled (enabled);
    resumeAction.setEnabled (enabled);
    holdAction.setEnabled (enabled);
  }

  public void genDCUpdateChange (GenDCUpdateEvent e) {
    if (e.getEventID() != JOB_LIST_EVENT)
      return;
    // The selected job number is kept before the rows are replaced. For example, with job "17"
    // selected, the refreshed row whose column 0 equals "17" is selected again, wherever it now
    // sits.
    int row = table.getSelectedRow();
    Object selected = (row >= 0) ? table.getValueAt (row, 0) : null;
    Vector jobs = (Vector) e.getArg();
    // Clearing the model drops the selection, so a job that is no longer in the list leaves no row
    // selected.
    model.setRowCount (0);
    for (int i = 0; i < jobs.size(); i++) {
      model.addRow ((Object[]) jobs.elementAt (i));
      if (model.getValueAt (i, 0).equals (selected))
        table.setRowSelectionInterval (i, i);
    }
  }

  public void genDCServerChange (GenDCServerEvent e) {
    // Only event ID 3 counts as registered. Any other ID empties the list and resets loginType to
    // 0, so the actions stay disabled until a new login event arrives.
    registered = (e.getEventID() == 3);
    if (!registered) {
      model.setRowCount (0);
      loginType = 0;
    }
    setEnabled();
  }

  public void genDCLoginChange (GenDCLoginEvent e) {
    loginType = e.getLoginType();
    setEnabled();
  }

  public void genDCLanguageChange (GenDCLanguageEvent e) {
    setLocale (e.getLocale());
  }

  public boolean checkExit() {
    return true;
  }

  public boolean doExit (boolean allModules) {
    return true;
  }

  public Container getGUI() {
    return gui;
  }

  public void cleanUp() {
    frameWork = null;
  }

  public Action abortAction  = new JobAction ("Abort", CMD_ABORT);
  public Action deleteAction = new JobAction ("Delete", CMD_DELETE);
  public Action resumeAction = new JobAction ("Resume", CMD_RESUME);
  public Action holdAction   = new JobAction ("Hold", CMD_HOLD);

  private QMDCMain frameWork;
  private DefaultTableModel model = new DefaultTableModel (0, COLUMN_KEYS.length) {
    public boolean isCellEditable (int row, int column) {
      return false;
    }
  };
  private JTable table = new JTable (model);
  private JScrollPane gui = new JScrollPane (table);
  private boolean registered;
  private int loginType;
}
