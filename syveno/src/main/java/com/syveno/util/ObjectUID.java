package com.syveno.util;

import java.io.Serializable;
import java.security.SecureRandom;

/**
 * A unique identifier: a creation time and a random part. Its text is both parts in hex joined
 * by an underscore (the form of com.syveno.framework.ObjectID), which is safe in file names and
 * read back by fromStringToObjectUID.
 */
public final class ObjectUID implements Serializable
{
	private static final long serialVersionUID = 1L;

	private static final SecureRandom sRandom = new SecureRandom();

	private final long mTime;
	private final long mRandom;

	private ObjectUID(long pTime, long pRandom)
	{
		mTime = pTime;
		mRandom = pRandom;
	}

	public static ObjectUID createObjectUID()
	{
		return new ObjectUID(System.currentTimeMillis(), sRandom.nextLong());
	}

	/**
	 * Inverse of toString.
	 * @throws NumberFormatException if the text is not two hex numbers joined by '_'.
	 */
	public static ObjectUID fromStringToObjectUID(String pText)
	{
		int lSep = pText.indexOf('_');
		if (lSep < 0)
			throw new NumberFormatException("Not an ObjectUID: " + pText);
		return new ObjectUID(Long.parseUnsignedLong(pText.substring(0, lSep), 16),
				Long.parseUnsignedLong(pText.substring(lSep + 1), 16));
	}

	public String toString()
	{
		return Long.toHexString(mTime) + "_" + Long.toHexString(mRandom);
	}

	public boolean equals(Object pObject)
	{
		if (!(pObject instanceof ObjectUID))
			return false;
		ObjectUID lUID = (ObjectUID) pObject;
		return lUID.mTime == mTime && lUID.mRandom == mRandom;
	}

	public int hashCode()
	{
		long lValue = mTime ^ mRandom;
		return (int) (lValue ^ (lValue >>> 32));
	}
}
