package com.syveno.swing;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 *   A numeric text field with up/down buttons which will accept and display only
 *   digits and have a specified minimum and maximum value.
 *
 *   The text box may be empty, and if so it is read as the minimum value.
 *
 *   As a GUI feature, we beep each time the value would otherwise go out of the
 *   value range.
 */
public class GuiIntegerField extends GuiTextField {

    /**
     * Both bounds are never negative and min never exceeds max; the constructor and setRange
     * reject anything else.
     */
    private int mMinValue;

    private int mMaxValue;

    /**
     * The last value pushed into the scroll bar. The spin listener compares the new scroll bar
     * value against it only to learn the direction of a click.
     */
    private int mSpinValue;

    /**
     * Set while this class moves the scroll bar itself, so the spin listener ignores that change
     * instead of treating it as a click.
     */
    private boolean mIsValueAdjusting;

    private JPanel mSpinView;

    private JScrollBar mScrollBar;

    private SpinListener mSpinListener;

    private NumericDocument mNumericDocument;

    /**

     *   Construct a new instance.
     *
     *   The minimum is 0, the maximum is Integer.MAX_VALUE.
     */
    public GuiIntegerField() {
        this(0, Integer.MAX_VALUE);
    }

    /**

     *   Construct a new instance.
     *
     *   @param  minValue minimum value.
     *   @param  maxValue maximum value.
     */
    public GuiIntegerField(final int minValue, final int maxValue) {

        // Negative bounds are refused because the document accepts digits only, so a negative
        // value could never be typed.
        if (minValue < 0 || maxValue < 0 || minValue > maxValue) {
            throw new IllegalArgumentException();
        }

        mMinValue = minValue;
        mMaxValue = maxValue;
        mSpinValue = minValue;
        mIsValueAdjusting = false;

        mScrollBar = new JScrollBar(JScrollBar.VERTICAL);
        mSpinListener = new SpinListener();
        mNumericDocument = new NumericDocument();
        mSpinView = null;

        super.setColumns(8);

        // With a negative unit increment the up arrow raises the scroll bar value, which the
        // listener turns into an increment.
        mScrollBar.setUnitIncrement(-1);
        mScrollBar.setBlockIncrement(0);
        // The full int range with no visible amount keeps the scroll bar from stopping at the
        // field bounds; the field bounds are applied in the listener.
        mScrollBar.setMinimum(Integer.MIN_VALUE);
        mScrollBar.setMaximum(Integer.MAX_VALUE);
        mScrollBar.setVisibleAmount(0);
        mScrollBar.setValue(mSpinValue);
        mScrollBar.addAdjustmentListener(mSpinListener);

        // This replaces the default document from createDefaultModel, so the setDigits length
        // limit does not apply to this field.
        super.setDocument(mNumericDocument);
        super.setText(Integer.toString(mSpinValue));
    }

    /**

     *   Set the value.
     *
     *   @param  value the value; it will be forced into the value range.
     */
    public void setValue(int value) {

        if (value < mMinValue) {
            value = mMinValue;
        } else if (value > mMaxValue) {
            value = mMaxValue;
        }

        setText(Integer.toString(value));

        // The scroll bar is moved with the flag raised so the listener does not count it as a
        // click.
        mIsValueAdjusting = true;
        mSpinValue = value;
        mScrollBar.setValue(value);
        mIsValueAdjusting = false;
    }

    /**

     *   Get the value.
     *
     *   @return the value; an empty text box is gotten as the minimum value.
     */
    public int getValue() {

        int value;

        try {
            // Empty text, or digits too large for an int, throw NumberFormatException. The result
            // is not clamped to the range.
            value = Integer.valueOf(getText());
        } catch (RuntimeException e) {
            value = mMinValue;          // Use minimum value for invalid text.
        }

        return value;
    }

    /**

     *   Set the min/max value range
     *
     *   @param  minValue minimum value.
     *   @param  maxValue maximum value.
     */
    public void setRange(final int minValue, final int maxValue) {

        if (minValue < 0 || maxValue < 0 || minValue > maxValue) {
            throw new IllegalArgumentException();
        }

        mMinValue = minValue;
        mMaxValue = maxValue;

        // Read after the new bounds are stored, so empty text falls back to the new minimum. The
        // old value may lie outside the new range.
        int value = getValue();

        if (value < mMinValue) {
            value = mMinValue;
        } else if (value > mMaxValue) {
            value = mMaxValue;
        }

        setValue(value);
    }

    /**

     *   Get the minimum value
     *
     *   @return the minimum value
     */
    public int getMinValue() {

        return mMinValue;
    }

    /**

     *   Get the maximum value
     *
     *   @return the maximum value
     */
    public int getMaxValue() {

        return mMaxValue;
    }

    /**

     *   Get the spin view for this spin text field.
     *
     *   @return the spin view component.
     */
    public JPanel getSpinView() {

        // Built once. The field moves into this panel, so callers should add the panel rather than
        // the field.
        if (mSpinView == null) {

            mSpinView = new JPanel();

            Border border = getBorder();
            // The field's border moves to the panel so the field and the scroll bar show inside
            // one border. The height at the next step is measured after the field border is
            // removed.
            setBorder(new EmptyBorder(0, 0, 0, 0));
            mSpinView.setBorder(border);

            int textHeight = super.getPreferredSize().height;

            mScrollBar.setPreferredSize(new Dimension(16, textHeight));

            mSpinView.setLayout(new BoxLayout(mSpinView, BoxLayout.X_AXIS));
            mSpinView.add(this);
            mSpinView.add(mScrollBar);
        }

        return mSpinView;
    }

