/*
 * Table model base whose rows live in an ArrayList subclass that fires the matching table event
 * after each change, so edits made through asList reach any attached JTable. RowList mutators
 * funnel into add(int, Object), addAll(int, Collection), set or removeRange, the only places
 * events fire; subclasses supply columns and cell values.
 */
package com.syveno.swing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public abstract class AListTableModel
  extends AbstractTableModel
{

	protected RowList		mRows;

public AListTableModel()
  {
	mRows = new RowList();
  }

public AListTableModel(Collection pRows)
  {
	mRows = new RowList(pRows);
  }

public List asList()
  {
	return mRows;
  }

public int getRowCount()
  {
	return mRows.size();
  }

public class RowList
  extends ArrayList
{

public RowList()
  {
	super();
  }

public RowList(Collection pRows)
  {
	super(pRows);
  }

public boolean add(Object pObject)
  {
	int lOldSize = super.size();
	add(lOldSize, pObject);
	return (lOldSize != super.size());
  }

public void add(int pIndex, Object pObject)
  {
	super.add(pIndex, pObject);
	fireTableRowsInserted(pIndex, pIndex);
  }

public boolean addAll(Collection pCollection)
  {
	return addAll(super.size(), pCollection);
  }

public boolean addAll(int pIndex, Collection pCollection)
  {
	boolean lModified = super.addAll(pIndex, pCollection);
	// An empty collection leaves the list unchanged, so no event fires; otherwise inserting 3 rows
	// at index 2 reports rows 2 to 4.
	if (lModified)
		fireTableRowsInserted(pIndex, pIndex + pCollection.size() - 1);
	return (lModified);
  }

public void clear()
  {
	removeRange(0, super.size());
  }

public boolean remove(Object pObject)
  {
	int lOldSize = super.size();
	int lIndex = super.indexOf(pObject);
	if (lIndex != -1)
		removeRange(lIndex, lIndex+1);
	return (lOldSize != super.size());
  }

public Object remove(int pIndex)
  {
	Object lPrevious = super.get(pIndex);
	removeRange(pIndex, pIndex+1);
	return (lPrevious);
  }

public boolean removeAll(Collection pCollection)
  {
	int lOldSize = super.size();
	int lIndex = 0;
	// lI only counts the original rows, while lIndex moves past kept rows and stays put after a
	// removal, because the next row shifts into that slot.
	for (int lI = 0; lI < lOldSize; ++lI)
	{
	  if (pCollection.contains(get(lIndex)))
		remove(lIndex);
	  else
		++lIndex;
	}
	return (lOldSize != super.size());
  }

public boolean retainAll(Collection pCollection)
  {
	int lOldSize = super.size();
	int lIndex = 0;
	for (int lI = 0; lI < lOldSize; ++lI)
	{
	  if (pCollection.contains(super.get(lIndex)))
		++lIndex;
	  else
		remove(lIndex);
	}
	return (lOldSize != super.size());
  }

public Object set(int pIndex, Object pObject)
  {
	Object lPrevious = super.get(pIndex);
	super.set(pIndex, pObject);
	fireTableRowsUpdated(pIndex, pIndex);
	return (lPrevious);
  }

protected void removeRange(int pFromIndex, int pToIndex)
  {
	if (pFromIndex < pToIndex)
	{
	  super.removeRange(pFromIndex, pToIndex);
	  // ArrayList takes an exclusive end but the event an inclusive one, so removing 1 to 3
	  // reports rows 1 to 2.
	  fireTableRowsDeleted(pFromIndex, pToIndex-1);
	}
  }

}


}
