/*
 * Shows one row per document of a PeltJob and one column per setting path, and keeps selection,
 * editing and column widths in step. Each updateTable variant records the preferred column widths
 * in mPreferredWidths before the columns are set, and createTableColumn reads them back when a
 * column is built. When an edit ends, its value is written to every selected document and to the
 * edited row, and each of those rows is refreshed from its document. A press on an already
 * selected row stores mFreezeSelectionMouseEvent, and while it is set changeSelection does
 * nothing, so a multi-row selection survives the click. The freeze ends on release, on a drag of
 * more than 2 pixels, or on any other kind of click.
 */
package com.syveno.peltwin.swing.job;

import com.syveno.peltwin.DeviceCapabilities;
import com.syveno.peltwin.PeltDoc;
import com.syveno.peltwin.PeltJob;
import com.syveno.peltwin.PreferredSetting;
import com.syveno.peltwin.Printer;
import com.syveno.peltwin.swing.setting.SettingTable;
import com.syveno.peltwin.swing.setting.SettingTableModel;
import com.syveno.peltwin.swing.setting.SettingTableRow;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingPath;

import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

public class DocumentTable extends SettingTable {

    /**
     * Job whose documents are shown, as returned by getViewedJob. It stays null until the first
     * updateTable(PeltJob, ...) call, and updateTable(Printer, ...) never changes it.
     */
    private PeltJob mJob = null;
    /**
     * Press (or first drag while editing) that froze the selection. While it is non-null,
     * changeSelection ignores every caller, and drags measure their distance from its point.
     */
    private MouseEvent mFreezeSelectionMouseEvent;

    /**
     * Maps SettingPath to an Integer preferred width. Entries are added or overwritten but never
     * removed, so a path dropped from the settings keeps its last width if it returns later.
     */
    private Map mPreferredWidths = new HashMap();

    public DocumentTable() {
        this(new SettingTableModel());
    }

    public DocumentTable(SettingTableModel model) {
        super(model);

        mFreezeSelectionMouseEvent = null;
        super.setShowDifferencesWithReference(true);
        // Sets the auto-resize mode to match the initial column count.
        adjustAutoResizeMode();
    }

    /**
     * Rebuilds only the rows and keeps the current columns. A job with no documents leaves the
     * table empty.
     */
    public void updateTable(PeltJob job) {
        mJob = job;

        final int count = job.getDocumentCount();
        final DocumentTableRow[] rows = new DocumentTableRow[count];

        for (int i = 0; i < count; i++) {
            rows[i] = new DocumentTableRow(job.getDocumentAt(i));
        }
        super.setRows(rows);
    }

    public void updateTable(PeltJob job, PreferredSetting[] settings) {
        mJob = job;
        // The rows are emptied before the columns change and are rebuilt from the job further
        // down.
        super.setRows(new SettingTableRow[0]);   // temporarily free up the rows

        SettingPath[] paths = new SettingPath[settings.length];
        for (int i = 0; i < settings.length; i++) {
            paths[i] = settings[i].getSettingPath();
            // The width is stored before setColumnIdentifiers, so createTableColumn can find it
            // for this path.
            mPreferredWidths.put(paths[i], new Integer(settings[i].getColumnWidth()));
        }

        super.setColumnIdentifiers(paths);

        final int count = job.getDocumentCount();
        final DocumentTableRow[] rows = new DocumentTableRow[count];

        for (int i = 0; i < count; i++) {
            rows[i] = new DocumentTableRow(job.getDocumentAt(i));
        }
        super.setRows(rows);
    }

    /**
     * Keeps the current rows and passes the printer's capabilities, together with the new setting
     * paths, to the superclass update.
     */
    public void updateTable(Printer printer, PreferredSetting[] settings) {
        final SettingTableRow[] rows = super.getRows();
        SettingPath[] paths = new SettingPath[settings.length];
        for (int i = 0; i < settings.length; i++) {
            paths[i] = settings[i].getSettingPath();
            mPreferredWidths.put(paths[i], new Integer(settings[i].getColumnWidth()));
        }

        super.updateTable(new DeviceCapabilities(printer), paths, rows);
    }

    public void updateColumns(PreferredSetting[] settings) {

        // Update the widths
        SettingPath[] paths = new SettingPath[settings.length];
        for (int i = 0; i < settings.length; i++) {
            paths[i] = settings[i].getSettingPath();
            mPreferredWidths.put(paths[i], new Integer(settings[i].getColumnWidth()));
        }

        // Add the columns
        super.setColumnIdentifiers(paths);
    }

    public PeltJob getViewedJob() {
        return mJob;
    }

