/*
 * Shows a two-row, two-column table inside a titled group with an icon: one row for the printer
 * and one for the folder, each with its current status. The model holds resource keys in the name
 * column and in the header, which the two renderers turn into labels when painting. The status
 * column holds ConstantString values that setPrinterStatus and setFolderStatus write and the
 * getters read back. Puncher and reinforcer statuses are accepted but not stored, and always read
 * back as unknown.
 */
package com.syveno.peltwin.swing.printer;

import com.syveno.peltwin.Printer;
import com.syveno.peltwin.PrinterInformation;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.swing.GuiConstants;
import com.syveno.swing.GuiTitledGroup;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.ConstantString;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;

import javax.swing.ImageIcon;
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

public class PrinterStatusGroup extends GuiTitledGroup implements PrinterResourceDefinition
{
private static final int DEVICE_NAME_COLUMN_INDEX = 0;
private static final int DEVICE_STATUS_COLUMN_INDEX = 1;

/**
 * The status renderer compares its row argument with PRINTER_ROW_INDEX to choose printer or folder
 * level rules, so the printer must stay in row 0.
 */
private static final int PRINTER_ROW_INDEX = 0;
private static final int FOLDER_ROW_INDEX = 1;

/**
 * Holds the only copy of the statuses; both status cells start as null, which the status renderer
 * treats as unknown.
 */
private DefaultTableModel mModel;

public PrinterStatusGroup()
{
   super();

   //prepare data model
   mModel = new DefaultTableModel(new Object[][]{{"peltwin.printer.device.status.row.printer", null},
                                                 {"peltwin.printer.device.status.row.folder", null}},
                                  new Object[]{"peltwin.printer.device.status.column.name",
                                               "peltwin.printer.device.status.column.status"});


   //prepare device table
   JTable table = createStatusTable();
   // The table sits in a panel rather than directly in the viewport, so JTable does not install
   // its own header in the scroll pane; the header is added by hand below.
   JPanel layoutPanel = new JPanel(new BorderLayout(0,0));
   layoutPanel.add(table, BorderLayout.CENTER);
   layoutPanel.setOpaque(false);

   //inside a scroll pane (with custom look)
   JScrollPane scrollPane = new JScrollPane(layoutPanel, JScrollPane.VERTICAL_SCROLLBAR_NEVER,
                                                         JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
   scrollPane.setBorder(new EmptyBorder(0,0,0,0));
   // Without this call no header would appear, because the viewport's view is layoutPanel, not the
   // table.
   scrollPane.setColumnHeaderView(table.getTableHeader());
   // Making the header, viewport and scroll pane non-opaque lets the group's background show
   // through.
   scrollPane.getColumnHeader().setOpaque(false);
   scrollPane.getViewport().setOpaque(false);
   scrollPane.setOpaque(false);

   //into a panel with border layout
   JPanel panel = new JPanel(new BorderLayout(0,0));
   panel.add(scrollPane, BorderLayout.CENTER);
   panel.setOpaque(false);

   //into the group
   ResourceFactory factory = PeltSwingUtilities.getResourceFactory();
   // The same resource key names both the group's title label and its 24x24 icon.
   String label = factory.getLabel("peltwin.printer.device.status.group");
   ImageIcon icon = factory.getImageIcon("peltwin.printer.device.status.group", GuiConstants.ICON_SIZE_24x24);
   super.setTitle(label);
   super.setIcon(icon);
   super.setContents(panel);
}

public void setPrinterStatus(ConstantString status)
{
   // DefaultTableModel.setValueAt fires a table change, so the row is repainted and both renderers
   // pick up the new status, including the greyed-out name.
   mModel.setValueAt(status, PRINTER_ROW_INDEX, DEVICE_STATUS_COLUMN_INDEX);
}

public ConstantString getPrinterStatus()
{
   // Returns null until a printer status has been set, since the model starts with null in that
   // cell.
   return (ConstantString)mModel.getValueAt(PRINTER_ROW_INDEX, DEVICE_STATUS_COLUMN_INDEX);
}

public void setFolderStatus(ConstantString status)
{
   mModel.setValueAt(status, FOLDER_ROW_INDEX, DEVICE_STATUS_COLUMN_INDEX);
}

public ConstantString getFolderStatus()
{
   return (ConstantString)mModel.getValueAt(FOLDER_ROW_INDEX, DEVICE_STATUS_COLUMN_INDEX);
}

/**
 * Accepts and discards the value; the table has no puncher row.
 */
public void setPuncherStatus(ConstantString status)
{
   //do nothing
}

public ConstantString getPuncherStatus()
{
   //always unknown
   return Printer.STATUS_UNKNOWN;
}

public void setReinforcerStatus(ConstantString status)
{
   //do nothing
}

public ConstantString getReinforcerStatus()
{
   //always unknown
   return Printer.STATUS_UNKNOWN;
}

private final JTable createStatusTable()
{
   //prepare table
   JTable table = new JTable(mModel);
   // Disabling the table stops the user from selecting or editing cells, which DefaultTableModel
   // would otherwise allow.
   table.setEnabled(false);
   table.setShowGrid(false);
   // A fixed height leaves room for the 16x16 status icons.
   table.setRowHeight(20);

   //disable header reordering and resizing
   JTableHeader header = table.getTableHeader();
   // Reordering must stay off: DeviceNameRenderer reads the status with table.getValueAt using the
   // model column index, which only matches the view column while the columns keep their order.
   header.setReorderingAllowed(false);
   header.setResizingAllowed(false);
   header.setOpaque(false);

   //setup columns' renderer
   TableColumnModel columnModel = table.getColumnModel();

   DeviceNameRenderer deviceNameRenderer = new DeviceNameRenderer();
   TableColumn deviceNameColumn = columnModel.getColumn(DEVICE_NAME_COLUMN_INDEX);
   deviceNameColumn.setCellRenderer(deviceNameRenderer);
   // One renderer draws both the header and the body cells of a column; it tells them apart by row
   // -1.
   deviceNameColumn.setHeaderRenderer(deviceNameRenderer);

   DeviceStatusRenderer deviceStatusRenderer = new DeviceStatusRenderer();
   TableColumn deviceStatusColumn = columnModel.getColumn(DEVICE_STATUS_COLUMN_INDEX);
   deviceStatusColumn.setCellRenderer(deviceStatusRenderer);
   deviceStatusColumn.setHeaderRenderer(deviceStatusRenderer);

   return table;
}

/**
 * Draws the name column, looking up each key as a label; body rows are drawn disabled when that
 * row's status is not present. One instance paints every cell in the column, so each call resets
 * the font and enabled state rather than relying on the previous cell.
 */
private final class DeviceNameRenderer extends DefaultTableCellRenderer
{
   private Font mNormalFont;
   private Font mBoldFont;

   public DeviceNameRenderer()
   {
      super();
      super.setBorder(new EmptyBorder(1,1,1,1));
      super.setHorizontalAlignment(SwingConstants.LEADING);
      super.setVerticalAlignment(SwingConstants.CENTER);
      super.setOpaque(false);

      //prepare font
      mNormalFont = getFont();
      // Bold is derived once here and used only for the header.
      mBoldFont = mNormalFont.deriveFont(Font.BOLD);
   }


   @Override
   public Component getTableCellRendererComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 boolean isFocused,
                                                 int row,
                                                 int column)
   {
      ResourceFactory factory = PeltSwingUtilities.getResourceFactory();

      // JTableHeader calls its renderers with row -1, and value is then the column's header key.
      if (row == -1)
      {
         //header or empty cell
         super.setText(factory.getLabel(value.toString()));
         super.setFont(mBoldFont);
         super.setEnabled(true);
      }
      else
      {
         super.setText(factory.getLabel(value.toString()));

         //in function of status
         ConstantString status = (ConstantString)table.getValueAt(row, DEVICE_STATUS_COLUMN_INDEX);
         
         // Only STATUS_NOT_PRESENT greys the name out; every other status, including unknown,
         // leaves it enabled.
         if (!PrinterInformation.STATUS_NOT_PRESENT.equals(status))
         {
            super.setEnabled(true);
         }
         else
         {
            //status inactive
            super.setEnabled(false);
         }

         //default font
         super.setFont(mNormalFont);
      }

      // Returns the shared label itself; JTable paints it and then reuses it for the next cell.
      return this;
   }
}

/**
 * Draws the status column: the header key as a bold label, and body statuses as a message or "?"
 * for unknown, with a 16x16 icon for warning or error levels and disabled text for a device that
 * is not present. Every branch sets the icon because the one instance is reused across cells.
 */
private final class DeviceStatusRenderer extends DefaultTableCellRenderer
{
   private Font mNormalFont;
   private Font mBoldFont;

