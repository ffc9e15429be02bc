/*
 * Keeps one shared registry, reached through getInstance, that maps each handle's ObjectUID to its
 * IOHandle; every method touching the table is synchronized on the instance.
 */
package com.syveno.util.stream;

import com.syveno.util.ObjectUID;

import java.util.Hashtable;

public class IOHandler
{
	private Hashtable mHashtable = new Hashtable();
	private static IOHandler sIOHandler = new IOHandler();

	synchronized public boolean removeIOHanlde(ObjectUID uid)
	{
		boolean ret = false;
		if (getIOHandle(uid) != null)
		{
			mHashtable.remove(uid);
			ret = true;
		}
		return ret;
	}

	public static IOHandler getInstance()
	{
		return sIOHandler;
	}

	synchronized public ObjectUID addIOHanlde(IOHandle hdl)
	{
		// A handle whose UID is already registered replaces the earlier entry.
		mHashtable.put(hdl.getObjectUID(), hdl);
		return hdl.getObjectUID();
	}

	synchronized public Object getIOHandle(ObjectUID uid)
	{
		return mHashtable.get(uid);
	}

}