    /**
     * The value is applied once per selected row, then once more to the edited row. With rows 1
     * and 3 selected and row 3 edited, row 3 receives the value twice and row 1 once. Each row
     * re-reads its document's active settings before its repaint event fires.
     */
    public void editingStopped(ChangeEvent e) {
        final TableCellEditor editor = getCellEditor();

        if (editor != null) {
            final Object value = editor.getCellEditorValue();
            final SettingTableModel model = (SettingTableModel) super.getModel();
            // The view column is converted to the model column, so the identifier is still correct
            // after the user reorders the columns.
            final int modelColumnIndex = convertColumnIndexToModel(getEditingColumn());
            final int[] selectionRows = getSelectedRows();

            final SettingPath idPath = model.getColumnIdentifierAt(modelColumnIndex);
            final SettingDescription setting = new SettingDescription(idPath, value);

            for (int i = 0; i < selectionRows.length; i++) {
                final int index = selectionRows[i];
                final DocumentTableRow tableRow = (DocumentTableRow) model.asList().get(index);
                tableRow.getDocument().putSettingValues(new SettingDescription[]{setting});

                tableRow.documentSettingsUpdated();
                model.fireTableRowsUpdated(index, index);
            }

            // Apply the value to the edited row as well
            final int index = getEditingRow();
            final DocumentTableRow tableRow = (DocumentTableRow) model.asList().get(index);
            tableRow.getDocument().putSettingValues(new SettingDescription[]{setting});

            tableRow.documentSettingsUpdated();
            model.fireTableRowsUpdated(index, index);

            // The editor is removed only at the end, because getEditingRow above needs the editor
            // to still be in place; JTable resets the editing row to -1 when the editor is
            // removed.
            removeEditor();
        }
    }

    public void columnAdded(TableColumnModelEvent e) {
        // The mode is recomputed before the superclass lays out the new column count.
        adjustAutoResizeMode();
        super.columnAdded(e);
    }

    public void columnRemoved(TableColumnModelEvent e) {
        adjustAutoResizeMode();
        super.columnRemoved(e);
    }

    public void columnMarginChanged(ChangeEvent e) {
        final JTableHeader header = super.getTableHeader();
        final TableColumn resizingColumn = header != null ? header.getResizingColumn() : null;

        if (resizingColumn != null) {
            // if this column is the last and the next column is auto-resized, then disallow the header from resizing, thereby forfeiting control.  This is a little hacky.
            final int viewIndex = convertColumnIndexToView(resizingColumn.getModelIndex());
            // With exactly two columns the mode is NEXT_COLUMN, and the last column has no next
            // column to give width to. Clearing the header's resizing column ends the drag.
            if ((viewIndex == getColumnCount() - 1) && (getAutoResizeMode() == JTable.AUTO_RESIZE_NEXT_COLUMN)) {
                header.setResizingColumn(null);
            } else {
                // When all columns fit in the visible width, SUBSEQUENT_COLUMNS applies for this
                // one layout so the columns to the right absorb the change, and then resizing is
                // switched off again.
                if (getColumnModel().getTotalColumnWidth() <= super.getVisibleRect().width) {
                    super.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
                    super.columnMarginChanged(e);
                    super.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                } else {
                    super.columnMarginChanged(e);
                }

                // Reset the preferred width
                resizingColumn.setPreferredWidth(resizingColumn.getWidth());
            }
        } else {
            super.columnMarginChanged(e);
        }
    }

    /**
     * Maps a view row to its document's index in peltJob, found by document rather than by
     * position, so it still works when row order and job order differ.
     */
    public int convertIndexToJobModel(PeltJob peltJob, int viewRowIndex) {
        final DocumentTableRow docTableRow = (DocumentTableRow) rowsAsList().get(viewRowIndex);
        final PeltDoc doc = docTableRow.getDocument();
        return peltJob.getDocumentIndex(doc);
    }

    /**
     * Linear search by equals for the row holding the job's document at documentIndex. Returns
     * -1 when no row holds it.
     */
    public int convertIndexToView(PeltJob peltJob, int documentIndex) {
        int rowIndex = -1;
        final List rows = rowsAsList();
        final int rowCount = rows.size();
        final PeltDoc modelDoc = peltJob.getDocumentAt(documentIndex);

        boolean found = false;
        for (int i = 0; i < rowCount && !found; i++) {
            final DocumentTableRow row = (DocumentTableRow) rows.get(i);

            // Compares with equals, and the first matching row wins.
            if (row.getDocument().equals(modelDoc)) {
                found = true;
                rowIndex = i;
            }
        }
        return rowIndex;
    }

