package com.syveno.peltwin.swing.port;

import com.syveno.framework.lu.Framework;
import com.syveno.lombok.port_manager.IPortManager;
import com.syveno.swing.ResourceFactory;

import java.awt.Dimension;
import java.awt.SystemColor;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Table of ports backed by a PortTableModel. Several methods cast getModel() to PortTableModel.
 * Setting a model of any other type makes those methods fail with a ClassCastException.
 */
public class PortTable extends JTable implements PortResourceDefinition
{

	/**
	 * Constructor.
	 */
	public PortTable()
	{
		// JTable's no-argument constructor builds its model through createDefaultDataModel. The
		// table therefore holds a PortTableModel before any method below is called.
		super();

		super.setOpaque(true);
		super.setBackground(SystemColor.window);
		super.setForeground(SystemColor.windowText);
		super.setSelectionBackground(SystemColor.textHighlight);
		super.setSelectionForeground(SystemColor.textHighlightText);
		super.setShowGrid(false);
		super.setIntercellSpacing(new Dimension(0, 0));
		super.setRowHeight(18);
	}

	/**
	 * Update table with list of ports.
	 */
	public void updateTable(IPortManager manager)
	{
		((PortTableModel) getModel()).updateModel(manager);
	}

	/**
	 * Returns the table rows as a list.
	 */
	public List asList()
	{
		return ((PortTableModel) getModel()).asList();
	}

	/**
	 * JTables are supplied with TableModels which dictate what data will be displayed by the table. There is a second
	 * level of control provided within the TableView object itself. A TableColumnModel defines the columns of the
	 * table.
	 */
	public void createDefaultColumnsFromModel()
	{
		PortTableModel model = (PortTableModel) getModel();

		if (model != null)
		{
			TableColumnModel columnModel = getColumnModel();

			// Clears the column model one column at a time before rebuilding it. This runs on
			// every structure change the model fires.
			while (super.getColumnCount() > 0)
			{
				columnModel.removeColumn(columnModel.getColumn(0));
			}

			for (int i = 0; i < model.getColumnCount(); i++)
			{
				columnModel.addColumn(createTableColumn(i));
			}
		}
	}

	/**
	 * Creates a default data model that is used when no TableModel is specified.
	 */
	protected TableModel createDefaultDataModel()
	{
		return new PortTableModel();
	}

	protected TableColumn createTableColumn(int columnIndex)
	{
		// The resource factory is looked up each time a column is built. The framework workspace
		// must therefore be available whenever the columns are rebuilt.
		ResourceFactory resourceFactory = ResourceFactory.getResourceFactory(Framework.getFramework().getWorkspace());
		TableColumn column = new TableColumn(columnIndex);
		String headerValue;

		switch (columnIndex)
		{
			case PortTableModel.PORT_TYPE_COLUMN:
				headerValue = resourceFactory.getLabel(PORT_TABLE_PORT_TYPE_ID);
				break;
			case PortTableModel.PORT_NAME_COLUMN:
				headerValue = resourceFactory.getLabel(PORT_TABLE_PORT_NAME_ID);
				break;
			// A column index other than the two known ones gets an empty header.
			default:
				headerValue = "";
				break;
		}

		column.setHeaderValue(headerValue);
		column.setCellRenderer(new PortTableRenderer());
		column.setResizable(false);

		return column;
	}

}
