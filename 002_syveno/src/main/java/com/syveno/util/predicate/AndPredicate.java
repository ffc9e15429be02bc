package com.syveno.util.predicate;

import java.util.Enumeration;

public class AndPredicate
	extends BinPredicate
{
	public AndPredicate()
	{
		super();
	}

	public AndPredicate(Enumeration peList)
	{
		super(peList);
	}

	public boolean evaluate(Enumeration evaluationMap)
		throws PredicateException
	{
		boolean rc = true;

		Enumeration pe = this.getOperands();

		for (; (rc) && (pe.hasMoreElements()); rc = ( ((IPredicate) pe.nextElement()).evaluate(evaluationMap)) );

		return rc;
	}
}
