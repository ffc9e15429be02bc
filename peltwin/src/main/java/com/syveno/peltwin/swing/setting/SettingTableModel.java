package com.syveno.peltwin.swing.setting;

import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingPath;
import com.syveno.swing.AListTableModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rows are kept in mRows. mCache holds one SettingDescription[] per row, with one entry per
 * column, and is indexed like mRows.
 */
public class SettingTableModel extends AListTableModel {

	/**
	 * The column identifiers that will be used to query a SettingDescription[]
	 * via lookup.
	 */
	private SettingPath[] mColumnIdentifiers;
	private List mCache;

	/**
	 * Default constructor with no columns.
	 */
	public SettingTableModel() {
		this(new SettingPath[0]);
	}

	/**
	 * Constructor with known column identifiers.
	 */
	public SettingTableModel(SettingPath[] columnIdentifiers) {
		mColumnIdentifiers = columnIdentifiers;
		mCache = new ArrayList();
	}

	/**
	 * Set method for the column identifiers.
	 */
	public void setColumnIdentifiers(SettingPath[] ids) {
		mColumnIdentifiers = ids;
		fireTableStructureChanged();
	}

	/**
	 * get method for the column identifiers.
	 */
	public SettingPath[] getColumnIdentifiers() {
		return mColumnIdentifiers;
	}

	/**
	 * Fills a SettingTableRows with data
	 * @param rows a array of SettingTableRows where the table model data is filled in.
	 */
	public void setRows(SettingTableRow[] rows) {
		// Fires no event and leaves mCache unchanged.
		mRows.clear();
		mRows.addAll(Arrays.asList(rows));
	}

	/**
	 * Reads a SettingTableRows with data
	 * @return an array of SettingTableRows which represents the table model data.
	 */
	public SettingTableRow[] getRows() {
		SettingTableRow[] data = new SettingTableRow[mRows.size()];
		mRows.toArray(data);
		return data;
	}

	/**
	 * combines setColumnIdentifiers and setRows
	 */
	public void updateModel(SettingPath[] ids, SettingTableRow[] rows) {
		mRows.clear();
		mColumnIdentifiers = ids;
		fireTableStructureChanged();
		mRows.addAll(Arrays.asList(rows));
	}

	public SettingDescription[] getSettingsAt(int rowIndex){
		SettingTableRow row = (SettingTableRow)mRows.get(rowIndex);
		return row.getRowSettings();
	}

	public SettingDescription getSettingAt(int rowIndex, int columnIndex) {
		// Reads the per-row cache, not the row itself, so it reflects the rows as of the last fire
		// call; an entry is null where the row has no setting for that column.
		SettingDescription[] sd = (SettingDescription[]) mCache.get(rowIndex);
		return sd[columnIndex];
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		SettingDescription sd = getSettingAt (rowIndex, columnIndex);
		return sd == null ? null : sd.getSettingValue();
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
    	// A cell is editable only when its row has a setting for that column.
    	return getSettingAt(rowIndex, columnIndex) != null;
    }

	public int getColumnCount() {
		return mColumnIdentifiers.length;
	}

	public Class getColumnClass(int columnIndex) {
		return ISetting.class;
	}

	public SettingPath getColumnIdentifierAt(int index) {
		return mColumnIdentifiers[index];
	}


    /**
    * Redefine the AbstractTableModel's method so that we can use the
    * results of the method for caching.
    */
    public void fireTableRowsInserted(int firstRow, int lastRow) {
        // Cache entries are inserted at the same indices as in mRows, so the rows must already be
        // in mRows before this is fired.
        for (int i = firstRow; i <= lastRow; i++) {
         	SettingDescription[] sds = createRowCache(i);
           	mCache.add(i, sds);
        }
         super.fireTableRowsInserted(firstRow, lastRow);
    }

    /**
     * Redefine the AbstractTableModel's method so that we can use the
    * results of the method for caching.
     */
    public void fireTableRowsUpdated(int firstRow, int lastRow) {
        for (int i = firstRow; i <= lastRow; i++) {
         	SettingDescription[] sds = createRowCache(i);
         	// Replaces the existing entry instead of inserting, so the cache keeps the same length
         	// as mRows.
         	mCache.set(i, sds);
         }
   		super.fireTableRowsUpdated(firstRow, lastRow);
    }

    /**
     * Redefine the AbstractTableModel's method so that we can use the
    * results of the method for caching.
     */
    public void fireTableRowsDeleted(int firstRow, int lastRow) {
    	for (int i = firstRow; i <= lastRow; i++) {
         	// Always removes at firstRow because later entries shift down; deleting rows 2 to 4
         	// removes index 2 three times.
         	mCache.remove(firstRow);
         }
		super.fireTableRowsDeleted(firstRow, lastRow);
    }

    /**
     * Redefine the AbstractTableModel's method so that we can use the
     * results of the method for caching.
     */
     public void fireTableStructureChanged() {
        // Rebuilds the cache for every row against the new columns before listeners run, since
        // they may read cells at once.
        mCache.clear();
        for (int i = 0, size = mRows.size(); i < size; ++i) {
         	SettingDescription[] sds = createRowCache(i);
           	mCache.add(i, sds);
        }
        super.fireTableStructureChanged();
     }

	/**
	 * Create the row cache for a particular row.
	 */

     private final SettingDescription[] createRowCache(int rowIndex) {
		SettingTableRow row = (SettingTableRow)asList().get(rowIndex);
        SettingDescription sds[] = row.getRowSettings();
		// look up the setting of each column in this row
		SettingDescription[] cache = new SettingDescription[mColumnIdentifiers.length];
		for (int i=0; i<mColumnIdentifiers.length; ++i) {
			// Entry i holds the row's setting whose path matches column identifier i, or null.
			cache[i] = SettingDescription.lookup(mColumnIdentifiers[i], sds);
		}
        return cache;
    }

}
