/*
 * Converts between a prefix, fully bracketed text form and trees of IPredicate objects.
 * stringToPredicate reads the character after the first '(' to choose negation, conjunction or
 * disjunction and recurses into each bracketed operand; otherwise it builds a SimplePredicate from
 * the text inside the brackets. indexOfMatch supplies each closing bracket, and predicateToString
 * writes trees back in the form the parser reads.
 */
package com.syveno.util.predicate;

import java.util.Enumeration;

public class PredicateSupport
{
	/**
	 * Codes 1 to 6 share their values with SimplePredicate's operators and index the symbol table,
	 * whose entry 0 is empty for a bare keyword.
	 */
	public final static int SUPPORTED     = 0;

	public final static int EQUAL         = 1;
	public final static int NOT_EQUAL     = 2;
	public final static int GREATER_EQUAL = 3;
	public final static int LESS_EQUAL    = 4;
	public final static int GREATER       = 5;
	public final static int LESS          = 6;

	public final static int NOT           = 0;
	public final static int AND           = 1;
	public final static int OR            = 2;

	public final static char[] advToken   =
	{
		'!',		//NOT
		'&',		//AND
		'|',		//OR
	};

	private static final String[] symbol =
	{
		"",
		"==",

		"!=",

		">=",
		"<=",

		">",
		"<",
	};

	public static IPredicate stringToPredicate(String iPredicate)
		throws PredicateException
	{
	int start, match;

		start   = iPredicate.indexOf("(", 0);
		match   = indexOfMatch(iPredicate);

		// For example "(!(a==1))" has start 0 and match 8, so the negated text is "(a==1)".
		if (iPredicate.charAt(start + 1) == advToken[NOT])
			return new NotPredicate
			(
				stringToPredicate
				(
					iPredicate.substring
						(start + 2,
						 match)
				)
			);

		if (iPredicate.charAt(start + 1) == advToken[AND])
		{
		AndPredicate rc = new AndPredicate();

			start++;
			start++;

			while (start < match)
			{
			String pred = iPredicate.substring(start);

				if (pred.indexOf("(", 0) >= 0)
				{
					rc.addOperand(stringToPredicate(pred));
					// indexOfMatch on the remaining text finds this operand's closing bracket
					// relative to start; for "(&(a==1)(b<2))" start goes 2, 8, 13 and the loop
					// ends at match 13.
					start = start + indexOfMatch(pred) + 1;
				}
				else
				{
					// No '(' left in the rest of the string ends the loop.
					start = match;
				}
			}

			return rc;
		}

		if (iPredicate.charAt(start + 1) == advToken[OR])
		{
		OrPredicate rc = new OrPredicate();

			start++;
			start++;

			while (start < match)
			{
			String pred = iPredicate.substring(start);

				if (pred.indexOf("(", 0) >= 0)
				{
					rc.addOperand(stringToPredicate(pred));
					start = start + indexOfMatch(pred) + 1;
				}
				else
				{
					start = match;
				}
			}

			return rc;
		}

	// It must be a simple predicate
	String sPredString = iPredicate.substring(start + 1, match);
	int    operator    = 0;
	int    attribEnd   = iPredicate.length();
	int    valueStart  = 0;

		// Two-character symbols are tried before '>' and '<', so "a>=3" splits as a, >=, 3; a
		// symbol at index 0 is ignored, so the name must be non-empty.
		for (int i = 1; i < symbol.length; i++)
		{
			if (sPredString.indexOf(symbol[i]) > 0)
			{
				attribEnd    = sPredString.indexOf(symbol[i]);
				valueStart   = attribEnd + symbol[i].length();
				operator     = i;

				i = symbol.length + 1;
			}
		}

		// Without an operator the text becomes a keyword test, e.g. "(flag)" gives name flag,
		// operator 0, null value; values are always Strings.
		if (valueStart != 0)
			return new SimplePredicate
			(
				sPredString.substring(0, attribEnd).trim(),
				operator,
				sPredString.substring(valueStart).trim()
			);
		else
			return new SimplePredicate
			(
				sPredString.trim(),
				operator,
				null
			);
	}

	/**
	 * Returns the index of the ')' that balances the first '(' in str, or 0 when none does; for
	 * "(a)(b)" it returns 2.
	 */
	private static int indexOfMatch(String str)
	{
	int nestCntr = 0;
	int rc = 0;
	boolean searching = true;

		for (int i = 0; (i < str.length()) && (searching); i++)
		{
			if (str.charAt(i) == '(')
				nestCntr++;

			if
			(  (str.charAt(i) == ')')
			&& (--nestCntr == 0)
			)
			{
				searching = false;
				rc        = i;
			}
		}

	return rc;
	}

	public static String predicateToString(IPredicate rPredicate)
	{
		StringBuffer rc = new StringBuffer();

		if (rPredicate instanceof NotPredicate)
		{
			rc.insert(rc.length(), "(" + advToken[NOT]);

			rc.insert
			(
				rc.length(),
				predicateToString(((NotPredicate) rPredicate).getPredicate())
			);

			rc.insert(rc.length(), ")");

		}

		else

		if (rPredicate instanceof AndPredicate)
		{
			// Operands are written back to back with no separator, as stringToPredicate expects;
			// an AND of a==1 and b<2 becomes "(&(a==1)(b<2))".
			Enumeration pList = ((AndPredicate) rPredicate).getOperands();

			rc.insert(rc.length(), "(" + advToken[AND]);

			while (pList.hasMoreElements())
				rc.insert
				(
					rc.length(),
					predicateToString((IPredicate)pList.nextElement())
				);

			rc.insert(rc.length(), ")");
		}

		else

		if (rPredicate instanceof OrPredicate)
		{
			Enumeration pList = ((OrPredicate) rPredicate).getOperands();

			rc.insert(rc.length(), "(" + advToken[OR]);

			while (pList.hasMoreElements())
				rc.insert
				(
					rc.length(),
					predicateToString((IPredicate)pList.nextElement())
				);

			rc.insert(rc.length(), ")");
		}

		else

		if (rPredicate instanceof SimplePredicate)
		{
		SimplePredicate mySPred = (SimplePredicate) rPredicate;

			// An operator code outside 0 to 6 throws ArrayIndexOutOfBoundsException here.
			rc.insert(rc.length(),
				"("
				+ mySPred.getName()
				+ symbol[mySPred.getOperator()]);

			if (mySPred.getValue() != null)
				rc.insert(rc.length(),
					mySPred.getValue().toString() + ")");
			else
				rc.insert(rc.length(), ")");
		}

		else
		{
			// Other IPredicate types produce marker text instead of an exception.
			rc.insert(rc.length(), "[?!? ERROR ?!?]");
		}

		return rc.toString();
	}
}
