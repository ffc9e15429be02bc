/*
 * Supplies PenTable's rows and columns from a SettingBrowser whose value is a PenCollection. Each
 * range of the collection becomes a PenTableRow, and the collection's default pen settings define
 * the columns after the fixed range column. updateModel swaps in a new browser, rebuilds both and
 * fires a structure change so the table rebuilds its columns. Cells cannot be edited.
 */
package com.syveno.peltwin.swing.pen;

import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.PenCollectionException;
import com.syveno.setting_module.PenCollectionRange;
import com.syveno.setting_module.Range;
import com.syveno.setting_module.SettingBrowser;
import com.syveno.setting_module.pens.MonochromePens;
import com.syveno.setting_module.pens.PenCollection;
import com.syveno.setting_module.pens.Pens;
import com.syveno.swing.AListTableModel;

import java.util.Arrays;

public class PenTableModel extends AListTableModel
{
  private SettingBrowser  mPens;
  private ISetting[]    mDefaultPenSettings;
  
  public PenTableModel()
  {
    // An empty collection with a 0..0 range and no default settings, so the only column is the
    // range column.
    Pens  pens  = new MonochromePens();
    
    pens.setValueDomain(new PenCollectionRange(0, 0, new PenCollection()));
    pens.setToDefault();
    
    mPens           = new SettingBrowser(pens);
    mDefaultPenSettings   = new ISetting[0];
    
    return;
  }
  
  public PenTableModel(SettingBrowser pens)
  {
    mPens   = pens;
    
    // If the default settings cannot be read, only the range column remains, but the rows are
    // still built.
    try
    {
      mDefaultPenSettings = ((PenCollection)mPens.getValue()).getDefaultPenSettings();
    }
    catch (PenCollectionException e)
    {
      mDefaultPenSettings = new ISetting[0];
    }
    
    mRows = new RowList(Arrays.asList(createRows()));
    
    return;
  }
  
  public void updateModel(SettingBrowser  pens)
  {
    mPens = pens;
    
    try
    {
      mDefaultPenSettings = ((PenCollection)mPens.getValue()).getDefaultPenSettings();
    }
    catch (PenCollectionException e)
    {
      mDefaultPenSettings = new ISetting[0];
    }
    
    mRows = new RowList(Arrays.asList(createRows()));
    
    fireTableStructureChanged();
  }
  
  public int getColumnCount()
  {
    // For example, three default settings give four columns.
    return 1 + mDefaultPenSettings.length;
  }
  
  public Object getValueAt(int rowIndex, int columnIndex)
  {
    Object result;
    
    if (columnIndex != 0)
    {
      // Column n shows element n - 1 of the row's settings, the same offset that
      // getDefaultPenSettingAt uses.
      ISetting [] settings = ((PenTableRow)mRows.get(rowIndex)).getPenSettings();
      
      result = settings[columnIndex - 1].getValue();
    }
    else
    {
      Range range = ((PenTableRow)mRows.get(rowIndex)).getRange();
      int min = range.getMin();
      int max = range.getMax();
      
      // For example, min 1 and max 4 give "1 - 4", while min and max both 7 give "7".
      result  = (min != max) ? (min+ " - " +max) :String.valueOf(min);
    }
    
    return result;
  }
  
  public boolean isCellEditable(int rowIndex, int columnIndex)
  {
    return false;
  }
  
  public void setValueAt(Object value, int rowIndex, int columnIndex)
  {
    // Nothing here, make the AList not editable
    return;
  }
  
  public Class getColumnClass(int columnIndex)
  {
    return (columnIndex == 0) ? Range.class : ISetting.class;
  }
  
  public SettingBrowser getPens()
  {
    return mPens;
  }
  
  protected ISetting getDefaultPenSettingAt(int columnIndex)
  {
    // Column 0 holds the range and has no setting.
    if (columnIndex == 0)
    {
      throw new IllegalArgumentException();
    }
    
    return mDefaultPenSettings[columnIndex - 1];
  }
  
  private final PenTableRow[] createRows()
  {
    // Casts the value to a PenCollection and makes one row per range, pairing each range index
    // with that index's settings.
    PenCollection   penCollection   = (PenCollection)mPens.getValue();
    int         numberOfRanges  = penCollection.getNumberOfRanges();
    PenTableRow[] rows        = new PenTableRow[numberOfRanges];
    
    for (int rangeIndex = 0; rangeIndex < numberOfRanges; rangeIndex++)
    {
      rows[rangeIndex] = new PenTableRow(penCollection.getRangeAt(rangeIndex), penCollection.getPenSettingAt(rangeIndex));
    }
    
    return rows;
  }

}
