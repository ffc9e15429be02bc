package com.syveno.framework.util;

import com.syveno.util.LinkedException;

/**
 * Title:		AException
 * Description: Extend this class when creating a new Framework Exception.
 *
 */
public abstract class AException extends LinkedException
{
	/**
	 * Static, so one value is shared by all instances and is overwritten by every constructor
	 * given a message.
	 */
	private static String mType = null;

	static public final String DEFAULT_TYPE = "default";

	public AException()
	{
		super();
	}

	public AException(String message)
	{
		super(message);
		mType = message;
	}

	public AException(String message, Exception e)
	{
		super(message, e);
		mType = message;
	}

	public String toString()
	{
		return (super.toString());
	}
}
