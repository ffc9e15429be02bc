/*
 * Builds a Swing panel where the user picks which printer settings to show and in what order. The
 * constructor merges the printer's default job and document settings into a template set and
 * strips the filtered setting classes from it. It then lays out the widgets and fills two views: a
 * tree of available settings grouped by document setting group, and a list of displayed settings
 * loaded from the current user's preferred settings. Each tree node carries a TreeNodeData whose
 * available flag mirrors whether its setting path is absent from the list, and adding, removing,
 * check box clicks and updateDownwardAvailability keep the two in step. Actions are stored in the
 * panel's action map under resource keys and fetched again by those keys, and getPreferredSettings
 * turns the list back into preferred settings.
 */
package com.syveno.peltwin.swing;

import com.syveno.device_module.DeviceModuleException;
import com.syveno.device_module.DevicePreferences;
import com.syveno.framework.lu.Framework;
import com.syveno.lombok.ILombokServiceDefinition;
import com.syveno.peltwin.PreferredSetting;
import com.syveno.peltwin.Printer;
import com.syveno.peltwin.UserPreferences;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.ISettingSet;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingOrder;
import com.syveno.setting_module.SettingOrderFactory;
import com.syveno.setting_module.SettingPath;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.swing.AAction;
import com.syveno.swing.GuiConstants;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.ConstantString;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTree;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Acts as the list selection listener of the displayed list and the tree selection listener of the
 * available tree, so both valueChanged overloads are invoked directly by Swing. The panel keeps at
 * most one of the two widgets holding a selection at a time.
 */
