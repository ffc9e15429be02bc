/*
 * Shows a printer's queued jobs in a read-only four-column table that is rebuilt on every refresh.
 * The constructor creates the JTable with an empty DefaultTableModel whose column identifiers are
 * resource ids, then wraps it in transparent panels and a scroll pane. updatePanel empties the
 * model, turns each QueuedJob into a row vector through createTableData and createTableRow, adds
 * the rows and re-optimizes column widths. The shared cell renderers translate header ids into
 * labels, bold the rows owned by the current system user, and cap each cell's width at a
 * percentage of the table width taken from getColumnRatio.
 */
package com.syveno.peltwin.swing.printer;

import com.syveno.peltwin.QueuedJob;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.ConstantString;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * <code>PrinterQueuePanel</code> displays the list of jobs for a printer
 * with the columns job name, user name, status and rank.
 */
public class PrinterQueuePanel extends JPanel implements PrinterResourceDefinition
{

  // column header resource ids
  private static final String COLUMN_NAMES[] = {
    PRINTER_QUEUE_COLUMN_JOB_NAME_ID, PRINTER_QUEUE_COLUMN_USER_NAME_ID,
    PRINTER_QUEUE_COLUMN_STATUS_ID,   PRINTER_QUEUE_COLUMN_RANK_ID };

  /**
   * These indexes must match both the order of COLUMN_NAMES and the order in which createTableRow
   * adds values. They also serve as the case labels in getColumnRatio and as the column
   * CellRenderer reads to find the job's user.
   */
  private static final int COLUMN_JOB_NAME_INDEX   = 0;
  private static final int COLUMN_USER_NAME_INDEX  = 1;
  private static final int COLUMN_JOB_STATUS_INDEX = 2;
  private static final int COLUMN_JOB_RANK_INDEX   = 3;

  // column width ratios in percent of the table width
  private static final int COLUMN_JOB_NAME_RATIO   = 40;
  /**
   * The four ratios sum to 100. For a 500 px wide table the status column is capped at 500*30/100
   * = 150 px.
   */
  private static final int COLUMN_USER_NAME_RATIO  = 20;
  private static final int COLUMN_JOB_STATUS_RATIO = 30;
  private static final int COLUMN_JOB_RANK_RATIO   = 10;

  // components
  private JTable mTable;


  	// ------------
    // Construction
    // ------------

  /**
   * Default constructor.
   */
  public PrinterQueuePanel()
  {
    // BorderLayout with no gaps lets the single content panel added below fill the whole panel.
    super.setLayout(new BorderLayout(0,0));

    // create table
    mTable = this.createTable();

    // createContents reads mTable, so it must run only after createTable has assigned the field.
    super.add(this.createContents(), BorderLayout.CENTER);
  }


  	// ----------
    // Operations
    // ----------

  /**
   * Updates all contents of this <code>PrinterQueuePanel</code>.
   */
  public void updatePanel(QueuedJob[] jobs)
  { DefaultTableModel model = (DefaultTableModel)mTable.getModel();

    // clear table
    int rows = model.getRowCount();
    // The row count is captured before the loop and index 0 is removed each time, because every
    // removal shifts the remaining rows up. With 3 rows, removeRow(0) runs three times and leaves
    // the model empty.
    for(int i = 0; i < rows; i++)
    { model.removeRow(0); }

    // add rows
    Vector data = this.createTableData(jobs);
    // Each element is one row vector from createTableRow, added in the same order as the jobs
    // array.
    for(Iterator it = data.iterator(); it.hasNext(); )
    { model.addRow((Vector)it.next()); }

    // Widths are recomputed only after all new rows are in place.
    PeltSwingUtilities.optimizeTableColumnWidths(mTable);
  }


  	// -------------------------
    // Private table information
    // -------------------------

