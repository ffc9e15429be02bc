/*
 * Presents the rows of a SettingTableModel as a read-only, one-column TableModel of document
 * names. Its private DocumentTableModel subclass is the actual data holder and is handed out
 * through getSettingTableModel. Each of its fire methods first sends a matching event, sourced
 * from this model, to the listeners registered here, and then calls super to notify the settings
 * model's own listeners. One change therefore refreshes both the name list and the settings table.
 * Rows are DocumentTableRow objects taken from asList.
 */
package com.syveno.peltwin.swing.job;

import com.syveno.peltwin.swing.setting.SettingTableModel;

import java.util.List;

import javax.swing.event.EventListenerList;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class DocumentListModel implements TableModel {

  public static final int DOCUMENT_NAME_COLUMN_INDEX = 0;

  private static final int COLUMN_COUNT = 1;

  private EventListenerList mListeners;

  private DocumentTableModel mDocumentTableModel;

  public DocumentListModel() {
    super();

    mListeners = new EventListenerList();
    mDocumentTableModel = new DocumentTableModel();
  }

  public List asList() {
    return (mDocumentTableModel.asList());
  }

  public int getRowCount() {
    return (mDocumentTableModel.getRowCount());
  }

  public int getColumnCount() {
    return (COLUMN_COUNT);
  }

  public String getColumnName(int column) {
    // The column index is turned into a letter, so column 0 is named A.
    return ("" + (char) ('A' + (char) column));
  }

  public Class getColumnClass(int columnIndex) {
    // The name column gets its renderer directly from DocumentList, so this class value is not
    // used to pick one.
    return (DocumentListModel.class);
  }

  public boolean isCellEditable(int rowIndex, int columnIndex) {
    return (false);
  }

  /**
   * The column index is ignored; every cell is the name of the row's document.
   */
  public Object getValueAt(int rowIndex, int columnIndex) {
    DocumentTableRow tableRow = (DocumentTableRow) asList().get(rowIndex);

    return (tableRow.getDocument().getName());
  }

  /**
   * Does nothing, in line with isCellEditable returning false for every cell.
   */
  public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
  }

  public void addTableModelListener(TableModelListener l) {
    mListeners.add(TableModelListener.class, l);
  }

  public void removeTableModelListener(TableModelListener l) {
    mListeners.remove(TableModelListener.class, l);
  }

  public SettingTableModel getSettingTableModel() {
    return (mDocumentTableModel);
  }

  /**
   * Each listener registered on this model gets the same event object, in the order getListeners
   * returns them.
   */
  public void fireTableChanged(TableModelEvent event) {
    Object[] listeners = mListeners.getListeners(TableModelListener.class);

    for (int i = 0; i < listeners.length; i++) {
      TableModelListener listener = (TableModelListener) listeners[i];

      listener.tableChanged(event);
    }
  }

  private final class DocumentTableModel extends SettingTableModel {

    public DocumentTableModel() {
      super();
    }

    public void fireTableDataChanged() {
      // An event with only a source marks all rows as changed.
      TableModelEvent event = new TableModelEvent(DocumentListModel.this);

      DocumentListModel.this.fireTableChanged(event);
      super.fireTableDataChanged();
    }

    public void fireTableStructureChanged() {
      // HEADER_ROW tells listeners the column structure changed, not only the data.
      TableModelEvent event = new TableModelEvent(DocumentListModel.this, TableModelEvent.HEADER_ROW);

      DocumentListModel.this.fireTableChanged(event);
      super.fireTableStructureChanged();
    }

    public void fireTableRowsInserted(int firstRow, int lastRow) {
      // The event spans firstRow to lastRow across all columns, matching the range passed to
      // super.
      TableModelEvent event = new TableModelEvent(DocumentListModel.this, firstRow, lastRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT);

      DocumentListModel.this.fireTableChanged(event);
      super.fireTableRowsInserted(firstRow, lastRow);
    }

    public void fireTableRowsUpdated(int firstRow, int lastRow) {
      TableModelEvent event = new TableModelEvent(DocumentListModel.this, firstRow, lastRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.UPDATE);

      DocumentListModel.this.fireTableChanged(event);
      super.fireTableRowsUpdated(firstRow, lastRow);
    }

    public void fireTableRowsDeleted(int firstRow, int lastRow) {
      TableModelEvent event = new TableModelEvent(DocumentListModel.this, firstRow, lastRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.DELETE);

      DocumentListModel.this.fireTableChanged(event);
      super.fireTableRowsDeleted(firstRow, lastRow);
    }

  }

}