    /**

     *   Processes key events occurring on this component.
     *
     *   @param  event the key event
     */
    @Override
    protected void processKeyEvent(final KeyEvent event) {

        final String oldText = super.getText();
        super.processKeyEvent(event);
        final String newText = super.getText();

        // textUpdated runs only when the key changed the text, so key releases and caret moves are
        // ignored.
        if (!oldText.equals(newText)) {
            textUpdated(oldText, newText);
        }
    }

    /**

     *   When a key event has caused the text to change then this method will be
     *   invoked to take action to validate the new text, e.g. so that it is
     *   allowable for the component to continue as a text box usage.
     *
     *   @param  oldText text prior to the key event.
     *   @param  newText text after the key event.
     */
    protected void textUpdated(final String oldText, final String newText) {

        int value = 0;
        int replaceDigits = 0;
        String text = null;

        try {
            value = Integer.valueOf(newText);

            if (value < mMinValue) {
                // Zero, or a range of single digits, is replaced with the minimum, and the whole
                // text is selected.
                if (value == 0 || (mMinValue < 10 && mMaxValue < 10)) {
                    value = mMinValue;
                    text = String.valueOf(value);
                    replaceDigits = text.length();
                } else {
                    // Otherwise zeros are appended until the minimum is reached, and only those
                    // zeros are selected so that further typing overwrites them. For example, with
                    // min 150, typing "2" gives 200 with "00" selected.
                    while (value < mMinValue) {
                        value *= 10;
                        replaceDigits++;
                    }
                    text = String.valueOf(value);
                }
            }

            // This can also catch the result of padding with zeros, for example 200 when max is
            // 180.
            if (value > mMaxValue) {
                value = mMaxValue;
                text = String.valueOf(value);
                replaceDigits = text.length();
            }

            int start = -1;
            int end = -1;

            if (text != null) {

                super.setText(text);

                if (text.length() != 0) {

                    Toolkit.getDefaultToolkit().beep();

                    final int index = text.length();

                    super.select(index - replaceDigits, index);
                }
            }

        } catch (RuntimeException e) {

            // Parsing fails only on empty text or on digits beyond int range. Empty text stays
            // empty when min is 0, because it reads as the minimum anyway.
            if (super.getText().length() == 0) {

                if (mMinValue != 0) {

                    Toolkit.getDefaultToolkit().beep();

                    value = mMinValue;
                    super.setText(String.valueOf(value));
                    super.selectAll();
                }

            } else {

                Toolkit.getDefaultToolkit().beep();

                value = mMaxValue;
                super.setText(String.valueOf(value));
                super.selectAll();
            }
        }

        // Keeps the spin value equal to the typed value, so the next arrow click steps from it.
        mIsValueAdjusting = true;
        mSpinValue = value;
        mScrollBar.setValue(value);
        mIsValueAdjusting = false;
    }

    /**
     *   NumericDocument.
     */
    private final class NumericDocument extends PlainDocument {

        @Override
        public void insertString(final int offset, final String string, final AttributeSet set)
                throws BadLocationException {

            // Non-digits are dropped, not refused, and each such insert beeps once. Pasting "1a2"
            // inserts "12".
            final char[] characters = string.toCharArray();
            final int length = characters.length;
            final char[] copy = new char[length];
            int digitCount = 0;

            for (int index = 0; index < length; index++) {

                final char character = characters[index];

                if (Character.isDigit(character)) {
                    copy[digitCount++] = character;
                }
            }

            if (digitCount != length) {
                Toolkit.getDefaultToolkit().beep();
            }

            super.insertString(offset, new String(copy, 0, digitCount), set);
        }
    }

    /**
     *   Respond to adjustment of the scroll bar
     */
    private final class SpinListener implements AdjustmentListener {

        /**

         *   Respond to adjustment of the scroll bar
         *
         *   @param  event the scroll bar event.
         */
        @Override
        public void adjustmentValueChanged(final AdjustmentEvent event) {

            // Ignores scroll bar moves made by this class while the flag is raised.
            if (!mIsValueAdjusting) {

                requestFocus();

                int value = getValue();
                final int newValue = event.getValue();
                boolean adjusted = false;

                if (value < mMinValue) {
                    value = mMinValue;
                    adjusted = true;
                } else if (value > mMaxValue) {
                    value = mMaxValue;
                    adjusted = true;
                }

                // Only the direction is used. At a bound nothing changes, and the branch below
                // beeps.
                if (newValue < mSpinValue && value > mMinValue) {
                    value--;
                    adjusted = true;
                } else if (newValue > mSpinValue && value < mMaxValue) {
                    value++;
                    adjusted = true;
                }

                mSpinValue = value;

                mIsValueAdjusting = true;
                // Resetting the scroll bar to the spin value keeps it one click away from the next
                // change, even after pressing against a bound.
                mScrollBar.setValue(mSpinValue);
                mIsValueAdjusting = false;

                // Listeners hear an action only when the value or the clamped text changed.
                if (adjusted) {
                    setText(Integer.toString(mSpinValue));
                    GuiIntegerField.this.fireActionPerformed();
                } else {
                    Toolkit.getDefaultToolkit().beep();
                }
            }
        }
    }
}
