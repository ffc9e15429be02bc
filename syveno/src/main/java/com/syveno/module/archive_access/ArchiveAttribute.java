package com.syveno.module.archive_access;

import com.syveno.util.ConstantString;

import java.io.Serializable;

/**
 * Describes one archive attribute together with its current value. Serializing an instance also
 * serializes mKey and mValue, so both must be serializable objects.
 */
public class ArchiveAttribute implements Serializable {
	/**
	 * Intended values for mType. Neither the constructors nor setType check that the type is one
	 * of these.
	 */
	public static final int ATTR_TYPE_STRING = 0;
	public static final int ATTR_TYPE_INTEGER = 1;
	public static final int ATTR_TYPE_DOUBLE = 2;
	public static final int ATTR_TYPE_DATE = 3;
	
	private String mID;
	private String mName;
	private String mDisplayName;
	private int mType;
	private boolean mIsIndexed;
	/**
	 * Stays 0 unless the eight-argument constructor or setMaxLength sets it. The seven-argument
	 * constructor leaves it at 0.
	 */
	private int mMaxLength=0;
	private ConstantString mKey;
	/**
	 * Leaves every reference null, the type 0 (ATTR_TYPE_STRING) and the attribute not indexed.
	 * Category lookups call getID on each element, so a null ID here makes them throw
	 * NullPointerException.
	 */
	public ArchiveAttribute() {
	}

	/**
	 * Constructor
	 * 
	 * @param pID ID of the attribute
	 * @param pKey Key used to identify the attribute in application code
	 * @param pName Internal name of the attribute
	 * @param pDisplayName "User-friendly" name of the attribute
	 * @param pType Type of the attribute. For a list of valid values, see the ATTR_TYPE_* static fields.
	 * @param pIsIndexed specify if the attribute is indexed
	 * @param pValue initial/default value
	 */
	public ArchiveAttribute(String pID, ConstantString pKey, String pName, String pDisplayName, int pType, boolean pIsIndexed, Object pValue) {
		mID = pID;
		mName = pName;
		mDisplayName = pDisplayName;
		mType = pType;
		mIsIndexed = pIsIndexed;
		mValue = pValue;
		mKey = pKey;
	}
	
	public ArchiveAttribute(String pID, ConstantString pKey, String pName, String pDisplayName, int pType, boolean pIsIndexed, int pMaxLength, Object pValue) {
		mID = pID;
		mName = pName;
		mDisplayName = pDisplayName;
		mType = pType;
		mIsIndexed = pIsIndexed;
		mValue = pValue;
		mKey = pKey;
		mMaxLength = pMaxLength;
	}	
	
	public String getID() {
		return mID;
	}
	
	public void setID(String pID) {
		mID = pID;
	}	
	
	/**
	 * @return the attribute key
	 */
	public ConstantString getKey() {
		return mKey;
	}

	/**
	 * Sets the attribute key
	 * 
	 * @param pKey
	 */
	public void setKey(ConstantString pKey) {
		mKey = pKey;
	}

	public String getName() {
		return mName;
	}
	
	public void setName(String pName) {
		mName = pName;
	}
	
	public String getDisplayName() {
		return mDisplayName;
	}
	
	public void setDisplayName(String pDisplayName) {
		mDisplayName = pDisplayName;
	}
	
	public int getType() {
		return mType;
	}
	
	public void setType(int pType) {
		mType = pType;
	}
	
	public boolean isIsIndexed() {
		return mIsIndexed;
	}
	/**
	 * @param pIsIndexed
	 */
	public void setIsIndexed(boolean pIsIndexed) {
		mIsIndexed = pIsIndexed;
	}
	/**
	 * @return mMaxLength
	 */
	public int getMaxLength() {
		return mMaxLength;
	}
	/**
	 * @param pMaxLength
	 */
	public void setMaxLength(int pMaxLength) {
		mMaxLength = pMaxLength;
	}
	public Object getValue() {
		return mValue;
	}
	public void setValue(Object value) {
		mValue = value;
	}	
	/**
	 * Assigned by both constructors even though it is declared last. Its runtime class is never
	 * checked against mType.
	 */
	private Object mValue;
}
