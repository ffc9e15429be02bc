package com.syveno.swing;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.SystemColor;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextArea;
import javax.swing.LookAndFeel;
import javax.swing.text.DefaultHighlighter;

/**
 *   A text area used in GUI for displaying message text rather than editing text.
 *
 *   We set a flag which allows text selection if desired; of course this flag
 *   is off by default.
 *
 *   We also automatically show the caret only if the component has
 *   the keyboard focus.  Of course, when selection
 *   is not allowed, we don't do any of the above.
 */
public class GuiMessage extends JTextArea implements FocusListener {

    private boolean mTextSelectionEnabled;

    private Color mSelectedTextColor;

    /**

     *   Instantiates a new empty message.
     */
    public GuiMessage() {
    
        this("");
    }

    /**

     *   Instantiates a new message.
     *   
     *   @param  text text.
     */
    public GuiMessage(final String text) {
    
        super(text);

        mTextSelectionEnabled = false;
        // Remembers the caller's selection color, because updateSelectedTextColor overwrites the
        // shown color while selection is disabled.
        mSelectedTextColor = SystemColor.textHighlightText;
    
        super.setWrapStyleWord(true);
        super.setLineWrap(true);
    }

    /**
     *   Set whether text selection is enabled.
     *
     *   @param enabled false to disable selection of text.
     */
    public void setTextSelectionEnabled(final boolean enabled) {

        if (enabled != mTextSelectionEnabled) {

            mTextSelectionEnabled = enabled;
            updateSelectedTextColor();

            if (mTextSelectionEnabled) {
                setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
            } else {
                setCursor(Cursor.getDefaultCursor());
            }

            // focusGained will not fire again for a component that already has focus, so the caret
            // is shown here.
            if (mTextSelectionEnabled && hasFocus()) {
                getCaret().setVisible(true);
            }
        }
    }

    /**
     *   Get whether text selection is enabled.
     *
     *   @return true if text selection is enabled.
     */
    public boolean getTextSelectionEnabled() {

        return mTextSelectionEnabled;
    }

    /**

     *   This is called when the local component gains focus.
     *
     *   @param focusEvent the focus event.
     */
    public void focusGained(final FocusEvent focusEvent) {

        if (mTextSelectionEnabled) {
            getCaret().setVisible(true);
        }
    }

    /**

     *   This is called when the local component loses focus.
     *
     *   @param focusEvent the focus event.
     */
    public void focusLost(final FocusEvent focusEvent) {

        // Moves the caret back to the start, which clears any selection and scrolls a single-line
        // view back to its beginning.
        setCaretPosition(0);
        getCaret().setVisible(false);
    }

    @Override
    public void addNotify() {

        super.addNotify();

        // The listener is added here and removed in removeNotify, so it is registered only while
        // the component is displayable and is never added twice.
        addFocusListener(this);
    }

    @Override
    public void removeNotify() {

        super.removeNotify();

        removeFocusListener(this);
    }

    @Override
    public void updateUI() {

        // This also runs from the JTextArea constructor, before the fields are set, and again on
        // each look and feel change. Each run reapplies the label look.
        super.updateUI();

        LookAndFeel.installBorder(this, "Label.border");
        LookAndFeel.installColorsAndFont(this, "Label.background", "Label.foreground", "Label.font");

        setOpaque(false);
        setEditable(false);

        updateSelectedTextColor();
    }

    @Override
    public void setSelectedTextColor(final Color color) {

        if (mTextSelectionEnabled) {
            super.setSelectedTextColor(color);
        }

        mSelectedTextColor = color;
    }

    private final void updateSelectedTextColor() {

        if (mTextSelectionEnabled) {
            setHighlighter(new DefaultHighlighter());
            super.setSelectedTextColor(mSelectedTextColor);
        } else {
            setHighlighter(null);
            // Without a highlighter, and with selected text painted in the foreground color, a
            // selection cannot be seen.
            super.setSelectedTextColor(getForeground());
        }
    }
}
