package com.syveno.swing;

import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 *   A JTextField with bonus features.
 *
 *   The two biggies are selecting all text whenever focus is gained,
 *   and auto-focus transfer when the Enter key is released.
 *
 *   @see GuiMessage
 */
public class GuiTextField extends JTextField {

    private boolean mSelectWhenFocusGained;

    private boolean mAutoFocusNextComponent;

    /**
     * The maximum text length for DigitsDocument. It limits length only and accepts any
     * characters.
     */
    private int mDigits = 255;

    /**
     *   Construct a new instance.
     */
    public GuiTextField() {

        mSelectWhenFocusGained = true;
        mAutoFocusNextComponent = true;
    }

    /**

     *   Set whether selection of all text will always occur when focus is gained.
     *
     *   @param selectWhenFocusGained true to allow selection.
     */
    public void setSelectWhenFocusGained(final boolean selectWhenFocusGained) {
        mSelectWhenFocusGained = selectWhenFocusGained;
    }

    /**

     *   Get whether selection of all text will always occur when focus is gained.
     *
     *   @return true if selection will occur if selected.
     */
    public boolean getSelectWhenFocusGained() {
        return mSelectWhenFocusGained;
    }

    /**

     *   Set whether transfer to the next focus component will occur whenever the
     *   Enter key is released on this component.
     *
     *   @param autoFocusNextComponent true to allow such auto-focus.
     */
    public void setAutoFocusNextComponent(final boolean autoFocusNextComponent) {
        mAutoFocusNextComponent = autoFocusNextComponent;
    }

    /**

     *   Get whether transfer to the next focus component will occur whenever the
     *   Enter key is released on this component.
     *
     *   @return true if auto-focus will occur if auto-focused.
     */
    public boolean getAutoFocusNextComponent() {
        return mAutoFocusNextComponent;
    }

    /**

     *   Remove all leading and trailing white space characters.
     */
    public void removeLeadingAndTrailingWhiteSpaceCharacters() {

        String text = getText();
        final int length = text.length();
        int start = 0;
        int end = length;

        // Uses Character.isWhitespace. Text that is empty or only whitespace becomes empty.
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            ++start;
        }

        while (start < end && Character.isWhitespace(text.charAt(end - 1))) {
            --end;
        }

        setText(text.substring(start, end));
    }

    /**
     *   Called when the local component gains or loses focus.
     *
     *   @param focusEvent the focus event.
     */
    @Override
    protected void processFocusEvent(final FocusEvent focusEvent) {

        super.processFocusEvent(focusEvent);

        // Selection runs after super, so the focus listeners run first. Losing focus clears the
        // selection and puts the caret at the start.
        if (focusEvent.getID() == FocusEvent.FOCUS_GAINED && mSelectWhenFocusGained) {
            super.selectAll();
        } else if (focusEvent.getID() == FocusEvent.FOCUS_LOST) {
            super.select(0, 0);
        }
    }

    /**

     *   Respond to a key stroke for focus transfer.
     *
     *   @param keyEvent the key stroke.
     */
    @Override
    protected void processKeyEvent(final KeyEvent keyEvent) {

        super.processKeyEvent(keyEvent);

        // Acts on the release, not the press, so the Enter press and its action event are handled
        // first. A component must have been set as the next focusable component; otherwise nothing
        // moves.
        if (mAutoFocusNextComponent
                && keyEvent.getID() == KeyEvent.KEY_RELEASED
                && keyEvent.getKeyCode() == KeyEvent.VK_ENTER
                && getNextFocusableComponent() != null) {
            getNextFocusableComponent().requestFocus();
        }
    }

    /**
     *   Set the maximum number of characters in the text.
     *
     *   @param digits maximum number of characters.
     */
    public void setDigits(final int digits) {
        // Affects later inserts only; existing longer text is not cut.
        mDigits = digits;
    }

    /**
     *   Create the digits document.
     *
     *   @return document to use.
     */
    @Override
    protected Document createDefaultModel() {

        return new DigitsDocument();
    }

    /**
     *   The digits document to use.
     */
    private class DigitsDocument extends PlainDocument {

        /**
         *   Insert string.
         *
         *   @param offset the offset into the document to insert
         *   the content &gt;= 0. All positions that track
         *   change at or after the given location
         *   will move.
         *
         *   @param string the string to insert; does nothing with
         *   null strings.
         *
         *   @param attributeSet the attributes to associate with the
         *   inserted content. This may be null if there are no attributes.
         *
         *   @throws BadLocationException the given insert position is not a valid
         *   position within the document.
         */
        @Override
        public void insertString(final int offset, final String string, final AttributeSet attributeSet)
                throws BadLocationException {

            if (string == null) {
                return;
            }

            // An insert that would exceed the limit is dropped whole, not truncated. With a limit
            // of 5 and "abc" present, pasting "def" does nothing.
            if ((GuiTextField.this.getText().length() + string.length()) <= mDigits) {
                super.insertString(offset, string, attributeSet);
            }
        }
    }
}
