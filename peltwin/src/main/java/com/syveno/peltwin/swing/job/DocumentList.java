/*
 * Shows documents as a one-column JTable of names with an icon, paired with a companion
 * DocumentTable built on the same SettingTableModel. The two share one selection model, so
 * choosing a row here selects it in the settings table. The constructor copies colours, grid,
 * spacing and row height to the companion and chains its action and input maps to this table's.
 * Row objects come from DocumentListModel.asList as DocumentTableRow items. documentUpdated
 * refreshes a row through the shared settings model, and a mouse press here ends any edit in
 * progress in the companion.
 */
package com.syveno.peltwin.swing.job;

import com.syveno.framework.lu.Framework;
import com.syveno.peltwin.PeltDoc;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.peltwin.swing.setting.SettingTableModel;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingPaths;
import com.syveno.swing.GuiConstants;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.ConstantString;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class DocumentList extends JTable implements DocumentResourceDefinition {

  /**
   * One renderer instance paints every cell, so each call sets colours, opacity, text and icon
   * afresh.
   */
  public class DocumentListRenderer extends JPanel implements TableCellRenderer {

    private String mResourceIdPrefix;

    private ImageIcon mTicketIcon;

    private JLabel mIconLabel;

    private JLabel mDocumentLabel;

    public DocumentListRenderer() {
      super(new BorderLayout(0, 0));

      mIconLabel = new JLabel();
      mDocumentLabel = new JLabel();

      // The resource id prefix for the emulation setting is worked out once and reused for every
      // cell's icon lookup.
      mResourceIdPrefix = PeltSwingUtilities.convertSettingTypeToResourceIdPrefix(SettingPaths.SP_EMULATION_EMULATION);
      mTicketIcon = sResourceFactory.getImageIcon("job_management.document.list.ticket.decoded", GuiConstants.ICON_SIZE_16x16);

      mIconLabel.setBorder(new EmptyBorder(1, 1, 1, 1));
      mDocumentLabel.setBorder(new EmptyBorder(1, 1, 1, 1));
      mDocumentLabel.setHorizontalAlignment(SwingConstants.LEFT);

      add(mIconLabel, BorderLayout.LINE_START);
      add(mDocumentLabel, BorderLayout.CENTER);

      setOpaque(false);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      if (isSelected) {
        setBackground(table.getSelectionBackground());
        setOpaque(true);
      }
      else {
        setBackground(table.getBackground());
        // Unselected cells stay transparent on an opaque table and paint the table background only
        // when the table itself is not opaque.
        setOpaque(!table.isOpaque());
      }

      if (isSelected) {
        mDocumentLabel.setForeground(table.getSelectionForeground());
      }
      else {
        mDocumentLabel.setForeground(table.getForeground());
      }

      // The renderer's row index picks the row object whose settings choose the icon.
      List rowSettings = ((DocumentListModel) table.getModel()).asList();
      DocumentTableRow documentRow = (DocumentTableRow) rowSettings.get(row);

      mDocumentLabel.setText((String) value);
      mDocumentLabel.setToolTipText((String) value);

      // The row's emulation setting value, combined with the prefix, gives the resource id of the
      // 16x16 icon drawn left of the name.
      SettingDescription settingDescription = SettingDescription.lookup(SettingPaths.SP_EMULATION_EMULATION, documentRow.getRowSettings());
      ConstantString settingValue = (ConstantString) settingDescription.getSettingValue();
      String resourceId = PeltSwingUtilities.convertSettingValueToResourceId(mResourceIdPrefix, settingValue);

      mIconLabel.setIcon(sResourceFactory.getImageIcon(resourceId, GuiConstants.ICON_SIZE_16x16));

      return (this);
    }

  }

  private DocumentTable mDocumentTable;

  private static final ResourceFactory sResourceFactory = ResourceFactory.getResourceFactory(Framework.getFramework().getWorkspace());

  public DocumentList() {
    super();

    // JTable's no-argument constructor builds its model through the overridden
    // createDefaultDataModel, so the cast to DocumentListModel holds here.
    mDocumentTable = new DocumentTable(((DocumentListModel) getModel()).getSettingTableModel());

    // Sharing the selection model keeps the rows selected in both tables identical.
    mDocumentTable.setSelectionModel(getSelectionModel());

    super.setOpaque(true);
    super.setBackground(SystemColor.window);
    super.setForeground(SystemColor.windowText);
    super.setSelectionBackground(SystemColor.textHighlight);
    super.setSelectionForeground(SystemColor.textHighlightText);
    super.setShowGrid(false);
    super.setIntercellSpacing(new Dimension(0, 0));
    super.setRowHeight(18);

    mDocumentTable.setOpaque(isOpaque());
    mDocumentTable.setBackground(getBackground());
    mDocumentTable.setForeground(getForeground());
    mDocumentTable.setSelectionBackground(getSelectionBackground());
    mDocumentTable.setSelectionForeground(getSelectionForeground());
    // The companion's grid follows this table's horizontal-lines setting, which setShowGrid(false)
    // has just turned off.
    mDocumentTable.setShowGrid(getShowHorizontalLines());
    mDocumentTable.setIntercellSpacing(getIntercellSpacing());
    mDocumentTable.setRowHeight(getRowHeight());

    // The viewport takes the companion's preferred height but a fixed 150-pixel width, matching
    // the name column's minimum width.
    Dimension viewSize = new Dimension(mDocumentTable.getPreferredScrollableViewportSize());

    viewSize.width = 150;

    super.setPreferredScrollableViewportSize(viewSize);

    JTableHeader header = super.getTableHeader();

    header.setReorderingAllowed(false);
    header.setResizingAllowed(false);

    // Key bindings the companion does not define itself are looked up in this table's maps.
    mDocumentTable.getActionMap().setParent(getActionMap());
    mDocumentTable.getInputMap().setParent(getInputMap());
  }

  public List rowsAsList() {
    return (((DocumentListModel) getModel()).asList());
  }

  /**
   * Replaces JTable's own column building: whatever the model reports, the table ends up with
   * exactly one name column using the custom renderer.
   */
  public void createDefaultColumnsFromModel() {
    DocumentListModel model = (DocumentListModel) getModel();

    if (model != null) {
      TableColumnModel columnModel = getColumnModel();

      // Remove any current columns
      while (super.getColumnCount() > 0) {
        TableColumn column = columnModel.getColumn(0);

        columnModel.removeColumn(column);
      }

      TableColumn column = new TableColumn(DocumentListModel.DOCUMENT_NAME_COLUMN_INDEX);

      column.setPreferredWidth(150);
      column.setMinWidth(150);
      column.setHeaderValue(sResourceFactory.getLabel("job_management.document.name"));
      column.setCellRenderer(new DocumentListRenderer());

      columnModel.addColumn(column);
    }

    return;
  }

  public DocumentTable getDocumentTable() {
    return (mDocumentTable);
  }

  /**
   * Returns one document per selected row, in the order getSelectedRows gives; nothing selected
   * yields an empty array.
   */
  public PeltDoc[] getSelectedDocuments() {
    int[] selectedRows = getSelectedRows();
    PeltDoc[] documents = new PeltDoc[selectedRows.length];
    List rowSettings = ((DocumentListModel) getModel()).asList();

    for (int i = 0; i < selectedRows.length; i++) {
      int row = selectedRows[i];

      documents[i] = ((DocumentTableRow) rowSettings.get(row)).getDocument();
    }

    return (documents);
  }

  /**
   * The index must be a valid row. The row first reloads its settings, then the update is fired on
   * the shared settings model, which also notifies this table through DocumentListModel.
   */
  public void documentUpdated(int documentIndex) {
    DocumentListModel model = (DocumentListModel) getModel();
    List rowSettings = model.asList();
    DocumentTableRow documentTableRow = (DocumentTableRow) rowSettings.get(documentIndex);

    documentTableRow.documentSettingsUpdated();

    SettingTableModel tableModel = model.getSettingTableModel();

    tableModel.fireTableRowsUpdated(documentIndex, documentIndex);
  }

  protected TableModel createDefaultDataModel() {
    return (new DocumentListModel());
  }

  /**
   * On a mouse press, the companion's active edit is stopped before this table handles the press
   * and possibly changes the shared selection.
   */
  protected void processMouseEvent(MouseEvent e) {
    if (e.getID() == MouseEvent.MOUSE_PRESSED) {
      if (mDocumentTable.isEditing()) {
        int editingRow = mDocumentTable.getEditingRow();
        int editingColumn = mDocumentTable.getEditingColumn();
        TableCellEditor editor = mDocumentTable.getCellEditor(editingRow, editingColumn);

        editor.stopCellEditing();
      }
    }

    super.processMouseEvent(e);
  }

}
