package com.syveno.util.stream;

import com.syveno.util.ObjectUID;

/**
 * Used as an object used to identify a stream and to store user
 * information/action related to this stream
 *
 */
public abstract class IOHandle
{

	/**
	 * Starts at 0 and changes only through setLastError. The codes are not interpreted here.
	 */
	private int mLastError = 0;
	private ObjectUID mObjectUID = null;

	public IOHandle(ObjectUID uid)
	{
		mObjectUID = uid;
	}

	public ObjectUID getObjectUID()
	{
		return mObjectUID;
	}

	public void setLastError(int error)
	{
		mLastError = error;
	}

	public int getLastError()
	{
		return mLastError;
	}

}
