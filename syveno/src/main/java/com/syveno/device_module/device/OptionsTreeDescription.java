/*
 * Keeps node names in insertion order; getNodeAt reads by position and getIndex returns the first
 * matching position, or -1 when absent.
 */
package com.syveno.device_module.device;

import java.util.Vector;

public class OptionsTreeDescription
{
	private Vector mOptionNames;
	
	public OptionsTreeDescription()
	{
		mOptionNames = new Vector();
	}
	
	
	public void addNode(String nodeName)
	{
		mOptionNames.addElement(nodeName);
	}
	
	
	public String getNodeAt(int i)
	{
		return(String)mOptionNames.elementAt(i);
	}
	
	public int getIndex(String s)
	{
		return mOptionNames.indexOf(s);
	}
}
