/*
 * Builds the Swing layout for viewing one job: a property grid on top and, below it, a horizontal
 * split pane with a document-name table and a document-settings table. Callers create it, add
 * getMainPanel to a container and pass in labels, editors and tables through the setters. Each
 * setter first removes the component it placed before. All grid setters share one
 * GridBagConstraints and set every field they rely on before each add; the layout stores a copy on
 * add, so later changes do not move components already placed.
 */
package com.syveno.peltwin.swing.job;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;

public class SwingConsultedJobLayout
{
    private JPanel mMainPanel;
    private JPanel mJobPropertiesPanel;
    /**
     * Reused by every grid setter; because GridBagLayout keeps a copy at each add, overwriting
     * fields between adds lets one object place several cells.
     */
    private GridBagConstraints mConstraints;

    private JComponent mJobLabel = null;
    private JComponent mDestinationLabel = null;
    private JComponent mDestinationEditor = null;
    private JComponent mNumberOfCopiesLabel = null;
    private JComponent mNumberOfCopiesEditor = null;
    private JComponent mCollateCopiesEditor = null;
    private JComponent mCollateCopiesIcon = null;
    private JScrollPane mDocumentSettingTableScrollPane;

    private JPanel mDocumentSettingTablePanel;
    private JScrollPane mDocumentNameTableScrollPane;
    private JPanel mDocumentNameTablePanel;
    private JSplitPane mDocumentSplitPane;

    /**
     * Outer left and right margins of the property grid. In the grid, row 0 holds the job label
     * (columns 0 to 1), destination label (2) and destination editor (3). Row 1 holds the copies
     * label (0), copies editor (1), collate editor (2) and collate icon (3).
     */
    public static final int LEFT_INSET = 6;
    public static final int RIGHT_INSET = 16;

    public SwingConsultedJobLayout()
    {
        mMainPanel = new JPanel();
        mJobPropertiesPanel = new JPanel();
        mDocumentSettingTableScrollPane = new JScrollPane();
        mDocumentSettingTablePanel = new JPanel();
        mDocumentNameTableScrollPane = new JScrollPane();
        mDocumentNameTablePanel = new JPanel();
        // Name table on the left, settings table on the right; true turns on continuous layout, so
        // both sides redraw while the divider is dragged.
        mDocumentSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, mDocumentNameTableScrollPane, mDocumentSettingTableScrollPane);
        mConstraints = new GridBagConstraints();

        mJobPropertiesPanel.setLayout(new GridBagLayout());
        mJobPropertiesPanel.setBackground(SystemColor.controlShadow);
        mJobPropertiesPanel.setForeground(SystemColor.window);

        mDocumentNameTablePanel.setLayout(new BorderLayout(0, 0));
        mDocumentNameTableScrollPane.setViewportView(mDocumentNameTablePanel);

