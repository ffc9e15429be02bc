package com.syveno.util.predicate;

import java.util.Enumeration;

public class OrPredicate
	extends BinPredicate
{
	public OrPredicate()
	{
		super();
	}

	public OrPredicate(Enumeration peList)
	{
		super(peList);
	}

	public boolean evaluate(Enumeration evaluationMap)
		throws PredicateException
	{
		boolean rc = false;

		Enumeration pe = this.getOperands();

		for (; (!rc) && (pe.hasMoreElements()); rc = ( ((IPredicate) pe.nextElement()).evaluate(evaluationMap)) );

		return rc;
	}
}
