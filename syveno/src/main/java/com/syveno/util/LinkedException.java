package com.syveno.util;

/**
 * An exception that carries the exception it was raised for.
 */
public class LinkedException extends Exception
{
	private Exception mLinkedException = null;

	public LinkedException()
	{
		super();
	}

	public LinkedException(String pMessage)
	{
		super(pMessage);
	}

	public LinkedException(String pMessage, Exception pLinkedException)
	{
		super(pMessage, pLinkedException);
		mLinkedException = pLinkedException;
	}

	public LinkedException(Exception pLinkedException)
	{
		super(pLinkedException);
		mLinkedException = pLinkedException;
	}

	/**
	 * @return The exception this one was raised for, or null.
	 */
	public Exception getLinkedException()
	{
		return mLinkedException;
	}
}
