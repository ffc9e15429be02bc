package com.syveno.peltwin.swing.template;

import com.syveno.framework.lu.Framework;
import com.syveno.peltwin.DeviceCapabilities;
import com.syveno.peltwin.Printer;
import com.syveno.peltwin.PrinterHome;
import com.syveno.peltwin.Template;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.peltwin.swing.pen.CustomPensPanel;
import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.EnumeratedValueRange;
import com.syveno.setting_module.IGroup;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.SettingBrowser;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingPath;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetBrowser;
import com.syveno.setting_module.pens.ColorPens;
import com.syveno.setting_module.pens.MonochromePens;
import com.syveno.setting_module.pens.PenColorMode;
import com.syveno.swing.GuiConstants;
import com.syveno.swing.GuiHyperlinkButton;
import com.syveno.swing.GuiMultiLineLabel;
import com.syveno.swing.GuiTitledGroup;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.ConstantString;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.OverlayLayout;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Class implements the pages showing the contents and the settings of a template.
 */
public class TemplateViewPages extends JPanel implements TemplateResourceDefinition {

    /**
     * Class implements the <b>contents</b> page of the Template dialog.
     */
    public class TemplateContentsPage extends TemplateViewPage
            implements ChangeListener {

        /** View button */
        private GuiHyperlinkButton mViewButton;

        /** Edit button */
        private GuiHyperlinkButton mEditButton;

        /** Edit mode indicator */
        private boolean mEditMode;

        /** Panel composed of groups of settings */
        private TemplateContentsPanel mTemplateContentsPanel;

        /** Description of the controls when in view mode */
        private GuiMultiLineLabel mControlDescriptionRead;

        /** Description of the controls when in edit mode */
        private GuiMultiLineLabel mControlDescriptionWrite;

        /**
         * Reads the outer mTemplate, so it must only be built once a template is set; the outer
         * class creates it only in that case.
         */
        public TemplateContentsPage() {
            Printer printer = mTemplate.getTargetedPrinter();
            mTemplateContentsPanel = new TemplateContentsPanel(
                    getJobGroups(printer),
                    getEmulationGroups(printer),
                    getDocumentGroups(printer),
                    getPenGroups(printer));
            // Selection changes and double-clicks in the panel arrive in stateChanged.
            mTemplateContentsPanel.addChangeListener(this);

            super.setLayout(new BorderLayout(0, 0));
            super.setBackground(SystemColor.window);
            super.add(createContents(), BorderLayout.CENTER);
        }

        private JPanel createContents() {

            ResourceFactory resourceFactory = PeltSwingUtilities.getResourceFactory();

            StringBuffer buffer = new StringBuffer();
            buffer.append(resourceFactory.getMessage("peltwin.template.contents.information1"));
            buffer.append("\n");
            buffer.append(resourceFactory.getMessage("peltwin.template.contents.information5"));
            mControlDescriptionWrite = new GuiMultiLineLabel(
                    buffer.toString());

            buffer = new StringBuffer();
            buffer.append(resourceFactory.getMessage("peltwin.template.contents.information1"));
            buffer.append("\n");
            buffer.append(resourceFactory.getMessage("peltwin.template.contents.information4"));
            mControlDescriptionRead = new GuiMultiLineLabel(
                    buffer.toString());

            JPanel labels = new JPanel();
            // Both labels occupy the same area; only one is visible at a time, depending on edit
            // mode or read-only state.
            labels.setLayout(new OverlayLayout(labels));
            labels.add(mControlDescriptionWrite);
            labels.add(mControlDescriptionRead);
            labels.setOpaque(false);

            AbstractAction actionEdit = new AbstractAction(resourceFactory.getLabel("peltwin.template.view.edit")) {
                @Override
                public void actionPerformed(ActionEvent pEvent) {
                    // The action does nothing unless exactly one group is selected.
                    ConstantString[] ids = getSelectedGroupIDs();
                    if (ids.length == 1) {
                        editSettings(ids[0]);
                    }
                }
            };
            mEditButton = new GuiHyperlinkButton(actionEdit);
            mEditButton.setVisible(false);

            AbstractAction actionView = new AbstractAction(resourceFactory.getLabel("peltwin.template.view.view")) {
                @Override
                public void actionPerformed(ActionEvent pEvent) {
                    ConstantString[] ids = getSelectedGroupIDs();
                    if (ids.length == 1) {
                        viewSettings(ids[0]);
                    }
                }
            };
            mViewButton = new GuiHyperlinkButton(actionView);
            mViewButton.setVisible(false);

            JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING, 12, 0));
            buttons.add(mViewButton);
            buttons.add(mEditButton);
            buttons.setOpaque(false);

            JPanel controls = new JPanel(new BorderLayout(0, 0));
            controls.add(labels, BorderLayout.CENTER);
            controls.add(buttons, BorderLayout.PAGE_END);
            controls.setOpaque(false);

