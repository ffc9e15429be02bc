package com.syveno.setting_module;

import java.io.Serializable;

	/**
	 * A path is a specification of a setting independent of the setting.
	 * 
	 */
	public class SettingPath implements Serializable {
		
		public static final char SEPARATOR = '/';
		private static final String SETTING_BASE_PACKAGE = "com."+
															"syveno."+
															"setting_module.";
		private static final int SETTING_BASE_PACKAGE_LENGHT = 
													SETTING_BASE_PACKAGE.length();
		// the same for device module
		private static final String DEVICE_OPTION_BASE_PACKAGE = "com."+
																"syveno."+
																"device_module."+
																"device.";
		private static final int DEVICE_OPTION_PACKAGE_LENGHT = 
												DEVICE_OPTION_BASE_PACKAGE.length();
		/**
		 * In string form the class names are followed by one comma-separated index per level,
		 * starting at this path and ending at the root.
		 */
		private static final String INDEX_SEPARATOR = ",";
		
		/**
		 * -1 marks a level without a list index.
		 */
		private int mSettingIndex = -1;
		private SettingPath mParent;
		private Class mSettingType;
		private String mString;
		
		/**
		 * Builds the parent chain by recursion over getParent(). Only AListSettingItem levels get
		 * an index; any Throwable from getIndex leaves -1.
		 */
		public SettingPath(ISetting setting) {
			mSettingType = setting.getClass();
			ISetting parentSetting = setting.getParent();
			if (parentSetting != null) {
				mParent = new SettingPath(parentSetting);
			} else 
				mParent = null;
			try {
				if (setting instanceof AListSettingItem)
					setIndex(((AListSettingItem)setting).getIndex());
			} catch (Throwable notListSetting) {
				setIndex(-1);
			}
		}
		
		/**
		 * Paths built from a type alone keep index -1 until setIndex is called.
		 */
		public SettingPath(SettingPath parent, Class subSettingType) {
			mParent = parent;
			mSettingType = subSettingType;
		}
		
		public SettingPath(Class settingType) {
			mParent = null;
			mSettingType = settingType;
		}
		
		/**
		 * Returns the entry type of the setting corresponding to this path.
		 */
		public Class getSettingType() {
			return mSettingType;
		}
		
		/**
		 * Returns the parent path or null if this path has no parent.
		 */
		public SettingPath getParent() {
			return mParent;
		}
		
		/**
		 * If this SettingPath describes the root setting of a setting set this
		 * method returns <code>this</code>
		 * @return The root SettingPath of the setting set.
		 */
		public SettingPath getRoot() {
			SettingPath root = this;
			while (root.getParent() != null)
				root = root.getParent();
			return root;
		}
		
		/**
		 * @return The setting described by this SettingPath. 
		 */
		public ISetting getSetting(SettingSet settingSet) 
				throws SettingSetException {
			return settingSet.getSetting(this);
		}
		
		/**
		 * Returns the setting types from the root down to this path. The last 
		 * element is always the same as {@link #getSettingType()}.
		 */
		public Class[] getPath() {
			// Fills the array from the end: slot pathCount-1 is this type, slot 0 is the root
			// type.
			int pathCount = getPathCount(), t = pathCount - 1;
			Class[] ret = new Class[pathCount];
			SettingPath current = this.mParent; 
			ret[t--] = mSettingType;
			while (t >= 0) {
				ret[t--] = current.mSettingType;
				current = current.getParent();
			}
			return ret;
		}
		
		public int getPathCount() {
			int pathCount = 1;
			SettingPath current = mParent;
			while (current != null) {
				pathCount++;
				current = current.getParent();
			}
			return pathCount;
		}
		
		/**
		 * @return A string representation of this path.
		 */
		public String toString() {
			return toString(false /*compressClassNames*/);
		}
		
		/**
		 * Returns the path represented by the string representation.
		 * @see toString()
		 * @throws IllegalArgumentException iff the string does not correctly 
		 * describe a path.
		 */
		public static SettingPath fromString(String pathString) {
			return fromString(pathString, false /*compressClassNames*/);
		}
		
		/** 
		 * Overrides Object.
		 */
		public boolean equals(Object o) {
			// Compares types along the whole chain and ignores indices; strictEquals also compares
			// the index at every level.
			boolean equal = false;
			SettingPath otherPath = null;
			if (o instanceof SettingPath) {
				otherPath = (SettingPath)o;
				equal = mSettingType.equals(otherPath.mSettingType);
			}
			if (equal && mParent == null)
				equal = otherPath.mParent == null;
			else if (equal && mParent != null)
				equal = mParent.equals(otherPath.mParent);
			return equal;
		}
		
		public boolean strictEquals(Object o) {
			boolean equal = false;
			SettingPath otherPath = null;
			if (o instanceof SettingPath) {
				otherPath = (SettingPath)o;
				equal = mSettingType.equals(otherPath.mSettingType);
			}
			if (equal && mParent == null)
				equal = otherPath.mParent == null;
			else if (equal && mParent != null)
				equal = mParent.strictEquals(otherPath.mParent);
			// If o is not a SettingPath, equal is already false, so the result stays false.
			equal &= o instanceof SettingPath ? mSettingIndex == 
												((SettingPath)o).getIndex() : equal;
			return equal;
		}

		/** 
		 * Overrides Object.
		 */
		public int hashCode() {
			// Uses only this level's type, so paths that are equal under equals or strictEquals
			// have the same hash.
			return mSettingType.hashCode();
		}
		
		public int getIndex() {
			return mSettingIndex;
		}

		public void setIndex(int index) {
			this.mSettingIndex = index;
		}
		
		/**
		 * Returns true iff the given path starts with all setting types of this 
		 * path, otherwise false. For example the path <code>Foo/Bar</code> 
		 * contains <code>Foo/Bar</code> and <code>Foo/Bar/...</code>, but not 
		 * <code>Foo</code>.
		 */
		public boolean contains(SettingPath path) {
			boolean sameSubPathUntilEndReached = true;
			Class[] thatPath = path.getPath();
			Class[] thisPath = getPath();
			// A longer path cannot be a prefix of a shorter one.
			if (thatPath.length < thisPath.length) {
				return false; 
			}
			for (int loop=0; 
				loop < thisPath.length & sameSubPathUntilEndReached; 
				loop++) {
				if (!thisPath[loop].equals(thatPath[loop])) { 
					sameSubPathUntilEndReached = false; 
				}
			}
			return sameSubPathUntilEndReached;
		}
		
		/**
		 * @return A string representation of this path.
		 */
		public String toString(boolean compressClassNames) {
			String ret = null;
			StringBuffer buf = new StringBuffer();
			Class[] path = getPath();
			buf.append(compressClassName(path[0].getName(), compressClassNames));
			for (int i=1; i<path.length; i++) {
				buf.append(SEPARATOR);
				buf.append(compressClassName(path[i].getName(), compressClassNames));
			}
			// Indices go from this level up to the root, the reverse of the class-name order.
			// Example: Foo/Bar with Bar at index 3 and Foo at -1 gives "Foo/Bar,3,-1".
			SettingPath curr = this;
			while (curr != null) {
				buf.append(INDEX_SEPARATOR+curr.getIndex());
				curr = curr.getParent();
			}
			ret = buf.toString();
			return ret;
		}
		
		protected static String compressClassName(String className, boolean compressClassNames) {
			String ret = className;
			if (compressClassNames) {
				// Drops as many leading characters as the setting base package has, without
				// checking the prefix.
				ret =  className.substring(SETTING_BASE_PACKAGE_LENGHT);
			}
			return ret;
		}

		protected static String decompressClassName(String compressedName, boolean decompressClassNames) {
			String ret = compressedName;
			if (decompressClassNames) {
				ret = SETTING_BASE_PACKAGE + compressedName;
			}
			return ret;
		}
		
		/**
		 * Returns the path represented by the string representation.
		 * @see toString()
		 * @param decompressClassNames If true the names in the path string will 
		 * be handled as minimized names.
		 * @throws IllegalArgumentException iff the string does not correctly 
		 * describe a path.
		 */
		public static SettingPath fromString(String pathString, boolean decompressClassNames) {
			// The first comma splits off all indices, so the recursive call for the prefix gets no
			// index part. Parent indices are set by the loop below.
			int idx = pathString.indexOf(INDEX_SEPARATOR);
			String settingIndex = "";
			if (idx > -1) {
				settingIndex = pathString.substring(idx + 1);
				pathString = pathString.substring(0, idx);
			}
			try {
				SettingPath path = null;
				int lastIdx = pathString.lastIndexOf(SEPARATOR);
				if (lastIdx != -1) {
					SettingPath prefixPath = SettingPath.fromString(
									pathString.substring(0, lastIdx), 
									decompressClassNames);
					Class clazz = Class.forName(decompressClassName(
									pathString.substring(lastIdx+1), decompressClassNames));
					path = new SettingPath(prefixPath, clazz);
				} else {   
					Class clazz = Class.forName(decompressClassName(
									pathString, decompressClassNames));
					path = new SettingPath(clazz);
				}
				if (idx > -1) {
					SettingPath curr = path; 
					while (curr != null) {
						// Once a single index is left, it is used for this level and for every
						// remaining ancestor.
						int cutter = settingIndex.indexOf(INDEX_SEPARATOR);
						String sIdx;
						if (cutter > -1) {
							sIdx = settingIndex.substring(0, cutter);
						} else {
							sIdx = settingIndex;
						}
						// A non-numeric index throws NumberFormatException, which is a subclass of
						// IllegalArgumentException.
						curr.setIndex(Integer.parseInt(sIdx));
						if (cutter > -1) 
							settingIndex = settingIndex.substring(cutter+1);
						curr = curr.getParent();
					}
				}
				
				return path;
			} catch (ClassNotFoundException e) {
				// An unknown class name at any level ends up here, because the recursive calls
				// pass the exception on.
				throw new IllegalArgumentException("not a setting path: " + pathString);
			}
		}

	} // end of class SettingPath
