package com.syveno.peltwin.swing.job;

import com.syveno.device_module.DeviceModuleException;
import com.syveno.device_module.DevicePreferences;
import com.syveno.framework.lu.Framework;
import com.syveno.peltwin.DeviceCapabilities;
import com.syveno.peltwin.PeltDoc;
import com.syveno.peltwin.UserPreferences;
import com.syveno.peltwin.swing.GeneralResourceDefinition;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.peltwin.swing.pen.CustomPensPanel;
import com.syveno.peltwin.swing.pen.PenModePanel;
import com.syveno.peltwin.swing.setting.EnumeratedValueCombo;
import com.syveno.peltwin.swing.setting.SettingChangeEvent;
import com.syveno.peltwin.swing.setting.SettingChangeListener;
import com.syveno.peltwin.swing.setting.SettingTree;
import com.syveno.peltwin.swing.setting.SettingTreeEditorPanel;
import com.syveno.setting_module.SettingBrowser;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingOrder;
import com.syveno.setting_module.SettingOrderFactory;
import com.syveno.setting_module.SettingPath;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetBrowser;
import com.syveno.setting_module.pens.ColorPens;
import com.syveno.setting_module.pens.MonochromePens;
import com.syveno.setting_module.pens.PenColorMode;
import com.syveno.setting_module.pens.PenMode;
import com.syveno.swing.GuiConstants;
import com.syveno.swing.GuiDialog;
import com.syveno.swing.GuiSingleLineScrollableLabel;
import com.syveno.swing.GuiTitledGroup;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.ConstantString;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.OverlayLayout;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Modal-style properties editor for one document with three tabs. Edits go into mSettings and
 * reach the document only when OK is pressed. The card constants below are tab indices, so they
 * must stay in the order the tabs are added in the constructor.
 */
