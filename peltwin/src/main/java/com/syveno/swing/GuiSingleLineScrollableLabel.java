package com.syveno.swing;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

/**
 *   Creates a single-line label which uses a text area internally, which in turn
 *   is inserted into a scroll pane.
 *
 *   The label text can be displayed as being editable, but our techniques are applied
 *   to make it impossible to change the text.
 *
 *   We also allow focusing with all it focus handling, for a high degree of realism
 *   with a proper GUI.
 *
 *   When the label will not fit, we let you scroll with any pointing device such
 *   as a mouse.
 */
public class GuiSingleLineScrollableLabel extends JPanel {

    private GuiMessage mMessage;

    /**

     *   Constructs a new label with empty text.
     */
    public GuiSingleLineScrollableLabel() {
        this(null);
    }

    /**

     *   Constructs a new label.
     *
     *   @param text the initial label text.
     */
    public GuiSingleLineScrollableLabel(final String text) {

        super(new GridBagLayout());

        mMessage = (text != null) ? new GuiMessage(text) : new GuiMessage();

        // GuiMessage turns line wrap on. It must be off so that long text runs past the view and
        // can scroll.
        mMessage.setLineWrap(false);
        mMessage.setRows(1);
        mMessage.setAutoscrolls(true);
        mMessage.setCaretPosition(0);
        // Selection is turned on so that the caret moves, and dragging with autoscroll scrolls the
        // text, since both scroll bars are hidden.
        mMessage.setTextSelectionEnabled(true);
        mMessage.setCursor(new Cursor(Cursor.TEXT_CURSOR));
        mMessage.setMargin(new Insets(1, 0, 0, 0));
        mMessage.setOpaque(false);

        JScrollPane scrollPane;
        // No scroll bars are shown. Scrolling happens only by caret movement, dragging or the
        // mouse wheel.
        scrollPane = new JScrollPane(mMessage,
            JScrollPane.VERTICAL_SCROLLBAR_NEVER,
            JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        scrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));
        scrollPane.setOpaque(false);
        // All three layers are transparent so the parent's background shows through, as with a
        // label.
        scrollPane.getViewport().setOpaque(false);

        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        // The scroll pane stretches to the panel's width and keeps its own height, anchored left.
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(1, 0, 0, 0);

        super.add(scrollPane, gbc);
        super.setOpaque(false);
    }

    /**
     *   Set the text for the label.
     *
     *   @param text the text for the label.
     */
    public void setText(final String text) {

        mMessage.setText(text);
        // Shows the start of long text instead of wherever the caret was left.
        mMessage.setCaretPosition(0);
    }

    /**
     *   Get the text for the label.
     *
     *   @return the text for the label.
     */
    public String getText() {

        return mMessage.getText();
    }

    /**
     *   Set the whether text selection is enabled.
     *
     *   @param enabled true to enable text selection.
     */
    public void setTextSelectionEnabled(final boolean enabled) {

        mMessage.setTextSelectionEnabled(enabled);
    }

    /**
     *   Get the whether text selection is enabled.
     *
     *   @return true if text selection is enabled.
     */
    public boolean getTextSelectionEnabled() {

        return mMessage.getTextSelectionEnabled();
    }

    /**
     *   Set the preferred width of this label as an unscrolled label.
     *
     *   @param columns the width in columns.
     */
    public void setColumns(final int columns) {

        mMessage.setColumns(columns);
    }

    /**
     *   Get the preferred width of this label as an unscrolled label.
     *
     *   @return the width in columns.
     */
    public int getColumns() {

        return mMessage.getColumns();
    }

    /**

     *   Set the font used by this label.
     *
     *   @param font the new font.
     */
    @Override
    public void setFont(final Font font) {

        super.setFont(font);

        // The JPanel constructor calls setFont before mMessage is assigned, so it may still be
        // null here. getFont below checks for the same case.
        if (mMessage != null) {
            mMessage.setFont(font);
        }
    }

    /**

     *   Get the font used by this label.
     *
     *   @return the font.
     */
    @Override
    public Font getFont() {

        return (mMessage == null) ? super.getFont() : mMessage.getFont();
    }
}
