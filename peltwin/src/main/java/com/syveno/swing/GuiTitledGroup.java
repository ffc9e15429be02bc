package com.syveno.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 *   A panel with a title, icon label and embedded content panel.
 */
public class GuiTitledGroup extends JPanel {

    private GuiTitledSeparator mTitledSeparator;

    private JLabel mIconLabel;

    private JPanel mContentsPanel;

    /**
     *   Construct a new instance.
     *
     *   @param title the group title.
     *   @param icon the group icon.
     *   @param contents the group contents.
     */
    public GuiTitledGroup(final String title, final ImageIcon icon, final Component contents) {

        // The delegated constructor builds the child components before they are filled here.
        this();

        mTitledSeparator.setText(title);
        mIconLabel.setIcon(icon);
        mContentsPanel.add(contents, BorderLayout.CENTER);
    }

    /**
     *   Construct a new instance.
     */
    public GuiTitledGroup() {

        // A gap of 6 pixels separates the title from the content below it.
        super(new BorderLayout(0, 6));

        mTitledSeparator = new GuiTitledSeparator();
        mIconLabel = new JLabel();
        mContentsPanel = new JPanel(new BorderLayout(0, 0));

        final JPanel iconPanel = new JPanel(new BorderLayout(0, 0));
        iconPanel.add(mIconLabel, BorderLayout.PAGE_START);
        iconPanel.setOpaque(false);

        // A 24-pixel left inset keeps the contents clear of the icon column. setIconVisible
        // restores or removes it.
        mContentsPanel.setBorder(new EmptyBorder(0, 24, 0, 0));
        mContentsPanel.setOpaque(false);

        super.add(mTitledSeparator, BorderLayout.PAGE_START);
        super.add(iconPanel, BorderLayout.BEFORE_LINE_BEGINS);
        super.add(mContentsPanel, BorderLayout.CENTER);
        super.setOpaque(false);
    }

    /**
     *   Set the title for this titled group.
     *
     *   @param title the title.
     */
    public void setTitle(final String title) {

        mTitledSeparator.setText(title);
    }

    /**
     *   Set the icon for this titled group.
     *
     *   @param icon the icon.
     */
    public void setIcon(final ImageIcon icon) {

        mIconLabel.setIcon(icon);
    }

    /**
     *   Set the contents for this titled group.
     *
     *   @param contents the contents.
     */
    public void setContents(final Component contents) {

        // Keeps exactly one content component.
        mContentsPanel.invalidate();
        mContentsPanel.removeAll();
        mContentsPanel.add(contents, BorderLayout.CENTER);

        revalidate();
        repaint();
    }

    /**
     *   Set whether or not the title is visible.
     *
     *   @param visible true/false.
     */
    public void setTitleVisible(final boolean visible) {

        mTitledSeparator.setVisible(visible);
    }

    /**
     *   Set whether or not the icon is visible.
     *
     *   @param visible true/false.
     */
    public void setIconVisible(final boolean visible) {

        mIconLabel.setVisible(visible);

        if (visible) {
            mContentsPanel.setBorder(new EmptyBorder(0, 24, 0, 0));
        } else {
            mContentsPanel.setBorder(new EmptyBorder(0, 0, 0, 0));
        }
    }

    /**
     *   Set the font.
     *
     *   @param font the font.
     */
    @Override
    public void setFont(final Font font) {

        super.setFont(font);

        // The JPanel constructor calls setFont before the separator exists. The font reaches only
        // the title.
        if (mTitledSeparator != null) {
            mTitledSeparator.setFont(font);
        }
    }
}
