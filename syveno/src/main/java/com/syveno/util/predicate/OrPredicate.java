/*
 * Disjunction of BinPredicate's operands: stops at the first true result, and no operands yields
 * false.
 */
package com.syveno.util.predicate;

import java.util.Enumeration;
import java.util.Vector;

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

		// Values are buffered so each operand reads them from a fresh Enumeration; a null map is
		// passed to every operand as null.
		Vector values = new Vector();
		while ((evaluationMap != null) && (evaluationMap.hasMoreElements()))
			values.addElement(evaluationMap.nextElement());

		for (; (!rc) && (pe.hasMoreElements()); rc = ( ((IPredicate) pe.nextElement()).evaluate((evaluationMap == null) ? null : values.elements())) );

		return rc;
	}
}
