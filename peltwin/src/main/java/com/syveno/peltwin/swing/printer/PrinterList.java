package com.syveno.peltwin.swing.printer;

import com.syveno.peltwin.Printer;

import java.util.List;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JList;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * This class implements a list of printers. A printer list displays
 * printers and allows a user to select a particular printer.
 * 
 */

public class PrinterList extends JList implements PrinterViewResourceDefinition
{
	/**
	 * Creates a new empty printer list.
	 */
	
	public PrinterList()
	{
		// Starts with an empty model.
		this(new PrinterListModel());
	}
	
	/**
	 * Creates a new printer list containing the specified objects.
	 * 
	 * @param printers the printer to store in the printer list.
	 */
	
	public PrinterList(Printer[] printers)
	{
		this(new PrinterListModel(printers));
	}
	
	/**
	 * Creates a new printer list with the specified list data model.
	 * 
	 * @param listModel the list data model for this component.
	 */
	
	public PrinterList(PrinterListModel listModel)
	{
		/*
		* Inherit the semantic implemented by the superclass.
		*/
		
		super(listModel);
		
		/*
		* Set the selection model used by this printer list. The selection
		* model intercepts insert and remove intervals in order to adjust
		* the anchor selection index.
		*/
		
		super.setSelectionModel(new DefaultListSelectionModel()
			{
				public void insertIndexInterval(int index0,int index1,boolean immediate)
				{
					super.insertIndexInterval(index0,index1,immediate);
					// The anchor is passed back through its own setter after the superclass shifts
					// it, so the model treats it as an explicit anchor change after each insert.
					super.setAnchorSelectionIndex(super.getAnchorSelectionIndex());
				}
				
				public void removeIndexInterval(int index0,int index1)
				{
					super.removeIndexInterval(index0,index1);
					// The same re-assignment is done after a removal.
					super.setAnchorSelectionIndex(super.getAnchorSelectionIndex());
				}
			});
		
		/*
		* Install a custom cell renderer enabling the printer list to display 
		* the various printers in a proper manner.
		*/
		
		PrinterListCellRenderer cellRenderer=new PrinterListCellRenderer();
		cellRenderer.setHorizontalTextPosition(SwingConstants.CENTER);
		// The name is centered below the icon with no gap between them.
		cellRenderer.setVerticalTextPosition(SwingConstants.BOTTOM);
		cellRenderer.setHorizontalAlignment(SwingConstants.CENTER);
		cellRenderer.setVerticalAlignment(SwingConstants.CENTER);
		cellRenderer.setIconSize(2);
		cellRenderer.setIconVisible(true);
		cellRenderer.setIconTextGap(0);
		// There are 6 pixels above and below each cell and 2 pixels on each side.
		cellRenderer.setBorder(new EmptyBorder(6,2,6,2));

		// The renderer is fully configured before it is installed on the list.
		super.setCellRenderer(cellRenderer);
		
		/*
		* Force the height of the cell to be larger than the 
		* default.
		*/
		
		super.setFixedCellHeight(60);
	}
	
	/**
	 * Returns the printers held by this list as a list.
	 *  
	 * @return the printers held by this list.
	 */
	
	public List asList()
	{
		/*
		* Return the list provided by the underlying model.
		*/

		return ((PrinterListModel)getModel()).asList();
	}
}
