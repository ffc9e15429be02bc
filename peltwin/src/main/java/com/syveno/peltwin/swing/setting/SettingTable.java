package com.syveno.peltwin.swing.setting;

import com.syveno.peltwin.DeviceCapabilities;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.AValueDomain;
import com.syveno.setting_module.EnumeratedValueRange;
import com.syveno.setting_module.FloatValueRange;
import com.syveno.setting_module.IntegerValueRange;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingPath;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetBrowser;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.text.DecimalFormat;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A JTable which uses a SettingTableModel. The cell renderer and editor of each
 * column are chosen by the value domain of the column's setting:
 * enumerated, integer or float (with unit).
 */
public class SettingTable extends JTable {

	/**
	 * Kept so that columns rebuilt later by createTableColumn get the same reference and marking
	 * mode as the existing ones.
	 */
	private boolean mShowDifferences;
	private DeviceCapabilities mDeviceCapabilities;

	/**
	 * Holds the reference, when one is set
	 */
	private SettingDescription[] mReference;

	/**
	 * Default constructor. Initializes table with a model containing no rows.
	 */
	public SettingTable() {
		this(new SettingTableModel());
	}

	/**
	 * Constructor with a model. <BR>
	 * Does also create default device capabilities.
	 */
	public SettingTable(SettingTableModel model) {
		// Creates its own DeviceCapabilities, which createTableColumn uses to pick each column's
		// renderer and editor.
		this(model, new DeviceCapabilities());
	}

	/**
	 * Constructor with a set of column identifiers.
	 */
	public SettingTable(DeviceCapabilities caps, SettingPath[] identifiers) {
		this(new SettingTableModel(identifiers), caps);
	}

	/**
	 * Constructor with a model and a device capabilities object.
	 */
	public SettingTable(SettingTableModel model, DeviceCapabilities caps) {
		super(model);
		mDeviceCapabilities = caps;
		// Starts with no reference, as an empty array rather than null.
		mReference = new SettingDescription[0];
		createDefaultColumnsFromModel();
		super.setOpaque(true);
		super.setBackground(SystemColor.window);
		super.setForeground(SystemColor.windowText);
		super.setSelectionBackground(SystemColor.textHighlight);
		super.setSelectionForeground(SystemColor.textHighlightText);
		super.setShowGrid(false);
		// With the grid hidden and no spacing, each renderer fills its whole cell.
		super.setIntercellSpacing(new Dimension(0,0));
		super.setRowHeight(18);
	}

	/**
	 * Set method for the column identifiers.
	 * @param ids is an array of SettingPathes
	 */
	public void setColumnIdentifiers(SettingPath[] ids) {
		// remember selection
		int[] selectedRows = getSelectedRows();
		((SettingTableModel)getModel()).setColumnIdentifiers(ids);
		// restore selection
		for(int i=0; i<selectedRows.length; ++i) {
			// The structure change fired by the model clears the selection, so the rows selected
			// before are added back by index.
			addRowSelectionInterval(selectedRows[i], selectedRows[i]);
		}
	}

	/**
	 * get method for the column identifiers.
	 * @return an array of SettingPathes
	 */
	public SettingPath[] getColumnIdentifiers() {
		return ((SettingTableModel)getModel()).getColumnIdentifiers();
	}

	/**
	 * Set method for the rows.
	 * @param rows is an array of SettingsTableRows
	 */
	public void setRows(SettingTableRow[] rows) {
		((SettingTableModel)getModel()).setRows(rows);
	}

	/**
	 * Get method for the rows.
	 * @return an array of SettingsTableRows
	 */
	public SettingTableRow[] getRows() {
		return ((SettingTableModel)getModel()).getRows();
	}

	/**
	 * Combines setColumnIdentifiers and setRows in order to have only one internal update.
	 * Does also set the device capabilities, because they might be needed to create column
	 * editors and renderers.
	 */
	public void updateTable(DeviceCapabilities caps, SettingPath[] ids, SettingTableRow[] rows) {
		// Set before the model update, because the structure change it fires rebuilds the columns
		// through createTableColumn, which reads these capabilities.
		mDeviceCapabilities = caps;
		((SettingTableModel)getModel()).updateModel(ids, rows);
	}

