/*
 * Base for multi-operand predicates: keeps an ordered, duplicate-free list of IPredicate operands
 * that subclasses walk in evaluate, with add and remove synchronized on the instance.
 */
package com.syveno.util.predicate;

import java.util.Enumeration;
import java.util.Vector;

public abstract class BinPredicate implements IPredicate
{
private Vector operands = null;

	public BinPredicate()
	{
		super();

		this.operands = new Vector();
	}

	public BinPredicate(Enumeration operandList)
	{
		this();

		// Each element must be an IPredicate or the cast throws ClassCastException; repeats are
		// dropped by addOperand.
		while (operandList.hasMoreElements())
			this.addOperand((IPredicate) operandList.nextElement());
	}

	public Enumeration getOperands()
	{
		return operands.elements();
	}

	public synchronized void addOperand(IPredicate addOp)
	{
		if (!operands.contains(addOp))
			operands.addElement(addOp);
	}

	public synchronized void removeOperand(IPredicate removeOp)
	{
		operands.removeElement(removeOp);
	}

	abstract public boolean evaluate(Enumeration evaluationMap)
		throws PredicateException;
}
