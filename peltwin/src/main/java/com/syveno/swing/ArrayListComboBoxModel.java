/*
 * Combo box model built on ArrayListModel: element edits go through its RowList so list events
 * fire, and the selected item is kept apart from the rows.
 */
package com.syveno.swing;

import java.util.Collection;

import javax.swing.MutableComboBoxModel;

public class ArrayListComboBoxModel
  extends ArrayListModel
  implements MutableComboBoxModel
{

protected Object	mSelectedRow = null;

public ArrayListComboBoxModel()
  {
	super();
  }

public ArrayListComboBoxModel(Collection pRows)
  {
	super(pRows);
  }

public Object getSelectedItem()
  {
	return (mSelectedRow);
  }

public void setSelectedItem(Object pObject)
  {
	// Null-safe inequality test, so reselecting an equal item fires nothing; a change fires
	// contentsChanged with the range -1, -1, which marks a selection change rather than an element
	// edit.
	if (	(mSelectedRow != null && !mSelectedRow.equals(pObject)) ||
			(mSelectedRow == null && pObject != null))
	  {
		mSelectedRow = pObject;
		fireContentsChanged(this, -1, -1);
	  }
  }

public void addElement(Object pObject)
  {
	insertElementAt(pObject, mRows.size());
  }

public void insertElementAt(Object pObject, int pIndex)
  {
	mRows.add(pIndex, pObject);
  }

public void removeElement(Object pObject)
  {
	int lIndex = mRows.indexOf(pObject);
	if (lIndex >= 0)
		removeElementAt(lIndex);
  }

public void removeElementAt(int pIndex)
  {
	mRows.remove(pIndex);
  }


}
