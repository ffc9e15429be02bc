package com.syveno.framework.storage.lu;

import com.syveno.framework.storage.IStorageEntry;

import java.util.zip.ZipEntry;

/**
 * 
 * The Zip storage  entry handler implementation 
 *
 */
public class ZipStorageEntry extends ZipEntry implements IStorageEntry {
	/**
	 * Constructor
	 * @param Zip entry name
	 */
	public ZipStorageEntry(String entry) {
		super(entry);
		
		//set all entry as deflated
		this.setMethod(ZipEntry.DEFLATED);
	}
  
  /**
   * Equality is by name alone against any ZipEntry. This matches ZipEntry.hashCode, which is also
   * name-based.
   */
  public boolean equals(Object obj) {
    if (obj instanceof ZipEntry == false)
      return false;
    
    ZipEntry zentry = (ZipEntry)obj;
    return (this.getName().equals(zentry.getName()));
  }
  
  public String getKey() {
    return this.getName(); 
  }
}