	/**
	 * Returns the table data model (rows) as a List.
	 */
	public List rowsAsList() {
		return ((SettingTableModel)getModel()).asList();
	}

	/**
	 * Returns the device capabilities that are used to create the column editors and renderers.
	 */
	public DeviceCapabilities getDeviceCapabilities() {
		return mDeviceCapabilities;
	}

	/**
	 * Sets settings that will be used as references.
	 * The reference value of each column is passed to the column's cell renderer, so
	 * a difference to the reference can be indicated (see setShowDifferencesWithReference).
	 * @param reference The reference settings to be used for reference.
	 */
	public void setReference(SettingDescription[] reference) {
		// Stored for columns created later; the existing columns are updated in the loop below.
		mReference = reference;
		TableColumnModel tcm = super.getColumnModel();
		int count = tcm.getColumnCount();
		for (int i=0; i<count; ++i) {
			TableColumn tc = tcm.getColumn(i);
			TableCellRenderer tcr = tc.getCellRenderer();
			if (tcr instanceof SettingValueTableCellRenderer) {
				SettingValueTableCellRenderer svtcr = (SettingValueTableCellRenderer) tcr;
				// A column whose setting is not in the reference gets a null reference value.
				SettingDescription sd = SettingDescription.lookup((SettingPath)tc.getIdentifier(),reference);
				svtcr.setReference(sd == null ? null : sd.getSettingValue());
			}
		}
		// Only renderer state changed, not the model, so the table is repainted explicitly.
		repaint();
	}


	/**
	 * @return the settings that are currently set up as references.
	 */
	public SettingDescription[] getReference() {
		return mReference;
	}

	/**
	 * Sets auto marking mode for settings that have a change in comparision to the reference if they
	 * don't have a change from device default.
	 * @param show if true show the settings having a change in comparison to the reference if that
	 * do not have a change in comparison to default.
	 * If false changes in comparison to reference will be shown independent to default value.
	 * @see #setReference
	 */
	public void setShowDifferencesWithReference(boolean show) {
		// Stored for columns created later; the existing renderers are updated below.
		mShowDifferences = show;
		TableColumnModel tcm = super.getColumnModel();
		int count = tcm.getColumnCount();
		for (int i=0; i<count; ++i) {
			TableColumn tc = tcm.getColumn(i);
			TableCellRenderer tcr = tc.getCellRenderer();
			if (tcr instanceof SettingValueTableCellRenderer) {
				((SettingValueTableCellRenderer) tcr).setShowDifferencesWithReference(show);
			}
		}
		repaint();
	}

	/**
	 * gets the state of auto marking mode for settings that have a change in comparision to the reference
	 * if they don't have a change from device default.
	 * @see #setShowDifferencesWithReference
	 * @return true => mark changes in comparison to reference if not changed in comparison to default.
	 */
	public boolean getShowDifferencesWithReference() {
		return mShowDifferences;
	}

	/**
	 * Overwritten method to set default cell renderer and editor depending on value domain.
	 */
	public void createDefaultColumnsFromModel() {
		// Any model set on this table must be a SettingTableModel, or this cast throws
		// ClassCastException.
		SettingTableModel model = (SettingTableModel)getModel();
		// Columns are built once the device capabilities are known (see the constructor).
		if (model != null && mDeviceCapabilities != null) {
			// Remove any current columns
			TableColumnModel cm = getColumnModel();
			// Always removes index 0 until no column is left, including columns the user has
			// moved.
			while (super.getColumnCount() > 0) {
				cm.removeColumn(cm.getColumn(0));
			}

			// Create new columns from table model
			for (int i = 0; i < model.getColumnCount(); i++) {
				// Every column is rebuilt, so its renderer and editor follow the current device
				// capabilities and reference.
				TableColumn newColumn = createTableColumn(i, model.getColumnIdentifierAt(i));
				cm.addColumn(newColumn);
			}
		}
	}