    /**
     * While frozen, clicks do not change the selection. Keyboard and programmatic calls are
     * ignored too.
     */
    public void changeSelection(int row, int column, boolean toggle, boolean extend) {
        if (mFreezeSelectionMouseEvent == null) {
            super.changeSelection(row, column, toggle, extend);
        }
    }

    protected JTableHeader createDefaultTableHeader() {
        // The table's ActionMap becomes the parent of the header's, so the header can use the
        // table's actions.
        return new DocumentTableHeader(super.getColumnModel(), super.getActionMap());
    }

    /**
     * Uses the stored width for idPath, or the default width when no width was recorded. Either
     * way the minimum width is the shared default.
     */
    protected TableColumn createTableColumn(int modelIndex, SettingPath idPath) {
        final TableColumn col = super.createTableColumn(modelIndex, idPath);

        final Integer prefWidth = (Integer) mPreferredWidths.get(idPath);
        if (prefWidth != null) {
            col.setPreferredWidth(prefWidth.intValue());
        } else {
            col.setPreferredWidth(PreferredSetting.DEFAULT_COLUMN_WIDTH);
        }

        col.setMinWidth(PreferredSetting.DEFAULT_COLUMN_MIN_WIDTH);
        return col;
    }

    protected void adjustAutoResizeMode() {
        final int colCount = getColumnModel().getColumnCount();

        // Smart sizing is turned on only when there are exactly 2 columns. Otherwise, we let
        // users freely resize their columns and take up the slack at the end.
        if (colCount > 2) {
            super.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        } else if (colCount == 2) {
            super.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
        } else {
            // Covers the zero-column and one-column cases.
            super.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        }
    }

    protected void processMouseEvent(MouseEvent e) {
        final int type = e.getID();
        final int rowIndex = rowAtPoint(e.getPoint());
        final int columnIndex = columnAtPoint(e.getPoint());

        // Freezing applies only to a plain press (no Ctrl or Shift) inside a cell of a row that is
        // already selected. Ctrl and Shift clicks still go through the normal toggle and extend
        // paths.
        if (rowIndex != -1 && columnIndex != -1 && isRowSelected(rowIndex) && !e.isControlDown() && !e.isShiftDown()) {
            if (type == MouseEvent.MOUSE_PRESSED) {
                mFreezeSelectionMouseEvent = e;
                // Both anchors are moved to the clicked cell even though the selection itself
                // stays unchanged.
                getColumnModel().getSelectionModel().setAnchorSelectionIndex(columnIndex);
                getSelectionModel().setAnchorSelectionIndex(rowIndex);
            }
        } else {
            // A press outside the cells, a press on an unselected row, or a press with a modifier
            // clears any freeze.
            mFreezeSelectionMouseEvent = null;
        }

        if (type == MouseEvent.MOUSE_PRESSED && isEditing()) {
            // A press commits the current edit through editingStopped before the superclass
            // handles the click.
            getCellEditor(getEditingRow(), getEditingColumn()).stopCellEditing();
        }

        super.processMouseEvent(e);

        if (type == MouseEvent.MOUSE_RELEASED) {
            // The freeze is cleared only after the superclass has handled the release. For
            // example, with rows 2 to 4 selected, a click on row 3 leaves all three rows selected.
            mFreezeSelectionMouseEvent = null;
        }
    }

    protected void processMouseMotionEvent(MouseEvent e) {
        final int type = e.getID();
        final int rowIndex = rowAtPoint(e.getPoint());
        final int columnIndex = columnAtPoint(e.getPoint());

        // Dragging while an editor is open starts a freeze at the drag point, so that small
        // movements do not change the selection.
        if (type == MouseEvent.MOUSE_DRAGGED && isEditing() && mFreezeSelectionMouseEvent == null) {
            mFreezeSelectionMouseEvent = e;
        }

        if (type == MouseEvent.MOUSE_DRAGGED && rowIndex != -1 && columnIndex != -1 && mFreezeSelectionMouseEvent != null) {
            final int deltaX = Math.abs(e.getX() - mFreezeSelectionMouseEvent.getX());
            final int deltaY = Math.abs(e.getY() - mFreezeSelectionMouseEvent.getY());

            // Movement of up to 2 pixels counts as a click. For example, a press at (100,50)
            // followed by a drag to (103,50) gives deltaX 3, which is more than 2, so the freeze
            // ends and only the row under the pointer is selected.
            if (deltaX > 2 || deltaY > 2) {
                mFreezeSelectionMouseEvent = null;
                setRowSelectionInterval(rowIndex, rowIndex);
            }
        }

        super.processMouseMotionEvent(e);
    }
}
