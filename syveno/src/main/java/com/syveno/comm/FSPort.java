/*
 * Describes a file-system port that holds an optional default path. Every instance equals every
 * other instance, so a hash-based collection holds at most one.
 */
package com.syveno.comm;

import com.syveno.util.ConstantString;

public class FSPort extends Port {
	
	
	private String mDefaultPath;
	
	
	public ConstantString getType(){
		return IProtocolTypes.FS;
	}
	
	/**
	 * Throws PathException until setDefaultPath stores a non-null path. Setting null again brings
	 * the exception back.
	 */
	public String getDefaultPath() throws PathException {
		
		if (mDefaultPath == null){
			throw new PathException();
		}
		
		return mDefaultPath;
	}
	
	public void setDefaultPath(String path){
		mDefaultPath = path;
	}
	
	public boolean equals(Object obj){
		return obj instanceof FSPort;
	}
	
	public int hashCode(){
		// Consistent with equals: all file-system ports are equal.
		return FSPort.class.hashCode();
	}

}
