/*
 * Displays a pen collection setting as a read-only table: one row per pen range, the first column
 * showing the range and each further column one pen setting. PenTableModel supplies the data.
 * createDefaultColumnsFromModel builds the columns, adding only applicable settings and choosing
 * each cell renderer from the setting's value domain. JTable calls it when the model is set and
 * again when updateTable makes the model fire a structure change, so the columns are rebuilt for
 * every new pen collection. The header cannot be reordered or resized, and its renderer restyles
 * header cells when the table is disabled.
 */
package com.syveno.peltwin.swing.pen;

import com.syveno.framework.lu.Framework;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.peltwin.swing.setting.EnumeratedValueTableCellRenderer;
import com.syveno.peltwin.swing.setting.FloatValueTableCellRenderer;
import com.syveno.peltwin.swing.setting.IntegerValueTableCellRenderer;
import com.syveno.peltwin.swing.setting.RGBValueTableCellRenderer;
import com.syveno.setting_module.EnumeratedValueRange;
import com.syveno.setting_module.FloatValueRange;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.IValueDomain;
import com.syveno.setting_module.IntegerValueRange;
import com.syveno.setting_module.RGBValueRange;
import com.syveno.setting_module.Range;
import com.syveno.setting_module.SettingBrowser;
import com.syveno.setting_module.SettingPath;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.SystemColor;
import java.text.DecimalFormat;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class PenTable extends JTable implements PenResourceDefinition
{
  
  public PenTable()
  {
    this(null);
  }
  
  public PenTable(SettingBrowser pens)
  {
    // A null browser gives a model holding an empty monochrome pen collection.
    super((pens == null) ? new PenTableModel() : new PenTableModel(pens));
    
    // System colors make the table follow the desktop colors. No grid and zero spacing make the
    // cells touch.
    super.setOpaque(true);
    super.setBackground(SystemColor.window);
    super.setForeground(SystemColor.windowText);
    super.setSelectionBackground(SystemColor.textHighlight);
    super.setSelectionForeground(SystemColor.textHighlightText);
    super.setShowGrid(false);
    super.setIntercellSpacing(new Dimension(0, 0));
    super.setRowHeight(18);
    
    return;
  }
  
  /**
   * The model's structure-change event makes JTable rebuild the columns from the new pens.
   */
  public void updateTable(SettingBrowser pens)
  {
    ((PenTableModel)getModel()).updateModel(pens);
  }
  
  public List rowsAsList()
  {
    return ((PenTableModel)getModel()).asList();
    
  }
  
  public SettingBrowser getPens()
  {
    return ((PenTableModel)getModel()).getPens();
  }
  
  /**
   * Overrides JTable's column creation so that columns follow the pen settings instead of one
   * plain column per model column.
   */
  public void createDefaultColumnsFromModel()
  {
    PenTableModel model = (PenTableModel)getModel();
    
    if (model != null)
    {
      TableColumnModel  columnModel = getColumnModel();
      
      // Clear table columns
      
      while (super.getColumnCount() > 0)
      {
        // Always removes index 0 until none are left; removing by increasing index would skip
        // columns as the rest shift down.
        columnModel.removeColumn(columnModel.getColumn(0));
      }
      
      // Construct column according to PenTableModel
      if (model.getColumnCount() > 0)
      {
         // Range
        
        columnModel.addColumn(createRangeTableColumn());
        
        // PenSettings
        
        {
          int columnCount = model.getColumnCount();
          
          // Starts at 1 because model column 0 is the range, for which getDefaultPenSettingAt
          // throws.
          for (int columnIndex = 1; columnIndex < columnCount; columnIndex++)
          {
            ISetting  penSetting  = model.getDefaultPenSettingAt(columnIndex);
            
            // A setting that is not applicable gets no column, but each TableColumn keeps its
            // model index, so view and model indices can differ. For example, if model column 2 is
            // not applicable, view columns 0, 1 and 2 show model columns 0, 1 and 3.
            if (penSetting.isApplicable())
            {
              columnModel.addColumn(createTableColumn(columnIndex, penSetting));
            }
          }
        }
      }
    }
  }

  /**
   * Used when JTable needs a default model; returns the same empty model that the no-arg PenModel
   * constructor builds.
   */
  protected TableModel createDefaultDataModel()
  {
    return new PenTableModel();
  }
  
  protected TableColumn createRangeTableColumn()
  {
    ResourceFactory resources   = ResourceFactory.getResourceFactory(Framework.getFramework().getWorkspace());
    // Model index 0 holds the range text.
    TableColumn     column      = new TableColumn(0);
    
    // Setup cell renderer
    
    {
      PenRangeValueTableCellRenderer  cellRenderer  = new PenRangeValueTableCellRenderer();
      
      // Right alignment here is copied by HeaderRenderer for this column's header when the table
      // is disabled.
      cellRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
      column.setCellRenderer(cellRenderer);
    }
    
    // Setup column global settings

    column.setIdentifier(Range.class);
    // The Range.class identifier distinguishes this column from the setting columns, which are
    // identified by their SettingPath.
    column.setHeaderValue(resources.getLabel(TABLE_PEN_NUMBER_ID));
    
    return column;
  }
  
  /**
   * Picks the renderer from the class of the value domain, testing integer, float, enumerated and
   * RGB ranges in that order.
   */
  protected TableColumn createTableColumn(int columnIndex, ISetting setting)
  {
    ResourceFactory resources   = ResourceFactory.getResourceFactory(Framework.getFramework().getWorkspace());
    SettingPath     path        = new SettingPath(setting);
    TableColumn     tableColumn = new TableColumn(columnIndex);
    IValueDomain    domain      = setting.getValueDomain();
    
    if (domain instanceof IntegerValueRange)
    {
      IntegerValueTableCellRenderer integerRenderer = new IntegerValueTableCellRenderer();
      
      integerRenderer.setShowFocusEnabled(false);
      tableColumn.setCellRenderer(integerRenderer);
    }
    else if (domain instanceof FloatValueRange)
    {
      // The setting's unit decides the number format, the multiplier and the unit text used by the
      // float renderer.
      ConstantString          unit            = setting.getUnit();
      DecimalFormat           decimalFormat   = PeltSwingUtilities.convertUnitToDecimalFormat(unit);
      float                 multiplier      = PeltSwingUtilities.convertUnitToDecimalMultiplier(unit);
      String                unitString        = PeltSwingUtilities.convertUnitToString(unit);
      FloatValueTableCellRenderer floatRenderer     = new FloatValueTableCellRenderer(decimalFormat, multiplier, unitString);
      
      floatRenderer.setShowFocusEnabled(false);
      tableColumn.setCellRenderer(floatRenderer);
    }
    else if (domain instanceof EnumeratedValueRange)
    {
      EnumeratedValueTableCellRenderer enumeratedRenderer = new EnumeratedValueTableCellRenderer(path);
      
      enumeratedRenderer.setShowFocusEnabled(false);
      tableColumn.setCellRenderer(enumeratedRenderer);
    }
    else if (domain instanceof RGBValueRange)
    {
      RGBValueTableCellRenderer rgbRenderer = new RGBValueTableCellRenderer();
      
      rgbRenderer.setShowFocusEnabled(false);
      tableColumn.setCellRenderer(rgbRenderer);
    }
    else
    {
      // An unknown domain is logged, and the column falls back to a plain renderer that shows the
      // value's toString.
      Log.logWarning(this, "Unknown value domain: " + domain.getClass() + " - using default renderer");
      tableColumn.setCellRenderer(new DefaultTableCellRenderer());
    }
    
    
    // Setup column global settings

    tableColumn.setIdentifier(path);
    // The header label's resource key is derived from the setting path.
    tableColumn.setHeaderValue(resources.getLabel(PeltSwingUtilities.convertSettingTypeToResourceId(path)));
    
    return tableColumn;
  }
  
  protected JTableHeader createDefaultTableHeader()
  {
    // JTable calls this while it is being built. Sharing the table's column model makes rebuilt
    // columns appear in the header.
    JTableHeader  tableHeader = new JTableHeader();
    
    tableHeader.setColumnModel(getColumnModel());
    
    tableHeader.setReorderingAllowed(false);
    tableHeader.setResizingAllowed(false);
    tableHeader.setDefaultRenderer(new HeaderRenderer());
    
    return tableHeader;
  }
  
  private final class PenRangeValueTableCellRenderer extends DefaultTableCellRenderer
  {
    
    public PenRangeValueTableCellRenderer()
    {
      setBorder(new EmptyBorder(1, 5, 1, 5));
      
      return;
    }
    
    /**
     * Selected cells of an enabled table get the selection colors and are painted opaque.
     * Otherwise the cell is transparent, so the table's window background shows and a disabled
     * table shows no selection. The text is the string from PenTableModel.getValueAt, such as "1 -
     * 4".
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
      boolean enabled = table.isEnabled();
      
      if (isSelected && enabled)
      {
        setBackground(table.getSelectionBackground());
        setForeground(table.getSelectionForeground());
        setOpaque(true);
      }
      else
      {
        setForeground(table.getForeground());
        setOpaque(false);
      }
      
      setText(value.toString());
      
      return this;
    }
    
  }

  private final class HeaderRenderer extends DefaultTableCellRenderer
  {
    /**
     * Borders and fonts are created once here, so each render call only swaps them.
     */
    private Border  mRaisedBorder;
    private Border  mEmptyBorder;
    private Font  mNormalFont;
    private Font  mBoldFont;
    
    public HeaderRenderer()
    {
      super();
      
      mRaisedBorder = UIManager.getBorder("TableHeader.cellBorder");
      mEmptyBorder  = new EmptyBorder(2, 2, 2, 2);
      mNormalFont   = getFont();
      mBoldFont   = mNormalFont.deriveFont(Font.BOLD);
      
      setBorder(mRaisedBorder);
      setFont(mNormalFont);
      setHorizontalAlignment(CENTER);
      setVerticalAlignment(CENTER);
      
      return;
    }

    /**
     * An enabled table gets a raised, centered header in the normal font. A disabled table gets a
     * flat bold label aligned like the column's cells; for example, the range column header is
     * then right-aligned to match its pen numbers.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
      boolean isEnabled           = table.isEnabled();
      
      if (isEnabled)
      {
        setBorder(mRaisedBorder);
        setFont(mNormalFont);
        setHorizontalAlignment(SwingConstants.CENTER);
        setOpaque(true);
      }
      else
      {
        // The column model is indexed by view position
        TableCellRenderer columnRenderer    = table.getColumnModel().getColumn(column).getCellRenderer();
        
        // DefaultTableCellRenderer is a JLabel, so every renderer PenTable installs qualifies. Any
        // other renderer leaves the alignment as it was.
        if (columnRenderer instanceof JLabel)
        {
          setHorizontalAlignment(((JLabel)columnRenderer).getHorizontalAlignment());
        }
        
        setBorder(mEmptyBorder);
        setFont(mBoldFont);
        setOpaque(false);
      }

      setText(value.toString());
      
      return this;
    }

  }
  
}
