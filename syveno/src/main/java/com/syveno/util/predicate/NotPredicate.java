/*
 * Inverts the result of a single wrapped predicate, handing the evaluation values through
 * unchanged; a null operand makes evaluate throw NullPointerException.
 */
package com.syveno.util.predicate;

import java.util.Enumeration;

public class NotPredicate implements IPredicate
{
private IPredicate operand = null;

	public NotPredicate(IPredicate opA)
	{
		super();

		operand = opA;
	}

	public IPredicate getPredicate()
	{
		return operand;
	}

	public boolean evaluate(Enumeration evaluationMap)
		throws PredicateException
	{
		return !(operand.evaluate(evaluationMap));
	}
}
