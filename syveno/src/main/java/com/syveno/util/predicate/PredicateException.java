/*
 * Checked exception raised when a predicate cannot be evaluated, such as on an unrecognised
 * comparison operator.
 */
package com.syveno.util.predicate;

public class PredicateException extends java.lang.Exception
{
	public PredicateException()
	{
		super();
	}

	public PredicateException(String descr)
	{
		super(descr);
	}

	public PredicateException(String descr,
							  Throwable rootCause)
	{
	}
}
