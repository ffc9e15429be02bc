package com.syveno.swing;

import javax.swing.JLabel;

/**
 *   An label used to display multiple lines of text, based on HTML text,
 *   including allowing newline characters in the label text.
 *
 *   If you embed a line if text which extends off to the right then it will extend
 *   beyond the width of the view.  Of course the reason for using this label is so
 *   that newline characters will be used, rather than to you extending your
 *   lines beyond the view.
 */
public class GuiMultiLineLabel extends JLabel {

    private String mText;

    private int mFontSize;

    /**

     *   Construct a new instance for empty text.
     */
    public GuiMultiLineLabel() {
        this("");
    }

    /**

     *   Construct a new instance for the specified text.
     *
     *   @param  text the text.
     */
    public GuiMultiLineLabel(final String text) {

        // The default HTML font size is 2.
        super(buildHtmlText(text, 2));

        mText = text;
        mFontSize = 2;
    }

    /**
     *   Set the multi-line text
     *
     *   @param  text the text.
     */
    public void setMultiLineText(final String text) {

        mText = text;
        super.setText(buildHtmlText(text, mFontSize));
    }

    /**
     *   Get the multi-line text
     *
     *   @return text the text.
     */
    public String getMultiLineText() {

        return mText;
    }

    /**
     *   Set the html font size
     *
     *   @param  size the html font size [1..7]
     */
    public void setHtmlFontSize(final int size) {

        mFontSize = size;
        super.setText(mText == null ? null : buildHtmlText(mText, mFontSize));
    }

    /**
     *   Get the html font size
     *
     *   @return size the html font size [1..7]
     */
    public int getHtmlFontSize() {

        return mFontSize;
    }

    /**

     *   Build the HTML text to be used internally.
     *
     *   @param  text text with newline characters.
     *   @param  fontSize the font size [1..7]
     *
     *   @return HTML text.
     */
    public static final String buildHtmlText(final String text, final int fontSize) {

        int start;
        int end;
        final StringBuffer buffer = new StringBuffer();
        final String newlineString = "\n";

        buffer.append("<html><head></head><body><font face=system size=");
        buffer.append(fontSize);
        buffer.append(">");

        start = 0;
        end = text.indexOf(newlineString);

        while (end != -1) {
            buffer.append(escapeHtml(text.substring(start, end)));
            buffer.append("<br>");
            // Continues just past the newline, so a trailing newline yields a trailing <br>.
            start = end + newlineString.length();
            end = text.indexOf(newlineString, start);
        }

        buffer.append(escapeHtml(text.substring(start)));
        buffer.append("</font></body></html>");

        return buffer.toString();
    }

    /**
     *   Replace HTML special characters with their entities.
     *
     *   @param  s plain text.
     *
     *   @return text safe to embed in HTML.
     */
    static String escapeHtml(final String s) {

        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
