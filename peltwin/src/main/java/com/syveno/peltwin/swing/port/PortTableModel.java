/*
 * Turns the port entities of an IPortManager into a read-only two-column table. updateModel wraps
 * each entity in a PortTableRow, and getValueAt renders each row's entity as a type string or a
 * name string through PeltSwingUtilities.
 */
package com.syveno.peltwin.swing.port;

import com.syveno.lombok.port_manager.IPortEntity;
import com.syveno.lombok.port_manager.IPortManager;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.swing.AListTableModel;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class PortTableModel extends AListTableModel
{
	public static final int	PORT_TYPE_COLUMN	= 0;
	public static final int	PORT_NAME_COLUMN	= 1;

	/**
	 * Update table with list of ports.
	 */
	public void updateModel(IPortManager manager)
	{
			// The new rows are collected first, in the manager's enumeration order, and only then
			// replace mRows.
			List newRows = new ArrayList();
			
			Enumeration e = manager.getPortEntities();
			while (e.hasMoreElements())
			{
				IPortEntity p = (IPortEntity) e.nextElement();
				newRows.add(new PortTableRow(p));
			}
			
			mRows = new RowList(newRows);

		// A structure change, rather than a data change, lets a table that auto-creates its
		// columns rebuild them; in PortTable that runs createDefaultColumnsFromModel.
		fireTableStructureChanged();
	}

	@Override
	public int getColumnCount()
	{
		return 2;
	}

	@Override
	public Object getValueAt(int row, int column)
	{
		IPortEntity portEntity = ((PortTableRow) mRows.get(row)).getPortEntity();
		String value;

		switch (column)
		{
			case PORT_TYPE_COLUMN:
				value = PeltSwingUtilities.convertPortTypeToString(portEntity);
				break;
			case PORT_NAME_COLUMN:
				value = PeltSwingUtilities.convertPortToString(portEntity);
				break;
			default:
				value = "-";
				break;
		}

		return value;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return false;
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
		// Nothing to do.
	}

	@Override
	public Class getColumnClass(int columnIndex)
	{
		return String.class;
	}

}
