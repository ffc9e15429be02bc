/*
 * Shows the jobs prepared for one printer as a two-column table of icon and name, and tracks a
 * "viewed" job that it reports to ChangeListeners. setJobs refills the ArrayListModel, which feeds
 * the table through JobTableModel while the table is displayed, then selects the first row.
 * Selection changes and list-model events update the viewed job, and the renderers draw it bold
 * with control colours. Renaming starts only through startJobEditing; when the editor stops, the
 * new name goes to vetoable change listeners, which can keep the editor open. Right-clicks show a
 * context menu built from JobListActionMap actions, with one menu for rows and another for empty
 * space.
 */
package com.syveno.peltwin.swing.job;

import com.syveno.peltwin.PeltJob;
import com.syveno.peltwin.PeltJobHome;
import com.syveno.peltwin.Printer;
import com.syveno.peltwin.PrinterHome;
import com.syveno.peltwin.Template;
import com.syveno.peltwin.TemplateHome;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.peltwin.swing.printer.PrinterSelectionMenu;
import com.syveno.peltwin.swing.template.TemplateSelectionMenu;
import com.syveno.swing.ArrayListModel;
import com.syveno.swing.GuiConstants;
import com.syveno.swing.GuiTextField;
import com.syveno.swing.ResourceFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyVetoException;
import java.util.Arrays;
import java.util.EventObject;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class JobListPanel extends JPanel
    implements JobViewResourceDefinition, MouseListener, ListSelectionListener, ListDataListener
{  
  /**
   * Property name passed to fireVetoableChange in processRenameCommand, with the old and new job
   * names as values.
   */
  public static final String PROPERTY_JOB_NAME = "Job name";

  private JobTable mJobTable;
  /**
   * Holds the listed jobs. The table has no sorter, so table row i is always element i here, and
   * the code uses the two kinds of index interchangeably.
   */
  private ArrayListModel mJobListModel = new ArrayListModel();

  /**
   * Job shown as viewed. It is null when several rows are selected, and it is cleared when the
   * list becomes empty.
   */
  private PeltJob mViewedJob;  
  /**
   * Printer whose jobs are listed. It is null until setJobs is called, and stays null if setJobs
   * gets null.
   */
  private Printer mPrinter;
  
  private JobListActionMap mJobListActionMap;
  
  public JobListPanel()
  {
    mJobTable = new JobTable();
    mJobListActionMap = new JobListActionMap(this);
    mPrinter = null;
    mViewedJob = null;
    
    // The table goes inside a plain panel rather than being the viewport view directly. JTable
    // only installs its column header when its parent is a scroll pane viewport, so no header
    // appears, and the non-opaque panel lets the background show below the last row.
    JPanel npanel = new JPanel(new BorderLayout(0, 0));
    
    npanel.add(mJobTable, BorderLayout.CENTER);
    npanel.setOpaque(false);
    
    JScrollPane scrollPane = new JScrollPane(npanel, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                                                     ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    scrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));
    scrollPane.setOpaque(false);
    scrollPane.getViewport().setOpaque(false);
    // Makes both scroll bars 14 pixels thick. The zero in each Dimension is the length, which the
    // scroll pane layout sets itself.
    scrollPane.getVerticalScrollBar().setPreferredSize(new Dimension(14, 0));
    scrollPane.getHorizontalScrollBar().setPreferredSize(new Dimension(0, 14));

    super.setLayout(new BorderLayout(0, 0));
    super.add(scrollPane, BorderLayout.CENTER);

    // Chaining the panel's original action map as parent keeps actions already registered on the
    // panel reachable when a key is not found in the job map.
    mJobListActionMap.setParent(super.getActionMap());
    super.setActionMap(mJobListActionMap);
    
    // Must run after mJobListActionMap is created, because it configures the actions stored in
    // that map.
    configureActionProperties();
  }

  /**
   * Clearing the selection before emptying the list keeps selected indices from pointing past the
   * new end. The adjusting flag makes valueChanged ignore the intermediate events and react once
   * when adjusting ends. For example, a printer with three jobs gives three rows with row 0
   * selected, so job 0 becomes the viewed job; a null printer leaves the list empty with no
   * selection.
   */
  public void setJobs(Printer printer)
  {
    mPrinter = printer;

    ListSelectionModel lsm = getSelectionModel();
    lsm.setValueIsAdjusting(true);
    lsm.clearSelection();
      
    List jobList = getJobList();
    jobList.clear();
    
    if (printer != null)
      jobList.addAll(Arrays.asList(PeltJobHome.getPeltJobHome().getJobsPreparedForPrinter(printer)));

    if (jobList.size() != 0)
      lsm.addSelectionInterval(0, 0);

    // Ending the adjustment sends the final selection event with getValueIsAdjusting false, which
    // is the only one valueChanged acts on.
    lsm.setValueIsAdjusting(false);
  }
  
  public Printer getTargetedPrinter()
    { return mPrinter; }

  public PeltJob[] getJobs()
  {
    List jobList = getJobList();
    PeltJob[] jobs = new PeltJob[jobList.size()];
    jobList.toArray(jobs);
    return jobs;
  }
  
  public List getJobList()
  {
    return mJobListModel.asList();
  }

  public ListModel getListModel()
  {
    return mJobListModel;
  }
  
  public ListSelectionModel getSelectionModel()
  {
    return mJobTable.getSelectionModel();
  }
  
  /**
   * Sends a CONTENTS_CHANGED event for just the job's row to every list data listener of the
   * model. While the table is displayed, JobTableModel turns it into fireTableRowsUpdated, so that
   * row repaints with the job's current name. Jobs not in the list are ignored, and indexOf finds
   * only the first equal entry.
   */
  public void jobUpdated(PeltJob job)
  {
    int index = getJobList().indexOf(job);

    if (index != -1)
    {
      // Force cell refresh...
      ListDataListener[] listeners = (ListDataListener[])mJobListModel.getListeners(ListDataListener.class);
      ListDataEvent event = new ListDataEvent(mJobListModel, ListDataEvent.CONTENTS_CHANGED, index, index);

      for(int i = 0; i < listeners.length; i++)
        listeners[i].contentsChanged(event);
    }
  }

  /**
   * Scans every index from the lowest to the highest selected row and keeps only the selected
   * ones, so gaps in a discontinuous selection are skipped. For example, with rows 1 and 3
   * selected the loop visits 1, 2 and 3 and returns the jobs at 1 and 3 in row order. An empty
   * selection gives an empty array, never null.
   */
  public PeltJob[] getSelectedJobs()
  {
    ListSelectionModel selectionModel = mJobTable.getSelectionModel();
    PeltJob[] selectedJobs;

    if (selectionModel.isSelectionEmpty())
    {
      selectedJobs = new PeltJob[0];
    }
    else
    {
      List jobList = new LinkedList();
      int iMin = selectionModel.getMinSelectionIndex();
      int iMax = selectionModel.getMaxSelectionIndex();

      for(int i = iMin; i <= iMax; i++)
        if (selectionModel.isSelectedIndex(i))
          jobList.add(mJobListModel.getElementAt(i)); 
      
      selectedJobs = new PeltJob[jobList.size()];
      jobList.toArray(selectedJobs);
    }

    return selectedJobs;
  }
  
  public int[] getSelectedJobIndices()
    { return mJobTable.getSelectedRows(); }
  
  /**
   * Returns the length of the selection.
   * @return number of rows between the first and the last selected row (inclusive),
   *         -1 if the selection is empty.
   */
  public int getSelectionLength()
  {
    // Example: rows 2 and 5 selected give 5 - 2 + 1 = 4, even though only two rows are selected. A
    // result of exactly 1 therefore means a single selected row, which valueChanged and
    // mouseClicked rely on.
    ListSelectionModel selectionModel = mJobTable.getSelectionModel();
    int selection;

    if (selectionModel.isSelectionEmpty())
      selection = -1;
    else
      selection = selectionModel.getMaxSelectionIndex() - selectionModel.getMinSelectionIndex() + 1;

    return selection;
  }
  
  /**
   * The point is in this panel's coordinates and is converted because the table is nested inside
   * the scroll pane and the inner panel. It returns null below the last row, where rowAtPoint
   * gives -1.
   */
  public PeltJob getJobAtPoint(Point jobListPoint)
  {
    Point jobTablePoint = SwingUtilities.convertPoint(this, jobListPoint, mJobTable);
    int row = mJobTable.rowAtPoint(jobTablePoint);
    
    return row == -1 ? null : (PeltJob)getJobList().get(row);
  }  
  
  /**
   * Uses the same conversion as getJobAtPoint and returns -1 when no row is under the point.
   */
  public int getJobIndexAtPoint(Point jobListPoint)
  {
    Point jobTablePoint = SwingUtilities.convertPoint(this, jobListPoint, mJobTable);
    return mJobTable.rowAtPoint(jobTablePoint);
  }
  
  public void setViewedJob(PeltJob job)
  {
    // Compares references, so setting the same job again fires no event.
    if (job != mViewedJob)
    {
      mViewedJob = job;
      fireChangeEvent();
    }
  }
  
  public PeltJob getViewedJob()
    { return mViewedJob; }
  
  public boolean isEditingJob()
    { return mJobTable.isEditing(); }
  
  public PeltJob getEditingJob()
  {
    PeltJob job;
    // The editing row doubles as a list index; it is -1 when no cell is being edited.
    int editedRow = mJobTable.getEditingRow();
    
    if (editedRow != -1)
      job = (PeltJob)getJobList().get(editedRow);
    else
      job = null;
  
    return job;
  }
  
  public void startJobEditing(PeltJob job)
  {
    int index = getJobList().indexOf(job);
    
    if (index != -1)
    {
      // Column 1 is the name column. editCellAt with no event passes a null event to
      // JobNameEditor.isCellEditable, the only case it accepts. shouldSelectCell then moves focus
      // into the text field.
      mJobTable.editCellAt(index, 1);
      mJobTable.getCellEditor(index, 1).shouldSelectCell(null);
    }
  }

  public void stopJobEditing()
  {
    // JobNameEditor.stopCellEditing leads to JobTable.editingStopped and then
    // processRenameCommand, so the name change can still be vetoed.
    if (mJobTable.isEditing())
      mJobTable.getCellEditor().stopCellEditing();
  }

  public void cancelJobEditing()
  {
    // Cancelling ends the edit through the table's editingCanceled handling, without calling
    // processRenameCommand.
    if (mJobTable.isEditing())
      mJobTable.getCellEditor().cancelCellEditing();
  }
    
  public void requestFocus()
    { mJobTable.requestFocus(); }
  
  public boolean hasFocus()
    { return mJobTable.hasFocus(); }
  
  public JobListActionMap getJobListActionMap()
    { return mJobListActionMap; }
  
  /**
   * Listeners are stored in JComponent's listenerList, which fireChangeEvent reads.
   */
  public void addChangeListener(ChangeListener listener)
    { listenerList.add(ChangeListener.class, listener); }
    
  public void removeChangeListener(ChangeListener listener)
    { listenerList.remove(ChangeListener.class, listener); }
    
  public void mouseEntered(MouseEvent event)
    {}
  
  public void mouseExited(MouseEvent event)
    {}
  
  /**
   * The popup trigger is tested on both press and release because platforms differ in which of the
   * two events is the trigger. Events are ignored while a name is being edited.
   */
  public void mousePressed(MouseEvent event)
  {
    if (event.getSource() == mJobTable && !isEditingJob())
    {
      if (!hasFocus())
        requestFocus();

      if (event.isPopupTrigger())
        showPopupMenu(event);
    }
  }

  public void mouseReleased(MouseEvent event)
  {
    if (event.getSource() == mJobTable && !isEditingJob() && event.isPopupTrigger())
      showPopupMenu(event);
  }  

  public void mouseClicked(MouseEvent event)
  {
    if (event.getSource() == mJobTable)
    {
      int row = mJobTable.rowAtPoint(event.getPoint());
      ListSelectionModel lsm = getSelectionModel();

      if (getSelectionLength() == 1  &&
          lsm.isSelectedIndex(row)   &&
          isEditingJob()             &&
          !event.isControlDown()     &&
          !event.isShiftDown()       &&
          SwingUtilities.isLeftMouseButton(event) &&
          event.getClickCount() >= 2)
      {
      } 
    }
  }
  
  /**
   * Several selected rows clear the viewed job and always fire, even if it was already null. One
   * selected row makes that row's job viewed if it changed. An empty selection has length -1 and
   * leaves the viewed job as it was. For example, selecting only row 2 views job 2, and
   * shift-selecting rows 2 to 4 then clears it.
   */
  public void valueChanged(ListSelectionEvent event)
  {
    if (event.getSource() == getSelectionModel() && !event.getValueIsAdjusting())
    {
      ListSelectionModel selectionModel = getSelectionModel();
      int selectionLength = getSelectionLength();
  
      if (selectionLength > 1)
      {
        mViewedJob = null;
        fireChangeEvent();
      }
      else if (selectionLength == 1)
      {
        int index = selectionModel.getMinSelectionIndex();
        PeltJob job = (PeltJob)getJobList().get(index);
      
        if (job != mViewedJob)
        {
          mViewedJob = job;
          fireChangeEvent();
        }  
      }  
    }
  }

  public void contentsChanged(ListDataEvent event) {}

  /**
   * Whatever interval was added, the first job in the list becomes the viewed one when none is
   * viewed. For example, adding a job to an empty list views it.
   */
  public void intervalAdded(ListDataEvent event)
  {
    if (event.getSource() == getListModel() && mViewedJob == null)
    {
      mViewedJob = (PeltJob)getJobList().get(0);
      fireChangeEvent();  
    }
  }
  
  /**
   * Removals that leave at least one job in the list do not change the viewed job.
   */
  public void intervalRemoved(ListDataEvent event)
  {
    if (event.getSource() == getListModel() && getJobList().size() == 0)
    {
      mViewedJob = null;
      fireChangeEvent();
    }
  }
 
  /**
   * The listeners attached here are removed in removeNotify, so the panel reacts only while it is
   * displayed.
   */
  public void addNotify()
  {
    super.addNotify();
    
    mJobTable.addMouseListener(this);    
    getListModel().addListDataListener(this);
    getSelectionModel().addListSelectionListener(this);
  }
  
  public void removeNotify()
  {
    mJobTable.removeMouseListener(this);    
    getListModel().removeListDataListener(this);
    getSelectionModel().removeListSelectionListener(this);
    
    super.removeNotify();
  }
  
  /**
   * A single ChangeEvent with this panel as source is shared by every listener.
   */
  protected void fireChangeEvent()
  {
    ChangeListener[] listeners = listenerList.getListeners(ChangeListener.class);
    ChangeEvent event = new ChangeEvent(this);
    
    for(int i = 0; i < listeners.length; i++)
      listeners[i].stateChanged(event);
  }  
  
  /**
   * Reached when JobTable.editingStopped runs, so getEditingJob is non-null here. This method
   * never changes the job itself; it only passes the old and new names to the vetoable listeners.
   * Under JavaBeans rules no listener is called when both names are equal, and the editor is
   * simply removed. After a veto the field shows the old name again and keeps focus, so editing
   * continues.
   */
  private final void processRenameCommand()
  {
    // Submit the edited name to the vetoable change listeners
    JobNameEditor editor = (JobNameEditor)mJobTable.getCellEditor();
    String oldJobName = getEditingJob().getName();
    Object newJobName = editor.getCellEditorValue();
    
    try
    {
      fireVetoableChange(PROPERTY_JOB_NAME, oldJobName, newJobName);
      // If no vetoes were issued, remove the cell editor
      mJobTable.removeEditor();
    }
    catch(PropertyVetoException e)
    {
      editor.setName(oldJobName.toString());
      mJobTable.getEditorComponent().requestFocus();
    }
  }
  
  private final void configureActionProperties()
  {
    // Applies the resources under each key to the matching action from the map. The copy, move and
    // adapt-and-print actions use the printer-specific keys, because they appear in the printer
    // submenus.
    ResourceFactory resourceFactory = PeltSwingUtilities.getResourceFactory();

    resourceFactory.configureActionProperties(mJobListActionMap.get(JobListActionMap.ACTION_KEY_CREATE_JOB), 
                                             "peltwin.job.view.menu.new.job");
    
    resourceFactory.configureActionProperties(mJobListActionMap.get(JobListActionMap.ACTION_KEY_DUPLICATE_JOB), 
                                             "peltwin.job.view.menu.duplicate.job");

    resourceFactory.configureActionProperties(mJobListActionMap.get(JobListActionMap.ACTION_KEY_COPY_JOB),
                                             "peltwin.job.view.menu.duplicate.job.for.printer");

    resourceFactory.configureActionProperties(mJobListActionMap.get(JobListActionMap.ACTION_KEY_MOVE_JOB),
                                             "peltwin.job.view.menu.move.job.for.printer");

    resourceFactory.configureActionProperties(mJobListActionMap.get(JobListActionMap.ACTION_KEY_DELETE_JOB),
                                             "peltwin.job.view.menu.delete.job");

    resourceFactory.configureActionProperties(mJobListActionMap.get(JobListActionMap.ACTION_KEY_RENAME_JOB), 
                                             "peltwin.job.view.menu.rename.job");

    resourceFactory.configureActionProperties(mJobListActionMap.get(JobListActionMap.ACTION_KEY_JOB_PROPERTIES), 
                                             "peltwin.job.view.menu.job.properties");
    
    resourceFactory.configureActionProperties(mJobListActionMap.get(JobListActionMap.ACTION_KEY_OPEN_ADD_FILES),
                                             "peltwin.job.view.menu.documents");

    resourceFactory.configureActionProperties(mJobListActionMap.get(JobListActionMap.ACTION_KEY_SELECT_ALL_JOBS),
                                             "peltwin.job.view.menu.select.all.jobs");

    resourceFactory.configureActionProperties(mJobListActionMap.get(JobListActionMap.ACTION_KEY_MOVE_UP_JOB), 
                                             "peltwin.job.view.menu.move.up.job");

    resourceFactory.configureActionProperties(mJobListActionMap.get(JobListActionMap.ACTION_KEY_MOVE_DOWN_JOB),
                                             "peltwin.job.view.menu.move.down.job");

    resourceFactory.configureActionProperties(mJobListActionMap.get(JobListActionMap.ACTION_KEY_PRINT_JOB), 
                                             "peltwin.job.view.menu.print.job");
    
    resourceFactory.configureActionProperties(mJobListActionMap.get(JobListActionMap.ACTION_KEY_ADAPT_AND_PRINT_JOB), 
                                             "peltwin.job.view.menu.print.job.on.printer");

    resourceFactory.configureActionProperties(mJobListActionMap.get(JobListActionMap.ACTION_KEY_APPLY_TEMPLATE_ON_JOB), 
                                             "peltwin.job.view.menu.apply.job.template");
  }

  /**
   * A right-click on an unselected row first selects only that row, so the menu's actions apply to
   * it, while a click on an already selected row keeps a multi-row selection. Outside any row the
   * short empty-space menu is shown. Menus are rebuilt on each click, so the printer and template
   * lists are current.
   */
  private final void showPopupMenu(MouseEvent mouseEvent)
  {
    JPopupMenu popupMenu = null;
    int row = mJobTable.rowAtPoint(mouseEvent.getPoint());

    if (row != -1)
    {
      ListSelectionModel selectionModel = getSelectionModel();

      if (!selectionModel.isSelectedIndex(row))
        selectionModel.setSelectionInterval(row, row);

      popupMenu = new JobPopupMenu();
    }
    else
    {
      popupMenu = new JobSpacePopupMenu();
    }

    if (popupMenu != null)
      popupMenu.show(mouseEvent.getComponent(), mouseEvent.getX(), mouseEvent.getY());
  }
  
  /**
   * Lists every printer except the targeted one, and that list drives the print-on-printer, copy
   * and move submenus, which are left out when no other printer exists. The template submenu puts
   * the targeted printer's factory template first, then its other templates.
   */
  private final class JobPopupMenu extends JPopupMenu
  {
    public JobPopupMenu()
    {
      Printer[] printers = PrinterHome.getPrinterHome().getPrinters();
      ArrayListModel printerListModel = new ArrayListModel(Arrays.asList(printers));
      Printer targetedPrinter = getTargetedPrinter();
      printerListModel.asList().remove(targetedPrinter);
      
      TemplateHome templateHome = TemplateHome.getTemplateHome();
      Template[] templates = templateHome.getTemplatesForPrinter(targetedPrinter);
      ArrayListModel templateListModel = new ArrayListModel();
      templateListModel.asList().add(templateHome.getFactoryTemplate(targetedPrinter));
      templateListModel.asList().addAll(Arrays.asList(templates));
      
      add(mJobListActionMap.get(JobListActionMap.ACTION_KEY_PRINT_JOB));
      
      if (printerListModel.getSize() > 0)
        add(new PrinterSelectionMenu(printerListModel, mJobListActionMap.get(JobListActionMap.ACTION_KEY_ADAPT_AND_PRINT_JOB)));
      
      addSeparator();
      add(mJobListActionMap.get(JobListActionMap.ACTION_KEY_DELETE_JOB));
      add(mJobListActionMap.get(JobListActionMap.ACTION_KEY_DUPLICATE_JOB));
  
      if (printerListModel.getSize() > 0)
      {
        add(new PrinterSelectionMenu(printerListModel, mJobListActionMap.get(JobListActionMap.ACTION_KEY_COPY_JOB)));
        add(new PrinterSelectionMenu(printerListModel, mJobListActionMap.get(JobListActionMap.ACTION_KEY_MOVE_JOB)));
      }
      
      addSeparator();
      add(mJobListActionMap.get(JobListActionMap.ACTION_KEY_RENAME_JOB));
      add(new TemplateSelectionMenu(templateListModel, mJobListActionMap.get(JobListActionMap.ACTION_KEY_APPLY_TEMPLATE_ON_JOB)));
      add(mJobListActionMap.get(JobListActionMap.ACTION_KEY_JOB_PROPERTIES));
      addSeparator();
      add(mJobListActionMap.get(JobListActionMap.ACTION_KEY_SELECT_ALL_JOBS));
      add(mJobListActionMap.get(JobListActionMap.ACTION_KEY_MOVE_UP_JOB));
      add(mJobListActionMap.get(JobListActionMap.ACTION_KEY_MOVE_DOWN_JOB));
    }
  }

  /**
   * Offers only actions that need no selected row.
   */
  private final class JobSpacePopupMenu extends JPopupMenu
  {
    public JobSpacePopupMenu()
    {
      add(mJobListActionMap.get(JobListActionMap.ACTION_KEY_SELECT_ALL_JOBS));
      add(mJobListActionMap.get(JobListActionMap.ACTION_KEY_CREATE_JOB));
    }
  }
  
  private final class JobNameEditor extends DefaultCellEditor
  {
    public JobNameEditor()
    {
      super(new GuiTextField());
      
      GuiTextField textField = (GuiTextField)editorComponent;
      textField.setSelectWhenFocusGained(true);
      textField.setBorder(new LineBorder(SystemColor.controlDkShadow));
    }
    
    /**
     * A mouse click or keystroke arrives with a non-null event and so never starts editing.
     */
    public boolean isCellEditable(EventObject eo)
    {
      // Editing is only started programmatically, never by a user event.
      return eo == null;
    }
    
    /**
     * Returning false asks the table not to change the selection as editing starts, and the focus
     * request sends typing straight to the field.
     */
    public boolean shouldSelectCell(EventObject eo)
    {
      // Cell should not be selected in a renaming mode.
      editorComponent.requestFocus();
      return false;
    }

    /**
     * Trimming first makes getCellEditorValue return the trimmed name to processRenameCommand. The
     * method returns true even when a veto later keeps the editor open.
     */
    public boolean stopCellEditing()
    {
      // Remove leading and trailing white space characters.
      ((GuiTextField)getComponent()).removeLeadingAndTrailingWhiteSpaceCharacters();

      // Do not use super.stopCellEditing() because we need to
      // manage the end of editing process by ourself
      fireEditingStopped();

      return true;
    }
    
    /**
     * Only replaces the field text; processRenameCommand uses it to put back the old name after a
     * veto.
     */
    public void setName(String name)
      { ((GuiTextField)getComponent()).setText(name); }
  }
  
  private final class JobNameRenderer extends DefaultTableCellRenderer
  {
    /**
     * DefaultTableCellRenderer's setBackground and setForeground set the colours it uses for
     * unselected cells, so they are set before the super call. Non-viewed rows are reset to the
     * table colours because one renderer instance paints every row. Passing false for focus
     * suppresses the focus border. The super call resets the font, so bold is applied after it,
     * and the tooltip shows the full name when the column truncates it.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean hasFocus, int row, int column)
    {
      boolean isJobViewed = (getViewedJob() == mJobListModel.getElementAt(row));
      
      if (isJobViewed && !selected)
      {
        setBackground(SystemColor.control);
        setForeground(SystemColor.controlText);
      }
      else
      {
        setBackground(table.getBackground());
        setForeground(table.getForeground());
      }

      super.getTableCellRendererComponent(table, value, selected, false, row, column);
      
      if (isJobViewed)
        setFont(table.getFont().deriveFont(Font.BOLD));
      
      setToolTipText(value.toString());
  
      return this;
    }
  }     
    
  private final class JobIconRenderer extends DefaultTableCellRenderer
  {
    /**
     * Uses the same colour rules as JobNameRenderer so the viewed row's highlight spans both
     * columns, but without bold text.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean hasFocus, int row, int column)
    {
      boolean isJobViewed = (getViewedJob() == mJobListModel.getElementAt(row));
      
      if (isJobViewed && !selected)
      {
        setBackground(SystemColor.control);
        setForeground(SystemColor.controlText);
      }
      else
      {
        setBackground(table.getBackground());
        setForeground(table.getForeground());
      }
      
      super.getTableCellRendererComponent(table, value, selected, false, row, column);
      
      return this;
    }

    /**
     * Shows the icon with no text, instead of the default behaviour of setting the value's
     * toString as the label.
     */
    protected void setValue(Object value)
    {
      Icon icon = (Icon)value;
      setIcon(icon);
    }
  }
  
  private final class JobTable extends JTable
  {
    /**
     * Rows are 18 pixels high and the icon column is fixed at 18 pixels, fitting the 16-pixel job
     * icon plus 2. Only column 1 gets the name renderer and editor.
     */
    public JobTable()
    {
      super(new JobTableModel());

      // Setting table properties
      super.setShowGrid(false);
      super.setIntercellSpacing(new Dimension(0, 0));
      int cellSize = 16;
      super.setRowHeight(cellSize + 2);
      
      TableColumn col0 = getColumnModel().getColumn(0);
      col0.setWidth(cellSize + 2);
      col0.setMinWidth(cellSize + 2);
      col0.setMaxWidth(cellSize + 2);
      col0.setResizable(false);
      getColumnModel().getColumn(0).setCellRenderer(new JobIconRenderer());
      
      TableColumn col1 = getColumnModel().getColumn(1);
      col1.setCellRenderer(new JobNameRenderer());
      col1.setCellEditor(new JobNameEditor());
    }

    /**
     * Replaces JTable's handling, which would store the editor value through setValueAt and remove
     * the editor. Here processRenameCommand decides whether the editor goes away.
     */
    public void editingStopped(ChangeEvent changeEvent)
      { processRenameCommand();  }
    
    /**
     * The table model follows the job list only while the table is displayed, and removeNotify
     * undoes this.
     */
    public void addNotify()
    {
      super.addNotify();
      
      JobTableModel tableModel = (JobTableModel)getModel();
      mJobListModel.addListDataListener(tableModel);
    }
    
    public void removeNotify()
    {
      JobTableModel tableModel = (JobTableModel)getModel();
      mJobListModel.removeListDataListener(tableModel);
      
      super.removeNotify(); 
    }
  }
  
  // Table Model
  private final class JobTableModel extends AbstractTableModel
                                     implements ListDataListener
  {
    public JobTableModel()
      { super(); }

    /**
     * Read live from the job list, so the row count matches it once the list events have been
     * relayed.
     */
    public int getRowCount()
      { return mJobListModel.getSize(); }

    public int getColumnCount()
      { return 2; }

    public Class getColumnClass(int col)
    {
      Class classType;

      switch(col)
      {
        case 0:
          classType = ImageIcon.class;
          break;

        case 1:
          classType = String.class;
          break;

        default:
          classType = Object.class;
      }
      
      return classType;
    }

    public Object getValueAt(int row, int col)
    {
      Object value;

      switch(col)
      {
        case 0:
          // Every row gets the same 16x16 job icon, looked up on each call.
          value = PeltSwingUtilities.getResourceFactory().getImageIcon("peltwin.job.view.job", GuiConstants.ICON_SIZE_16x16);
          break;

        case 1:
          PeltJob job = (PeltJob)mJobListModel.getElementAt(row);
          value = job.getName();
          break;

        default:
          value = null;
      }

      return value;
    }

    /**
     * Only the name column is editable, and JobNameEditor further limits editing to programmatic
     * starts.
     */
    public boolean isCellEditable(int row, int col)
      { return(col == 1); }

    /**
     * These three methods turn list events into table events with the same index range, so the
     * table repaints only the affected rows.
     */
    public void intervalAdded(ListDataEvent lde)
      { fireTableRowsInserted(lde.getIndex0(), lde.getIndex1()); }

    public void intervalRemoved(ListDataEvent lde)
      { fireTableRowsDeleted(lde.getIndex0(), lde.getIndex1()); }

    public void contentsChanged(ListDataEvent lde)
      { fireTableRowsUpdated(lde.getIndex0(), lde.getIndex1()); }
  }
}