   public DeviceStatusRenderer()
   {
      super();
      super.setBorder(new EmptyBorder(1,1,1,1));
      super.setHorizontalAlignment(SwingConstants.CENTER);
      super.setVerticalAlignment(SwingConstants.CENTER);
      super.setOpaque(false);

      //prepare font
      mNormalFont = getFont();
      mBoldFont = mNormalFont.deriveFont(Font.BOLD);
   }

   @Override
   public Component getTableCellRendererComponent(JTable table,
                                                  Object value,
                                                  boolean isSelected,
                                                  boolean isFocused,
                                                  int row,
                                                  int column)
   {
      ResourceFactory factory = PeltSwingUtilities.getResourceFactory();

      if (row == -1)
      {
         //header or empty cell
         super.setText(factory.getLabel(value.toString()));
         super.setFont(mBoldFont);
         super.setEnabled(true);
         // Clears any icon left from a body cell painted before the header.
         super.setIcon(null);
      }
      else
      {
         //status text
         ConstantString status = (value != null) ? (ConstantString)value : Printer.STATUS_UNKNOWN;

         // An unknown status shows a plain "?" instead of a looked-up message.
         if (status.equals(PrinterInformation.STATUS_UNKNOWN))
         {
            super.setText("?");
         }
         else
         {
            // Any other status is mapped to a resource id and then to a localized message.
            super.setText(factory.getMessage(PeltSwingUtilities.convertDeviceStatusToResourceId((ConstantString)value)));
         }

         if (!status.equals(PrinterInformation.STATUS_NOT_PRESENT))
         {
            //status activated
            ConstantString statusLevel;

            // The printer row and the folder row map the same status to a level by different
            // rules; any row other than the printer row uses the folder rules.
            if (row == PRINTER_ROW_INDEX)
            {
               statusLevel = PrinterInformation.convertToPrinterStatusLevel(status);
            }
            else
            {
               statusLevel = PrinterInformation.convertToFolderStatusLevel(status);
            }

            // Only warning and error levels get an icon: a status whose level is warning shows its
            // text plus the warning icon, while any other level shows the text alone.
            if (statusLevel.equals(PrinterInformation.STATUS_LEVEL_WARNING) ||
                statusLevel.equals(PrinterInformation.STATUS_LEVEL_ERROR))
            {
               //has an icon as well
               String key = PeltSwingUtilities.convertDeviceStatusLevelToResourceId(statusLevel);
               ImageIcon icon = factory.getImageIcon(key, GuiConstants.ICON_SIZE_16x16);
               super.setIcon(icon);
            }
            else
            {
               //only text
               super.setIcon(null);
            }

            super.setEnabled(true);
         }
         else
         {
            //status inactive
            super.setIcon(null);
            // A device that is not present gets no icon and disabled text, matching the greyed
            // name in the same row.
            super.setEnabled(false);
         }

         //default font
         super.setFont(mNormalFont);
      }

      return this;
   }
}
}
