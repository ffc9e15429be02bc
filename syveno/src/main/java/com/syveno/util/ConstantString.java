package com.syveno.util;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * A named constant. Two constants of the same name are equal, whichever instance they are.
 * The first constant created with a name is the one fromString and deserialization give back.
 */
public class ConstantString implements IConstant, Serializable, Cloneable
{
	private static final long serialVersionUID = 1L;

	private static final Hashtable sConstants = new Hashtable();

	private final String mName;

	public ConstantString(String pName)
	{
		mName = pName;
		if (pName != null && !sConstants.containsKey(pName))
		{
			sConstants.put(pName, this);
		}
	}

	/**
	 * Gives the constant of that name; a name not met before makes a new constant.
	 */
	public static ConstantString fromString(String pName)
	{
		ConstantString lConstant = (pName == null) ? null : (ConstantString) sConstants.get(pName);
		return (lConstant != null) ? lConstant : new ConstantString(pName);
	}

	public String toString()
	{
		return mName;
	}

	public boolean equals(Object pObject)
	{
		if (this == pObject)
		{
			return true;
		}
		if (!(pObject instanceof ConstantString))
		{
			return false;
		}
		String lName = ((ConstantString) pObject).mName;
		return (mName == null) ? lName == null : mName.equals(lName);
	}

	public int hashCode()
	{
		return (mName == null) ? 0 : mName.hashCode();
	}

	public Object clone()
	{
		try
		{
			return super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new InternalError(e.toString());
		}
	}

	private Object readResolve()
	{
		return fromString(mName);
	}
}
