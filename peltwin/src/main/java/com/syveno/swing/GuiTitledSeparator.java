package com.syveno.swing;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/**
 *   A titled separator.
 */
public class GuiTitledSeparator extends JPanel {

    private JLabel mLabel;

    private JSeparator mSeparator;

    /**
     *   Construct a new instance.
     */
    public GuiTitledSeparator() {
        this(null);
    }

    /**
     *   Construct a new instance.
     *
     *   @param text the text.
     */
    public GuiTitledSeparator(final String text) {

        // A gap of 6 pixels separates the label from the line.
        super(new BorderLayout(6, 0));

        mLabel = (text != null) ? new JLabel(text) : new JLabel();

        final JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
        separator.setOpaque(false);

        // Wrapping the separator in a GridBagLayout panel centers it vertically beside the label,
        // instead of stretching it to the label's height.
        final JPanel panel = new JPanel(new GridBagLayout());
        final GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;

        panel.add(separator, gbc);
        panel.setOpaque(false);

        add(mLabel, BorderLayout.BEFORE_LINE_BEGINS);
        add(panel, BorderLayout.CENTER);
        setOpaque(false);
    }

    /**
     *   Set the text.
     *
     *   @param text the text.
     */
    public void setText(final String text) {

        mLabel.setText(text);
        // A change in the label width changes how much room the line gets.
        revalidate();
    }

    /**
     *   Get the text.
     *
     *   @return the text.
     */
    public String getText() {

        return mLabel.getText();
    }

    /**
     *   Set the font.
     *
     *   @param font the font.
     */
    @Override
    public void setFont(final Font font) {

        super.setFont(font);

        // The JPanel constructor calls setFont before mLabel is assigned.
        if (mLabel != null) {
            mLabel.setFont(font);
        }
    }
}
