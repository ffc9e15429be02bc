/*
 * Holds an archive category's ID, name, description and attribute array, and looks attributes up
 * in that array by ID, name or position. Each lookup scans the array in order and stops at the
 * first match, so with duplicate IDs or names the earliest entry wins. The lookups need the array
 * to be set, either by the full constructor or by setArchiveAttributes. After only the no-argument
 * constructor, they throw NullPointerException.
 */
package com.syveno.module.archive_access;

import java.io.Serializable;

public class Category implements Serializable {
	private String mCategoryID;
	private String mCategoryName;
	private String mCategoryDescription;
	private ArchiveAttribute[] mArchiveAttribute;

	public Category() {

	}
	
	public Category(String pCategoryID, String pCategoryName, String pDescription, ArchiveAttribute[] pArchiveAttribute) {
		mCategoryID = pCategoryID;
		mCategoryName = pCategoryName;
		mCategoryDescription = pDescription;
		mArchiveAttribute = pArchiveAttribute;
	}
	
	public String getCategoryID() {
		return mCategoryID;
	}

	public void setCategoryID(String pCategoryID) {
		mCategoryID = pCategoryID;
	}

	public String getCategoryName() {
		return mCategoryName;
	}

	public void setCategoryName(String pCategoryName) {
		mCategoryName = pCategoryName;
	}

	public String getCategoryDescription() {
		return mCategoryDescription;
	}

	public void setDescription(String pDescription) {
		mCategoryDescription = pDescription;
	}

	public ArchiveAttribute[] getArchiveAttributes() {
		return mArchiveAttribute;
	}

	public void setArchiveAttributes(ArchiveAttribute[] pArchiveAttribute) {
		mArchiveAttribute = pArchiveAttribute;
	}

	public ArchiveAttribute getArchiveAttributeFromID(String pArchiveAttributeID) {
		ArchiveAttribute result = null;

		for (int i = 0; i < mArchiveAttribute.length; i++) {
			if (mArchiveAttribute[i].getID().equals(pArchiveAttributeID)) {
				result = mArchiveAttribute[i];
				// Setting i to the length ends the loop after the first match, so the earliest
				// attribute with that ID is returned. If nothing matches, the result stays null.
				i = mArchiveAttribute.length;
			}
		}

		return result;
	}

	public ArchiveAttribute getArchiveAttributeFromName(String pArchiveAttributeName) {
		ArchiveAttribute result = null;

		for (int i = 0; i < mArchiveAttribute.length; i++) {
			if (mArchiveAttribute[i].getName().equals(pArchiveAttributeName)) {
				result = mArchiveAttribute[i];
				i = mArchiveAttribute.length;
			}
		}

		return result;
	}

	/**
	 * Returns the position of the first matching attribute, for example 2 when the third entry
	 * matches, or -1 when none matches. getArchiveAttributeAt can then read that position back.
	 */
	public int getArchiveAttributeIndexFromID(String pArchiveAttributeID) {
		int result = -1;
		ArchiveAttribute attribute = new ArchiveAttribute();

		for (int i = 0; i < mArchiveAttribute.length; i++) {
			attribute = mArchiveAttribute[i];
			if (attribute.getID().equals(pArchiveAttributeID)) {
				result = i;
				i = mArchiveAttribute.length;
			}
		}
		
		return result;
	}

	/**
	 * pIndex must lie between 0 and getNbArchiveAttribute() minus one, or an
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	public ArchiveAttribute getArchiveAttributeAt(int pIndex) {
		return (mArchiveAttribute[pIndex]);
	}

	public int getNbArchiveAttribute() {
		return mArchiveAttribute.length;
	}
}