  /**
   * Creates the <code>JTable</code> containing job queue information.
   */
  private final JTable createTable()
  {
    // The table starts with no rows until updatePanel fills it. The column identifiers are
    // resource ids rather than display text; CellRenderer turns them into labels when it paints
    // the header.
    Vector data    = new Vector(0);
    Vector columns = new Vector(Arrays.asList(COLUMN_NAMES));

    // create table model
    DefaultTableModel model = new DefaultTableModel(data, columns);

    // create table
    JTable table = new JTable(model);
    // The row height of 20 is reused in createContents as the vertical scroll increment.
    table.setRowHeight(20);
    table.setShowGrid(false);
    table.setOpaque(false);
    // A disabled JTable blocks user selection and editing. The header branch of CellRenderer
    // explicitly sets itself enabled.
    table.setEnabled(false);

    // create cell renderers
    CellRenderer jobNameRenderer = new JobNameRenderer();
    // The user name and rank columns use the plain centered renderer. The job name renderer
    // left-aligns its text, and the status renderer converts the stored status value to text.
    CellRenderer userNameRenderer = new CellRenderer();
    CellRenderer jobStatusRenderer = new JobStatusRenderer();
    CellRenderer jobRankRenderer = new CellRenderer();

    // set renderers for each column
    TableColumnModel cm = table.getColumnModel();
    TableColumn      tc;

    // Each column uses one renderer instance for both its cells and its header. CellRenderer tells
    // the two apart by a row of -1 or a null table.
    tc = cm.getColumn( COLUMN_JOB_NAME_INDEX );
    tc.setCellRenderer(jobNameRenderer);
    tc.setHeaderRenderer(jobNameRenderer);

    tc = cm.getColumn( COLUMN_USER_NAME_INDEX );
    tc.setCellRenderer(userNameRenderer);
    tc.setHeaderRenderer(userNameRenderer);

    tc = cm.getColumn( COLUMN_JOB_STATUS_INDEX );
    tc.setCellRenderer(jobStatusRenderer);
    tc.setHeaderRenderer(jobStatusRenderer);

    tc = cm.getColumn( COLUMN_JOB_RANK_INDEX );
    tc.setCellRenderer(jobRankRenderer);
    tc.setHeaderRenderer(jobRankRenderer);

    // set up header
    JTableHeader header = table.getTableHeader();
    // Column reordering is disabled so that view column indexes stay equal to model indexes.
    // getColumnRatio and the table.getValueAt lookup of the user name column both depend on this.
    header.setReorderingAllowed(false);
    header.setResizingAllowed(false);
    header.setOpaque(false);

    return table;
  }

