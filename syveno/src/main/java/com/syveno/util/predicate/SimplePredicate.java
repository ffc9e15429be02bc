/*
 * Compares candidate values with one stored value under an operator code, and renders itself in
 * the bracketed text form PredicateSupport parses. evaluate is true as soon as any candidate
 * satisfies the operator: Strings compare lexicographically, pairs of Numbers by their double
 * values, and other types only by equals.
 */
package com.syveno.util.predicate;

import java.util.Enumeration;

public class SimplePredicate implements IPredicate
{
	// Operator types
	public static final int KEYWORD       = 0;
	/**
	 * Codes index stringReps and match PredicateSupport's constants; KEYWORD means no comparison.
	 */
	public static final int EQUAL         = 1;
	public static final int NOT_EQUAL     = 2;
	public static final int GREATER_EQUAL = 3;
	public static final int LESS_EQUAL    = 4;
	public static final int GREATER       = 5;
	public static final int LESS          = 6;

	private int operator;

	private Object name     = null;
	private Object value    = null;

	private static final String[] stringReps =
	{
		"",
		"==",

		"!=",

		">=",
		"<=",

		">",
		"<",
	};


	public SimplePredicate()
		throws PredicateException
	{
		this("<none>", KEYWORD, null);
	}

	public SimplePredicate(Object attrName,
						   int    operator,
						   Object value)
		throws PredicateException
	{
		super();

		this.name  = attrName;
		this.value = value;
		this.operator  = operator;
	}

	public Object getName()
	{
		return this.name;
	}

	public int getOperator()
	{
		return this.operator;
	}

	public Object getValue()
	{
		return this.value;
	}

	/**
	 * Replaces all three fields with no check on the operator code.
	 */
	public void setValues(Object attrName,
						  int    operator,
						  Object attrValue)
	{
		this.name  = attrName;
		this.value = attrValue;
		this.operator  = operator;
	}

	public boolean evaluate(Enumeration evaluationMap)
		throws PredicateException
	{
	boolean rc = false;

		if (operator == KEYWORD)
		{
			// A keyword holds only when a non-null map has no elements left.
			rc = ((evaluationMap != null) && (!evaluationMap.hasMoreElements()));
		}
		else
		{
			rc = false;

		Object candidateValue = null;

			// Non-keyword operators need a non-null map; the loop stops at the first candidate
			// that matches.
			while (!rc && evaluationMap.hasMoreElements())
			{
				candidateValue = evaluationMap.nextElement();

				if (candidateValue instanceof String)
				{
				// Lexicographic against value.toString(): candidate "10" with value "9" gives a
				// negative result, so LESS holds; a null value throws NullPointerException.
				int compVal = ((String)candidateValue).compareTo(value.toString());

					switch (operator)
					{
						case EQUAL:
							rc = (compVal == 0);
							break;

						case NOT_EQUAL:
							rc = (compVal != 0);
							break;

						case GREATER_EQUAL:
							rc = (compVal >= 0);
							break;

						case LESS_EQUAL:
							rc = (compVal <= 0);
							break;

						case GREATER:
							rc = (compVal > 0);
							break;

						case LESS:
							rc = (compVal < 0);
							break;

						default:
							throw new PredicateException("Illegal comparison rule");

					} // End switch

				}
				else

				if (candidateValue instanceof Number && this.value instanceof Number)
				{
				// Both sides must be Numbers: Integer 5 against Long 3 gives 2.0, so GREATER
				// holds. Values parsed by PredicateSupport are Strings, so Number candidates
				// against them fall through to equals.
				double differVal = ((Number)candidateValue).doubleValue() - ((Number)this.value).doubleValue();

					switch (operator)
					{
						case EQUAL:
							rc = (differVal == 0);
							break;

						case NOT_EQUAL:
							rc = (differVal != 0);
							break;

						case GREATER_EQUAL:
							rc = (differVal >= 0);
							break;

						case LESS_EQUAL:
							rc = (differVal <= 0);
							break;

						case GREATER:
							rc = (differVal > 0);
							break;

						case LESS:
							rc = (differVal < 0);
							break;

						default:
							throw new PredicateException("Illegal comparison rule");

					} // End switch
				} // End number check
				else
				{
					// Ordering operators on other types yield false rather than throwing.
					switch (operator)
					{
					case EQUAL:
						rc = (candidateValue.equals(this.value));
						break;

					case NOT_EQUAL:
						rc = !(candidateValue.equals(this.value));
						break;

					default:
						rc = false;
						break;
					}
				}

			} // End while

		} // End other than keyword

	return rc;

	} // End evaluate method

	/**
	 * Matches the text PredicateSupport.predicateToString emits for this type; a null value leaves
	 * nothing after the symbol.
	 */
	public String toString()
	{
		return
		"(" +
		name.toString() +
		stringReps[operator] +

		(value != null ? value.toString() : "") +
		")";
	}
}
