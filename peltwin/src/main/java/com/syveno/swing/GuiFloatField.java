/*
 * Text field for a non-negative float, edited as text in the DecimalFormat's locale style. A
 * NumericDocument vets every insert and delete, dropping characters that are not digits or
 * separators and rejecting edits whose result the format cannot parse; setValue checks the range
 * and writes formatted text, and getValue parses it back.
 */
package com.syveno.swing;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.JDialog;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class GuiFloatField
  extends GuiTextField
{

private float			mMinValue;
private	float			mMaxValue;
private DecimalFormat mDecimalFormat;
private NumericDocument mNumericDocument;

public GuiFloatField()
{
    this(0.0f, 0.0f, Float.MAX_VALUE);
}

public GuiFloatField(float pValue, float pMinValue, float pMaxValue)
{
	super();
	
	// Besides ordering the value inside the range, the minimum may not be negative; a minus sign
	// cannot be typed either, as the document filters it out.
	if (	(pValue < 0.0f) ||
			(pMinValue < 0.0f) ||
			(pValue < pMinValue) ||
			(pValue > pMaxValue) ||
			(pMinValue > pMaxValue))
		throw(new IllegalArgumentException(pValue + " " + pMinValue + " " + pMaxValue));

	mMinValue = pMinValue;
	mMaxValue = pMaxValue;
	mDecimalFormat = (DecimalFormat) DecimalFormat.getInstance();
	mNumericDocument = new NumericDocument();

	// mDecimalFormat must already be set because the document's insertString reads it, and
	// installing the document before setText makes the initial text pass through it too.
	super.setDocument(mNumericDocument);
	super.setText(mDecimalFormat.format(pValue));
  }

public void setValue(float pValue)
{
	if ((pValue < mMinValue) || (pValue > mMaxValue))
		throw(new IllegalArgumentException(pValue + " " + mMinValue + " " + mMaxValue));
	
    super.setText(mDecimalFormat.format(pValue));
}

/**
 * All checks run before any field changes, so a rejected call leaves the old range in place.
 */
public void setValue(float pValue, float pMinValue, float pMaxValue)
{
	if (	(pValue < 0.0f) ||
			(pMinValue < 0.0f) ||
			(pValue < pMinValue) ||
			(pValue > pMaxValue) ||
			(pMinValue > pMaxValue))
		throw(new IllegalArgumentException(pValue + " " + pMinValue + " " + pMaxValue));

	mMinValue = pMinValue;
	mMaxValue = pMaxValue;
    super.setText(mDecimalFormat.format(pValue));
}

public float getValue()
{
    float lValue = 0;

	try
	{
		String lText = super.getText();
		Number lNumber = mDecimalFormat.parse(lText);
		lValue = lNumber.floatValue();
	}
	catch (ParseException lpe)
	{
		// Empty text fails to parse, so a cleared field yields the minimum.
		System.out.println("error parsing: " + getText());
		lValue = mMinValue;
	}

    return (lValue);
}

public float getMinValue()
{
	return (mMinValue);
}

public float getMaxValue()
{
	return (mMaxValue);
}

/**
 * The document reads this field on each edit, so the new format's separators govern later typing;
 * the text already shown is not reformatted.
 */
public void setDecimalFormat(DecimalFormat pDecimalFormat)
{
    mDecimalFormat = pDecimalFormat;
}

public DecimalFormat getDecimalFormat()
{
    return (mDecimalFormat);
}

private final class NumericDocument
    extends PlainDocument
{

public NumericDocument()
{
}

public void insertString(int pOffset, String pString, AttributeSet pAttributeSet)
    throws BadLocationException
{
	char[] lSourceChars = pString.toCharArray();
    int lLength = lSourceChars.length;
	char[] lChars = new char[lLength];
	char lDecimalSeparator = mDecimalFormat.getDecimalFormatSymbols().getDecimalSeparator();
	char lGroupingSeparator = mDecimalFormat.getDecimalFormatSymbols().getGroupingSeparator();
	int lCharIndex = 0;
    for (int lI = 0; lI < lLength; lI++) 
	{
        char lC = lSourceChars[lI];
        if (Character.isDigit(lC) || (lC == lDecimalSeparator) || (lC == lGroupingSeparator)) 
            lChars[lCharIndex++] = lC;
    }
	
	pString = new String(lChars, 0, lCharIndex);
	
    // The beep marks dropped characters, as when pasting 1a2 leaves 12.
    if (lCharIndex != lLength)
        Toolkit.getDefaultToolkit().beep();

    String lOldString = getText(0, getLength());
    String lNewString = lOldString.substring(0, pOffset) +
        pString + lOldString.substring(pOffset);

    try
	{
		// The whole prospective text is parsed, not just the fragment; on failure nothing is
		// inserted and only a beep follows.
		mDecimalFormat.parseObject(lNewString);
		super.insertString(pOffset, pString, pAttributeSet);
    }
	catch (ParseException lpe)
	{
        Toolkit.getDefaultToolkit().beep();
    }
}

public void remove(int pOffset, int pLength)
    throws BadLocationException
{
    String lOldString = getText(0, getLength());
    String lNewString = lOldString.substring(0, pOffset);
    lNewString += lOldString.substring(pOffset + pLength);

    try
	{
        // An empty result skips parsing, so the field can be cleared completely.
        if(lNewString.length() != 0)
		{
			mDecimalFormat.parseObject(lNewString);
		}
		
		super.remove(pOffset, pLength);
    }
	catch(ParseException lpe)
	{
		Toolkit.getDefaultToolkit().beep();
    }
}

}
 
/**
 * Demo: Enter triggers the listener, which reparses and rewrites the text, so with the format set
 * below 3.14159 is shown again as 3.142 in a locale using a point.
 */
public static void main(String[] args)
{
    JDialog   lDialog = new JDialog();
    final GuiFloatField  lEditor = new GuiFloatField();

	lEditor.setValue(0.0f);

	DecimalFormat lDecimalFormat = lEditor.getDecimalFormat();
	lDecimalFormat.setMinimumIntegerDigits(1);
	lDecimalFormat.setMaximumIntegerDigits(5);
	lDecimalFormat.setMinimumFractionDigits(0);
	lDecimalFormat.setMaximumFractionDigits(3);

    lDialog.getContentPane().add(lEditor);
	lDialog.pack();
	lDialog.setVisible(true);

	lEditor.addActionListener(	new ActionListener()
								{
								  public void actionPerformed(ActionEvent pActionEvent)
									{
									  float lF = lEditor.getValue();
									  lEditor.setValue(lF);
									}
								});
}


}
