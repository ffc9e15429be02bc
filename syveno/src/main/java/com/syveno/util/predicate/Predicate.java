/*
 * Holds a predicate expression string and offers Dictionary-based evaluate methods; the
 * one-argument form forwards the stored string to the two-argument form and discards that result.
 */
package com.syveno.util.predicate;

import java.io.Serializable;
import java.util.Dictionary;

public class Predicate implements Serializable
{
private String mPredicate = null;

	public Predicate(String predicate)
	{
		super();

		mPredicate = predicate;
	}

	// Stub: always returns false
	public boolean evaluate(Dictionary predicateProps)
	{
		this.evaluate(predicateProps, this.mPredicate);

		return false;
	}

	// Stub: always returns false
	public boolean evaluate(Dictionary predicateProps, String predicate)
	{
		return false;
	}
}
