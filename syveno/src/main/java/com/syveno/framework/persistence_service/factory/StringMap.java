/*
 * Holds a named tree of strings. Each node keeps string leaves and child StringMap branches in two
 * separate tables, so a leaf and a branch may share a name. Adding under an existing name replaces
 * the earlier value. Hashtable rejects null names or values, and its enumeration order is
 * unspecified.
 */
package com.syveno.framework.persistence_service.factory;

import java.util.Enumeration;
import java.util.Hashtable;

public class StringMap {
	private StringMap() {
		this(null);
	}

	public StringMap(String name) {
		// A load factor of 5 with capacity 10 delays rehashing until a table holds more than 50
		// entries.
		mLeafTable = new Hashtable(10, 5);
		mBranchTable = new Hashtable(10, 5);
		mName = name;
	}

	private Hashtable	mLeafTable		= null;

	private String		mName			= null;

	private Hashtable	mBranchTable	= null;

	public final String getName() {
		return mName;
	}

	public final void addLeaf(String name, String value) {
		mLeafTable.put(name, value);
	}

	public final void addBranch(String name, StringMap branch) {
		mBranchTable.put(name, branch);
	}

	public final String getLeaf(String name) {
		return (String) mLeafTable.get(name);
	}

	public final StringMap getBranch(String name) {
		return (StringMap) mBranchTable.get(name);
	}

	public final Enumeration getBranches() {
		return mBranchTable.elements();
	}

	public final Enumeration getLeaves() {
		return mLeafTable.elements();
	}

	public final Enumeration getLeafKeys() {
		return mLeafTable.keys();
	}

	public final Enumeration getBranchKeys() {
		return mBranchTable.keys();
	}

	public final int getLeafCount() {
		return mLeafTable.size();
	}

	public final int getBranchCount() {
		return mBranchTable.size();
	}
}