        // The name pane always shows its vertical bar, and setDocumentTable later installs that
        // same bar on the settings pane as well.
        mDocumentNameTableScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        mDocumentNameTableScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        // Scroll bars are 14 pixels thick; the 0 in the other dimension leaves the length to the
        // layout.
        mDocumentNameTableScrollPane.getHorizontalScrollBar().setPreferredSize(new Dimension(0, 14));
        mDocumentNameTableScrollPane.getVerticalScrollBar().setPreferredSize(new Dimension(14, 0));
        mDocumentNameTableScrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));

        mDocumentSettingTablePanel.setLayout(new BorderLayout(0, 0));
        mDocumentSettingTableScrollPane.setViewportView(mDocumentSettingTablePanel);

        mDocumentSettingTableScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        mDocumentSettingTableScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        mDocumentSettingTableScrollPane.getHorizontalScrollBar().setPreferredSize(new Dimension(0, 14));
        mDocumentSettingTableScrollPane.getVerticalScrollBar().setPreferredSize(new Dimension(14, 0));
        mDocumentSettingTableScrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));

        mDocumentSplitPane.setDividerSize(3);
        // When the split pane grows, the left name pane gets 25 percent of the extra width and the
        // settings pane 75 percent.
        mDocumentSplitPane.setResizeWeight(0.25);

        mMainPanel.setLayout(new BorderLayout());
        mMainPanel.add(mJobPropertiesPanel, BorderLayout.NORTH);
        mMainPanel.add(mDocumentSplitPane, BorderLayout.CENTER);
        mMainPanel.setBackground(SystemColor.window);
        mMainPanel.setForeground(SystemColor.windowText);
    }

    public JPanel getMainPanel()
    {
        return mMainPanel;
    }

    /**
     * label must be non-null: its font is replaced by a bold one 1 point larger, so 12 becomes 13.
     * weightx 1.0 lets the two spanned columns take spare width, while fill NONE keeps the label
     * at its own width.
     */
    public void setJobLabel(JComponent label)
    {
        if (mJobLabel != null)
            mJobPropertiesPanel.remove(mJobLabel);
        Font f = label.getFont();
        label.setFont(new Font(f.getName(), Font.BOLD, f.getSize() + 1));
        mJobLabel = label;
        mConstraints.gridx = 0;
        mConstraints.gridy = 0;
        mConstraints.gridwidth = 2;
        mConstraints.anchor = GridBagConstraints.WEST;
        // The 11-pixel bottom inset separates row 0 from row 1.
        mConstraints.insets = new Insets(2, LEFT_INSET, 11, 12);
        mConstraints.fill = GridBagConstraints.NONE;
        mConstraints.weightx = 1.0;
        mConstraints.weighty = 0.0;
        mJobPropertiesPanel.add(label, mConstraints);
        label.invalidate();
        label.setForeground(mJobPropertiesPanel.getForeground());
        mJobPropertiesPanel.validate();
    }

    /**
     * The editor in column 3 is the only row-0 cell that fills horizontally, so it stretches with
     * the panel.
     */
    public void setDestination(JComponent label, JComponent editor)
    {
        if (mDestinationLabel != null)
            mJobPropertiesPanel.remove(mDestinationLabel);
        if (mDestinationEditor != null)
            mJobPropertiesPanel.remove(mDestinationEditor);
        mDestinationLabel = label;
        mDestinationEditor = editor;
        mConstraints.gridx = 2;
        mConstraints.gridy = 0;
        mConstraints.gridwidth = 1;
        mConstraints.anchor = GridBagConstraints.WEST;
        mConstraints.insets = new Insets(2, 0, 11, 12);
        mConstraints.fill = GridBagConstraints.NONE;
        mConstraints.weightx = 0.0;
        mConstraints.weighty = 0.0;
        mJobPropertiesPanel.add(label, mConstraints);
        label.invalidate();
        label.setForeground(mJobPropertiesPanel.getForeground());
        mConstraints.gridx = 3;
        mConstraints.insets = new Insets(2, 0, 11, RIGHT_INSET);
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weightx = 1.0;
        mJobPropertiesPanel.add(editor, mConstraints);
        editor.invalidate();
        mJobPropertiesPanel.validate();
    }

    /**
     * Both row-1 cells use weightx 0.0 and fill NONE, so they keep their preferred widths.
     * gridheight is never set and stays at its default of 1.
     */
    public void setNumberOfCopies(JComponent label, JComponent editor)
    {
        if (mNumberOfCopiesLabel != null)
            mJobPropertiesPanel.remove(mNumberOfCopiesLabel);
        if (mNumberOfCopiesEditor != null)
            mJobPropertiesPanel.remove(mNumberOfCopiesEditor);
        mNumberOfCopiesLabel = label;
        mNumberOfCopiesEditor = editor;
        mConstraints.gridx = 0;
        mConstraints.gridy = 1;
        mConstraints.gridwidth = 1;
        mConstraints.anchor = GridBagConstraints.WEST;
        mConstraints.insets = new Insets(0, LEFT_INSET, 2, 12);
        mConstraints.fill = GridBagConstraints.NONE;
        mConstraints.weightx = 0.0;
        mConstraints.weighty = 0.0;
        mJobPropertiesPanel.add(label, mConstraints);
        label.invalidate();
        label.setForeground(mJobPropertiesPanel.getForeground());
        mConstraints.gridx = 1;
        mConstraints.fill = GridBagConstraints.NONE;
        mConstraints.insets = new Insets(0, 0, 2, 12);
        mJobPropertiesPanel.add(editor, mConstraints);
        editor.invalidate();
        mJobPropertiesPanel.validate();
    }

    /**
     * The parameter order is icon then editor, but the editor goes in column 2 and the icon in
     * column 3. The editor is made non-opaque so the panel's control-shadow background shows
     * through it.
     */
    public void setCollateCopies(JComponent icon, JComponent editor)
    {
        if (mCollateCopiesEditor != null)
            mJobPropertiesPanel.remove(mCollateCopiesEditor);
        if (mCollateCopiesIcon != null)
            mJobPropertiesPanel.remove(mCollateCopiesIcon);
        mCollateCopiesEditor = editor;
        mCollateCopiesIcon = icon;
        mConstraints.gridx = 2;
        mConstraints.gridy = 1;
        mConstraints.gridwidth = 1;
        mConstraints.anchor = GridBagConstraints.WEST;
        mConstraints.insets = new Insets(0, 0, 2, 12);
        mConstraints.fill = GridBagConstraints.NONE;
        mConstraints.weightx = 0.0;
        mConstraints.weighty = 0.0;
        mJobPropertiesPanel.add(editor, mConstraints);
        editor.invalidate();
        editor.setForeground(mJobPropertiesPanel.getForeground());
        editor.setOpaque(false);
        mConstraints.gridx = 3;
        mConstraints.insets = new Insets(0, 0, 2, RIGHT_INSET);
        mConstraints.fill = GridBagConstraints.NONE;
        mConstraints.weightx = 1.0;
        mJobPropertiesPanel.add(icon, mConstraints);
        icon.invalidate();
        mJobPropertiesPanel.validate();
    }

    /**
     * Each table sits in a BorderLayout panel instead of being the viewport view itself, so its
     * header is installed on the scroll pane here. Earlier tables are removed first.
     */
    public void setDocumentTable(JTable nameTable, JTable settingTable)
    {
        mDocumentNameTablePanel.removeAll();
        mDocumentNameTablePanel.add(nameTable, BorderLayout.CENTER);
        mDocumentNameTableScrollPane.setColumnHeaderView(nameTable.getTableHeader());
        mDocumentSettingTablePanel.removeAll();
        mDocumentSettingTablePanel.add(settingTable, BorderLayout.CENTER);
        mDocumentSettingTableScrollPane.setColumnHeaderView(settingTable.getTableHeader());
        // The step is the settings table's row height, so one arrow click on the shared bar
        // scrolls by one settings-table row.
        mDocumentNameTableScrollPane.getVerticalScrollBar().setUnitIncrement(settingTable.getRowHeight());
        // both tables scroll vertically together
        mDocumentSettingTableScrollPane.setVerticalScrollBar(mDocumentNameTableScrollPane.getVerticalScrollBar());
        // resetToPreferredSizes sizes both sides from the new tables, and the 150-pixel divider
        // position set right after overrides that split.
        mDocumentSplitPane.resetToPreferredSizes();
        mDocumentSplitPane.setDividerLocation(150);
    }

    /**
     * Location in pixels from the left edge of the split pane.
     */
    public void setDividerLocation(int location)
    {
        mDocumentSplitPane.setDividerLocation(location);
    }

    public int getDividerLocation()
    {
        return mDocumentSplitPane.getDividerLocation();
    }

}
