/*
 * Conjunction of BinPredicate's operands: stops at the first false result, and no operands yields
 * true.
 */
package com.syveno.util.predicate;

import java.util.Enumeration;
import java.util.Vector;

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

		Vector values = null;
		if (evaluationMap != null)
		{
			// An Enumeration can be walked only once, so values are buffered and each operand gets
			// a fresh one; a null map reaches every operand as null.
			values = new Vector();
			while (evaluationMap.hasMoreElements())
				values.addElement(evaluationMap.nextElement());
		}

		for (; (rc) && (pe.hasMoreElements()); rc = ( ((IPredicate) pe.nextElement()).evaluate((values == null) ? null : values.elements())) );

		return rc;
	}
}