public class PreferredSettingsPanel
    extends JPanel
    implements ILombokServiceDefinition, PreferencesResourceDefinition, ListSelectionListener, TreeSelectionListener
{
    //
    // Private constants
    //
    /**
     * Constant to denote the root node of a tree.
     */
    private static final int ROOT_NODE = 0;
    /**
     * The constant denoting a group.
     */
    private static final int GROUP_NODE = 1;
    /**
     * The constant denoting a setting.
     */
    private static final int SETTING_NODE = 2;
    //
    // Private members
    //
    /**
     * The resource factory.
     */
    private ResourceFactory mResourceFactory = ResourceFactory.getResourceFactory(Framework.getFramework().getWorkspace());
    /**
     * The printer owning settings.
     */
    private Printer mPrinter;
    /**
     * The template setting set.
     */
    private ISettingSet mTemplate;
    /**
     * The destination name value.
     */
    private JLabel mDestinationNameValue;
    /**
     * The available settings.
     */
    private JTree mAvailableSettings;
    /**
     * The displayed settings.
     */
    private JList mDisplayedSettings;
    /**
     * Map to help filter out some non-mandatory attributes.
     */
    private static Map sSettingFilter = new HashMap();
    //
    // Static initializers
    //
    static {
        // Only the keys matter: the map is used as a set of classes and every value is null.
        // Lookups use containsKey with a setting's exact runtime class, so a subclass of a listed
        // class is not filtered. The same set filters top-level settings in
        // filterNonVisibleRootSettings and sub-settings in createSettingNode.
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.emulation.MarginBottom.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.emulation.MarginLeft.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.emulation.MarginRight.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.emulation.MarginTop.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.emulation.Merge_Calcomp.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.emulation.Merge_HPGL.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.emulation.Merge_HPGL2.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.emulation.Origin_Calcomp.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.emulation.Origin_HPGL.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.emulation.Origin_HPGL2.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.emulation.Resolution.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.emulation.Check.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.emulation.DoubleSync.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.emulation.Eol.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.emulation.Eom.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.emulation.FontSize.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.emulation.Line.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.emulation.PageSize.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.emulation.PJL.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.emulation.PlotterType.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.emulation.Sp_eof_HPGL.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.emulation.Sp_eof_HPGL2.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.emulation.StepSize.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.emulation.Sync.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.stamps.DocStamp.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.stamps.DocStampAnchor.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.stamps.DocStampFont.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.stamps.DocStampFontColor.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.stamps.DocStampFontSize.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.stamps.DocStampFontStyle.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.stamps.DocStampOffsetX.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.stamps.DocStampOffsetY.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.stamps.DocStampRotation.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.stamps.DocStampRotationAngle.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.stamps.DocStamps.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.stamps.DocStampText.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.general.StampFontSize.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.general.StampGreyScale.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.general.StampNumber.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.general.StampPosition.class, null);
        PreferredSettingsPanel.sSettingFilter.put(com.syveno.setting_module.general.Stamp.class, null);
    }

    /**
     * The order of steps matters. The widgets must exist before createContents configures them.
     * The template must be merged and filtered before updateContents builds the tree from it, and
     * the list renderer also reads the template later.
     */
    public PreferredSettingsPanel(Printer printer)
    {
        // Zero gaps; the single content panel is placed at PAGE_START, so it keeps its preferred
        // height instead of stretching to fill the dialog.
        super(new BorderLayout(0, 0));
        mPrinter = printer;
        mTemplate = new SettingSet();
        mDestinationNameValue = new JLabel();
        mAvailableSettings = new JTree();
        mDisplayedSettings = new JList();

        // The template holds both the job and the document defaults, so any setting path shown in
        // the list can be resolved later by getClonedSetting in the list renderer.
        mTemplate.mergeWith(mPrinter.getDefaultJobSettings().toSettingSet());
        mTemplate.mergeWith(mPrinter.getDefaultDocumentSettings().toSettingSet());
        // Removes only the top-level filtered settings here; nested sub-settings of the same
        // classes are skipped when the tree nodes are built.
        filterNonVisibleRootSettings(mTemplate);

        // createContents installs the SettingTreeModel and registers the actions in the action
        // map. updateContents casts the tree model to that type, so this call has to come first.
        add(createContents(), BorderLayout.PAGE_START);

        updateContents();
    }

    /**
     * Walks only the top-level elements of the given set and removes each one whose exact class is
     * a key of sSettingFilter. The argument is changed in place and nothing is returned.
     */
    public void filterNonVisibleRootSettings(ISettingSet settings)
    {
        Enumeration elementsEnum = settings.getElements();
        while (elementsEnum.hasMoreElements()) {
            ISetting setting = (ISetting) elementsEnum.nextElement();
            if (sSettingFilter.containsKey(setting.getClass())) {
                try {
                    // A SettingSetException from removal is swallowed, so that setting simply
                    // stays in the set and the walk goes on.
                    settings.removeSetting(setting);
                }
                catch (SettingSetException sse) {
                }
            }
        }
    }

    /**
     * Returns one PreferredSetting per row of the displayed list, in list order, so the order
     * chosen with the move buttons is kept. A row found among the stored preferences keeps its
     * stored column width; a newly added row gets 100. For example, stored [A(150), B(80)] and
     * list [B, C] give [B(80), C(100)].
     */
    public PreferredSetting[] getPreferredSettings()
    {
        PreferredSetting[] preferredSettings = UserPreferences.getCurrentUserPreferences().getPreferredSettings(mPrinter);

        // Paths are collected in the same order as the stored array, so an index found in this
        // list also indexes preferredSettings.
        List preferredSettingList = new ArrayList();
        for (int i = 0; i < preferredSettings.length; i++) {
            preferredSettingList.add(preferredSettings[i].getSettingPath());
        }

        DefaultListModel listModel = (DefaultListModel) mDisplayedSettings.getModel();
        PreferredSetting[] displayedSettings = new PreferredSetting[listModel.size()];
        for (int i = 0; i < displayedSettings.length; i++) {
            SettingPath settingPath = (SettingPath) listModel.get(i);
            int columnWidth;

            // indexOf compares with equals, so a match needs an equal SettingPath, not the same
            // instance.
            int pos = preferredSettingList.indexOf(settingPath);
            if (pos < 0) {
                columnWidth = 100;
            }
            else {
                columnWidth = preferredSettings[pos].getColumnWidth();
            }

            displayedSettings[i] = new PreferredSetting(settingPath, columnWidth);
        }

        return displayedSettings;
    }

    public Printer getPrinter()
    {
        return mPrinter;
    }

    /**
     * Called when a value has been selected in the specified list.
     *
     * @param  event
     *         The list selection event.
     */
    public void valueChanged(ListSelectionEvent event)
    {
        // When the list gains a selection while the tree still has one, clearing the tree fires
        // the tree valueChanged, which refreshes the add and remove buttons. Only the other
        // branches refresh them directly. The move buttons depend only on the list, so they are
        // refreshed on every list event.
        if (!mDisplayedSettings.isSelectionEmpty()) {
            if (!mAvailableSettings.isSelectionEmpty()) {
                mAvailableSettings.clearSelection();
            }
            else {
                updateAddAndRemoveButtons();
            }
        }
        else {
            updateAddAndRemoveButtons();
        }

        updateMoveButtons();
    }

    /**
     * Called when the value of the selection has changed.
     *
     * @param  event
     *         The tree selection event.
     */
    public void valueChanged(TreeSelectionEvent event)
    {
        // Mirror of the list handler: clearing a list selection fires the list valueChanged, which
        // refreshes both the add/remove and the move buttons. The move buttons are therefore not
        // refreshed here.
        if (!mAvailableSettings.isSelectionEmpty()) {
            if (!mDisplayedSettings.isSelectionEmpty()) {
                mDisplayedSettings.clearSelection();
            }
            else {
                updateAddAndRemoveButtons();
            }
        }
        else {
            updateAddAndRemoveButtons();
        }
    }

    /**
     * Builds the widget hierarchy: a destination row at the top, then three columns (tree,
     * add/remove buttons, list with up/down buttons), then a separator. Four actions are created
     * disabled and registered in the action map under their bundle keys. updateAddAndRemoveButtons
     * and updateMoveButtons fetch them by the same literal keys, so the keys must match exactly.
     */
    private final JPanel createContents()
    {
        // --------------------------------------------------
        // 1.   Setup destination panel.
        // --------------------------------------------------
        String bundleKey;

        bundleKey = "print_exec_light.preference.destination.name";
        // The label text and its 32x32 icon come from the resource factory under one key; the
        // printer name itself is set later by updateContents.
        JLabel destinationNameLabel = new JLabel(mResourceFactory.getLabel(bundleKey));
        destinationNameLabel.setIcon(mResourceFactory.getImageIcon(bundleKey, GuiConstants.ICON_SIZE_32x32));
        destinationNameLabel.setIconTextGap(12);

        JPanel destinationPanel = new JPanel(new BorderLayout(12, 0));
        destinationPanel.add(destinationNameLabel, BorderLayout.LINE_START);
        destinationPanel.add(mDestinationNameValue, BorderLayout.CENTER);
        destinationPanel.setOpaque(false);
        // --------------------------------------------------
        // 2.   Setup available panel.
        // --------------------------------------------------
        JLabel availableSettingLabel = new JLabel(mResourceFactory.getLabel("print_exec_light.preference.available.settings"));
        availableSettingLabel.setLabelFor(mAvailableSettings);

        // The model starts with only a placeholder root. The real group and setting nodes are
        // built when updateContents calls updateModel.
        mAvailableSettings.setModel(new SettingTreeModel());
        mAvailableSettings.setCellRenderer(new AvailableSettingsRenderer());
        // Discontiguous selection lets several settings, even in different groups, be added in one
        // action.
        mAvailableSettings.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        mAvailableSettings.addTreeSelectionListener(this);
        // The renderer's check box is only painted and cannot take clicks, so this listener maps
        // clicks near the row's left edge to add or remove.
        mAvailableSettings.addMouseListener(new CheckBoxMouseListener());
        // The hidden root makes groups appear as top-level rows; root handles keep those groups
        // collapsible.
        mAvailableSettings.setRootVisible(false);
        mAvailableSettings.setShowsRootHandles(true);
        mAvailableSettings.setScrollsOnExpand (true);
        mAvailableSettings.setRowHeight(18);
        mAvailableSettings.setVisibleRowCount(15);

        // With 18-pixel rows and 15 visible rows the height is 270. The width factor of 1. makes
        // the scroll pane a 270 by 270 square, and the list pane reuses that size.
        int height = mAvailableSettings.getRowHeight() * mAvailableSettings.getVisibleRowCount();
        Dimension availableDimension = new Dimension((int) (1. * height), height);

        JScrollPane availableScrollPane = new JScrollPane(mAvailableSettings,
                                                          ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                                                          ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        // Sets both scroll bars to 14 pixels thick; the displayed list's scroll pane is given the
        // same thickness.
        availableScrollPane.getVerticalScrollBar().setPreferredSize(new Dimension(14, 0));
        availableScrollPane.getHorizontalScrollBar().setPreferredSize(new Dimension(0, 14));
        availableScrollPane.setPreferredSize(availableDimension);

        // An empty filler under the tree column; its height is set later to match the up/down box
        // under the list, so both scroll panes end at the same height.
        JPanel availableFillerPanel = new JPanel();
        availableFillerPanel.setOpaque(false);

        JPanel availableFrontPanel = new JPanel(new BorderLayout(0, 2));
        availableFrontPanel.add(availableSettingLabel, BorderLayout.PAGE_START);
        availableFrontPanel.add(availableScrollPane, BorderLayout.CENTER);
        availableFrontPanel.add(availableFillerPanel, BorderLayout.PAGE_END);
        availableFrontPanel.setOpaque(false);
        // --------------------------------------------------
        // 3.   Setup add/remove panel.
        // --------------------------------------------------
        // 3.1  Create add/remove actions.
        bundleKey = "print_exec_light.preference.add.setting";
        // The action is configured from the resource factory under the same key that stores it in
        // the action map. It stays disabled until a selection enables it through updateEnabled.
        Action addAction = new AddAction();
        mResourceFactory.configureActionProperties(addAction, bundleKey);
        addAction.setEnabled(false);
        getActionMap().put(bundleKey, addAction);

        // 3.2  Create buttons.
        JButton addButton = new JButton(addAction);

        // 3.3  Create add/remove panel.
        bundleKey = "print_exec_light.preference.remove.setting";
        Action removeAction = new RemoveAction();
        mResourceFactory.configureActionProperties(removeAction, bundleKey);
        removeAction.setEnabled(false);
        getActionMap().put(bundleKey, removeAction);

        JButton removeButton = new JButton(removeAction);
        // Zero rows and one column stack the buttons vertically, with equal sizes and an 11-pixel
        // gap.
        JPanel addRemovePanel = new JPanel(new GridLayout(0, 1, 0, 11));
        addRemovePanel.add(addButton);
        addRemovePanel.add(removeButton);
        addRemovePanel.setOpaque(false);

        // PAGE_START keeps the buttons at their preferred height at the top of the middle column
        // rather than stretched.
        JPanel addRemoveMiddlePanel = new JPanel(new BorderLayout(0, 0));
        addRemoveMiddlePanel.add(addRemovePanel, BorderLayout.PAGE_START);
        addRemoveMiddlePanel.setOpaque(false);

        // --------------------------------------------------
        // 4.   Setup displayed panel.
        // --------------------------------------------------
        JLabel displayedSettingLabel = new JLabel(mResourceFactory.getLabel("print_exec_light.preference.displayed.settings"));

        // The list must use a DefaultListModel, since getPreferredSettings, the actions and the
        // helpers all cast to it; updateContents later swaps in a new one of the same type.
        mDisplayedSettings.setModel(new DefaultListModel());
        mDisplayedSettings.setCellRenderer(new DisplayedSettingsRenderer());
        mDisplayedSettings.addListSelectionListener(this);

        JScrollPane displayedScrollPane = new JScrollPane(mDisplayedSettings,
                                                          ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                                                          ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        displayedScrollPane.getVerticalScrollBar().setPreferredSize(new Dimension(14, 0));
        displayedScrollPane.getHorizontalScrollBar().setPreferredSize(new Dimension(0, 14));
        // A copy of the tree pane's size, so both panes share the value but not the Dimension
        // object.
        displayedScrollPane.setPreferredSize(new Dimension(availableDimension));

        // Create up/down actions.
        bundleKey = "print_exec_light.preference.move.up.setting";
        Action moveUpAction = new MoveUpAction();
        mResourceFactory.configureActionProperties(moveUpAction, bundleKey);
        moveUpAction.setEnabled(false);
        getActionMap().put(bundleKey, moveUpAction);

        JButton moveUpButton = new JButton(moveUpAction);

        bundleKey = "print_exec_light.preference.move.down.setting";
        Action moveDownAction = new MoveDownAction();
        mResourceFactory.configureActionProperties(moveDownAction, bundleKey);
        moveDownAction.setEnabled(false);
        getActionMap().put(bundleKey, moveDownAction);

        JButton moveDownButton = new JButton(moveDownAction);

        // One row with an 11-pixel gap places up and down side by side.
        JPanel upDownPanel = new JPanel(new GridLayout(1, 0, 11, 0));
        upDownPanel.add(moveUpButton);
        upDownPanel.add(moveDownButton);
        upDownPanel.setOpaque(false);

        // Glue on both sides centers the up/down pair under the list.
        Box upDownBox = Box.createHorizontalBox();
        upDownPanel.setBorder(new EmptyBorder(3, 0, 0, 0));
        upDownBox.add(Box.createHorizontalGlue());
        upDownBox.add(upDownPanel);
        upDownBox.add(Box.createHorizontalGlue());

        JPanel displayedFrontPanel = new JPanel(new BorderLayout(0, 2));
        displayedFrontPanel.add(displayedSettingLabel, BorderLayout.PAGE_START);
        displayedFrontPanel.add(displayedScrollPane, BorderLayout.CENTER);
        displayedFrontPanel.add(upDownBox, BorderLayout.PAGE_END);
        displayedFrontPanel.setOpaque(false);

        // --------------------------------------------------
        // 5.   Create main panel.
        // --------------------------------------------------
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.X_AXIS));

        // 5.1 Add some fillers to vertically center the middle panel correctly.
        int fillerHeight = upDownBox.getPreferredSize().height;
        // Giving the tree column a bottom filler as tall as the up/down box makes both scroll
        // panes the same height.
        availableFillerPanel.setPreferredSize(new Dimension(0, fillerHeight));
        int middleBorderHeight = availableSettingLabel.getPreferredSize().height;
        // The top border equals the column label height plus the 2-pixel gap of the front panels'
        // BorderLayout, so the add and remove buttons start level with the top of the scroll
        // panes.
        addRemoveMiddlePanel.setBorder(new EmptyBorder(middleBorderHeight + 2, 0, 0, 0));

        mainPanel.add(availableFrontPanel);
        mainPanel.add(Box.createHorizontalStrut(24));
        mainPanel.add(addRemoveMiddlePanel);
        mainPanel.add(Box.createHorizontalStrut(24));
        mainPanel.add(displayedFrontPanel);

        JSeparator dialogSeparator = new JSeparator(SwingConstants.HORIZONTAL);

        // --------------------------------------------------
        // 99.  Returns contents panel.
        // --------------------------------------------------
        JPanel contentPanel = new JPanel(new BorderLayout(0, 24));
        contentPanel.add(destinationPanel, BorderLayout.PAGE_START);
        contentPanel.add(mainPanel, BorderLayout.CENTER);
        contentPanel.add(dialogSeparator, BorderLayout.PAGE_END);
        contentPanel.setOpaque(false);
        return contentPanel;
    }

    /**
     * Fills the panel from the current state. It shows the printer name, rebuilds the tree from
     * the printer's document setting groups and the template, expands the tree, and replaces the
     * list with the stored preferred setting paths. The availability flags are recomputed last
     * because they depend on the list's contents.
     */
    private final void updateContents()
    {
    	PreferredSetting[] settings = UserPreferences.getCurrentUserPreferences().getPreferredSettings(mPrinter);

        // Get update content
        List defaultDisplayedSettingList = new ArrayList();
        String destinationName = mPrinter.getName();

        mDestinationNameValue.setText(destinationName);
        for (int i = 0; i < settings.length; i++) {
        	defaultDisplayedSettingList.add(settings[i].getSettingPath());
        }

        // Update trees
        SettingTreeModel treeModel = (SettingTreeModel) mAvailableSettings.getModel();
        try {
	        // The group order comes from the printer's committed model. A DeviceModuleException is
	        // rethrown unchecked, so construction of the panel fails with it.
	        ConstantString[] groups = DevicePreferences.getDocumentSettingsGroups(mPrinter.getCommittedPrinterModel());
	        treeModel.updateModel(groups, mTemplate);
        }
        catch (DeviceModuleException dme) {
            throw new RuntimeException(dme.toString());
        }

        // Expands rows from last to first. Expanding a row inserts its children below it, so going
        // backward keeps the indices of the rows still to visit unchanged. Only rows visible
        // before the loop are expanded; children revealed by it stay collapsed.
        for (int i = mAvailableSettings.getRowCount(); i > 0; i--) {
            mAvailableSettings.expandRow(i - 1);
        }

        // Update lists
        DefaultListModel listModel = new DefaultListModel();
        Iterator iterator = defaultDisplayedSettingList.iterator();
        while (iterator.hasNext()) {
            listModel.addElement(iterator.next());
        }
        mDisplayedSettings.setModel(listModel);

        // Removed selected settings from available settings
        DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) treeModel.getRoot();
        // The list must already be filled, because a setting node's availability is computed as
        // its path being absent from the list.
        updateDownwardAvailability(rootNode);
    }

    /**
     * Appends the node's path to the end of the list and marks the node as displayed. It does not
     * check for duplicates, so callers first check that the node is an available setting node.
     */
    private final void addSetting(DefaultMutableTreeNode node)
    {
        TreeNodeData data = (TreeNodeData) node.getUserObject();
        SettingPath settingPath = data.getSetting();

        // Add setting to displayed lists
        DefaultListModel listModel = (DefaultListModel) mDisplayedSettings.getModel();
        listModel.addElement(settingPath);

        // Update current node availability
        data.setAvailable(false);
        SettingTreeModel treeModel = (SettingTreeModel) mAvailableSettings.getModel();
        // nodeChanged makes the tree repaint this row, so its check box shows as ticked.
        treeModel.nodeChanged(node);
    }

    /**
     * Removes the first list entry equal to the node's path and marks the node available again.
     * nodeChanged then repaints it with an empty check box.
     */
    private final void removeSetting(DefaultMutableTreeNode node)
    {
        TreeNodeData data = (TreeNodeData) node.getUserObject();
        SettingPath settingPath = data.getSetting();

        // Remove setting from displayed list
        DefaultListModel listModel = (DefaultListModel) mDisplayedSettings.getModel();
        listModel.removeElement(settingPath);

        // Update current node availability
        data.setAvailable(true);
        SettingTreeModel treeModel = (SettingTreeModel) mAvailableSettings.getModel();
        treeModel.nodeChanged(node);
    }

    /**
     * Recomputes availability in post-order over the subtree. A setting node is available exactly
     * when the list does not contain an equal path; root and group nodes always compute false. For
     * example, with list [A], node A becomes unavailable and node B available. nodeChanged fires
     * only for nodes whose flag actually changed, which limits repaint events.
     */
    private final void updateDownwardAvailability(DefaultMutableTreeNode node)
    {
        boolean update = false;
        boolean avalaible = false;

        TreeNodeData data = (TreeNodeData) node.getUserObject();
        if (data.getType() == SETTING_NODE) {
            DefaultListModel listModel = (DefaultListModel) mDisplayedSettings.getModel();
            SettingPath settingPath = data.getSetting();

            avalaible = !listModel.contains(settingPath);
        }

        // Visit children
        Enumeration childEnum = node.children();
        while (childEnum.hasMoreElements()) {
            updateDownwardAvailability((DefaultMutableTreeNode) childEnum.nextElement());
        }

        // Update availability
        if (data.isAvailable() != avalaible) {
            data.setAvailable(avalaible);
            update = true;
        }

        if (update) {
            SettingTreeModel treeModel = (SettingTreeModel) mAvailableSettings.getModel();
            treeModel.nodeChanged(node);
        }
    }

    /**
     * Looks up the add and remove actions by their literal keys and lets each recompute its
     * enabled state from the current selections. The cast needs the AAction instances registered
     * in createContents.
     */
    private final void updateAddAndRemoveButtons()
    {
        AAction addAction = (AAction) getActionMap().get("print_exec_light.preference.add.setting");
        addAction.updateEnabled();

        AAction removeAction = (AAction) getActionMap().get("print_exec_light.preference.remove.setting");
        removeAction.updateEnabled();
    }

    /**
     * Same lookup for the move actions; their enabled state depends only on the displayed list's
     * selection.
     */
    private final void updateMoveButtons()
    {
        AAction moveUpAction = (AAction) getActionMap().get("print_exec_light.preference.move.up.setting");
        AAction moveDownAction = (AAction) getActionMap().get("print_exec_light.preference.move.down.setting");

        moveUpAction.updateEnabled();
        moveDownAction.updateEnabled();
    }

    /**
     * The add setting action.
     */
    private final class AddAction extends AAction
    {
        /**
         * Invoked when an action occurs.
         *
         * @param  event
         *         The identifier of the event.
         */
        public void actionPerformed(ActionEvent event)
        {
            // Add selected available settings
            TreePath[] selectionArray = mAvailableSettings.getSelectionPaths();
            // Only selected setting nodes still available are added, in selection order. Selected
            // group nodes are skipped, so selecting a group does not add its children. Sub-setting
            // nodes are setting nodes too, so they can be added on their own.
            for (int i = 0; i < selectionArray.length; i++) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) selectionArray[i].getLastPathComponent();
                TreeNodeData data = (TreeNodeData) node.getUserObject();
                if ((data.getType() == SETTING_NODE) && data.isAvailable()) {
                    addSetting(node);
                }
            }

            // The added nodes are no longer available, which can disable this action and enable
            // removal.
            updateAddAndRemoveButtons();
        }

        /**
         * Updates the enabled state of the action.
         */
        public void updateEnabled()
        {
            // Enabled when at least one selected tree node is a setting node not yet displayed;
            // the loop stops at the first match. With no tree selection, getSelectionPaths returns
            // null and the action stays disabled.
            boolean validSelectionFound = false;

            // If selection is not null
            TreePath[] selectionArray = mAvailableSettings.getSelectionPaths();
            if (selectionArray != null) {
                // The action is enabled if a valid tree node has been selected
                for (int i = 0; (i < selectionArray.length) && (!validSelectionFound); i++) {
                    DefaultMutableTreeNode node = (DefaultMutableTreeNode) selectionArray[i].getLastPathComponent();
                    TreeNodeData data = (TreeNodeData) node.getUserObject();
                    if ((data.getType() == SETTING_NODE) && data.isAvailable()) {
                        validSelectionFound = true;
                    }
                }
            }

            setEnabled(validSelectionFound);
        }
    }

    /**
     * The remove setting action.
     */
    private final class RemoveAction extends AAction
    {
        /**
         * Invoked when an action occurs.
         *
         * @param  event
         *         The identifier of the event.
         */
        public void actionPerformed(ActionEvent event)
        {
            // Remove selected setting from displayed setting list
            DefaultListModel listModel = (DefaultListModel) mDisplayedSettings.getModel();

            // First removes every value selected in the list.
            Object[] settingPathArray = mDisplayedSettings.getSelectedValues();
            if (settingPathArray != null) {
                for (int i = 0; i < settingPathArray.length; i++) {
                    listModel.removeElement(settingPathArray[i]);
                }
            }

            // Remove selected setting from the available settings tree
            TreePath[] selectionArray = mAvailableSettings.getSelectionPaths();
            // Then removes the paths of selected tree nodes that are currently displayed, so
            // removal works from either widget.
            if (selectionArray != null) {
                for (int i = 0; i < selectionArray.length; i++) {

                    DefaultMutableTreeNode node = (DefaultMutableTreeNode) selectionArray[i].getLastPathComponent();
                    TreeNodeData data = (TreeNodeData) node.getUserObject();
                    if ((data.getType() == SETTING_NODE) && !data.isAvailable()) {
                        listModel.removeElement(data.getSetting());
                    }
                }
            }

            // Update node downward
            DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) mAvailableSettings.getModel().getRoot();
            // List removals have no node at hand, so the flags of the whole tree are recomputed
            // from the list instead of node by node.
            updateDownwardAvailability(rootNode);

            updateAddAndRemoveButtons();
            updateMoveButtons();
        }

        /**
         * Updates the enabled state of the action.
         */
        public void updateEnabled()
        {
            // Enable action if a displayed setting is selected
            boolean validSelectionFound = !mDisplayedSettings.getSelectionModel().isSelectionEmpty();

            // Enable action if a tree node is selected
            if (!validSelectionFound) {
                TreePath[] selectionArray = mAvailableSettings.getSelectionPaths();
                if (selectionArray != null) {
                    for (int i = 0; (i < selectionArray.length) && (!validSelectionFound); i++) {
                        DefaultMutableTreeNode node = (DefaultMutableTreeNode) selectionArray[i].getLastPathComponent();
                        TreeNodeData data = (TreeNodeData) node.getUserObject();
                        if ((data.getType() == SETTING_NODE) && !data.isAvailable()) {
                            validSelectionFound = true;
                        }
                    }
                }
            }

            setEnabled(validSelectionFound);
        }
    }

    /**
     * The move up action.
     */
    private final class MoveUpAction extends AAction
    {
        /**
         * Invoked when an action occurs.
         *
         * @param  event
         *         The identifier of the event.
         */
        public void actionPerformed(ActionEvent event)
        {
            DefaultListModel listModel = (DefaultListModel) mDisplayedSettings.getModel();
            // getSelectedIndices returns ascending indices. Processing them in that order lets a
            // selected block move up together: with [2, 3], item 2 swaps into 1, then item 3 swaps
            // into 2. The action is enabled only when the smallest selected index is above 0, so
            // index - 1 is never negative when triggered through it.
            int[] selectedIndexArray = mDisplayedSettings.getSelectedIndices();

            // Clear the current selection because of the way the selection
            // model handles the selection of the first item of the list
            mDisplayedSettings.clearSelection();

            // Move up all the selected settings
            for (int i = 0; i < selectedIndexArray.length ; i++) {
                int index = selectedIndexArray[i];
                Object current = listModel.get(index);
                Object previous = listModel.get(index - 1);
                listModel.set(index, previous);
                listModel.set(index - 1, current);

                // Update selection without clearing previous selection
                mDisplayedSettings.addSelectionInterval(index - 1, index - 1);
            }
        }

        /**
         * Updates the enabled state of the action.
         */
        public void updateEnabled()
        {
            // Enable action if a displayed setting is selected and not the first
            boolean validSelectionFound = !mDisplayedSettings.isSelectionEmpty();
            // A selection that includes the first row disables moving up, since that row has no
            // row above it.
            if (validSelectionFound) {
                validSelectionFound = mDisplayedSettings.getMinSelectionIndex() != 0;
            }

            setEnabled(validSelectionFound);
        }
    }

    /**
     * The move down action.
     */
    private final class MoveDownAction extends AAction
    {
        /**
         * Invoked when an action occurs.
         *
         * @param  event
         *         The identifier of the event.
         */
        public void actionPerformed(ActionEvent event)
        {
            DefaultListModel listModel = (DefaultListModel) mDisplayedSettings.getModel();
            // Indices are walked from highest to lowest, so a selected block moves down together:
            // with [2, 3], item 3 swaps into 4 first, then item 2 into 3. Enabled only when the
            // last row is not selected, so index + 1 stays inside the list.
            int[] selectedIndexArray = mDisplayedSettings.getSelectedIndices();

            // Clear the current selection because of the way the selection
            // model handles the selection of the last item of the list
            mDisplayedSettings.clearSelection();

            // Move down all the selected settings
            for (int i = selectedIndexArray.length; i > 0 ; i--) {
                int index = selectedIndexArray[i - 1];
                Object current = listModel.get(index);
                Object previous = listModel.get(index + 1);
                listModel.set(index, previous);
                listModel.set(index + 1, current);

                // Update selection without clearing previous selection
                mDisplayedSettings.addSelectionInterval(index + 1, index + 1);
            }
        }

        /**
         * Updates the enabled state of the action.
         */
        public void updateEnabled()
        {
            // Enable action if a displayed setting is selected and not the last
            boolean validSelectionFound = !mDisplayedSettings.isSelectionEmpty();
            if (validSelectionFound) {
                // Compares the highest selected index with the last row index; for example, with 5
                // rows, a selection reaching index 4 disables the action.
                validSelectionFound = mDisplayedSettings.getMaxSelectionIndex() != mDisplayedSettings.getModel().getSize() - 1;
            }

            setEnabled(validSelectionFound);
        }
    }

    /**
     * The setting model used by the availables setting tree.
     */
    public class SettingTreeModel extends DefaultTreeModel
    {
        /**
         * Constructor.
         */
        public SettingTreeModel()
        {
            // Starts with a lone root of ROOT_NODE type so the tree has a model before
            // updateContents builds the real one.
            super(new DefaultMutableTreeNode(new TreeNodeData()));
        }

        /**
         * Create a default model for the specified job settings.
         *
         * @param  groups
         *         The groups display in order.
         * @param  settings
         *         The settings to add in the model.
         */
        public void updateModel(ConstantString[] groups, ISettingSet settings)
        {
            // The document settings order, taken from the shared factory, is used to sort
            // sub-settings at every level.
            SettingOrder order = SettingOrderFactory.getSettingOrderFactory().getSettingOrder(SettingOrderFactory.ORDER_DOCUMENT_SETTINGS);
            DefaultMutableTreeNode rootNode = createRootNode(order, groups, settings);
            // setRoot replaces the whole tree and notifies listeners of the structure change.
            super.setRoot(rootNode);
        }

        private final DefaultMutableTreeNode createRootNode(SettingOrder order,
                                                            ConstantString[] groups,
                                                            ISettingSet settings)
        {
            DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(new TreeNodeData());
            // The grouping helper returns a map keyed by group, whose values are read here as
            // lists of settings.
            Map map = com.syveno.peltwin.swing.setting.SettingTreeModel.dispatchSettingsInGroups(order, settings, groups);

            // Group nodes are added in the order of the groups array, not the map's order.
            for (int i = 0; i < groups.length; i++) {
                ConstantString group = groups[i];
                List list = (List) map.get(group);
                DefaultMutableTreeNode groupNode = createGroupNode(order, group, list);
                rootNode.add(groupNode);
            }

            return rootNode;
        }

        private final DefaultMutableTreeNode createGroupNode(SettingOrder order, ConstantString group, List settingList)
        {
            DefaultMutableTreeNode groupNode = new DefaultMutableTreeNode(new TreeNodeData(group));

            // Settings are added in the order of the list the grouping helper returned; only
            // sub-settings are sorted here.
            Iterator settingIter = settingList.iterator();
            while (settingIter.hasNext()) {
                ISetting setting = (ISetting) settingIter.next();
                DefaultMutableTreeNode settingNode = createSettingNode(order, setting);
                groupNode.add(settingNode);
            }

            return groupNode;
        }

        private final DefaultMutableTreeNode createSettingNode(SettingOrder order, ISetting setting)
        {
            // Each node stores a SettingPath built from its setting. Children are the setting's
            // sub-settings, minus the filtered classes, sorted by the given order, and built
            // recursively the same way.
            DefaultMutableTreeNode settingNode = new DefaultMutableTreeNode(new TreeNodeData(new SettingPath(setting)));

            try
            {
                Enumeration subSettingEnum = setting.getSubSettings();
                List subSettingList = new ArrayList();

                while (subSettingEnum.hasMoreElements()) {
                    ISetting subSetting = (ISetting) subSettingEnum.nextElement();
                    if (!sSettingFilter.containsKey(subSetting.getClass())) {
                        subSettingList.add(subSetting);
                    }
                }

                // Sorting happens before any child is added, so a SettingException from reading or
                // sorting the sub-settings leaves this node as a leaf.
                order.sort(subSettingList);

                Iterator settingIter = subSettingList.iterator();
                while (settingIter.hasNext()) {
                    ISetting subSetting = (ISetting) settingIter.next();
                    DefaultMutableTreeNode nextNode = createSettingNode(order, subSetting);
                    settingNode.add(nextNode);
                }
            }
            catch (SettingException se) {
            }

            return settingNode;
        }
    }

    /**
     * The tree node data.
     */
    private final class TreeNodeData
    {
        /**
         * mType is one of the root, group or setting constants. mData is null for the root, a
         * ConstantString for a group and a SettingPath for a setting, so calling the getter that
         * does not match the type throws ClassCastException. mAvailable starts false and is set by
         * updateDownwardAvailability, addSetting and removeSetting.
         */
        private int mType;
        private Object mData;
        private boolean mAvailable;

        public TreeNodeData()
        {
            mType = ROOT_NODE;
            mData = null;
            mAvailable = false;
        }

        public TreeNodeData(ConstantString group)
        {
            mType = GROUP_NODE;
            mData = group;
            mAvailable = false;
        }

        public TreeNodeData(SettingPath path)
        {
            mType = SETTING_NODE;
            mData = path;
            mAvailable = false;
        }

        public int getType()
        {
            return mType;
        }

        public ConstantString getGroup()
        {
            return (ConstantString) mData;
        }

        public SettingPath getSetting()
        {
            return (SettingPath) mData;
        }

        public void setAvailable(boolean available)
        {
            mAvailable = available;
        }

        public boolean isAvailable()
        {
            return mAvailable;
        }
    }

    /**
     * The availables settings renderer.
     */
    private final class AvailableSettingsRenderer extends DefaultTreeCellRenderer
    {
        private Font mNormalFont;
        private Font mBoldFont;
        private JPanel mPanel;
        private JCheckBox mCheckBox;

        /**
         * Constructor.
         */
        public AvailableSettingsRenderer()
        {
            // The renderer is itself the label, placed in the center of a panel with a check box
            // to its left, and that panel is what gets returned. One panel is reused for every
            // cell, so each call must reset the check box, icon, text and colors.
            mPanel = new JPanel(new BorderLayout(0, 0));
            mNormalFont = mPanel.getFont();
            mBoldFont = mNormalFont.deriveFont(Font.BOLD);

            mCheckBox = new JCheckBox();

            mPanel.setBorder(new EmptyBorder(1, 1, 1, 1));
            mPanel.add(mCheckBox, BorderLayout.WEST);
            mPanel.add(this, BorderLayout.CENTER);

            mCheckBox.setOpaque(false);
        }

        /**
         * Returns the component rendering the specified tree node, with a check box
         * for setting nodes.
         *
         * @param  tree
         *         The tree containing the value.
         * @param  value
         *         The value to display.
         * @param  selected
         *         true if the cell is selected.
         * @param  expanded
         *         true if the cell is expanded.
         * @param  leaf
         *         true if the cell represents a leaf node.
         * @param  row
         *         The row of the cell.
         * @param  hasFocus
         *         true if the cell has the focus.
         * @return A component whose paint() method will render the specified value.
         */
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
        {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
            TreeNodeData data = (TreeNodeData) node.getUserObject();

            switch (data.getType())
            {
                case GROUP_NODE:
                    {
                        // Group rows show the group's 16x16 icon and label and hide the check box.
                        String bundleKey = PeltSwingUtilities.convertSettingGroupToResourceId(data.getGroup());

                        mCheckBox.setVisible(false);
                        setIcon(mResourceFactory.getImageIcon(bundleKey, GuiConstants.ICON_SIZE_16x16));
                        setText(mResourceFactory.getLabel(bundleKey));
                        break;
                    }

                case SETTING_NODE:
                    {
                        String bundleKey = PeltSwingUtilities.convertSettingTypeToResourceId(data.getSetting());

                        mCheckBox.setVisible(true);
                        // The check box is ticked when the setting is displayed, that is, when the
                        // node is not available.
                        mCheckBox.setSelected(!data.isAvailable());
                        setIcon(null);
                        setText(mResourceFactory.getLabel(bundleKey));
                        break;
                    }

                // Only the root falls here; the tree hides its root, so leaving the previous text
                // and icon in place is not visible.
                default:
                    mCheckBox.setVisible(false);
                    break;
            }

            if (selected) {
                // Selected rows use the system highlight colors on both the panel and the label,
                // so the highlight covers the check box area too.
                mPanel.setBackground(SystemColor.textHighlight);
                mPanel.setForeground(SystemColor.textHighlightText);
                mPanel.setOpaque(true);

                setBackground(SystemColor.textHighlight);
                setForeground(SystemColor.textHighlightText);
                setOpaque(true);
            }
            else {
                // Unselected rows take the tree's colors, and the label is left transparent over
                // the panel.
                mPanel.setBackground(tree.getBackground());
                mPanel.setForeground(tree.getForeground());
                mPanel.setOpaque(!tree.isOpaque());

                setBackground(tree.getBackground());
                setForeground(tree.getForeground());
                setOpaque(false);
            }

            // The panel is laid out again because the check box visibility may have changed since
            // the previous cell.
            mPanel.revalidate();
            return mPanel;
        }
    }

    /**
     * The check box mouse listener. A click on the check box area of a setting node
     * toggles whether that setting is displayed.
     */
    public class CheckBoxMouseListener extends MouseAdapter
    {
        public void mouseClicked(MouseEvent event)
        {
            // node and data stay null when a modifier key is down or the click misses every row,
            // which makes the later test skip the event.
            DefaultMutableTreeNode node = null;
            TreeNodeData data = null;
            int row = -1;

            // Check that no control or shift key are down since this event must be
            // distinct from a selection one
            if (!event.isControlDown() && !event.isShiftDown()) {

                // Check if a valid row has been clicked before processing
                TreePath path;
                // getRowForLocation returns -1 when the point is on no row.
                row = mAvailableSettings.getRowForLocation(event.getX(), event.getY());
                if (row >= 0) {
                    path = mAvailableSettings.getPathForRow(row);
                    node = (DefaultMutableTreeNode) path.getLastPathComponent();
                    data = (TreeNodeData) node.getUserObject();
                }
            }

            // Process only for setting node
            if ((data != null) && (data.getType() == SETTING_NODE)) {
                // Check if the location clicked is equivalent to a check box location
                Rectangle rectangle = mAvailableSettings.getRowBounds(row);
                // Counts as a check box click when the x position is within 12 pixels of the row's
                // left edge. For example, with a row starting at x = 40, a click at 50 gives 10
                // and toggles, while a click at 60 gives 20 and is ignored.
                if ((event.getX() - rectangle.getX()) <= 12.) {
                    // Toggles on the current flag: an available setting is added to the list, a
                    // displayed one is removed.
                    if (data.isAvailable()) {
                        addSetting(node);
                    }
                    else {
                        removeSetting(node);
                    }

                    updateAddAndRemoveButtons();
                }
            }
        }
    }

    /**
     * The displayed setting path renderer.
     */
    private final class DisplayedSettingsRenderer extends DefaultListCellRenderer
    {
        /**
         * Constructor.
         */
        public DisplayedSettingsRenderer()
        {
            // A 1-pixel empty border on each side matches the padding of the tree's cells.
            setBorder(new EmptyBorder(1, 1, 1, 1));
        }

        /**
         * Return the renderer component for list cells.
         *
         * @param  list
         *         The list containing the value.
         * @param  value
         *         The value to display.
         * @param  index
         *         The cell index.
         * @param  isSelected
         *         true if the cell is selected.
         * @param  cellHasFocus
         *         true if the cell has the focus.
         * @return A component whose paint() method will render the specified value.
         */
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
            // Values in the list are always SettingPath objects, because only paths are ever added
            // to the model.
            SettingPath settingPath = (SettingPath) value;
            ISetting template;

            String bundleKey = PeltSwingUtilities.convertSettingTypeToResourceId(settingPath);
            setText(mResourceFactory.getLabel(bundleKey));

            try {
                // The icon is taken from the setting's family, so the path must resolve in the
                // template. If it does not, the SettingSetException is rethrown unchecked while
                // the cell is painted.
                template = mTemplate.getClonedSetting(settingPath);
            }
            catch (SettingSetException e)
            {
                throw new RuntimeException(e.toString());
            }

            bundleKey = PeltSwingUtilities.convertSettingGroupToResourceId(template.getFamily());
            setIcon(mResourceFactory.getImageIcon(bundleKey, GuiConstants.ICON_SIZE_16x16));

            // Selected cells use the list's selection colors and are opaque so the highlight
            // shows.
            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
                setOpaque(true);
            }
            else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
                setOpaque(!list.isOpaque());
            }

            return this;
        }
    }

}
