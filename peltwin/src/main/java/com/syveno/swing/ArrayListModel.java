/*
 * Swing list model whose rows live in an ArrayList subclass that fires interval events after each
 * change, so edits through asList reach any attached JList. RowList mutators end in add(int,
 * Object), addAll(int, Collection), set or removeRange, the only places events fire.
 */
package com.syveno.swing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractListModel;

public class ArrayListModel
  extends AbstractListModel
{

	protected RowList		mRows;

public ArrayListModel()
  {
	mRows = new RowList();
  }

public ArrayListModel(Collection pRows)
  {
	mRows = new RowList(pRows);
  }

public List asList()
  {
	return (mRows);
  }

public Object getElementAt(int pIndex)
  {
	return (mRows.get(pIndex));
  }

public int getSize()
  {
	return (mRows.size());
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
	// Delegating makes appending fire the same single-row event as inserting.
	add(lOldSize, pObject);
	return (lOldSize != super.size());
  }

public void add(int pIndex, Object pObject)
  {
	super.add(pIndex, pObject);
	fireIntervalAdded(ArrayListModel.this, pIndex, pIndex);
  }

public boolean addAll(Collection pCollection)
  {
	return addAll(super.size(), pCollection);
  }

public boolean addAll(int pIndex, Collection pCollection)
  {
	boolean lModified = super.addAll(pIndex, pCollection);
	// Skipped for an empty collection, since inserting none at index 4 would report the reversed
	// range 4 to 3.
	if (lModified)
		fireIntervalAdded(ArrayListModel.this, pIndex, pIndex + pCollection.size() - 1);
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
	for (Iterator lentr = pCollection.iterator(); lentr.hasNext(); )
		remove(lentr.next());
	return (lOldSize != super.size());
  }

public boolean retainAll(Collection pCollection)
  {
	int lOldSize = super.size();
	int lIndex = 0;
	// Runs once per original row, and lIndex stays put after a removal because the next row slides
	// into that slot; retaining {a, c} in [a, b, c] removes b at index 1, then keeps c at index 1.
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
	fireContentsChanged(ArrayListModel.this, pIndex, pIndex);
	return (lPrevious);
  }

protected void removeRange(int pFromIndex, int pToIndex)
  {
	if (pFromIndex < pToIndex)
	{
	  super.removeRange(pFromIndex, pToIndex);
	  // Converts the exclusive end to the inclusive one the event wants: removing 0 to 2 reports
	  // rows 0 to 1, and an empty range fires nothing.
	  fireIntervalRemoved(ArrayListModel.this, pFromIndex, pToIndex-1);
	}
  }

}


}