            JPanel page = new JPanel(new BorderLayout(0, 12));
            page.add(mTemplateContentsPanel, BorderLayout.CENTER);
            page.add(controls, BorderLayout.PAGE_END);
            page.setOpaque(false);

            return page;
        }

        /**
         * Called each time the users opens the dialog with a template,
         * or each time the user moves from one template to another.
         */
        @Override
        protected void templateHasChanged() {
            ConstantString[] ids = getSelectedGroupIDs();
            if (ids.length != 1) {
                setNoControlMode();
            } else {
                if (mTemplateIsReadOnly) {
                    setEditMode(false);
                } else {
                    // In this branch exactly one group is selected, so a writable template always
                    // ends in edit mode.
                    setEditMode(ids.length == 1);
                }
            }
        }

        /**
         * The contents page becomes the page that Apply, Cancel and Back return to.
         * changeSettingGroup sets the settings page's edit mode again after switching the group.
         */
        private void editSettings(ConstantString pGroupID) {
            setPreviousPage(this);
            mTemplateSettingsPage.setEditMode(true);
            mTemplateContentsPage.setVisible(false);
            mTemplateSettingsPage.setVisible(true);
            mTemplateSettingsPage.changeSettingGroup(pGroupID, TemplateSettingsPage.EDIT_MODE);
        }

        private void viewSettings(ConstantString pGroupID) {
            setPreviousPage(this);
            mTemplateSettingsPage.setEditMode(false);
            mTemplateContentsPage.setVisible(false);
            mTemplateSettingsPage.setVisible(true);
            mTemplateSettingsPage.changeSettingGroup(pGroupID, TemplateSettingsPage.VIEW_MODE);
        }

        private ConstantString[] getSelectedGroupIDs() {
            return mTemplateContentsPanel.getSelectedGroupIDs();
        }

        /**
         * Called each time the selection of a group of settings changes or when
         * an item is double-clicked.
         *
         * @param pE
         *            information on the event which triggered the sate change
         */
        @Override
        public void stateChanged(ChangeEvent pE) {
            ConstantString[] ids = getSelectedGroupIDs();
            if (ids.length != 1) {
                setNoControlMode();
            } else {
                if (mTemplateIsReadOnly) {
                    setEditMode(false);
                } else {
                    setEditMode(ids.length == 1);
                }
                // A double-click opens the group in the mode just chosen: edit for a writable
                // template, view for a read-only one.
                if (pE instanceof DoubleClickSettingGroupEvent) {
                    if (mEditMode) {
                        editSettings(ids[0]);
                    } else {
                        viewSettings(ids[0]);
                    }
                }
            }
        }

        private void fireChangeEvent() {
        }

        /**
         * Defines the new groups of settings to display.
         *
         * @param pJobGroups
         *            first list of setting groups to display
         * @param pEmulationGroups
         *            second list of setting groups to display
         * @param pDocumentGroups
         *            third list of setting groups to display
         * @param pPenGroups
         *            fourth list of setting groups to display
         */
        public void updateSettingGroups(final ConstantString[] pJobGroups,
                final ConstantString[] pEmulationGroups,
                final ConstantString[] pDocumentGroups,
                final ConstantString[] pPenGroups) {
            mTemplateContentsPanel.updateAllSettingGroups(
                    pJobGroups, pEmulationGroups, pDocumentGroups, pPenGroups);
        }

        private void setEditMode(boolean pFlag) {
            mEditMode = pFlag;
            mControlDescriptionRead.setVisible(!mEditMode);
            mControlDescriptionWrite.setVisible(mEditMode);
            mEditButton.setVisible(mEditMode);
            mViewButton.setVisible(!mEditMode);
        }

        /**
         * The description still follows the read-only state, but neither button is shown, because
         * they act on exactly one group.
         */
        private void setNoControlMode() {
            // no group selected or to many groups selected
            mControlDescriptionRead.setVisible(mTemplateIsReadOnly);
            mControlDescriptionWrite.setVisible(!mTemplateIsReadOnly);
            mEditButton.setVisible(false);
            mViewButton.setVisible(false);
        }
    }

    /**
     * Class implements the <b>settings</b> page of the Template dialog.
     */
    public class TemplateSettingsPage extends TemplateViewPage {

        /** Constant to use the page in view mode */
        public static final int VIEW_MODE  = 0;

        /** Constant to use the page in edit mode */
        public static final int EDIT_MODE = 1;

        /** Panel to display groups of <i>generic</i> settings */
        private GroupOfSettingsPanel mGroupOfSettingsPanel;

        /** Group of settings for pens */
        private CustomPensPanel mCustomPensPanel;

        /** Description of the controls when in edit mode */
        private GuiMultiLineLabel mControlDescriptionWrite;

        /** Description of the controls when in view mode */
        private GuiMultiLineLabel mControlDescriptionReadOnly;

        /** Edit button */
        private GuiHyperlinkButton mEditButton;

        /** Titled group holding the custom pens panel */
        private GuiTitledGroup mCustomPensLayer;

        /** ID of the current group of settings displayed in the page */
        private ConstantString mSettingGroupID;

        /**
         * Constructor method for TemplateSettingsPage.
         *
         * @param pGroupID
         *            ID of the group of settings to display in the page
         * @param pEditMode
         *            mode of operation of the page
         */
        private TemplateSettingsPage(ConstantString pGroupID, int pEditMode) {
            // The panel edits a clone of the template, so nothing reaches mTemplate until Apply
            // calls applyModificationsToTemplate; Cancel and Back leave mTemplate untouched.
            mGroupOfSettingsPanel =
                new GroupOfSettingsPanel(
                (Template) mTemplate.clone(), pGroupID);
            mCustomPensPanel = new CustomPensPanel(CustomPensPanel.BUTTONS_ORIENTATION_HORIZONTAL);
            mCustomPensPanel.setOpaque(false);

            ResourceFactory resourceFactory = ResourceFactory.getResourceFactory(Framework.getFramework().getWorkspace());
            String title = "peltwin.pen.custom.monochrome.pens.group";
            mCustomPensLayer = new GuiTitledGroup(
                    resourceFactory.getLabel(title),
                    resourceFactory.getImageIcon("peltwin.template.view.setting.group", GuiConstants.ICON_SIZE_32x32),
                    mCustomPensPanel);
            mCustomPensLayer.setOpaque(false);

            mGroupOfSettingsPanel.setVisible(false);

            mCustomPensLayer.setVisible(false);

            // Pen browsers are loaded only when the pen mode setting is applicable, and color pens
            // only when the color mode value is allowed.
            if (isPenApplicable()) {
                mCustomPensPanel.setColorMode(getSP_PenColorMode());
                mCustomPensPanel.setMonochromePens(getSP_MonochromePens());

                if (isPenColorSupported()) {
                    mCustomPensPanel.setColorPens(getSP_ColorPens());
                }
            }

            setLayout(new BorderLayout(0, 0));
            setBackground(SystemColor.window);

            // The page content must be built before any call to setEditMode or changeSettingGroup,
            // which use the controls created here.
            super.add(createContents(), BorderLayout.CENTER);

            mSettingGroupID = pGroupID;
        }

        private JPanel createContents() {

            // These calls also create mControlDescriptionWrite, mControlDescriptionReadOnly and
            // mEditButton, and set the outer mViewModeControlPanel and mEditModeControlPanel;
            // setEditMode uses all of them, so it must not run before this.
            mViewModeControlPanel = createViewModeControlPanel();
            mEditModeControlPanel = createEditModeControlPanel();

            JPanel controls = new JPanel();
            controls.setLayout(new OverlayLayout(controls));
            controls.add(mViewModeControlPanel);
            controls.add(mEditModeControlPanel);
            controls.setOpaque(false);

            JPanel settings = new JPanel();
            settings.setLayout(new OverlayLayout(settings));
            settings.add(mGroupOfSettingsPanel);
            settings.add(mCustomPensLayer);
            settings.setOpaque(false);

            JPanel page = new JPanel(new BorderLayout(0, 0));
            page.add(settings, BorderLayout.CENTER);
            page.add(controls, BorderLayout.PAGE_END);
            page.setOpaque(false);

            return page;
        }

        /**
         * Also called when the user leaves this page. It drops edit mode and reloads a fresh clone
         * of the current template into the settings panel.
         */
        @Override
        protected void templateHasChanged() {
            // update the current page
            mGroupOfSettingsPanel.setEnabled(false);
            setEditMode(false);
            mGroupOfSettingsPanel.changeTemplate((Template) mTemplate.clone());
        }

        /**
         * For the pen groups the pen panel is reloaded from the template; for every group a
         * fresh clone goes to the settings panel.
         */
        protected void templateHasChanged(ConstantString pGroupID) {
            PeltSwingUtilities.getResourceFactory();
            mGroupOfSettingsPanel.setEnabled(false);
            setEditMode(false);

            if (pGroupID.equals(MONOCHROME_PENS_GROUP)) {
                setCustomPensLayerMonochrome();
            } else if (pGroupID.equals(COLOR_PENS_GROUP)) {
                setCustomPensLayerColor();
            }
            mGroupOfSettingsPanel.changeTemplate((Template) mTemplate.clone());
        }

        /**
         * mSettingGroupID, set by changeSettingGroup, decides whether the pen description or the
         * generic settings are written.
         */
        private void applyModificationsToTemplate() {
            if (mSettingGroupID.equals(MONOCHROME_PENS_GROUP)) {
                mTemplate.putDocumentSetting(mCustomPensPanel.getMonochromePensDescription());
                // The settings panel gets a new clone so it reflects the pens just written.
                mGroupOfSettingsPanel.changeTemplate((Template) mTemplate.clone());
            } else if (mSettingGroupID.equals(COLOR_PENS_GROUP)) {
                mTemplate.putDocumentSetting(mCustomPensPanel.getColorPensDescription());
                mGroupOfSettingsPanel.changeTemplate((Template) mTemplate.clone());
            } else {
                // apply the modifications to the template
                final SettingDescription[] modifiedContents =
                    mGroupOfSettingsPanel.getUpdatedSettings();

                // The same modified list is offered as both job and document settings.
                mTemplate.putJobSettings(modifiedContents);
                mTemplate.putDocumentSettings(modifiedContents);
            }
        }

        /**
         * pFlag switches between the edit controls and the view controls. Inside the view
         * controls, the Edit button and the writable description appear only for a writable
         * template.
         */
        private void setEditMode(boolean pFlag) {
            mCustomPensPanel.setEditable(pFlag);
            mGroupOfSettingsPanel.setEditable(pFlag);
            mEditModeControlPanel.setVisible(pFlag);
            mControlDescriptionWrite.setVisible(!mTemplateIsReadOnly);
            mEditButton.setVisible(!mTemplateIsReadOnly);
            mControlDescriptionReadOnly.setVisible(mTemplateIsReadOnly);
            mViewModeControlPanel.setVisible(!pFlag);
        }

        private JPanel createViewModeControlPanel() {
            ResourceFactory resourceFactory = PeltSwingUtilities.getResourceFactory();

            StringBuffer buffer = new StringBuffer();
            buffer.append(resourceFactory.getMessage("peltwin.template.view.information3"));
            buffer.append("\n");
            buffer.append(resourceFactory.getMessage("peltwin.template.view.information2"));
            mControlDescriptionWrite = new GuiMultiLineLabel(
                    buffer.toString());

            buffer = new StringBuffer();
            buffer.append(resourceFactory.getMessage("peltwin.template.view.information2"));
            mControlDescriptionReadOnly = new GuiMultiLineLabel(
                    buffer.toString());

            JPanel labels = new JPanel();
            labels.setLayout(new OverlayLayout(labels));
            labels.add(mControlDescriptionWrite);
            labels.add(mControlDescriptionReadOnly);
            labels.setOpaque(false);

            AbstractAction actionEdit = new AbstractAction(resourceFactory.getLabel("peltwin.template.view.edit")) {
                @Override
                public void actionPerformed(ActionEvent pEvent) {
                    // Apply or Cancel after editing returns to the contents page, not to this
                    // group in view mode.
                    setPreviousPage(mTemplateContentsPage);
                    setEditMode(true);
                }
            };
            mEditButton = new GuiHyperlinkButton(actionEdit);

            AbstractAction actionBack = new AbstractAction(
                    resourceFactory.getLabel("peltwin.template.view.back")) {
                @Override
                public void actionPerformed(ActionEvent pEvent) {
                    // Back always returns to the contents page, whichever page opened this one.
                    setPreviousPage(mTemplateContentsPage);
                    switchToPreviousPageFrom(TemplateSettingsPage.this);
                }
            };
            GuiHyperlinkButton buttonBack = new GuiHyperlinkButton(actionBack);

            JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING, 12, 0));
            buttons.add(mEditButton);
            buttons.add(buttonBack);
            buttons.setOpaque(false);

            JPanel controls = new JPanel(new BorderLayout(0, 0));
            controls.add(labels, BorderLayout.CENTER);
            controls.add(buttons, BorderLayout.PAGE_END);
            controls.setOpaque(false);

            return controls;
        }

        private JPanel createEditModeControlPanel() {
            ResourceFactory resourceFactory = PeltSwingUtilities.getResourceFactory();

            GuiMultiLineLabel labels = new GuiMultiLineLabel(
                    resourceFactory.getMessage("peltwin.template.view.information1"));

            AbstractAction actionApply = new AbstractAction(resourceFactory.getLabel("peltwin.template.view.apply")) {
                @Override
                public void actionPerformed(ActionEvent pEvent) {
                    // The order matters: write to the template first, then rebuild the group lists
                    // from it, because applied settings can change which document groups have
                    // applicable settings and whether pen groups are shown. The switch back then
                    // reloads the panel from the updated template.
                    applyModificationsToTemplate();
                    setEditMode(false);

                    mTemplateContentsPage.updateSettingGroups(
                            getJobGroups(mPrinter),
                            getEmulationGroups(mPrinter),
                            getDocumentGroups(mPrinter),
                            getPenGroups(mPrinter));

                    switchToPreviousPageFrom(TemplateSettingsPage.this);
                }
            };
            GuiHyperlinkButton buttonApply = new GuiHyperlinkButton(actionApply);

            AbstractAction actionCancel = new AbstractAction(resourceFactory.getLabel("peltwin.template.view.cancel")) {
                @Override
                public void actionPerformed(ActionEvent pEvent) {
                    // Unapplied edits live only in the panel's clone; switchToPreviousPageFrom
                    // then calls templateHasChanged on this page, which loads a fresh clone and so
                    // discards them.
                    setEditMode(false);

                    switchToPreviousPageFrom(TemplateSettingsPage.this);
                }
            };
            GuiHyperlinkButton buttonCancel = new GuiHyperlinkButton(actionCancel);

            JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING, 12, 0));
            buttons.add(buttonApply);
            buttons.add(buttonCancel);
            buttons.setOpaque(false);

            JPanel controls = new JPanel(new BorderLayout(0, 0));
            controls.add(labels, BorderLayout.CENTER);
            controls.add(buttons, BorderLayout.PAGE_END);
            controls.setOpaque(false);

            return controls;
        }

        /**
         * Displays the page with the specified group of settings in the
         * specifed mode: <i>read</i> mode or <i>write</i> mode.
         *
         * @param pGroupID
         *            the ID of the group of settings to display in the page
         * @param editMode
         *            {@link #EDIT_MODE} if the page must be displayed in
         *            <i>write</i> mode, else {@link #VIEW_MODE}
         */
        private void changeSettingGroup(ConstantString pGroupID, int editMode) {
            // Stored first so that a later Apply writes to the group now displayed.
            mSettingGroupID = pGroupID;
            if (pGroupID.equals(MONOCHROME_PENS_GROUP)) {
                setCustomPensLayerMonochrome();
                mCustomPensLayer.setVisible(true);
                mGroupOfSettingsPanel.setVisible(false);
            } else if (pGroupID.equals(COLOR_PENS_GROUP)) {
                setCustomPensLayerColor();
                mCustomPensLayer.setVisible(true);
                mGroupOfSettingsPanel.setVisible(false);
            } else {
                mCustomPensLayer.setVisible(false);
                mGroupOfSettingsPanel.setVisible(true);
                mGroupOfSettingsPanel.changeGroupOfSettings(pGroupID);
            }
            // Only EDIT_MODE gives edit mode; any other value is treated as view mode.
            setEditMode(editMode == TemplateSettingsPage.EDIT_MODE);
        }

        /**
         * The pen color mode, monochrome pens and color pens are all sub-settings under the pen
         * mode path of the document settings.
         */
        SettingBrowser getSP_PenColorMode() {
            SettingSet ss = mTemplate.settingSetOfDocumentSettings();
            SettingBrowser sb = null;

            // Any failure becomes an unchecked exception that carries only the text of the
            // original exception.
            try {
                sb = new SettingBrowser(ss.getSetting(SettingPaths.SP_PENS_PEN_MODE)
                    .getSubSetting(PenColorMode.class));
            } catch (Exception e) {
                throw new RuntimeException(e.toString());
            }

            return sb;
        }

        //----------------------------------------------------------------------
        // settings group: pens
        //----------------------------------------------------------------------
        SettingBrowser getSP_MonochromePens() {
            SettingSet ss = mTemplate.settingSetOfDocumentSettings();
            try {
                ISetting monochromePens = ss
                    .getSetting(SettingPaths.SP_PENS_PEN_MODE).getSubSetting(MonochromePens.class);
                return new SettingBrowser(monochromePens);
            } catch (Exception e) {
                throw new RuntimeException(e.toString());
            }
        }

        SettingBrowser getSP_ColorPens() {
            SettingSet ss = mTemplate.settingSetOfDocumentSettings();

            try {
                ISetting colorPens = ss
                    .getSetting(SettingPaths.SP_PENS_PEN_MODE).getSubSetting(ColorPens.class);
                return new SettingBrowser(colorPens);
            } catch (Exception e) {
                throw new RuntimeException(e.toString());
            }
        }

        void setCustomPensLayerColor() {
            ResourceFactory resourceFactory = PeltSwingUtilities.getResourceFactory();
            SettingBrowser sb = new SettingSetBrowser(mTemplate.settingSetOfDocumentSettings())
                .getSettingBrowser(new SettingPath(SettingPaths.SP_PENS_PEN_MODE, ColorPens.class));
            mCustomPensPanel.setColorPens(sb);
            mCustomPensPanel.setPenSet(CustomPensPanel.PEN_SET_COLOR);
            ImageIcon icon = resourceFactory.getImageIcon("peltwin.template.view.setting.group", GuiConstants.ICON_SIZE_32x32);
            mCustomPensLayer.setIcon(icon);
            String title = "peltwin.pen.custom.color.pens.group";
            mCustomPensLayer.setTitle(resourceFactory.getLabel(title));
        }

        void setCustomPensLayerMonochrome() {
            ResourceFactory resourceFactory = PeltSwingUtilities.getResourceFactory();
            SettingBrowser sb = new SettingSetBrowser(mTemplate.settingSetOfDocumentSettings())
                    .getSettingBrowser(new SettingPath(SettingPaths.SP_PENS_PEN_MODE, MonochromePens.class));
            mCustomPensPanel.setMonochromePens(sb);
            mCustomPensPanel.setPenSet(CustomPensPanel.PEN_SET_MONOCHROME);
            ImageIcon icon = resourceFactory.getImageIcon("peltwin.template.view.setting.group", GuiConstants.ICON_SIZE_32x32);
            mCustomPensLayer.setIcon(icon);
            String title = "peltwin.pen.custom.monochrome.pens.group";
            mCustomPensLayer.setTitle(resourceFactory.getLabel(title));
        }
    }

    // page for the settings in a template
    private TemplateSettingsPage mTemplateSettingsPage;

    // page for the template contents
    private TemplateContentsPage mTemplateContentsPage;

    // panels holding all the contents related to the template
    private JPanel mContentsPages;

    // panel displaying the buttons when in view mode
    private JPanel mViewModeControlPanel;

    // panel displaying the buttons when in edit mode
    private JPanel mEditModeControlPanel;

    // current template
    private Template mTemplate;

    // current printer for the current template
    private Printer mPrinter;

    // page displayed before the current page
    private TemplateViewPage mPreviousPage;

    // indicates if the current template is read-only
    private boolean mTemplateIsReadOnly;

    /**
     * Constructor method for the TemplateViewPages class.
     *
     * @param template
     *            Template instance defined in the PELTWIN model
     */
    public TemplateViewPages(Template template) {
        mTemplate = template;
        super.setLayout(new BorderLayout(0, 0));

        if (mTemplate != null) {
            mPrinter = mTemplate.getTargetedPrinter();

            mContentsPages = createContents();
            // mTemplateIsReadOnly is still false here, so the edit-mode description is shown until
            // changeTemplate sets the real flag.
            mTemplateContentsPage.setNoControlMode();
            super.add(mContentsPages, BorderLayout.CENTER);
        }

        super.setBackground(SystemColor.window);
        if (mTemplate != null) {
            mTemplateContentsPage.setVisible(true);
            mTemplateSettingsPage.setVisible(false);
        }
    }

    /**
     * Performs the display update each time the template or its read-only
     * state changes.
     *
     * @param pTemplate
     *            current template
     * @param pReadOnly
     *            <code>true</code> if the template is read-only
     */
    public void changeTemplate(final Template pTemplate, boolean pReadOnly) {
        // A null template hides both pages but keeps the previous template, printer and pages, so
        // the next non-null template reuses them.
        if (pTemplate == null) {
            if (mContentsPages != null) {
                mTemplateSettingsPage.setVisible(false);
                mTemplateContentsPage.setVisible(false);
            }
            return;
        }

        // determine whether the targeted printer has changed or not
        boolean printerChanged = false;

        // For the first template mTemplate is still null, so printerChanged stays false.
        if (mTemplate != null) {
            // If the previous printer is no longer in the printer list it counts as changed,
            // without comparing it to the new template's printer.
            if (Arrays.asList(PrinterHome.getPrinterHome().getPrinters()).contains(mPrinter)) {
                printerChanged = !pTemplate.getTargetedPrinter().equals(mPrinter);
            } else {
                printerChanged = true;
            }
        }

        // The fields must be updated before the checks below, because isSettingGroupSupported and
        // the group getters read mTemplate, not the printer passed to them.
        mTemplate = pTemplate;
        mPrinter = mTemplate.getTargetedPrinter();
        mTemplateIsReadOnly = pReadOnly;

        if (mContentsPages == null) {
            mContentsPages = createContents();
            // The layout is a BorderLayout by now, and a component added without constraints goes
            // to the CENTER.
            super.add(mContentsPages);
            mTemplateContentsPage.setVisible(true);
            mTemplateContentsPage.setNoControlMode();
            mTemplateSettingsPage.setVisible(false);
        } else {
            // The selection is read before updateSettingGroups replaces the lists, so the checks
            // below use the group chosen under the previous template.
            ConstantString[] ids = mTemplateContentsPage.getSelectedGroupIDs();

            if (printerChanged) {
                if (ids.length == 1) {
                    // If the printer changed but the selected group is still supported, the
                    // settings page stays open on that group.
                    if (!isSettingGroupSupported(ids[0], mPrinter)) {
                        // we have to come back to the list of groups
                        mTemplateContentsPage.setVisible(true);
                        mTemplateSettingsPage.setVisible(false);
                    }
                } else {
                    // we have to come back to the list of groups
                    mTemplateContentsPage.setVisible(true);
                    mTemplateSettingsPage.setVisible(false);
                }
            }

            // update the groups contents page
            mTemplateContentsPage.updateSettingGroups(
                    getJobGroups(mPrinter),
                    getEmulationGroups(mPrinter),
                    getDocumentGroups(mPrinter),
                    getPenGroups(mPrinter));

            // Only a single selected group can be open on the settings page. With zero or several,
            // only the full reload is done.
            if (ids.length == 1) {
                if (isSettingGroupSupported(ids[0], mPrinter)) {
                    mTemplateSettingsPage.templateHasChanged(ids[0]);
                } else {
                    mTemplateSettingsPage.templateHasChanged();
                    // we have to come back to the list of groups
                    mTemplateContentsPage.setVisible(true);
                    mTemplateSettingsPage.setVisible(false);
                }
            } else {
                mTemplateSettingsPage.templateHasChanged();
            }

            // If none of the branches above kept the settings page open, the contents page is
            // shown so that one page is always visible.
            if (mTemplateSettingsPage.isVisible()) {
                // do nothing
            } else {
                mTemplateContentsPage.setVisible(true);
            }
            // Run last so the contents buttons and labels reflect the new read-only flag and the
            // refreshed selection.
            mTemplateContentsPage.templateHasChanged();
        }
    }

    /**
     * Creates the panels of the secondary level of the spread sheet.
     *
     * @return the container with all panels for the spread sheet inside
     */
    private JPanel createContents() {
        // Both pages read mTemplate while being built. The settings page starts on the job
        // settings in view mode and is later pointed at the chosen group by changeSettingGroup.
        mTemplateContentsPage = new TemplateContentsPage();
        mTemplateSettingsPage = new TemplateSettingsPage(IGroup.JOB_SETTINGS,
                TemplateSettingsPage.VIEW_MODE);

        // layer to overlap the contents and the settings pages
        JPanel pileLayer = new JPanel();
        pileLayer.setLayout(new OverlayLayout(pileLayer));
        // Both pages start hidden; the caller decides which one to show.
        mTemplateContentsPage.setVisible(false);
        mTemplateSettingsPage.setVisible(false);
        pileLayer.add(mTemplateContentsPage);
        pileLayer.add(mTemplateSettingsPage);
        pileLayer.setOpaque(false);

        // the main container for the template
        JPanel mainContainer = new JPanel(new BorderLayout(0, 0));
        mainContainer.add(pileLayer, BorderLayout.CENTER);
        mainContainer.setOpaque(false);

        return mainContainer;
    }

    /**
     * Switches from the current page, which is hidden, back to the page
     * that was last displayed.
     *
     * @param currentPage
     *            the current page of the dialog
     */
    private void switchToPreviousPageFrom(TemplateViewPage currentPage) {
        // mPreviousPage must have been set by setPreviousPage before this call. The page being
        // left is notified last, which for the settings page drops edit mode and reloads the
        // template.
        currentPage.setVisible(false);
        mPreviousPage.setVisible(true);
        currentPage.templateHasChanged();
    }

    /**
     * Define the page to displayed when in edit mode and clicking the cancel
     * button.
     * @param pPage the page to be displayed
     */
    private void setPreviousPage(TemplateViewPage pPage) {
        mPreviousPage = pPage;
    }


    /**
     * Returns the list of setting groups which must be displayed under the
     * "Job Settings" tree node.
     *
     * @param primer The printer supporting the template
     *
     * @return the list of setting groups which must be displayed under the
     * "Job Settings" tree node
     */
    private ConstantString[] getJobGroups(Printer primer) {
        // The job settings group is always listed, whatever the printer.
        ConstantString[] groups = new ConstantString[1];

        groups[0] = IGroup.JOB_SETTINGS;

        return groups;
    }

    /**
     * Returns the list of emulation setting groups to display.
     *
     * @param primer The printer supporting the template
     *
     * @return the list of emulation setting groups, always empty
     */
    private ConstantString[] getEmulationGroups(Printer primer) {
        // No emulation group is ever listed, so isSettingGroupSupported returns false for an
        // emulation group ID.
        ConstantString[] groups = new ConstantString[0];

        return groups;
    }

    /**
     * Returns the list of document setting groups which contain at least one
     * applicable setting.
     *
     * @param primer The printer supporting the template
     *
     * @return the list of document setting groups to display
     */
    private ConstantString[] getDocumentGroups(Printer primer) {
        // A group is listed only if it holds at least one applicable setting. The order of
        // groupsToAnalyze is kept. For example, if MEDIA has three settings and none is applicable
        // while LAYOUT has one applicable, the result holds LAYOUT and not MEDIA.
        SettingSet ss = mTemplate.settingSetOfDocumentSettings();

        ConstantString[] groupsToAnalyze = {
                IGroup.GENERAL,
                IGroup.LANGUAGE,
                IGroup.MEDIA,
                IGroup.TRANSFORMATIONS,
                IGroup.LAYOUT,
                IGroup.FINISHING
        };

        Map map = DeviceCapabilities.dispatchSettingsInGroups(ss, groupsToAnalyze);

        map.keySet().iterator();

        List list = new LinkedList();
        for (int j = 0; j < groupsToAnalyze.length; j++) {
            ConstantString groupID = groupsToAnalyze[j];
            SettingSet groupSettings = (SettingSet) map.get(groupID);
            boolean theGroupIsEmpty = true;

            // A group with no entry in the map counts as empty and is left out.
            if (groupSettings != null) {
                for (Enumeration e = groupSettings.getElements();
                    theGroupIsEmpty && e.hasMoreElements();) {
                    ASetting setting = (ASetting) e.nextElement();

                    // The loop condition stops the scan at the first applicable setting.
                    theGroupIsEmpty = ! setting.isApplicable();
                }
            }

            if (theGroupIsEmpty == false) {
                list.add(groupID);
            }
        }

        final ConstantString[] groups = new ConstantString[list.size()];
        list.toArray(groups);

        return groups;
    }

    /**
     * Returns the list of pen setting groups to display.
     *
     * @param printer The printer supporting the template
     *
     * @return the list of pen setting groups, empty if the pens are not visible
     */
    private ConstantString[] getPenGroups(Printer printer) {
        // Hidden pens give no groups. Visible pens give the pens group and the monochrome group,
        // plus the color group when color mode is allowed.
        ConstantString[] groups;
        mTemplate.settingSetOfDocumentSettings();
        PeltSwingUtilities.getResourceFactory();

        if (isPensVisible()) {
            if (isPenColorSupported()) {
                groups = new ConstantString[]{IGroup.PENS, MONOCHROME_PENS_GROUP, COLOR_PENS_GROUP};
            } else {
                groups = new ConstantString[]{IGroup.PENS, MONOCHROME_PENS_GROUP};
            }
        } else {
            groups = new ConstantString[0];
        }

        return groups;
    }

    /*
     * Test whether the specified group of setting is supported by the current printer or not.
     *
     * @return <code>true</code> if the specified group of settings exists
     * in the current printer, else <code>false</code>
     */
    private boolean isSettingGroupSupported(ConstantString pID, Printer pPrinter) {
        // Job settings are always supported. Pen groups depend on the pen mode setting, and any
        // other ID must be among the document groups that currently have an applicable setting.
        boolean supported = false;

        if (pID.equals(IGroup.JOB_SETTINGS)) {
            supported = true;
        } else if (pID.equals(IGroup.PENS) || pID.equals(MONOCHROME_PENS_GROUP)) {
            supported = isPensVisible();
        } else if (pID.equals(COLOR_PENS_GROUP)) {
            supported = isPenColorSupported();
        } else {
            // The list comes from mTemplate's document settings.
            ConstantString[] groups = getDocumentGroups(pPrinter);
            for (int i = 0; i < groups.length; i++) {
                if (pID.equals(groups[i])) {
                    return true;
                }
            }
        }

        return supported;
    }

    /**
     * Checks applicability of the pen mode setting, while isPensVisible checks its visibility.
     */
    private boolean isPenApplicable() {
        SettingSetBrowser ssb = new
            SettingSetBrowser(mTemplate.settingSetOfDocumentSettings());
        SettingBrowser sb = ssb.getSettingBrowser(SettingPaths.SP_PENS_PEN_MODE);

        return sb.isApplicable();
    }

    /**
     * Indicates whether the pen colors can be configured or not.
     *
     * @return <code>true</code> if the pen colors can be configured, else
     *         <code>false</code>
     */
    public boolean isPenColorSupported() {
        SettingSetBrowser ssb = new
            SettingSetBrowser(mTemplate.settingSetOfDocumentSettings());
        SettingBrowser sb = ssb.getSettingBrowser(SettingPaths.SP_PENS_PEN_MODE);
        boolean penColorSupported = false;

        // Color is checked only when the pen mode setting is visible. The value domain of the
        // color mode must be an EnumeratedValueRange for the cast to succeed.
        if (sb.isVisible()) {
            SettingBrowser sb2 = ssb.getSettingBrowser(new SettingPath(SettingPaths.SP_PENS_PEN_MODE,
                        PenColorMode.class));
            penColorSupported = ((EnumeratedValueRange) sb2.getValueDomain())
                .isValueAllowed(PenColorMode.COLOR_MODE);
        }

        return penColorSupported;
    }

    /**
     * Indicates whether the pens are visible or not.
     *
     * @return <code>true</code> if the pens are visible, else
     *         <code>false</code>
     */
    private boolean isPensVisible() {
        SettingSetBrowser ssb = new
            SettingSetBrowser(mTemplate.settingSetOfDocumentSettings());
        SettingBrowser sb = ssb.getSettingBrowser(SettingPaths.SP_PENS_PEN_MODE);

        return sb.isVisible();
    }
}
