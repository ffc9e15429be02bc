package com.syveno.library.win32gu;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
* A class describing a filter for file selection.
* A filter description is composed of a name and valid
* extensions. 
*/
public class FileFilterDescription
{
	
	// The filter name
	private String mFilterName;
	
	// The list of valid extensions
	private List mFilterExtensions;
	
	/**
	* Constructor
	*/
	public FileFilterDescription( String pDescriptionName, String[] pFilterExtensions )
	{
		mFilterName = pDescriptionName;
		// Fixed-size view backed by the caller's array, so later writes to that array show here.
		mFilterExtensions = Arrays.asList(pFilterExtensions);
	}
	
	/**
	* Constructor
	*/
	public FileFilterDescription( String pDescriptionName, List pFilterExtensions )
	{
		mFilterName = pDescriptionName;
		// Read-only view. Changes the caller makes to its own list still show through.
		mFilterExtensions = Collections.unmodifiableList(pFilterExtensions);
	} // FileFilterDescription
	
	/**
	* @return The filter name
	*/
	public String getFilterName()
	{
		return mFilterName;
	}

	/**
	* @return The filter extensions
	*/
	public List getFilterExtensions()
	{
		return mFilterExtensions;
	}
	
	/**
	* Override the equal function of java.lang.object
	*/
	public boolean equals(Object o)
	{
		boolean ret = o instanceof FileFilterDescription;
		if ( ret )
		{
			FileFilterDescription obj = (FileFilterDescription)o;
			ret = mFilterName.equals( obj.mFilterName ) && mFilterExtensions.equals(obj.mFilterExtensions);
		}
		
		return ret;
	} 
	
	public int hashCode()
	{
		// Uses only the name. This stays consistent with equals, since equal filters always have
		// equal names.
		return mFilterName.hashCode();
	}
	
} // class FileFilterDescription