	/**
	 * Delegates to the default implementation.
	 * @see javax.swing.JTable#prepareRenderer(javax.swing.table.TableCellRenderer, int, int)
	 */
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		return super.prepareRenderer(renderer, row, column);
	}

	/**
	 * Overwritten prepareEditor, because the CellEditors are based on ASettingCellEditor.
	 * Here we look, if the edited cell does implement the ASettingEditor.
	 * @see javax.swing.JTable#prepareEditor(javax.swing.table.TableCellEditor, int, int)
	 */
	public Component prepareEditor(TableCellEditor editor, int row, int column) {
		if (editor instanceof ASettingCellEditor) {
			ASettingCellEditor settingEditor = (ASettingCellEditor) editor;
			//get SettingDescription from model and get settings out of it
			SettingTableModel stm = (SettingTableModel) getModel();
			// The setting set is built from the whole row, so the editor gets the setting together
			// with the other settings of that row.
			SettingDescription[] rowSettings = stm.getSettingsAt(row);
			SettingSet settingSet;
			settingSet =  getDeviceCapabilities().createSettingSet(rowSettings);

			// The view column is converted to the model index because the user may have reordered
			// the columns.
			SettingPath setPath = stm.getColumnIdentifierAt(convertColumnIndexToModel(column));
			SettingSetBrowser browser = new SettingSetBrowser(settingSet);
			// The column's path must be present in the row's setting set, and its setting must be
			// an ASetting.
			ASetting setting = (ASetting)browser.getSettingBrowser(setPath).toSetting();
			settingEditor.setEditedSetting(setting);
		}
		return super.prepareEditor(editor, row, column);
	}

	/**
	 * Makes JTable's fallback model a SettingTableModel, which the casts in this class require.
	 */
	protected TableModel createDefaultDataModel() {
		return new SettingTableModel();
	}

	protected TableColumn createTableColumn(int index, SettingPath identifier) {
		TableColumn newColumn;
		newColumn = new TableColumn(index);
		newColumn.setIdentifier(identifier);
		AValueDomain domain =
			mDeviceCapabilities.getValueDomainOf(identifier);
		SettingValueTableCellRenderer cellRenderer;
		TableCellEditor cellEditor;
		// The value domain decides the renderer and editor: enumerated, integer, or float with a
		// unit.
		if (domain instanceof EnumeratedValueRange) {
			cellRenderer = new EnumeratedValueTableCellRenderer(identifier);
			cellEditor = new EnumeratedValueCellEditor(identifier);
		} else if (domain instanceof IntegerValueRange) {
			cellRenderer = new IntegerValueTableCellRenderer();
			cellEditor = new IntegerValueCellEditor();
		} else if (domain instanceof FloatValueRange) {
			// For float columns the unit supplies the number format, the multiplier and the unit
			// text used for display and editing.
			ConstantString unit = mDeviceCapabilities.getUnitOf(identifier);
			DecimalFormat decFormat = PeltSwingUtilities.convertUnitToDecimalFormat(unit);
			float decMultiplier = PeltSwingUtilities.convertUnitToDecimalMultiplier(unit);
			String unitString = PeltSwingUtilities.convertUnitToString(unit);
			cellRenderer = new FloatValueTableCellRenderer(decFormat, decMultiplier, unitString);
			cellEditor = new FloatValueCellEditor(decFormat, decMultiplier);
		} else {
			// Any other domain type is logged and rejected, with the domain's class name as the
			// message.
			IllegalArgumentException iae =
				new IllegalArgumentException (domain.getClass().toString());
			Log.logDebug(this, iae);
			throw (iae);
		}
		// Applies the current reference and marking mode, so a rebuilt column matches what
		// setReference and setShowDifferencesWithReference gave the existing columns.
		SettingDescription sd = SettingDescription.lookup(identifier,mReference);
		cellRenderer.setReference(sd == null ? null : sd.getSettingValue());
		cellRenderer.setShowDifferencesWithReference(mShowDifferences);
		newColumn.setCellRenderer(cellRenderer);
		newColumn.setCellEditor(cellEditor);

		// Build header value
		newColumn.setHeaderValue(
			PeltSwingUtilities.getResourceFactory().getLabel(
			PeltSwingUtilities.convertSettingTypeToResourceId(identifier)));
		return newColumn;
	}

}