public class DocumentPropertiesDialogBox
extends GuiDialog
implements DocumentResourceDefinition, ChangeListener, ItemListener, SettingChangeListener,
           GeneralResourceDefinition {
    /**
     * Public constants
     */

    /**
     * Indicates that "General" card is selected
     */
    public static final int GENERAL_CARD  = 0;

    /**
     * Indicates that "Settings" card is selected
     */
    public static final int SETTINGS_CARD = 1;

    /**
     * Indicates that "Pens" card is selected
     */
    public static final int PENS_CARD     = 2;

    /**
     * Private attributes
     */
    /**
     * Factory that generates resources
     */
    private ResourceFactory            mResourceFactory;

    /**
     * True if and only if modification have been committed by
     *   pressing the OK push button
     */
    private boolean                    mModificationCommitted;

    /**
     * Card set
     */
    private JTabbedPane                mTabbedPane;

    /**
     * Identifies the current card
     */
    private int                        mCurrentCard;

    /**
     * General card widgets
     */
    private GuiSingleLineScrollableLabel mNameValue;
    private GuiSingleLineScrollableLabel mSourceValue;
    private JLabel                     mRecognizedFormatValue;
    private EnumeratedValueCombo       mPreferredFormatCombo;

    /**
     * Tree of settings
     */
    private SettingTree                mSettingTree;
    private SettingTreeEditorPanel     mSettingTreeEditor;

    /**
     * Panel for setting pen mode
     */
    private PenModePanel               mPenModePanel;

    /**
     * Panel for custom pens
     */
    private CustomPensPanel            mCustomPensPanel;

    /**
     * Document's settings being edited
     */
    private SettingSet                 mSettings;

    /**
     * Printer's capabilities
     */
    private DeviceCapabilities         mCapabilities;

    /**
     * Group box that hosts the custom pen panel
     */
    private GuiTitledGroup             mCustomPensLayer;

    /**
     * Empty layer that is displayed when there aren't any custom pens
     */
    private JPanel                     mNoCustomPensLayer;

    /**
     * Reference to the document that's associated with this
     *   dialog box.
     */
    private PeltDoc                mDocument;

    /**
     * Constructs a dialog that displays the settings associated
     *   with the specified document
     *
     * @param frame Reference to the frame that invoked this dialog
     * @param document Reference to the document that's associated with this
     *   dialog box.
     */
    public DocumentPropertiesDialogBox(Frame   frame,
                                       PeltDoc document) {
        super(frame);

        // initialize variables
        mDocument              = document;
        // The targeted printer's capabilities decide which setting values are allowed and how a
        // change spreads to dependent settings.
        mCapabilities          = new DeviceCapabilities(mDocument.getTargetedPrinter());
        // All edits in this dialog go through this set; the document is written only in
        // processOkCommand.
        mSettings              = mCapabilities.settingSetOfDocumentSettings(mDocument.getSettingValues());
        mResourceFactory       = ResourceFactory.getResourceFactory(Framework.getFramework().getWorkspace());
        // This stays false unless processOkCommand runs. Cancel and window close both leave it
        // false.
        mModificationCommitted = false;
        mTabbedPane            = new JTabbedPane();
        // -1 matches no card, so nothing is checkpointed until WINDOW_OPENED sets a real index.
        mCurrentCard           = -1;
        mNameValue             = new GuiSingleLineScrollableLabel();
        mSourceValue           = new GuiSingleLineScrollableLabel();
        mRecognizedFormatValue = new JLabel();
        mPreferredFormatCombo  = new EnumeratedValueCombo(SettingPaths.SP_EMULATION_EMULATION, true, true);
        mSettingTree           = new SettingTree();
        mSettingTreeEditor     = new SettingTreeEditorPanel(mSettingTree);
        mPenModePanel          = new PenModePanel();
        mCustomPensPanel       = new CustomPensPanel(CustomPensPanel.BUTTONS_ORIENTATION_HORIZONTAL);
        mCustomPensLayer       = new GuiTitledGroup();
        mNoCustomPensLayer     = new JPanel();

        // Create general card
        String card1ID = DOCUMENT_PROPERTIES_GENERAL_CARD_ID;
        // The create methods fill the widget fields built above, so they must come after them. The
        // addTab order fixes the indices GENERAL_CARD, SETTINGS_CARD and PENS_CARD.
        JPanel generalCard = createGeneralCard();
        generalCard.setBorder(new EmptyBorder(24, 24, 24, 24));
        mTabbedPane.addTab(mResourceFactory.getLabel(card1ID), generalCard);

        // Create setting card
        String card2ID = DOCUMENT_PROPERTIES_SETTINGS_CARD_ID;
        JPanel settingsCard = createSettingsCard();
        settingsCard.setBorder(new EmptyBorder(24, 24, 24, 24));
        mTabbedPane.addTab(mResourceFactory.getLabel(card2ID), settingsCard);

        // Create pen card
        String card3ID = DOCUMENT_PROPERTIES_PENS_CARD_ID;
        JPanel pensCard = createPensCard();
        pensCard.setBorder(new EmptyBorder(24, 24, 24, 24));
        mTabbedPane.addTab(mResourceFactory.getLabel(card3ID), pensCard);

        // Add OK and cancel push buttons
        super.addButton(createOkButton());
        super.addButton(createCancelButton());
        super.setClientPane(mTabbedPane);

        // Reasonable default properties
        super.setTitle(mResourceFactory.getMessage(DOCUMENT_PROPERTIES_TITLE_ID));
        // The title-bar close does nothing by itself. WINDOW_CLOSING is handled in
        // processWindowEvent as a cancel, so closing never commits.
        super.setDefaultCloseOperation(GuiDialog.DO_NOTHING_ON_CLOSE);
        // Custom pen edits are turned on after the panel has been placed in the pens card.
        mCustomPensPanel.setEditable(true);
    }

    /**
     * Description
     *   Tells the caller of this method if modification made in this
     *   dialog box have been committed or not
     */
    public boolean isModificationCommitted() {
        // This is true only after OK; callers use it to tell whether the document was updated.
        return mModificationCommitted;
    }

    /**
     * Description
     *   Sizes the dialog, making the card set square
     */
    public void pack() {
        // The first pack gives the tab set its natural size. The second applies a square preferred
        // size built from the larger side. For example, 400 x 300 becomes 400 x 400.
        super.pack();
        Dimension size = mTabbedPane.getSize();
        int max = Math.max(size.width, size.height);
        size.width = max;
        size.height = max;
        mTabbedPane.setPreferredSize(size);
        super.pack();
    }

    /**
     * Method declared in interface ChangeListener
     */
    public void stateChanged(ChangeEvent event) {
        // Checkpoint the card that's being left
        switch(mCurrentCard) {
            // mCurrentCard still holds the card being left; it is updated only after the switch.
            // Before WINDOW_OPENED it is -1, which falls into default and checkpoints nothing.
            case GENERAL_CARD:
                checkpointGeneralCard();
                break;

            case SETTINGS_CARD:
                checkpointSettingsCard();
                break;

            case PENS_CARD:
                checkpointPensCard();
                break;

            default:
                // ignore
        }

        // Update card's that's about to be selected
        mCurrentCard = mTabbedPane.getSelectedIndex();
    }

    /**
     * Method declared in interface ItemListener
     *
     * Description
     *   Event handler for preferred format combo box
     */
    public void itemStateChanged(ItemEvent ignored) {
        // Create a setting description that corresponds to emulation change
        Object value = mPreferredFormatCombo.getSelectedItem();
        // The event is not inspected and the combo's current selection is read instead. The
        // deselect and select events of one change therefore both apply the newly selected value.
        SettingDescription description = new SettingDescription(SettingPaths.SP_EMULATION_EMULATION, value);

        // Adjust settings dependent on the emulation setting
        SettingSet change = mCapabilities.onSetDocumentSettingValue(mSettings,
                                                                    description);
        // Merges the returned dependent values into the edited set first, so the tree and pen card
        // refresh from the merged values.
        mSettings.putAll(change);
        mSettingTree.settingsChanged(change);
        updatePensCard();
    }

    /**
     * Method declared in interface SettingChangeListener
     *
     * Description
     *   Event handler for setting tree editor, pen mode and custom pens panels
     */
    public void valueChanged(SettingChangeEvent event) {
        // Identify event's source
        Object source = event.getSource();
        SettingDescription description = event.getDescription();
        // Events are told apart by source identity; events from any other source are ignored.
        if (source == mSettingTreeEditor) {
            // Adjust settings dependent on the changed setting
            SettingSet change = mCapabilities.onSetDocumentSettingValue(mSettings,
                                                                        description);
            mSettings.putAll(change);
            mSettingTree.settingsChanged(change);
            updatePensCard();
        } else if (source == mPenModePanel) {
            // Adjust settings dependent on the pen mode setting
            SettingSet change = mCapabilities.onSetDocumentSettingValue(mSettings,
                                                                        description);
            mSettings.putAll(change);
            mSettingTree.settingsChanged(change);
            // Only the custom pens panel is refreshed: the pen mode panel is still dispatching the
            // click and reads its buttons afterwards, so they are left as the user set them.
            SettingSetBrowser reader = new SettingSetBrowser(mSettings);
            mCustomPensPanel.setColorMode(reader.getSettingBrowser(new SettingPath(SettingPaths.SP_PENS_PEN_MODE, PenColorMode.class)));
            mCustomPensPanel.setMonochromePens(reader.getSettingBrowser(new SettingPath(SettingPaths.SP_PENS_PEN_MODE, MonochromePens.class)));
            mCustomPensPanel.setColorPens(reader.getSettingBrowser(new SettingPath(SettingPaths.SP_PENS_PEN_MODE, ColorPens.class)));
            // A pen-mode change can switch between the empty layer and the custom pen table, so
            // the pen table is also refreshed, from the merged set.
            updatePenTable(new SettingSetBrowser(mSettings).getSettingBrowser(SettingPaths.SP_PENS_PEN_MODE));
        } else if (source == mCustomPensPanel) {
            // Adjust settings dependent on the custom pens setting
            SettingSet change = mCapabilities.onSetDocumentSettingValue(mSettings,
                                                                        description);
            // Custom pen edits are applied here as they happen; this is why checkpointPensCard has
            // nothing to do.
            mSettings.putAll(change);
        }
    }

    /**
     * Method declared in class Window
     *
     * Description
     *   Updates the cards and registers listeners when the dialog box opens,
     *   cancels when it is closing, and unregisters listeners when it is closed.
     */
    protected void processWindowEvent(WindowEvent x) {
        super.processWindowEvent(x);
        int eventID = x.getID();
        if (eventID == WindowEvent.WINDOW_OPENED) {
            // Update displays
            updateGeneralCard();
            updateSettingsCard();
            updatePensCard();
            updatePenTable(new SettingSetBrowser(mSettings).getSettingBrowser(SettingPaths.SP_PENS_PEN_MODE));

            // Initialize and display current card
            mCurrentCard = UserPreferences.getCurrentUserPreferences().getCardNumber("documentProperties");
            // The stored card number can be any int, and only 0 to 2 are accepted. The key
            // "documentProperties" must match the one written when the window closes.
            switch(mCurrentCard) {
                // Ensure that a valid card is selected.  If mCurrentCard is set
                //   to PENS_CARD and the pens card is disabled, revert to the
                //   general card.  mCurrentCard is a user preference, stored
                //   when the dialog is closed
                case GENERAL_CARD:
                case SETTINGS_CARD:
                    break;

                case PENS_CARD:
                    // This relies on updatePensCard having run just above, because that call
                    // decides whether the pens tab is enabled.
                    if (!mTabbedPane.isEnabledAt(mCurrentCard)) {
                        mCurrentCard = GENERAL_CARD;
                    }
                    break;

                default:
                    mCurrentCard = GENERAL_CARD;
            }
            // This runs before the change listener exists, so this selection does not call
            // stateChanged. mCurrentCard already names the shown card for the first real switch.
            mTabbedPane.setSelectedIndex(mCurrentCard);

            // Register listeners to card selections and option changes
            mTabbedPane.addChangeListener(this);
            mPreferredFormatCombo.addItemListener(this);
            mSettingTreeEditor.addSettingChangeListener(this);
            mPenModePanel.addSettingChangeListener(this);
            mCustomPensPanel.addSettingChangeListener(this);
        } else if (eventID == WindowEvent.WINDOW_CLOSING) {
            // Because the close operation is DO_NOTHING_ON_CLOSE, this is the only thing that
            // shuts the dialog from the title bar.
            processCancelCommand();
        } else if (eventID == WindowEvent.WINDOW_CLOSED) {
            // Remember currently selected card
            UserPreferences.getCurrentUserPreferences().setCardNumber("documentProperties", mCurrentCard);

            // Unregister itself as a listener to card selections and option changes
            mTabbedPane.removeChangeListener(this);
            mPreferredFormatCombo.removeItemListener(this);
            mSettingTreeEditor.removeSettingChangeListener(this);
            mPenModePanel.removeSettingChangeListener(this);
            mCustomPensPanel.removeSettingChangeListener(this);
        }
    }

    /**
     * Description
     *   Creates the OK push button that causes the document settings
     *   to be changed according to the choices that have been made in
     *   this dialog box.
     */
    private final JButton createOkButton() {
        AbstractAction action = new AbstractAction() {
            public void actionPerformed(ActionEvent event) {
                processOkCommand();
            }
        };
        mResourceFactory.configureActionProperties(action, "general.ok");
        return new JButton(action);
    }

    /**
     * Description
     *   Creates the cancel push button that causes the document settings
     *     NOT to be changed according to the choices that have been made in
     *     this dialog box.
     */
    private final JButton createCancelButton() {
        AbstractAction action = new AbstractAction() {
            public void actionPerformed(ActionEvent event) {
                processCancelCommand();
            }
        };
        mResourceFactory.configureActionProperties(action, "general.cancel");
        return new JButton(action);
    }

    /**
     * Description
     *   Creates the general card
     */
    private final JPanel createGeneralCard() {
        // Create name label and its corresponding value
        JLabel nameLabel = new JLabel(mResourceFactory.getLabel(DOCUMENT_INFORMATION_NAME_ID));

        // Create source label and its corresponding value
        JLabel sourceLabel = new JLabel(mResourceFactory.getLabel(DOCUMENT_INFORMATION_SOURCE_ID));

        // Create recognized format label and its corresponding value
        JLabel recognizedFormatLabel = new JLabel(mResourceFactory.getLabel(DOCUMENT_INFORMATION_RECOGNIZED_FORMAT_ID));

        // Organize the widgets and labels into panels
        mSourceValue.setColumns(20);
        mNameValue.setColumns(20);
        // One column with a 5-pixel gap between rows. Labels and values are matched by row, so
        // both panels must get the same number of rows in the same order.
        JPanel labelPanel = new JPanel(new GridLayout(0, 1, 0, 5));
        labelPanel.add(nameLabel);
        labelPanel.add(sourceLabel);
        labelPanel.add(recognizedFormatLabel);
        labelPanel.setOpaque(false);
        JPanel displayPanel = new JPanel(new GridLayout(0, 1, 0, 5));
        displayPanel.add(mNameValue);
        displayPanel.add(mSourceValue);
        displayPanel.add(mRecognizedFormatValue);
        displayPanel.setOpaque(false);
        JPanel detailPanel = new JPanel(new BorderLayout(12, 0));
        // The leading side follows the component orientation, so labels stay before their values
        // in right-to-left locales.
        detailPanel.add(labelPanel, BorderLayout.BEFORE_LINE_BEGINS);
        detailPanel.add(displayPanel, BorderLayout.CENTER);
        detailPanel.setOpaque(false);
        String groupLabelID = DOCUMENT_INFORMATION_GROUP_ID;
        String groupLabel = mResourceFactory.getLabel(groupLabelID);
        ImageIcon groupIcon = mResourceFactory.getImageIcon(groupLabelID, GuiConstants.ICON_SIZE_32x32);
        GuiTitledGroup documentInfoGroup = new GuiTitledGroup(groupLabel, groupIcon, detailPanel);

        // Create preferred format label and combo box
        JLabel preferredFormatLabel = new JLabel(mResourceFactory.getLabel(DOCUMENT_FORMAT_PREFERRED_ID));
        // Links the label to the combo for mnemonics and accessibility.
        preferredFormatLabel.setLabelFor(mPreferredFormatCombo);

        // Organize preferred format widgets and labels into panels
        detailPanel = new JPanel(new BorderLayout(12, 0));
        detailPanel.add(preferredFormatLabel, BorderLayout.BEFORE_LINE_BEGINS);
        detailPanel.add(mPreferredFormatCombo, BorderLayout.CENTER);
        detailPanel.setOpaque(false);
        labelPanel = new JPanel(new BorderLayout(0, 0));
        labelPanel.add(detailPanel, BorderLayout.PAGE_START);
        labelPanel.setOpaque(false);
        groupLabelID = DOCUMENT_FORMAT_GROUP_ID;
        groupLabel = mResourceFactory.getLabel(groupLabelID);
        groupIcon = mResourceFactory.getImageIcon(groupLabelID, GuiConstants.ICON_SIZE_32x32);
        GuiTitledGroup preferredFormatGroup = new GuiTitledGroup(groupLabel, groupIcon, labelPanel);

        // Organize all groups
        Box generalPanel = Box.createVerticalBox();
        generalPanel.add(documentInfoGroup);
        generalPanel.add(Box.createVerticalStrut(24));
        generalPanel.add(preferredFormatGroup);
        generalPanel.add(Box.createVerticalGlue());
        labelPanel = new JPanel(new BorderLayout(0, 0));
        // PAGE_START keeps the box at its preferred height at the top, instead of stretching it
        // over the whole card.
        labelPanel.add(generalPanel, BorderLayout.PAGE_START);
        labelPanel.setOpaque(false);
        return labelPanel;
    }

    /**
     * Description
     *   Creates the settings card
     */
    private final JPanel createSettingsCard() {
        // Create tree of settings
        final int VISIBLE_ROW_COUNT = 12;
        mSettingTree.setVisibleRowCount(VISIBLE_ROW_COUNT);
        // With the root hidden, row 0 is the root's first child.
        mSettingTree.setRootVisible(false);
        JScrollPane scrollPane = new JScrollPane(mSettingTree,
                                                 JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                                                 JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // Fixes the scroll bar thickness at 14 pixels. The vertical bar is always shown, so the
        // tree's width does not change as rows expand.
        scrollPane.getVerticalScrollBar().setPreferredSize(new Dimension(14, 0));
        scrollPane.getHorizontalScrollBar().setPreferredSize(new Dimension(0, 14));

        // Create tree highlighted group
        String groupLabelID = DOCUMENT_SETTINGS_GROUP_ID;
        String groupLabel = mResourceFactory.getLabel(groupLabelID);
        ImageIcon groupIcon = mResourceFactory.getImageIcon(groupLabelID, GuiConstants.ICON_SIZE_32x32);
        GuiTitledGroup settingTreeGroup = new GuiTitledGroup(groupLabel, groupIcon, scrollPane);

        // Rescale setting tree editor as a 30:70 proportion of the tree height
        Dimension size = scrollPane.getPreferredSize();
        float majorFraction = 30.0f;
        // 30 / 70 gives about 0.43. For example, a scroll pane 300 pixels tall gives the editor
        // (int)(300 * 0.4286) = 128 pixels.
        float goldenMean = majorFraction / (100.0f - majorFraction);
        mSettingTreeEditor.setPreferredSize(new Dimension(size.width, (int) (size.height * goldenMean)));

        // Organize groups
        Box settingsPanel = Box.createVerticalBox();
        settingsPanel.add(settingTreeGroup);
        settingsPanel.add(Box.createVerticalStrut(24));
        settingsPanel.add(mSettingTreeEditor);
        settingsPanel.add(Box.createVerticalGlue());
        JPanel panel = new JPanel(new BorderLayout(0, 0));
        panel.add(settingsPanel, BorderLayout.PAGE_START);
        panel.setOpaque(false);
        return panel;
    }

    /**
     * Description
     *   Creates the pens card
     */
    private final JPanel createPensCard() {
        // Make pen mode and custom pens panels transparent
        mPenModePanel.setOpaque(false);
        mCustomPensPanel.setOpaque(false);

        // Embed pen mode panel in a titled group
        String groupLabelID = DOCUMENT_PEN_MODE_GROUP_ID;
        String groupLabel = mResourceFactory.getLabel(groupLabelID);
        ImageIcon groupIcon = mResourceFactory.getImageIcon(groupLabelID, GuiConstants.ICON_SIZE_32x32);
        GuiTitledGroup penModeGroup = new GuiTitledGroup(groupLabel, groupIcon, mPenModePanel);
        penModeGroup.setOpaque(false);

        // Embed custom pens panel in a titled group
        groupLabelID = DOCUMENT_CUSTOM_PENS_GROUP_ID;
        // Only the icon is set here. The title is set later in updatePenTable, depending on the
        // color mode.
        groupIcon = mResourceFactory.getImageIcon(groupLabelID, GuiConstants.ICON_SIZE_32x32);
        mCustomPensLayer.setIcon(groupIcon);
        mCustomPensLayer.setContents(mCustomPensPanel);
        mCustomPensLayer.setOpaque(false);

        // Create an empty panel that will be displayed when no custom pens are available
        mNoCustomPensLayer.setOpaque(false);

        // Organize widgets in an overlay panel. This panel can display the table
        //   of custom pens or an empty panel if no custom pens are needed
        JPanel tableLayer = new JPanel();
        tableLayer.setLayout(new OverlayLayout(tableLayer));
        // Both layers share one area in the overlay; updatePenTable makes at most one of them
        // visible.
        tableLayer.add(mCustomPensLayer);
        tableLayer.add(mNoCustomPensLayer);
        tableLayer.setOpaque(false);
        // Both layers start hidden until updatePenTable chooses one from the pen-mode value.
        mCustomPensLayer.setVisible(false);
        mNoCustomPensLayer.setVisible(false);
        JPanel labelPanel = new JPanel(new BorderLayout(0, 0));
        labelPanel.add(tableLayer, BorderLayout.CENTER);
        labelPanel.setOpaque(false);

        // Organize groups
        Box pensPanel = Box.createVerticalBox();
        pensPanel.add(penModeGroup);
        pensPanel.add(Box.createVerticalStrut(24));
        pensPanel.add(labelPanel);
        pensPanel.add(Box.createVerticalGlue());
        labelPanel = new JPanel(new BorderLayout(0, 0));
        labelPanel.add(pensPanel, BorderLayout.PAGE_START);
        labelPanel.setOpaque(false);
        return labelPanel;
    }

    /**
     * Description
     *   Initializes the values of the general card's widgets
     */
    private final void updateGeneralCard() {
        // Update Name
        String name = mDocument.getName();
        mNameValue.setText(name);

        // Update Source
        String source = mDocument.getFileName();
        mSourceValue.setText(source);

        // Update Recognized Format
        ConstantString detectedEmulation = mDocument.getRecognizedEmulation();

        // Search for a message with id SETTING_TYPE_EMULATION_EMULATION_detected_VALUE
        String detectedFormatId = PeltSwingUtilities.convertSettingValueToResourceId(PeltSwingUtilities.convertSettingTypeToResourceIdPrefix(SettingPaths.SP_EMULATION_EMULATION),
                                                                                   detectedEmulation);
        // The resource id is built from the emulation type prefix plus the detected value, so
        // every emulation value needs a matching label and icon entry.
        String detectedFormat = mResourceFactory.getLabel(detectedFormatId);
        mRecognizedFormatValue.setText(detectedFormat);
        ImageIcon icon = mResourceFactory.getImageIcon(detectedFormatId, GuiConstants.ICON_SIZE_16x16);
        mRecognizedFormatValue.setIcon(icon);

        // Update preferred format
        SettingBrowser preferredFormat = new SettingSetBrowser(mSettings).getSettingBrowser(SettingPaths.SP_EMULATION_EMULATION);
        // This runs before the item listener is attached, so it does not trigger itemStateChanged.
        mPreferredFormatCombo.updateCombo(preferredFormat.toSetting());
    }

    /**
     * Description
     *   Initialize the settings card.
     */
    private final void updateSettingsCard() {
        // Create a setting order
        try {
            SettingOrderFactory factory = SettingOrderFactory.getSettingOrderFactory();
            SettingOrder order = factory.getSettingOrder(SettingOrderFactory.ORDER_DOCUMENT_SETTINGS);
            ConstantString[] groups = DevicePreferences.getDocumentSettingsGroups(mCapabilities.getDeviceModel());
            mSettingTree.updateTree(order, groups, mSettings);
        } catch (DeviceModuleException exception) {
            // A device-module failure surfaces unchecked from the WINDOW_OPENED handling, carrying
            // only the exception's text.
            throw new RuntimeException(exception.toString());
        }

        // Expand entire tree
        for (int row = 0; row < mSettingTree.getRowCount(); ++row) {
            mSettingTree.expandRow(row);
        }

        // Set selection back to the first setting
        mSettingTree.setSelectionRow(0);
    }

    /**
     * Description
     *   Initialize the pens card
     */
    private final void updatePensCard() {
        SettingSetBrowser reader = new SettingSetBrowser(mSettings);

        // Update pen mode card view
        SettingBrowser penMode = reader.getSettingBrowser(SettingPaths.SP_PENS_PEN_MODE);
        // Every pen setting is read from the current mSettings. Call this after each merge so the
        // panels show the merged values.
        mPenModePanel.setPenMode(penMode);

        // Update custom pens settings

        // Color mode chosen by user
        SettingBrowser setting = reader.getSettingBrowser(new SettingPath(SettingPaths.SP_PENS_PEN_MODE, PenColorMode.class));
        mCustomPensPanel.setColorMode(setting);

        // Monochrome pens and their colors
        setting = reader.getSettingBrowser(new SettingPath(SettingPaths.SP_PENS_PEN_MODE, MonochromePens.class));
        mCustomPensPanel.setMonochromePens(setting);

        // Color pens and their colors
        setting = reader.getSettingBrowser(new SettingPath(SettingPaths.SP_PENS_PEN_MODE, ColorPens.class));
        mCustomPensPanel.setColorPens(setting);

        // Enable the pens card only if the pen mode setting is visible
        boolean customPens = penMode.isVisible();
        // The pens tab is enabled only when the pen-mode setting is visible. WINDOW_OPENED falls
        // back to the general card when this leaves it disabled.
        mTabbedPane.setEnabledAt(PENS_CARD, customPens);
    }

    /**
     * Description
     *   Update the model and view components of the group in which
     *     the pen table appears.
     */
    private final void updatePenTable(SettingBrowser   setting) {
        // Retrieve the pen-mode value
        Object penMode = setting == null ? null : setting.getValue();

        // A missing setting or a null value leaves both layers as they are. Right after
        // construction both are hidden.
        if (penMode != null) {
            // Printer and file pen modes show the empty layer instead of the custom pen table.
            if (penMode.equals(PenMode.PRINTER) ||
                penMode.equals(PenMode.FILE)) {
                // Hide the table of custom pens
                mCustomPensLayer.setVisible(false);
                mNoCustomPensLayer.setVisible(true);
            } else {
                // Initialize custom pen panel's model using the
                //   values of the pen mode's subordinate settings
                ResourceFactory factory = PeltSwingUtilities.getResourceFactory();

                // Reveal custom set
                mNoCustomPensLayer.setVisible(false);
                mCustomPensLayer.setVisible(true);

                // Check if custom pens are monochrome or color
                SettingBrowser colorMode = new SettingSetBrowser(mSettings).getSettingBrowser(new SettingPath(SettingPaths.SP_PENS_PEN_MODE, PenColorMode.class));

                // Update custom pen set's title based on color-mode
                if (colorMode.getValue().equals(PenColorMode.MONOCHROME_MODE)) {
                    // If color mode is monochrome, display monochrome custom-pens group
                    //   Retrieve resources associated with custom monochrome pens
                    mCustomPensPanel.setPenSet(CustomPensPanel.PEN_SET_MONOCHROME);
                    // Only the monochrome value selects this branch; any other color mode gets the
                    // color pen set and title.
                    String penTableTitle = factory.getLabel(DOCUMENT_CUSTOM_MONOCHROME_PENS_GROUP_ID);
                    mCustomPensLayer.setTitle(penTableTitle);

                    // Retrieve custom monochrome pen icon
                    ImageIcon icon = factory.getImageIcon(DOCUMENT_CUSTOM_MONOCHROME_PENS_GROUP_ID, GuiConstants.ICON_SIZE_32x32);
                    mCustomPensLayer.setIcon(icon);
                } else {
                    // Assume that the color mode is color
                    //   Retrieve resources associated with custom color pens
                    mCustomPensPanel.setPenSet(CustomPensPanel.PEN_SET_COLOR);
                    String penTableTitle = factory.getLabel(DOCUMENT_CUSTOM_COLOR_PENS_GROUP_ID);
                    mCustomPensLayer.setTitle(penTableTitle);

                    // Retrieve custom color pen icon
                    ImageIcon icon = factory.getImageIcon(DOCUMENT_CUSTOM_COLOR_PENS_GROUP_ID, GuiConstants.ICON_SIZE_32x32);
                    mCustomPensLayer.setIcon(icon);
                }
            }
        }
    }

    /**
     * Description
     *   Event handler for the push button labeled OK. Commits
     *     modifications made to the various cards.
     */
    private final void processOkCommand() {
        // Select current card
        switch(mTabbedPane.getSelectedIndex()) {
            // stateChanged checkpoints a card only when the user leaves it, so the card still
            // showing is checkpointed here before the settings are written back.
            case GENERAL_CARD:
                checkpointGeneralCard();
                break;

            case SETTINGS_CARD:
                checkpointSettingsCard();
                break;

            case PENS_CARD:
                checkpointPensCard();
                break;

            default:
                // ignore
        }

        // Consolidate modifications to document's setting set
        mDocument.putSettingValues(mSettings.toSettingDescriptions());

        // Indicate that modification were committed
        mModificationCommitted = true;

        // Terminate dialog
        dispose();
    }

    /**
     * Description
     *   Event handler for the push button labeled Cancel. Discard
     *     modifications made to the various cards.
     */
    private final void processCancelCommand() {
        // dispose() raises WINDOW_CLOSED, which stores the current card and removes the listeners.
        // mModificationCommitted stays false on this path.
        dispose();
    }

    /**
     * Description
     *   Integrates current card modifications to document settings
     */
    private final void checkpointGeneralCard() {
        // Nothing to do here since the values of the widgets are derived from
        //   information contained in PeltDoc.
    }

    /**
     * Description
     *   Integrates current card modifications to document settings
     */
    private final void checkpointSettingsCard() {
        // Synchronize the preferred format combo box with the emulation
        //   setting, which may have been changed in the settings tree.
        SettingBrowser preferredFormat = new SettingSetBrowser(mSettings).getSettingBrowser(SettingPaths.SP_EMULATION_EMULATION);
        // The emulation can also change through the tree, which does not update the combo. Leaving
        // the settings card brings the combo back in line.
        mPreferredFormatCombo.updateCombo(preferredFormat.toSetting());
    }

    /**
     * Description
     *   Integrates current card modifications to document settings
     */
    private final void checkpointPensCard() {
        // Nothing to do here since modifications to custom pen colors
        //   and values are already applied as they occur.
    }
}
