package com.syveno.util.predicate;

import java.io.Serializable;
import java.util.Enumeration;

public interface IPredicate extends Serializable
{
	// Evaluates the predicate against the supplied candidate values.
	public abstract boolean evaluate(Enumeration evaluationMap)
		throws PredicateException;
}