  private final JPanel createContents()
  { JPanel tablePanel, rootPanel;
    JScrollPane scrollpane;

    tablePanel = new JPanel(new BorderLayout(0,0));
    // The table sits inside a panel instead of being the viewport view directly. As a result the
    // scroll pane does not install the table header on its own, which is why setColumnHeaderView
    // is called below.
    tablePanel.add(mTable, BorderLayout.CENTER);
    tablePanel.setOpaque(false);

    scrollpane = new JScrollPane( tablePanel,
                                  JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                  JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
    // Both scroll bars are narrowed to 14 px; only the cross-axis size of each Dimension matters.
    scrollpane.getVerticalScrollBar().setPreferredSize(new Dimension(14,0));
    // One unit scroll step moves by exactly one table row.
    scrollpane.getVerticalScrollBar().setUnitIncrement(mTable.getRowHeight());

    scrollpane.getHorizontalScrollBar().setPreferredSize(new Dimension(0,14));

    scrollpane.setColumnHeaderView(mTable.getTableHeader());

    // Every layer from the scroll pane down to its viewport and column header is made non-opaque
    // so the parent's background shows through.
    scrollpane.setBorder(new EmptyBorder(0,0,0,0));
    scrollpane.setOpaque(false);
    scrollpane.getViewport().setOpaque(false);
    scrollpane.getColumnHeader().setOpaque(false);

    // create visible content pane panel
    rootPanel = new JPanel(new BorderLayout(0,0));
    rootPanel.add(scrollpane, BorderLayout.CENTER);
    rootPanel.setOpaque(false);

    return rootPanel;
  }


  	// -----------------------
    // Private table data Info
    // -----------------------

  /**
   * Creates the <code>TableModel</code> containing the job queue information.
   */
  private final TableModel createTableModel(QueuedJob[] queue)
  {
    // create table model
    Vector data = createTableData(queue);
    Vector columns = new Vector(Arrays.asList(COLUMN_NAMES));
    TableModel model = new DefaultTableModel(data, columns);

    return model;
  }

  /**
   * Creates the <code>Vector</code> containing the job queue table data based
   * on the <code>QueuedJob</code> instances contained within the
   * supplied array <code>queue</code>.
   */
  private final Vector createTableData(QueuedJob[] queue)
  { Vector data = new Vector(queue.length);

    // add job data
    for(int i = 0; i < queue.length; i++)
    {
      // Jobs become rows one per element, so row i shows queue[i]. An empty array yields an empty
      // vector; a null array fails at queue.length.
      Vector row = createTableRow(queue[i]);
      data.add(row);
    }

    return data;
  }

  /**
   * Creates the <code>Vector</code> containing the job queue table data based on the
   * <code>QueuedJob</code> instance.
   */
  private final Vector createTableRow(QueuedJob job)
  { Vector row = new Vector(COLUMN_NAMES.length);

    // Values are added in column index order. The status object is stored as returned, and
    // JobStatusRenderer later casts it to ConstantString.
    row.add(job.getJobName());
    row.add(job.getUserName());
    row.add(job.getJobStatus());
    // The rank is stored as text, so rank 3 becomes "3" and the renderer can use value.toString().
    row.add(String.valueOf( job.getJobRank() ));

    return row;
  }

  /**
   * Maps a column index to its width percentage. An unknown index gives 0, which in CellRenderer
   * would cap that cell's maximum width at 0.
   */
  private final int getColumnRatio(int columnIndex)
  { int ratio;

    switch(columnIndex)
    {
      case COLUMN_JOB_NAME_INDEX:
        ratio = COLUMN_JOB_NAME_RATIO;
        break;
      case COLUMN_USER_NAME_INDEX:
        ratio = COLUMN_USER_NAME_RATIO;
        break;
      case COLUMN_JOB_STATUS_INDEX:
        ratio = COLUMN_JOB_STATUS_RATIO;
        break;
      case COLUMN_JOB_RANK_INDEX:
        ratio = COLUMN_JOB_RANK_RATIO;
        break;
      default:
        ratio = 0;
    }

    return ratio;
  }


  	// ----------------
    // Cell Renderers
    // ----------------

  /**
   * Implementation of the <code>CellRenderer</code> class for the
   * <code>Status</code> column.
   */
  private final class JobStatusRenderer extends CellRenderer
  {

    public JobStatusRenderer()
    { super();
    }

    /**
     * Delegates first so that the font, the bold-for-own-jobs rule and the width cap are applied.
     * It then replaces only the text and tooltip with the converted status.
     */
    public Component getTableCellRendererComponent( JTable table, Object value,
                                                    boolean isSelected, boolean hasFocus, int row, int column )
    { String v;

      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

      // This is the inverse of the header test in CellRenderer, so headers keep the translated
      // label that super set.
      if((table != null) && (row != -1))
      {
        v = PeltSwingUtilities.convertJobStatusToString((ConstantString)value);
        super.setText(v);
        super.setToolTipText(v);
      }

      return this;
    }
  }

  /**
   * Implementation of the <code>CellRenderer</code> class for the
   * <code>Job Name</code> column.
   */
  private final class JobNameRenderer extends CellRenderer
  {

    public JobNameRenderer()
    {
      super();
      // super() has already centered the text, so this override to leading alignment must come
      // after it.
      super.setHorizontalAlignment(SwingConstants.LEADING);
    }
  }

  /**
   * Base renderer for all columns, used for both headers and cells. A single component instance is
   * reused for every call, so each call must overwrite the font, text and tooltip left behind by
   * the previous one.
   */
  protected class CellRenderer extends DefaultTableCellRenderer
  {
    private Font mNormalFont;
    private Font mBoldFont;

    public CellRenderer()
    {
      // Both fonts are captured once from the renderer's initial font, and the bold one is derived
      // from it. Later font changes on the table do not affect them.
      mNormalFont = this.getFont();
      mBoldFont   = mNormalFont.deriveFont(Font.BOLD);

      super.setBorder(new EmptyBorder(1,1,1,1));
      super.setOpaque(false);
      super.setHorizontalAlignment(SwingConstants.CENTER);
    }

    public Component getTableCellRendererComponent( JTable table, Object value,
                                                    boolean isSelected, boolean hasFocus, int row, int column )
    { ResourceFactory rf = PeltSwingUtilities.getResourceFactory();

      // The header renderer is called with row -1, and possibly with a null table. In that case
      // value is the resource id from COLUMN_NAMES, and its label is looked up.
      if((row == -1) || (table == null))
      { this.setFont(mBoldFont);

        // display column headers in bold
        this.setText(rf.getLabel(value.toString()));
        this.setEnabled(true);
        this.setToolTipText(null);
      }
      else
      { String s = value.toString();
        // The system property user.name is compared with the value in this row's user name column,
        // and matching rows get the bold font. The comparison calls equals on the cell value, so
        // that cell must not be null.
        String user = System.getProperty("user.name");

        // display cell value in normal font
        this.setFont(mNormalFont);

        // jobs of the current user are shown in bold
        if(table.getValueAt(row, COLUMN_USER_NAME_INDEX).equals(user))
          this.setFont(mBoldFont);
        else
          this.setFont(mNormalFont);

        // An empty value is shown as "-" with no tooltip; any other value is shown as is and also
        // used as its tooltip.
        this.setText( (s.length() == 0) ? "-" : s );
        this.setToolTipText( (s.length() == 0) ? null : s );

        // Integer arithmetic truncates. A 333 px table gives the status column 333*30/100 = 99 px.
        // The maximum is set only for data cells, so a header painted later keeps the last value
        // set.
        Dimension dim = table.getSize();
        int ratio = getColumnRatio(column);
        super.setMaximumSize(new Dimension( dim.width*ratio/100, table.getRowHeight() ));
      }

      return this;
      }

    /**
     * Clamps the normal preferred size between the minimum and maximum sizes. With a preferred
     * width of 300 and a maximum of 240, the result is 240.
     */
    public Dimension getPreferredSize()
    { Dimension minSize = super.getMinimumSize();
      Dimension maxSize = super.getMaximumSize();
      Dimension prefSize = super.getPreferredSize();

      int width = Math.max(minSize.width, prefSize.width);
      int height = Math.max(minSize.height, prefSize.height);

      width = Math.min(maxSize.width, width);
      height = Math.min(maxSize.height, height);

      return new Dimension(width,height);
    }
  }
}
