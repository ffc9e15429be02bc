/*
 * Builds the right-hand view for the printer list: a navigation bar of toggle links above a stack
 * of pages, where only one page, or an empty panel, is visible at a time. Changes in list
 * selection, list contents and navigation clicks all end in updateContents, which picks a page key
 * from the single selected printer's feedback state and the selected switch, then calls
 * switchToPage. switchToPage calls leavePage on the old page and enterPage on the new one, so each
 * page reloads its data from the selected printer on entry. The Options, Queue and Model Changed
 * pages can open modal dialogs that reconfigure a printer or download its job queue.
 */
package com.syveno.peltwin.swing.printer;

import com.syveno.device_module.DeviceModule;
import com.syveno.peltwin.DeviceCapabilities;
import com.syveno.peltwin.DeviceQueue;
import com.syveno.peltwin.MediaStatus;
import com.syveno.peltwin.Printer;
import com.syveno.peltwin.PrinterHome;
import com.syveno.peltwin.PrinterInformation;
import com.syveno.peltwin.PrinterPort;
import com.syveno.peltwin.QueuedJob;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.peltwin.swing.device.DownloadDeviceQueueDialogBox;
import com.syveno.peltwin.swing.setting.SettingChangeEvent;
import com.syveno.peltwin.swing.setting.SettingChangeListener;
import com.syveno.peltwin.swing.setting.SettingTree;
import com.syveno.peltwin.swing.setting.SettingTreeEditorPanel;
import com.syveno.peltwin.swing.setting.SettingTreeRenderer;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingOrder;
import com.syveno.setting_module.SettingOrderFactory;
import com.syveno.setting_module.SettingSet;
import com.syveno.swing.GuiConstants;
import com.syveno.swing.GuiDialog;
import com.syveno.swing.GuiHyperlinkButton;
import com.syveno.swing.GuiMultiLineLabel;
import com.syveno.swing.GuiSingleLineScrollableLabel;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.ConstantString;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.OverlayLayout;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Acts as its own listener for three sources: the printer list's data model, its selection model,
 * and the navigation toggle buttons. These listeners are attached only while the panel is
 * displayable; see addNotify and removeNotify.
 */
public class PrinterViewPages extends JPanel
    implements ListSelectionListener, ListDataListener, PrinterViewResourceDefinition,
        ActionListener
{
    /**
     * Page keys are compared by reference in updateContents and getNewCurrentPageKey. This holds
     * because every stored key is one of these constants, whether taken directly or as a value
     * read back from mNavigationMap.
     */
    private static final String PAGE_INFORMATION = "Information";
    private static final String PAGE_OPTIONS = "Options";
    private static final String PAGE_MEDIA = "Media";
    private static final String PAGE_QUEUE = "Queue";
    private static final String PAGE_INBOX = "Inbox";
    private static final String PAGE_DISCONNECTED = "Disconnected";
    private static final String PAGE_MODEL_CHANGED = "ModelChanged";

    /**
     * Set in the static block at the end of the class, so the derived contents margin stays in
     * step with the title margin and the icon gap.
     */
    private static final int TITLE_LEADING_MARGIN;
    private static final int TITLE_TEXT_GAP;
    private static final int CONTENTS_LEADING_MARGIN;

    private PrinterList mPrinterList;
    private ButtonGroup mNavigationGroup;
    /**
     * Maps a navigation button's action command, which is a resource key, to the page key it
     * selects.
     */
    private Map mNavigationMap;
    /**
     * Resource keys of the navigation switches, in display order; one toggle button is created per
     * entry, and the entry also becomes that button's action command.
     */
    private String[] mNavigationKeys;
    /**
     * Key of the page now shown, or null while the empty panel is shown because zero or several
     * printers are selected.
     */
    private String mCurrentPageKey;
    private JPanel mEmptyPrinterViewPanel;
    private JPanel mPrinterViewPanel;
    /**
     * Page key to ViewPage instance; every page is built once here and reused on each visit.
     */
    private Map mPages;
    /**
     * Port of the printer that was selected at the last updateContents call, used to tell whether
     * the Queue or Inbox page must be reloaded.
     */
    private PrinterPort mCurrentPrinterPort = null;



    /**
     * The order of the steps matters: the pages must exist before createNavigationContents stacks
     * them, the navigation keys must exist before createNavigationBar creates buttons, and a
     * switch must be selected before the first updateNavigationBar and updateContents run.
     */
    public PrinterViewPages(PrinterList printers)
    {
        mPrinterList = printers;
        mNavigationGroup = new ButtonGroup();
        mNavigationMap = new HashMap();
        mPages = new HashMap();
        mCurrentPageKey = PAGE_INFORMATION;
        mEmptyPrinterViewPanel = new JPanel();
        mPrinterViewPanel = new JPanel();




        // Only these four keys become buttons. The inbox entry added to mNavigationMap below has
        // no button, so no click can select it.
        mNavigationKeys = new String[4];
        mNavigationKeys[0] = "peltwin.printer.view.information.switch";
        mNavigationKeys[1] = "peltwin.printer.view.options.switch";
        mNavigationKeys[2] = "peltwin.printer.view.media.switch";
        mNavigationKeys[3] = "peltwin.printer.view.queue.switch";
        mCurrentPrinterPort = null;
        // Each page's constructor builds its widgets right away, so resource lookups happen here,
        // once per page.
        mPages.put(PAGE_INFORMATION, new InformationPage());
        mPages.put(PAGE_OPTIONS, new OptionsPage());
        mPages.put(PAGE_MEDIA, new MediaPage());
        mPages.put(PAGE_QUEUE, new QueuePage());
        mPages.put(PAGE_INBOX, new InboxPage());
        mPages.put(PAGE_DISCONNECTED, new DisconnectedPage());
        mPages.put(PAGE_MODEL_CHANGED, new ModelChangedPage());

        mNavigationMap.put("peltwin.printer.view.information.switch", PAGE_INFORMATION);
        mNavigationMap.put("peltwin.printer.view.options.switch", PAGE_OPTIONS);
        mNavigationMap.put("peltwin.printer.view.media.switch", PAGE_MEDIA);
        mNavigationMap.put("peltwin.printer.view.queue.switch", PAGE_QUEUE);
        mNavigationMap.put("peltwin.printer.view.inbox.switch", PAGE_INBOX);

        JPanel navigationBar = createNavigationBar();
        JPanel navigationContents = createNavigationContents();

        mPrinterViewPanel.setLayout(new BorderLayout(0, 12));
        mPrinterViewPanel.add(navigationBar, BorderLayout.PAGE_START);
        mPrinterViewPanel.add(navigationContents, BorderLayout.CENTER);
        mPrinterViewPanel.setOpaque(false);

        mEmptyPrinterViewPanel.setLayout(new BorderLayout(0, 0));
        mEmptyPrinterViewPanel.setOpaque(false);

        // OverlayLayout stacks the empty panel and the printer view on top of each other;
        // switchToPage keeps exactly one of them visible.
        super.setLayout(new OverlayLayout(this));
        super.add(mEmptyPrinterViewPanel);
        super.add(mPrinterViewPanel);

        String defaultNavigation = "peltwin.printer.view.information.switch";

        // Scans the group for the button whose action command equals the default key, and stops at
        // the first match.
        Enumeration elements = mNavigationGroup.getElements();
        AbstractButton defaultSwitch = null;
        while (elements.hasMoreElements() && defaultSwitch == null) {
            AbstractButton current = (AbstractButton)elements.nextElement();
            defaultSwitch = (current.getActionCommand().equals(defaultNavigation)) ? current : null;
        }
        // Must happen before updateNavigationBar, which renders the selected button in bold and
        // disables it, and before updateContents, which reads the group's selection to pick the
        // page.
        defaultSwitch.setSelected(true);

        updateNavigationBar();
        updateContents();
    }

    public PrinterList getPrinterList()
    {
        return mPrinterList;
    }
    
    /**
     * Fires after the ButtonGroup has already moved the selection to the clicked toggle, so the
     * bar is redrawn first and then the page is chosen from the new selection.
     */
    public void actionPerformed(ActionEvent event)
    {
        if (event.getSource() instanceof AbstractButton) {
            updateNavigationBar();
            updateContents();
        }
    }

    /**
     * Refreshes only when exactly one row is selected and that row lies inside the changed
     * interval. For example, with row 3 selected, an event for rows 2 to 5 triggers
     * updateContents, but an event for rows 4 to 6 does not.
     */
    public void contentsChanged(ListDataEvent event)
    {
        boolean update = false;

        ListSelectionModel model = mPrinterList.getSelectionModel();
        int min = model.getMinSelectionIndex();
        int max = model.getMaxSelectionIndex();
        if (!model.isSelectionEmpty() && min == max) {
            int selection = min;
            int index0 = event.getIndex0();
            int index1 = event.getIndex1();
            if (selection >= index0 && selection <= index1 ) {
                update = true;
            }
        }

        if (update) {
           updateContents();
        }
    }

    public void intervalAdded(ListDataEvent event)
    {
    }

    public void intervalRemoved(ListDataEvent event)
    {
    }

    /**
     * Ignores the intermediate events of a drag, so pages are reloaded once, when the selection
     * settles.
     */
    public void valueChanged(ListSelectionEvent event)
    {
        if (!event.getValueIsAdjusting()) {
            updateContents();
        }
    }
    
    /**
     * Listeners are added here and removed in removeNotify, so a panel that is no longer displayed
     * gets no list events. Calling super first follows the Swing contract for this override.
     */
    public void addNotify()
    {
        super.addNotify();

        mPrinterList.getModel().addListDataListener(this);
        mPrinterList.getSelectionModel().addListSelectionListener(this);
        Enumeration elements = mNavigationGroup.getElements();
        while (elements.hasMoreElements()) {
            AbstractButton button = (AbstractButton)elements.nextElement();
            button.addActionListener(this);
        }
    }
    
    /**
     * Undoes every registration made in addNotify before the component stops being displayable.
     */
    public void removeNotify()
    {
        mPrinterList.getModel().removeListDataListener(this);
        mPrinterList.getSelectionModel().removeListSelectionListener(this);
        Enumeration elements = mNavigationGroup.getElements();
        while (elements.hasMoreElements()) {
            AbstractButton button = (AbstractButton)elements.nextElement();
            button.removeActionListener(this);
        }
        
        super.removeNotify();
    }
    
    /**
     * Public entry point for callers that change printer state outside the list events and need
     * the current page re-evaluated.
     */
    public void updatePages()
    {
        updateContents();
    }

    /**
     * Buttons are bare toggles whose look comes entirely from the HTML text set in
     * updateNavigationBar; they are also put into mNavigationGroup so that only one can be
     * selected at a time.
     */
    private final JPanel createNavigationBar()
    {
        // One row, any number of columns, with a 24 pixel horizontal gap between the switches.
        JPanel switches = new JPanel(new GridLayout(1, 0, 24, 0));
        for (int i = 0; i < mNavigationKeys.length; i++) {
            JToggleButton navigation = new JToggleButton();
            navigation.setBorderPainted(false);
            navigation.setFocusPainted(false);
            navigation.setOpaque(false);
            navigation.setMargin(new Insets(0, 0, 0, 0));
            navigation.setRolloverEnabled(false);
            navigation.setActionCommand(mNavigationKeys[i]);
            switches.add(navigation);
            mNavigationGroup.add(navigation);
        }

        switches.setOpaque(false);

        // Nested BorderLayouts pin the switch row to the top left instead of letting it stretch
        // across the bar.
        JPanel switchesAlignment = new JPanel(new BorderLayout(0, 0));
        switchesAlignment.add(switches, BorderLayout.PAGE_START);
        switchesAlignment.setOpaque(false);

        JPanel navigationBar = new JPanel(new BorderLayout(0, 0));
        navigationBar.add(switchesAlignment, BorderLayout.LINE_START);
        navigationBar.setOpaque(false);

        return navigationBar;
    }

    /**
     * All pages share one overlay and start hidden; switchToPage later makes one visible. Because
     * the pages come from a HashMap the stacking order is not fixed, which does not matter while
     * only one page is visible.
     */
    private final JPanel createNavigationContents()
    {
        JPanel pages = new JPanel();
        pages.setLayout(new OverlayLayout(pages));
        Iterator iterator = mPages.values().iterator();
        while (iterator.hasNext()) {
            JPanel page = (JPanel)iterator.next();
            page.setVisible(false);
            pages.add(page);
        }

        pages.setOpaque(false);

        JPanel pagesAlignment = new JPanel(new BorderLayout(0, 0));
        pagesAlignment.add(pages, BorderLayout.CENTER);
        pagesAlignment.setOpaque(false);

        return pagesAlignment;
    }
    
    /**
     * Redraws every switch label from its resource key: the selected switch is bold with the
     * default cursor and is disabled so it cannot be clicked again, and the other switches are
     * drawn as links with a hand cursor.
     */
    private final void updateNavigationBar()
    {
        ResourceFactory resources = PeltSwingUtilities.getResourceFactory();
        Enumeration elements = mNavigationGroup.getElements();
        while (elements.hasMoreElements()) {
            AbstractButton button = (AbstractButton)elements.nextElement();
            String key = button.getActionCommand();
            StringBuffer text = new StringBuffer();
            // The label is HTML so that selected and unselected switches can be styled differently
            // within one JToggleButton.
            text.append("<html><font face=system size=2>");
            if (button.isSelected()) {
                text.append("<strong>");
                text.append(resources.getLabel(key));
                text.append("</strong>");
            } else {
                text.append("<a href=\"\">");
                text.append(resources.getLabel(key));
                text.append("</a>");
            }
            
            text.append("</font></html>");
            button.setText(text.toString());
            button.setCursor(button.isSelected() 
                             ? Cursor.getDefaultCursor() : Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            button.setEnabled(!button.isSelected());
        }
    }
    
    /**
     * Central refresh path. It records the first selected printer as the default printer, works
     * out the page key, and switches pages unless the Queue or Inbox page would only be reloaded
     * for the same port.
     */
    private final void updateContents()
    {
        Printer[] selectedPrinters = getSelectedPrinters();

        Printer printer = (selectedPrinters.length == 0) ? null : selectedPrinters[0];
        // The default printer is null when nothing is selected, and otherwise the first selected
        // printer in index order.
        PrinterHome.getPrinterHome().setDefaultPrinter(printer);
        
        String newCurrentPageKey = getNewCurrentPageKey();
        boolean switchPage = true;

        // queue and inbox pages are only reloaded when the page or the printer port changes
        if (mCurrentPageKey == PAGE_QUEUE || mCurrentPageKey == PAGE_INBOX) {
            // For example, if the Queue page is showing for port A and the list fires a contents
            // change for the same printer, the key is unchanged and the port is equal, so
            // switchPage is false and the queue is not downloaded again. If the user then selects
            // a printer on port B, switchPage is true.
            switchPage = mCurrentPageKey != newCurrentPageKey
                || !(mCurrentPrinterPort != null && printer.getPrinterPort().equals(mCurrentPrinterPort));
        }

        // Updated after the comparison above, so that comparison always sees the port from the
        // previous call.
        mCurrentPrinterPort = (printer == null) ? null : printer.getPrinterPort();
        
        if (switchPage) {
            switchToPage(newCurrentPageKey);
        }
    }

    /**
     * Returns null unless exactly one printer is selected. With feedback enabled, an unreachable
     * printer forces the Disconnected page and a reported model that differs from the committed
     * model forces the Model Changed page; otherwise the selected navigation switch decides.
     */
    private final String getNewCurrentPageKey()
    {
        String newCurrentPageKey = null;

        ListSelectionModel model = mPrinterList.getSelectionModel();
        int min = model.getMinSelectionIndex();
        int max = model.getMaxSelectionIndex();
        if (!model.isSelectionEmpty() && min == max) {
            Printer printer = (Printer)mPrinterList.getSelectedValue();
            if (printer.isFeedbackEnabled()) {
                // The connection check comes first, so an unreachable printer whose model has also
                // changed still shows the Disconnected page.
                if (printer.getCommittedFeedbackStatus().equals(Printer.STATUS_NOT_REACHABLE)) {
                    newCurrentPageKey = PAGE_DISCONNECTED;
                } else if (!printer.getCommittedPrinterModel().equals(printer.getReportedPrinterModel())) {
                    newCurrentPageKey = PAGE_MODEL_CHANGED;
                }
            }
            
            if (newCurrentPageKey == null) {
                // Maps the selected switch's action command to its page key through
                // mNavigationMap.
                String key = mNavigationGroup.getSelection().getActionCommand();
                newCurrentPageKey = (String)mNavigationMap.get(key);
            }
        }
        
        return newCurrentPageKey;
    }

    /**
     * Leaves and hides the old page before entering the new one, so each page's enterPage runs on
     * every switch, including a switch to the same key, and each page reloads from the current
     * selection.
     */
    private final void switchToPage(String newCurrentPageKey)
    {
        // Null when the empty panel was showing, in which case there is no page to leave.
        if (mCurrentPageKey != null) {
            ViewPage currentPage = (ViewPage)mPages.get(mCurrentPageKey);
            currentPage.leavePage();
            currentPage.setVisible(false);
        }
        
        mCurrentPageKey = newCurrentPageKey;
        if (mCurrentPageKey != null) {
            ViewPage newCurrentPage = (ViewPage)mPages.get(mCurrentPageKey);
            newCurrentPage.enterPage();
            newCurrentPage.setVisible(true);

            // A page key means one printer is selected, so the whole printer view is shown over
            // the empty panel; a null key does the reverse.
            mEmptyPrinterViewPanel.setVisible(false);
            mPrinterViewPanel.setVisible(true);
        } else {
            mPrinterViewPanel.setVisible(false);
            mEmptyPrinterViewPanel.setVisible(true);
        }

    }

    /**
     * Resolves the selected row indices against the list contents, in ascending index order; the
     * result is an empty array when nothing is selected.
     */
    private final Printer[] getSelectedPrinters()
    {
        int[] selection = mPrinterList.getSelectedIndices();
        Printer[] printers = new Printer[selection.length];
        List contents = mPrinterList.asList();
        for (int i = 0; i < selection.length; i++) {
            printers[i] = (Printer)contents.get(selection[i]);
        }
        
        return printers;
    }

    /**
     * Opens a modal update dialog centred on the screen and returns only after the dialog closes.
     * Callers refresh the view afterwards.
     */
    private final void reconfigurePrinter(Printer printer,
                                          ConstantString model,
                                          SettingDescription[] description)
    {
        Frame parent = (Frame)SwingUtilities.getWindowAncestor(this);
        PrinterUpdateDialogBox dialog
            = new PrinterUpdateDialogBox(parent, printer, model, description);
        dialog.setModal(true);
        dialog.pack();
        GuiDialog.centerInScreen(dialog);
        dialog.setResizable(false);
        dialog.setVisible(true);
    }
    
    /**
     * Base for every page: a bold title row with an icon on a highlighted strip, above a content
     * pane that subclasses fill through setContents. enterPage and leavePage are hooks that
     * switchToPage calls.
     */
    protected abstract class ViewPage extends JPanel
    {
        private JLabel mTitle;
        private JPanel mContentPane;

        public void setIcon(ImageIcon icon)
        {
            mTitle.setIcon(icon);
        }

        public void setText(String text)
        {
            mTitle.setText(text);
        }

        /**
         * Replaces whatever the content pane held; revalidate and repaint are needed because the
         * component tree changes after the pane may already be shown.
         */
        public void setContents(JPanel contents)
        {
            mContentPane.invalidate();
            mContentPane.removeAll();
            mContentPane.add(contents, BorderLayout.CENTER);
            mContentPane.revalidate();
            mContentPane.repaint();
        }

        /**
         * Called by switchToPage just before the page becomes visible; subclasses load data from
         * the selected printer here.
         */
        public void enterPage()
        {
        }

        /**
         * Called by switchToPage before the page is hidden.
         */
        public void leavePage()
        {
        }

        /**
         * The label border and icon gap put the title text at TITLE_LEADING_MARGIN plus the 24
         * pixel icon plus TITLE_TEXT_GAP, which is CONTENTS_LEADING_MARGIN, so page contents
         * indented by that margin line up with the title text.
         */
        protected ViewPage()
        {
            super(new BorderLayout(0, 12));

            mTitle = new JLabel();
            mContentPane = new JPanel(new BorderLayout(0, 0));

            Font font = mTitle.getFont().deriveFont(Font.BOLD);
            mTitle.setFont(font);
            mTitle.setForeground(SystemColor.controlDkShadow);
            mTitle.setHorizontalAlignment(JLabel.LEADING);
            mTitle.setIconTextGap(TITLE_TEXT_GAP);
            mTitle.setOpaque(false);
            mTitle.setBorder(new EmptyBorder(0, TITLE_LEADING_MARGIN, 0, 0));
            
            JPanel titleAlignment = new JPanel(new BorderLayout(0, 0));
            titleAlignment.add(mTitle, BorderLayout.LINE_START);
            titleAlignment.setBackground(SystemColor.controlHighlight);
            titleAlignment.setOpaque(true);
            
            mContentPane.setOpaque(false);
            
            super.add(titleAlignment, BorderLayout.PAGE_START);
            super.add(mContentPane, BorderLayout.CENTER);
            super.setOpaque(false);
        }
    }
    
    /**
     * Shown when a printer with feedback reports a model other than its committed one. It displays
     * the reported description, then either offers an update for a known model or explains that
     * the model is unsupported.
     */
    private final class ModelChangedPage extends ViewPage
    {
        private GuiSingleLineScrollableLabel mPrinterModel;
        private JPanel mSupportedModelPanel;
        private JPanel mUnsupportedModelPanel;
        
        /**
         * Chooses the unsupported panel when the reported model is DEVICE_UNSUPPORTED or not a
         * known version, and the supported panel otherwise; both branches show the reported
         * description in the new-model label.
         */
        public void enterPage()
        {
            Printer printer = getSelectedPrinters()[0];
            ConstantString model = printer.getReportedPrinterModel();
            if (model.equals(DeviceModule.DEVICE_UNSUPPORTED) || (!DeviceModule.isDeviceModelKnownVersion(model))) {
                mSupportedModelPanel.setVisible(false);
                mUnsupportedModelPanel.setVisible(true);
                mPrinterModel.setText(printer.getReportedDescription());
            } else {
                mUnsupportedModelPanel.setVisible(false);
                mSupportedModelPanel.setVisible(true);
                mPrinterModel.setText(printer.getReportedDescription());
            }
        }

        /**
         * Hides both variant panels so the next enterPage starts with neither of them visible.
         */
        public void leavePage()
        {
            mUnsupportedModelPanel.setVisible(false);
            mSupportedModelPanel.setVisible(false);
        }
        
        public ModelChangedPage()
        {
            super();
            
            mPrinterModel = new GuiSingleLineScrollableLabel();
            mSupportedModelPanel = createSupportedModelPanel();
            mUnsupportedModelPanel = createUnsupportedModelPanel();
            
            ResourceFactory resources = PeltSwingUtilities.getResourceFactory();
            super.setText(resources.getMessage("peltwin.printer.view.model.changed.title"));
            super.setIcon(resources.getImageIcon("peltwin.printer.view.model.changed.title", GuiConstants.ICON_SIZE_24x24));
            super.setContents(createContents());
        }
        
        /**
         * Builds the explanatory text, a second paragraph and a right-aligned update link whose
         * action runs processUpdateCommand.
         */
        private final JPanel createSupportedModelPanel()
        {
            ResourceFactory resources = PeltSwingUtilities.getResourceFactory();

            StringBuffer text = new StringBuffer();
            text.append(resources.getMessage("peltwin.printer.view.model.changed.supported1"));
            text.append("\n");
            text.append(resources.getMessage("peltwin.printer.view.model.changed.supported2"));

            GuiMultiLineLabel textLabel = new GuiMultiLineLabel(text.toString());

            JPanel labelAlignment = new JPanel(new BorderLayout(0, 0));
            labelAlignment.add(textLabel, BorderLayout.PAGE_START);
            labelAlignment.setOpaque(false);

            String label = resources.getLabel("peltwin.printer.view.model.changed.update");
            Action update = new AbstractAction(label) {
                public void actionPerformed(ActionEvent event) {
                    processUpdateCommand();
                }
            };
            
            GuiHyperlinkButton updateButton = new GuiHyperlinkButton(update);

            JPanel buttonAlignement = new JPanel(new BorderLayout(0, 0));
            buttonAlignement.add(updateButton, BorderLayout.LINE_END);
            buttonAlignement.setOpaque(false);
            
            String text2 = resources.getMessage("peltwin.printer.view.model.changed.supported3");
            GuiMultiLineLabel text2Label = new GuiMultiLineLabel(text2);
            
            JPanel text2Alignment = new JPanel(new BorderLayout(0, 0));
            text2Alignment.add(text2Label, BorderLayout.CENTER);
            text2Alignment.add(buttonAlignement, BorderLayout.PAGE_END);
            text2Alignment.setOpaque(false);
            
            JPanel supportedUpdateAlignment = new JPanel(new BorderLayout(0, 12));
            supportedUpdateAlignment.add(labelAlignment, BorderLayout.CENTER);
            supportedUpdateAlignment.add(text2Alignment, BorderLayout.PAGE_END);
            supportedUpdateAlignment.setOpaque(false);
            
            return supportedUpdateAlignment;
        }
        
        /**
         * Builds the explanation for an unsupported model with a right-aligned OK link.
         */
        private final JPanel createUnsupportedModelPanel()
        {
            ResourceFactory resources = PeltSwingUtilities.getResourceFactory();

            StringBuffer text = new StringBuffer();
            text.append(resources.getMessage("peltwin.printer.view.model.changed.unsupported1"));
            text.append("\n");
            text.append(resources.getMessage("peltwin.printer.view.model.changed.unsupported2"));
            
            GuiMultiLineLabel textLabel = new GuiMultiLineLabel(text.toString());

            JPanel labelAlignment = new JPanel(new BorderLayout(0, 0));
            labelAlignment.add(textLabel, BorderLayout.PAGE_START);
            labelAlignment.setOpaque(false);

            String label = resources.getLabel("general.ok");
            // The OK link reuses processUpdateCommand, which does not reconfigure an unknown or
            // unsupported model and only calls updateContents.
            Action update = new AbstractAction(label) {
                public void actionPerformed(ActionEvent event) {
                    processUpdateCommand();
                }
            };
            
            GuiHyperlinkButton updateButton = new GuiHyperlinkButton(update);

            JPanel buttonAlignement = new JPanel(new BorderLayout(0, 0));
            buttonAlignement.add(updateButton, BorderLayout.LINE_END);
            buttonAlignement.setOpaque(false);

            labelAlignment.add(buttonAlignement, BorderLayout.PAGE_END);


            return labelAlignment;
        }
        
        /**
         * Puts the description and the new-model line above an overlay holding the supported and
         * unsupported panels; both panels start hidden until enterPage shows one of them.
         */
        private final JPanel createContents()
        {
            ResourceFactory resources = PeltSwingUtilities.getResourceFactory();
            GuiMultiLineLabel text = 
                new GuiMultiLineLabel(resources.getMessage("peltwin.printer.view.model.changed.description"));

            JLabel newModelPrefix = new JLabel(resources.getLabel("peltwin.printer.view.model.changed.new.model"));

            JPanel newModelAlignment = new JPanel(new BorderLayout(12, 0));
            newModelAlignment.add(newModelPrefix, BorderLayout.LINE_START);
            newModelAlignment.add(mPrinterModel, BorderLayout.CENTER);
            newModelAlignment.setOpaque(false);

            JPanel textAlignment = new JPanel(new GridLayout(0, 1, 0, 12));
            textAlignment.add(text);
            textAlignment.add(newModelAlignment);
            textAlignment.setOpaque(false);

            JPanel supportedUnsupportedStack = new JPanel();
            supportedUnsupportedStack.setLayout(new OverlayLayout(supportedUnsupportedStack));
            supportedUnsupportedStack.add(mSupportedModelPanel);
            supportedUnsupportedStack.add(mUnsupportedModelPanel);
            supportedUnsupportedStack.setOpaque(false);

            // Both variants begin hidden so that nothing is shown before the first enterPage.
            mSupportedModelPanel.setVisible(false);
            mUnsupportedModelPanel.setVisible(false);
   
            JPanel supportedUnsupportedAlignment = new JPanel(new BorderLayout(0, 0));
            supportedUnsupportedAlignment.add(supportedUnsupportedStack, BorderLayout.CENTER);
            supportedUnsupportedAlignment.setOpaque(false);

            JPanel contents = new JPanel(new BorderLayout(0, 12));
            contents.add(textAlignment, BorderLayout.PAGE_START);
            contents.add(supportedUnsupportedAlignment, BorderLayout.CENTER);
            contents.setOpaque(false);

            return contents;
        }

        /**
         * Uses the reported model and options, so a successful update makes the committed values
         * match what the printer reports.
         */
        private final void processUpdateCommand()
        {
            Printer[] printers = getSelectedPrinters();
            Printer printer = printers[0];

            ConstantString model = printer.getReportedPrinterModel();
            SettingDescription[] options = printer.getReportedPrinterOptions();

            // Opens the update dialog only for a model that is neither unknown nor unsupported;
            // otherwise it goes straight to the refresh.
            if (!(model.equals(DeviceModule.DEVICE_UNKNOWN) || model.equals(DeviceModule.DEVICE_UNSUPPORTED))) {
                reconfigurePrinter(printer, model, options);
            }
            // Re-evaluates the page, so the view leaves this page once the committed model matches
            // the reported one.
            updateContents();
        }
    }
    
    /**
     * Static page for a feedback-enabled printer whose committed status is not reachable; its text
     * is assembled once, with blank lines separating the paragraphs.
     */
    private final class DisconnectedPage extends ViewPage
    {
        public DisconnectedPage()
        {
            super();
            
            ResourceFactory resources = PeltSwingUtilities.getResourceFactory();

            StringBuffer text = new StringBuffer();
            text.append(resources.getMessage("peltwin.printer.view.connection.failure.description1"));
            text.append("\n");
            text.append("\n");
            text.append(resources.getMessage("peltwin.printer.view.connection.failure.description2"));
            text.append("\n");
            text.append(resources.getMessage("peltwin.printer.view.connection.failure.description3"));
            text.append("\n");
            text.append("\n");
            text.append(resources.getMessage("peltwin.printer.view.connection.failure.description4"));
            
            GuiMultiLineLabel textLabel = new GuiMultiLineLabel();
            // Font size 3 is set before the text so that the HTML the label produces uses it.
            textLabel.setHtmlFontSize(3);
            textLabel.setMultiLineText(text.toString());

            JPanel contents = new JPanel(new BorderLayout(0, 0));
            contents.add(textLabel, BorderLayout.PAGE_START);
            contents.setOpaque(false);

            super.setText(resources.getMessage("peltwin.printer.view.connection.failure.title"));
            super.setIcon(resources.getImageIcon("peltwin.printer.view.connection.failure.title", GuiConstants.ICON_SIZE_24x24));
            super.setContents(contents);
        }
    }

    /**
     * Page with only the base title and content pane and no content of its own; no navigation
     * switch leads to it.
     */
    public class InboxPage extends ViewPage
    {
        public InboxPage()
        {
            super();
        }
    }
    
    /**
     * Shows one of three stacked panels: the downloaded job list when the printer has a queue, a
     * disabled notice when it could have one, or an unsupported notice that names the committed
     * model.
     */
    private final class QueuePage extends ViewPage
    {
        private JPanel mQueueEnabledContents;
        private JPanel mQueueDisabledContents;
        private JPanel mQueueUnsupportedContents;

        private GuiMultiLineLabel mQueueUnsupportedDescription;

        private PrinterQueuePanel mQueuePanel;

        public QueuePage()
        {
            super();

            mQueuePanel = new PrinterQueuePanel();
            mQueueUnsupportedDescription = new GuiMultiLineLabel();

            mQueueEnabledContents = createQueueEnabledContents();
            mQueueDisabledContents = createQueueDisabledContents();
            mQueueUnsupportedContents = createQueueUnsupportedContents();

            super.setContents(createContents());
        }

        /**
         * All three panels are hidden first so that only the one chosen below is visible. When a
         * queue exists, entering the page downloads the queue through a modal dialog.
         */
        public void enterPage()
        {
            mQueueEnabledContents.setVisible(false);
            mQueueDisabledContents.setVisible(false);
            mQueueUnsupportedContents.setVisible(false);

            Printer printer = getSelectedPrinters()[0];
            ConstantString model = printer.getCommittedPrinterModel();
            
            if (printer.hasQueue()) {
                ResourceFactory resources = PeltSwingUtilities.getResourceFactory();
                super.setText(resources.getMessage("peltwin.printer.view.queue.title"));
                super.setIcon(resources.getImageIcon("peltwin.printer.view.queue.title", GuiConstants.ICON_SIZE_24x24));

                // Runs before the enabled panel is shown, so the dialog blocks until the jobs are
                // loaded or the download ends.
                processRefreshCommand();

                mQueueEnabledContents.setVisible(true);
            } else if (printer.canHaveQueue()) {
                ResourceFactory resources = PeltSwingUtilities.getResourceFactory();
                super.setText(resources.getMessage("peltwin.printer.view.queue.disabled.title"));
                super.setIcon(resources.getImageIcon("peltwin.printer.view.queue.disabled.title", GuiConstants.ICON_SIZE_24x24));

                mQueueDisabledContents.setVisible(true);
            } else {
                ResourceFactory resources = PeltSwingUtilities.getResourceFactory();
                super.setText(resources.getMessage("peltwin.printer.view.queue.unsupported.title"));
                super.setIcon(resources.getImageIcon("peltwin.printer.view.queue.unsupported.title", GuiConstants.ICON_SIZE_24x24));

                String[] arguments = new String[1];
                // The committed model's display name fills the single argument of the formatted
                // unsupported message.
                arguments[0] = PeltSwingUtilities.convertDeviceModelToString(model);
                String text = resources.getFormattedMessage("peltwin.printer.view.queue.unsupported.description", arguments);
                mQueueUnsupportedDescription.setMultiLineText(text);

                mQueueUnsupportedContents.setVisible(true);
            }
        }

        public void leavePage()
        {
        }

        /**
         * The job panel is indented by CONTENTS_LEADING_MARGIN to line up with the title text, and
         * a refresh link below it downloads the queue again.
         */
        private final JPanel createQueueEnabledContents()
        {
            mQueuePanel.setOpaque(false);

            JPanel contentsAlignment = new JPanel(new BorderLayout(0, 0));
            contentsAlignment.add(mQueuePanel, BorderLayout.CENTER);
            contentsAlignment.setOpaque(false);
            contentsAlignment.setBorder(new EmptyBorder(0, CONTENTS_LEADING_MARGIN, 0, 0));

            ResourceFactory resources = PeltSwingUtilities.getResourceFactory();
            GuiMultiLineLabel text = 
                new GuiMultiLineLabel(resources.getMessage("peltwin.printer.view.queue.description"));

            // The refresh link calls the same download path that enterPage uses.
            Action download 
                = new AbstractAction(resources.getLabel("peltwin.printer.view.queue.refresh")) {
                
                public void actionPerformed(ActionEvent event) {
                    processRefreshCommand();
                }
            };
            GuiHyperlinkButton downloadButton = new GuiHyperlinkButton(download);

            JPanel buttonAlignment = new JPanel(new BorderLayout(0, 0));
            buttonAlignment.add(downloadButton, BorderLayout.LINE_END);
            buttonAlignment.setOpaque(false);

            JPanel textAlignment = new JPanel(new BorderLayout(0, 0));
            textAlignment.add(text, BorderLayout.CENTER);
            textAlignment.add(buttonAlignment, BorderLayout.PAGE_END);
            textAlignment.setOpaque(false);

            JPanel contents = new JPanel(new BorderLayout(0, 12));
            contents.add(contentsAlignment, BorderLayout.CENTER);
            contents.add(textAlignment, BorderLayout.PAGE_END);
            contents.setOpaque(false);

            return contents;
        }

        private final JPanel createQueueDisabledContents()
        {
            ResourceFactory resources = PeltSwingUtilities.getResourceFactory();

            StringBuffer text = new StringBuffer();
            text.append(resources.getMessage("peltwin.printer.view.queue.disabled.description1"));
            text.append("\n");
            text.append("\n");
            text.append(resources.getMessage("peltwin.printer.view.queue.disabled.description2"));
            
            GuiMultiLineLabel textLabel = new GuiMultiLineLabel();
            textLabel.setHtmlFontSize(3);
            textLabel.setMultiLineText(text.toString());

            JPanel contents = new JPanel(new BorderLayout(0, 0));
            contents.add(textLabel, BorderLayout.PAGE_START);
            contents.setOpaque(false);

            return contents;
        }

        private final JPanel createQueueUnsupportedContents()
        {
            mQueueUnsupportedDescription.setHtmlFontSize(3);
            
            JPanel contents = new JPanel(new BorderLayout(0, 0));
            contents.add(mQueueUnsupportedDescription, BorderLayout.PAGE_START);
            contents.setOpaque(false);

            return contents;
        }

        /**
         * Hides the three panels and stacks them in one overlay; enterPage later makes one of them
         * visible.
         */
        private final JPanel createContents()
        {
            mQueueEnabledContents.setVisible(false);
            mQueueDisabledContents.setVisible(false);
            mQueueUnsupportedContents.setVisible(false);

            JPanel queueStack = new JPanel();
            queueStack.setLayout(new OverlayLayout(queueStack));
            queueStack.add(mQueueEnabledContents);
            queueStack.add(mQueueDisabledContents);
            queueStack.add(mQueueUnsupportedContents);
            queueStack.setOpaque(false);

            JPanel queueAlignment = new JPanel(new BorderLayout(0, 0));
            queueAlignment.add(queueStack, BorderLayout.CENTER);
            queueAlignment.setOpaque(false);

            return queueAlignment;
        }
        
        /**
         * Downloads the queued jobs of the first selected printer through a modal dialog. On
         * success the panel shows the downloaded jobs; on failure an error names the printer's
         * port. If neither flag is set, the panel keeps its previous jobs.
         */
        private final void processRefreshCommand()
        {
            Printer[] printers = getSelectedPrinters();
            Printer printer = printers[0];

            DeviceQueue queue = printer.getQueue();
            JFrame parent = (JFrame)SwingUtilities.getWindowAncestor(PrinterViewPages.this);
            DownloadDeviceQueueDialogBox dialog 
                = new DownloadDeviceQueueDialogBox(queue, DownloadDeviceQueueDialogBox.QUEUED_JOBS, parent);
            // Modal, so setVisible blocks until the dialog closes and the status checks below read
            // the final result.
            dialog.setModal(true);
            dialog.pack();
            dialog.centerInScreen();
            dialog.setResizable(false);
            dialog.setVisible(true);
            if (dialog.isDownloadComplete()) {
                QueuedJob[] queuedJobs = dialog.getDownloadedQueuedJobs();
                mQueuePanel.updatePanel(queuedJobs);
            } else if (dialog.hasDownloadFailed()) {
                String error = PeltSwingUtilities.convertPrinterPortToString(printer.getPrinterPort());
                PrinterMessages.showErrorConnectionFailed(PrinterViewPages.this, error);
            }
        }
    }
    
    /**
     * Shows one of three stacked panels: live media status when feedback is enabled, a disabled
     * notice when the committed model supports feedback, or an unsupported notice that names the
     * model.
     */
    private final class MediaPage extends ViewPage
    {
        private JPanel mStatusEnabledContents;
        private JPanel mStatusDisabledContents;
        private JPanel mStatusUnsupportedContents;
        
        private GuiMultiLineLabel mStatusUnsupportedDescription;
        
        private MediaStatusPanel mMediaStatusPanel;
        
        public MediaPage()
        {
            super();
            
            mMediaStatusPanel = new MediaStatusPanel();
            mStatusUnsupportedDescription = new GuiMultiLineLabel();

            mStatusEnabledContents = createStatusEnabledContents();
            mStatusDisabledContents = createStatusDisabledContents();
            mStatusUnsupportedContents = createStatusUnsupportedContents();
            
            super.setContents(createContents());
        }
        
        /**
         * Resets all panels, then chooses one. The feedback branch reads the media status from the
         * committed printer information; the other two branches only set text.
         */
        public void enterPage()
        {
            mStatusEnabledContents.setVisible(false);
            mStatusDisabledContents.setVisible(false);
            mStatusUnsupportedContents.setVisible(false);

            Printer printer = getSelectedPrinters()[0];
            ConstantString model = printer.getCommittedPrinterModel();

            if (printer.isFeedbackEnabled()) {
                ResourceFactory resources = PeltSwingUtilities.getResourceFactory();
                super.setText(resources.getMessage("peltwin.printer.view.media.title"));
                super.setIcon(resources.getImageIcon("peltwin.printer.view.media.title", GuiConstants.ICON_SIZE_24x24));

                PrinterInformation information = printer.getCommittedPrinterInformation();
                MediaStatus status = information.getMediaStatus();
                mMediaStatusPanel.updatePanel(status);

                mStatusEnabledContents.setVisible(true);
            } else if (DeviceCapabilities.hasFeedbackCapabilities(model)) {
                ResourceFactory resources = PeltSwingUtilities.getResourceFactory();
                super.setText(resources.getMessage("peltwin.printer.view.media.disabled.title"));
                super.setIcon(resources.getImageIcon("peltwin.printer.view.media.disabled.title", GuiConstants.ICON_SIZE_24x24));

                mStatusDisabledContents.setVisible(true);
            } else {
                ResourceFactory resources = PeltSwingUtilities.getResourceFactory();
                super.setText(resources.getMessage("peltwin.printer.view.media.unsupported.title"));
                super.setIcon(resources.getImageIcon("peltwin.printer.view.media.unsupported.title", GuiConstants.ICON_SIZE_24x24));

                String[] arguments = new String[1];
                arguments[0] = PeltSwingUtilities.convertDeviceModelToString(model);
                String text = resources.getFormattedMessage("peltwin.printer.view.media.unsupported.description", arguments);
                mStatusUnsupportedDescription.setMultiLineText(text);

                mStatusUnsupportedContents.setVisible(true);
            }
        }
        
        public void leavePage()
        {
        }
        
        /**
         * Indents the media status panel by CONTENTS_LEADING_MARGIN so it lines up with the title
         * text.
         */
        private final JPanel createStatusEnabledContents()
        {
            mMediaStatusPanel.setOpaque(false);

            JPanel mediaStatusAlignment = new JPanel(new BorderLayout(0, 0));
            mediaStatusAlignment.add(mMediaStatusPanel, BorderLayout.CENTER);
            mediaStatusAlignment.setBorder(new EmptyBorder(0, CONTENTS_LEADING_MARGIN, 0, 0));
            mediaStatusAlignment.setOpaque(false);

            return mediaStatusAlignment;
        }

        private final JPanel createStatusDisabledContents()
        {
            ResourceFactory resources = PeltSwingUtilities.getResourceFactory();

            StringBuffer text = new StringBuffer();
            text.append(resources.getMessage("peltwin.printer.view.media.disabled.description1"));
            text.append("\n");
            text.append("\n");
            text.append(resources.getMessage("peltwin.printer.view.media.disabled.description2"));
            
            GuiMultiLineLabel textLabel = new GuiMultiLineLabel();
            textLabel.setHtmlFontSize(3);
            textLabel.setMultiLineText(text.toString());

            JPanel contents = new JPanel(new BorderLayout(0, 0));
            contents.add(textLabel, BorderLayout.PAGE_START);
            contents.setOpaque(false);

            return contents;
        }

        private final JPanel createStatusUnsupportedContents()
        {
            mStatusUnsupportedDescription.setHtmlFontSize(3);
            
            JPanel contents = new JPanel(new BorderLayout(0, 0));
            contents.add(mStatusUnsupportedDescription, BorderLayout.PAGE_START);
            contents.setOpaque(false);

            return contents;
        }
        
        /**
         * Hides the three panels and stacks them in one overlay; enterPage later makes one of them
         * visible.
         */
        private final JPanel createContents()
        {
            mStatusEnabledContents.setVisible(false);
            mStatusDisabledContents.setVisible(false);
            mStatusUnsupportedContents.setVisible(false);

            JPanel mediaStack = new JPanel();
            mediaStack.setLayout(new OverlayLayout(mediaStack));
            mediaStack.add(mStatusEnabledContents);
            mediaStack.add(mStatusDisabledContents);
            mediaStack.add(mStatusUnsupportedContents);
            mediaStack.setOpaque(false);

            JPanel mediaAlignment = new JPanel(new BorderLayout(0, 0));
            mediaAlignment.add(mediaStack, BorderLayout.CENTER);
            mediaAlignment.setOpaque(false);

            return mediaAlignment;
        }
    }
    
    /**
     * Shows the printer's options in a setting tree backed by mDeviceCapabilities. Depending on
     * feedback and model it offers a read-only feedback view, an update view comparing reported
     * and committed options, a no-feedback view with an edit link, an edit view with apply and
     * cancel, or a no-options notice.
     */
    private final class OptionsPage extends ViewPage implements SettingChangeListener
    {
        private JPanel mFeedbackDescriptionPanel;
        private JPanel mNoFeedbackDescriptionPanel;
        private JPanel mNoOptionsDescriptionPanel;
        private JPanel mEditDescriptionPanel;
        private JPanel mUpdateDescriptionPanel;
        private JPanel mDescriptionContents;
        /**
         * Option values to restore on cancel; set on enterPage and again when editing starts.
         */
        private SettingDescription[] mPreviousOptions;
        private GuiMultiLineLabel mNoOptionsDescription;
        
        private JPanel mPrinterWithOptionsPanel;
        private JPanel mPrinterWithNoOptionsPanel;

        private SettingTree mSettingTree;
        /**
         * Holds the model and option values the tree displays and the editor changes; valueChanged
         * writes editor changes into it.
         */
        private DeviceCapabilities mDeviceCapabilities;
        private SettingTreeEditorPanel mSettingTreeEditor;
        
        /**
         * Builds two stacked views, options with a swappable description area or a no-options
         * notice, both hidden until an enterPage switch method shows one.
         */
        public OptionsPage()
        {
            super();

            mSettingTree = new SettingTree();
            mSettingTreeEditor = new SettingTreeEditorPanel(mSettingTree);
            mNoOptionsDescription = new GuiMultiLineLabel();
            mFeedbackDescriptionPanel = createFeedbackDescriptionPanel();
            mNoFeedbackDescriptionPanel = createNoFeedbackDescriptionPanel();
            mNoOptionsDescriptionPanel = createNoOptionsDescriptionPanel();
            mEditDescriptionPanel = createEditDescriptionPanel();
            mUpdateDescriptionPanel = createUpdateDescriptionPanel();
            mDeviceCapabilities = new DeviceCapabilities();
            mPreviousOptions = new SettingDescription[0];

            // Holds one of the description panels at a time; each switch method swaps the panel it
            // needs into this area.
            mDescriptionContents = new JPanel(new BorderLayout(0, 0));
            mPrinterWithOptionsPanel = new JPanel(new BorderLayout(0, 0));
            mPrinterWithNoOptionsPanel = new JPanel(new BorderLayout(0, 0));

            mDescriptionContents.setOpaque(false);

            mPrinterWithOptionsPanel.add(createPrinterOptionsPanel(), BorderLayout.CENTER);
            mPrinterWithOptionsPanel.add(mDescriptionContents, BorderLayout.PAGE_END);
            mPrinterWithOptionsPanel.setOpaque(false);
            mPrinterWithOptionsPanel.setVisible(false);

            mPrinterWithNoOptionsPanel.add(mNoOptionsDescriptionPanel, BorderLayout.CENTER);
            mPrinterWithNoOptionsPanel.setOpaque(false);
            mPrinterWithNoOptionsPanel.setVisible(false);
            
            JPanel viewStack = new JPanel();
            viewStack.setLayout(new OverlayLayout(viewStack));
            viewStack.add(mPrinterWithOptionsPanel);
            viewStack.add(mPrinterWithNoOptionsPanel);
            viewStack.setOpaque(false);

            JPanel viewAlignment = new JPanel(new BorderLayout(0, 0));
            viewAlignment.add(viewStack, BorderLayout.CENTER);
            viewAlignment.setOpaque(false);

            super.setContents(viewAlignment);
        }
        
        /**
         * Loads the committed model and options into mDeviceCapabilities and then picks the view.
         * With feedback, changed options give the update view and unchanged options give the
         * feedback view; without feedback, a model with options gives the no-feedback view and any
         * other model gives the no-options notice.
         */
        public void enterPage()
        {
            Printer printer = getSelectedPrinters()[0];

            // Snapshot used by processCancelCommand to undo edits.
            mPreviousOptions = printer.getCommittedPrinterOptions();


            ConstantString model = printer.getCommittedPrinterModel();
            SettingDescription[] options = printer.getCommittedPrinterOptions();
            mDeviceCapabilities.switchToDevice(model, options);
            
            
            if (printer.isFeedbackEnabled()) {
                if (printer.hasPrinterOptionsChanged()) {
                    switchToUpdateView();
                } else {
                    switchToFeedbackView();
                }
            } else if (DeviceCapabilities.hasOptions(model)) {
                switchToNoFeedbackView();
            } else {
                switchToNoOptionsView();
            }
        }
        
        /**
         * Hides the editor and clears the tree selection, so returning to the page never starts in
         * edit mode.
         */
        public void leavePage()
        {
            setOptionsEditable(false);
        }
        
        /**
         * Writes the edited value into mDeviceCapabilities, which returns the set of settings it
         * changed, and refreshes only those nodes of the tree.
         */
        public void valueChanged(SettingChangeEvent event)
        {
            SettingDescription description = event.getDescription();
            SettingSet changed = mDeviceCapabilities.setDeviceOptionValue(description);
            mSettingTree.settingsChanged(changed);
        }
        
        /**
         * The page listens to the editor only while displayable; removeNotify undoes this.
         */
        public void addNotify()
        {
            super.addNotify();
            
            mSettingTreeEditor.addSettingChangeListener(this);
        }
        
        public void removeNotify()
        {
            mSettingTreeEditor.removeSettingChangeListener(this);
            
            super.removeNotify();
        }
        
        /**
         * The tree starts read-only and disabled; setOptionsEditable enables it. Below the
         * scrolling tree come an 18 pixel gap, the editor and vertical glue that takes any
         * remaining height.
         */
        private final JPanel createPrinterOptionsPanel()
        {
            mSettingTree.setRootVisible(false);
            mSettingTree.setShowsRootHandles(false);
            mSettingTree.setEditable(false);
            mSettingTree.setEnabled(false);

            JPanel treeAlignment = new JPanel(new BorderLayout(0, 0));
            treeAlignment.add(mSettingTree, BorderLayout.CENTER);
            treeAlignment.setOpaque(false);

            JScrollPane treePane = new JScrollPane(treeAlignment,
                                                   ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                                                   ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            // Slim 14 pixel scrollbars, and vertical scrolling steps one tree row at a time.
            JScrollBar vsb = treePane.getVerticalScrollBar();
            vsb.setPreferredSize(new Dimension(14, 0));
            
            JScrollBar hsb = treePane.getHorizontalScrollBar();
            hsb.setPreferredSize(new Dimension(0, 14));
            treePane.getVerticalScrollBar().setUnitIncrement(mSettingTree.getRowHeight());
            treePane.setBorder(new EmptyBorder(0, 0, 0, 0));
            treePane.setOpaque(false);
            treePane.getViewport().setOpaque(false);
            
            Box mainPaneStack = Box.createVerticalBox();
            mainPaneStack.add(treePane);
            mainPaneStack.add(Box.createVerticalStrut(18));
            mainPaneStack.add(mSettingTreeEditor);
            mainPaneStack.add(Box.createVerticalGlue());

            JPanel mainPaneAlignment = new JPanel(new BorderLayout(0, 0));
            mainPaneAlignment.add(mainPaneStack, BorderLayout.CENTER);
            mainPaneAlignment.setBorder(new EmptyBorder(0, CONTENTS_LEADING_MARGIN, 0, 0));
            mainPaneAlignment.setOpaque(false);
            
            return mainPaneAlignment;
        } 
        
        /**
         * Text aligned to the bottom of the description area for the read-only feedback view.
         */
        private final JPanel createFeedbackDescriptionPanel()
        {
            ResourceFactory resources = PeltSwingUtilities.getResourceFactory();
            GuiMultiLineLabel text 
                = new GuiMultiLineLabel(resources.getMessage("peltwin.printer.view.options.feedback.description"));
            
            JPanel contents = new JPanel(new BorderLayout(0, 0));
            contents.add(text, BorderLayout.PAGE_END);
            contents.setOpaque(false);
            
            return contents;
        }
        
        /**
         * Description with an edit link that calls processEditCommand to enter the edit view.
         */
        private final JPanel createNoFeedbackDescriptionPanel()
        {
            ResourceFactory resources = PeltSwingUtilities.getResourceFactory();
            GuiMultiLineLabel text 
                = new GuiMultiLineLabel(resources.getMessage("peltwin.printer.view.options.no.feedback.description"));
            
            Action edit 
                = new AbstractAction(resources.getLabel("peltwin.printer.view.options.no.feedback.edit")) {
                
                public void actionPerformed(ActionEvent event) {
                    processEditCommand();
                }
            };
            GuiHyperlinkButton button = new GuiHyperlinkButton(edit);

            JPanel buttonAlignment = new JPanel(new FlowLayout(FlowLayout.TRAILING, 12, 0));
            buttonAlignment.add(button);
            buttonAlignment.setOpaque(false);
            
            JPanel textAlignment = new JPanel(new BorderLayout(0, 0));
            textAlignment.add(text, BorderLayout.CENTER);
            textAlignment.add(buttonAlignment, BorderLayout.PAGE_END);
            textAlignment.setOpaque(false);

            JPanel contents = new JPanel(new BorderLayout(0, 0));
            contents.add(textAlignment, BorderLayout.PAGE_END);
            contents.setOpaque(false);
            
            return contents;
        }
        
        /**
         * The label is filled per printer in switchToNoOptionsView, because the message names the
         * model.
         */
        private final JPanel createNoOptionsDescriptionPanel()
        {
            mNoOptionsDescription.setHtmlFontSize(3);
            
            JPanel contents = new JPanel(new BorderLayout(0, 0));
            contents.add(mNoOptionsDescription, BorderLayout.PAGE_START);
            contents.setOpaque(false);

            return contents;
        }
        
        /**
         * Edit instructions with apply and cancel links, laid out right-aligned with a 12 pixel
         * gap.
         */
        private final JPanel createEditDescriptionPanel()
        {
            ResourceFactory resources = PeltSwingUtilities.getResourceFactory();

            StringBuffer text = new StringBuffer();
            text.append(resources.getMessage("peltwin.printer.view.options.no.feedback.edit.description1"));
            text.append("\n");
            text.append(resources.getMessage("peltwin.printer.view.options.no.feedback.edit.description2"));
            text.append("\n");
            text.append(resources.getMessage("peltwin.printer.view.options.no.feedback.edit.description3"));
            
            GuiMultiLineLabel textLabel = new GuiMultiLineLabel(text.toString());

            Action apply 
                = new AbstractAction(resources.getLabel("peltwin.printer.view.options.no.feedback.edit.apply")) {
                
                public void actionPerformed(ActionEvent event) {
                    processApplyCommand();
                }
            };
            GuiHyperlinkButton applyButton = new GuiHyperlinkButton(apply);

            Action cancel
                = new AbstractAction(resources.getLabel("peltwin.printer.view.options.no.feedback.edit.cancel")) {
                
                public void actionPerformed(ActionEvent event) {
                    processCancelCommand();
                }
            };
            GuiHyperlinkButton cancelButton = new GuiHyperlinkButton(cancel);

            JPanel buttonAlignment = new JPanel(new FlowLayout(FlowLayout.TRAILING, 12, 0));
            buttonAlignment.add(applyButton);
            buttonAlignment.add(cancelButton);
            buttonAlignment.setOpaque(false);
            
            JPanel textAlignment = new JPanel(new BorderLayout(0, 0));
            textAlignment.add(textLabel, BorderLayout.CENTER);
            textAlignment.add(buttonAlignment, BorderLayout.PAGE_END);
            textAlignment.setOpaque(false);

            JPanel contents = new JPanel(new BorderLayout(0, 0));
            contents.add(textAlignment, BorderLayout.PAGE_END);
            contents.setOpaque(false);

            return contents;
        }
        
        /**
         * Explains that the reported options differ from the committed ones, with an update link
         * that calls processUpdateCommand.
         */
        private final JPanel createUpdateDescriptionPanel()
        {
            ResourceFactory resources = PeltSwingUtilities.getResourceFactory();

            StringBuffer text = new StringBuffer();
            text.append(resources.getMessage("peltwin.printer.view.options.changed.description1"));
            text.append("\n");
            text.append(resources.getMessage("peltwin.printer.view.options.changed.description2"));
            text.append("\n");
            text.append("\n");
            text.append(resources.getMessage("peltwin.printer.view.options.changed.description3"));
            text.append("\n");
            text.append(resources.getMessage("peltwin.printer.view.options.changed.description4"));
            text.append("\n");
            text.append("\n");
            text.append(resources.getMessage("peltwin.printer.view.options.changed.description5"));
            
            GuiMultiLineLabel textLabel = new GuiMultiLineLabel(text.toString());

            Action update 
                = new AbstractAction(resources.getLabel("peltwin.printer.view.options.changed.update")) {
                
                public void actionPerformed(ActionEvent event) {
                    processUpdateCommand();
                }
            };
            GuiHyperlinkButton updateButton = new GuiHyperlinkButton(update);

            JPanel buttonAlignment = new JPanel(new FlowLayout(FlowLayout.TRAILING, 12, 0));
            buttonAlignment.add(updateButton);
            buttonAlignment.setOpaque(false);
            
            JPanel textAlignment = new JPanel(new BorderLayout(0, 0));
            textAlignment.add(textLabel, BorderLayout.CENTER);
            textAlignment.add(buttonAlignment, BorderLayout.PAGE_END);
            textAlignment.setOpaque(false);

            JPanel contents = new JPanel(new BorderLayout(0, 0));
            contents.add(textAlignment, BorderLayout.PAGE_END);
            contents.setOpaque(false);

            return contents;
        }

        /**
         * Read-only view of the committed options, with no difference highlighting, the feedback
         * description below and the editor hidden.
         */
        private final void switchToFeedbackView()
        {
            ResourceFactory resources = PeltSwingUtilities.getResourceFactory();
            String key = "peltwin.printer.view.options.feedback.title";
            super.setText(resources.getMessage(key));
            super.setIcon(resources.getImageIcon(key, GuiConstants.ICON_SIZE_24x24));
            
            // Each switch method sets the renderer's highlighting itself, since the renderer is
            // shared by all views.
            SettingTreeRenderer renderer = (SettingTreeRenderer)mSettingTree.getCellRenderer();
            renderer.setShowDifferencesWithReference(false);

            SettingOrder order = SettingOrderFactory.getSettingOrderFactory().getSettingOrder(SettingOrderFactory.ORDER_DEVICE_OPTIONS);
            ConstantString model = mDeviceCapabilities.getDeviceModel();
            SettingDescription[] options = mDeviceCapabilities.getDeviceOptions();
            ConstantString[] groups = PeltSwingUtilities.getOptionGroups(model, options);

            SettingSet set = mDeviceCapabilities.settingSetOfDeviceOptions();

            // Rebuilds the tree from the device-options order, the option groups for this model
            // and the current values, then expands every node.
            mSettingTree.updateTree(order, groups, set);
            mSettingTree.expandAll();
        
            mDescriptionContents.invalidate();
            mDescriptionContents.removeAll();
            mDescriptionContents.add(mFeedbackDescriptionPanel, BorderLayout.CENTER);
            mDescriptionContents.revalidate();
            mDescriptionContents.repaint();

            mPrinterWithNoOptionsPanel.setVisible(false);
            mPrinterWithOptionsPanel.setVisible(true);

            // Leaves the tree disabled and the editor hidden in this view.
            setOptionsEditable(false);

        }
        
        /**
         * Shows the reported options with differences marked against the committed options. Order
         * matters: the reference is requested while mDeviceCapabilities still holds the committed
         * options set up by enterPage, and only afterwards are the reported model and options
         * loaded.
         */
        private final void switchToUpdateView()
        {
            ResourceFactory resources = PeltSwingUtilities.getResourceFactory();
            String key = "peltwin.printer.view.options.changed.title";
            super.setText(resources.getMessage(key));
            super.setIcon(resources.getImageIcon(key, GuiConstants.ICON_SIZE_24x24));

            SettingTreeRenderer renderer = (SettingTreeRenderer)mSettingTree.getCellRenderer();
            SettingSet reference = mDeviceCapabilities.settingSetOfDeviceOptions();
            renderer.setReference(reference);
            renderer.setShowDifferencesWithReference(true);

            // After this switch, mDeviceCapabilities holds the reported values, which
            // processUpdateCommand later sends to the printer.
            Printer printer = getSelectedPrinters()[0];

            ConstantString model = printer.getReportedPrinterModel();
            SettingDescription[] options = printer.getReportedPrinterOptions();
            mDeviceCapabilities.switchToDevice(model, options);
            
            SettingOrder order = SettingOrderFactory.getSettingOrderFactory().getSettingOrder(SettingOrderFactory.ORDER_DEVICE_OPTIONS);
            model = mDeviceCapabilities.getDeviceModel();
            options = mDeviceCapabilities.getDeviceOptions();
            ConstantString[] groups = PeltSwingUtilities.getOptionGroups(model, options);

            SettingSet set = mDeviceCapabilities.settingSetOfDeviceOptions();

            mSettingTree.updateTree(order, groups, set);
            mSettingTree.expandAll();
        
            mDescriptionContents.invalidate();
            mDescriptionContents.removeAll();
            mDescriptionContents.add(mUpdateDescriptionPanel, BorderLayout.CENTER);
            mDescriptionContents.revalidate();
            mDescriptionContents.repaint();

            mPrinterWithNoOptionsPanel.setVisible(false);
            mPrinterWithOptionsPanel.setVisible(true);

            setOptionsEditable(false);
        }
        
        /**
         * Read-only view of the options currently in mDeviceCapabilities with the edit link; apply
         * and cancel also return here.
         */
        private final void switchToNoFeedbackView()
        {
            ResourceFactory resources = PeltSwingUtilities.getResourceFactory();
            String key = "peltwin.printer.view.options.no.feedback.title";
            super.setText(resources.getMessage(key));
            super.setIcon(resources.getImageIcon(key, GuiConstants.ICON_SIZE_24x24));

            SettingTreeRenderer renderer = (SettingTreeRenderer)mSettingTree.getCellRenderer();
            renderer.setShowDifferencesWithReference(false);

            SettingOrder order = SettingOrderFactory.getSettingOrderFactory().getSettingOrder(SettingOrderFactory.ORDER_DEVICE_OPTIONS);
            ConstantString model = mDeviceCapabilities.getDeviceModel();
            SettingDescription[] options = mDeviceCapabilities.getDeviceOptions();
            ConstantString[] groups = PeltSwingUtilities.getOptionGroups(model, options);

            SettingSet set = mDeviceCapabilities.settingSetOfDeviceOptions();

            mSettingTree.updateTree(order, groups, set);
            mSettingTree.expandAll();
            
            mDescriptionContents.invalidate();
            mDescriptionContents.removeAll();
            mDescriptionContents.add(mNoFeedbackDescriptionPanel, BorderLayout.CENTER);
            mDescriptionContents.revalidate();
            mDescriptionContents.repaint();

            mPrinterWithNoOptionsPanel.setVisible(false);
            mPrinterWithOptionsPanel.setVisible(true);

            setOptionsEditable(false);

        }
        
        /**
         * Notice for a printer without feedback whose model has no options; the tree stack is
         * hidden in favour of the notice.
         */
        private final void switchToNoOptionsView()
        {
            ResourceFactory resources = PeltSwingUtilities.getResourceFactory();
            String key = "peltwin.printer.view.options.no.feedback.no.options.title";
            super.setText(resources.getMessage(key));
            super.setIcon(resources.getImageIcon(key, GuiConstants.ICON_SIZE_24x24));
            // The committed model's display name is the only argument of the formatted
            // description.
            String model = PeltSwingUtilities.convertDeviceModelToString(getSelectedPrinters()[0].getCommittedPrinterModel());
            String text = resources.getFormattedMessage("peltwin.printer.view.options.no.feedback.no.options.description",
                                                        new Object[]{model});
            mNoOptionsDescription.setMultiLineText(text);

            mPrinterWithOptionsPanel.setVisible(false);
            mPrinterWithNoOptionsPanel.setVisible(true);

            setOptionsEditable(false);
        }
        
        /**
         * Edit view: the current values become the renderer's reference, so each change made in
         * the editor shows as a difference until it is applied or cancelled.
         */
        private final void switchToEditView()
        {
            ResourceFactory resources = PeltSwingUtilities.getResourceFactory();
            String key = "peltwin.printer.view.options.no.feedback.edit.title";
            super.setText(resources.getMessage(key));
            super.setIcon(resources.getImageIcon(key, GuiConstants.ICON_SIZE_24x24));

            SettingTreeRenderer renderer = (SettingTreeRenderer)mSettingTree.getCellRenderer();
            SettingSet reference = mDeviceCapabilities.settingSetOfDeviceOptions();
            renderer.setReference(reference);
            renderer.setShowDifferencesWithReference(true);

            SettingOrder order = SettingOrderFactory.getSettingOrderFactory().getSettingOrder(SettingOrderFactory.ORDER_DEVICE_OPTIONS);
            ConstantString model = mDeviceCapabilities.getDeviceModel();
            SettingDescription[] options = mDeviceCapabilities.getDeviceOptions();
            ConstantString[] groups = PeltSwingUtilities.getOptionGroups(model, options);

            SettingSet set = mDeviceCapabilities.settingSetOfDeviceOptions();

            mSettingTree.updateTree(order, groups, set);
            mSettingTree.expandAll();
        
            mDescriptionContents.invalidate();
            mDescriptionContents.removeAll();
            mDescriptionContents.add(mEditDescriptionPanel, BorderLayout.CENTER);
            mDescriptionContents.revalidate();
            mDescriptionContents.repaint();

            mPrinterWithNoOptionsPanel.setVisible(false);
            mPrinterWithOptionsPanel.setVisible(true);

            // The only view that enables the tree and shows the editor.
            setOptionsEditable(true);
        }
        
        /**
         * Turning editing on shows the editor, enables the tree and selects the first row if the
         * tree has any rows; turning it off hides the editor, disables the tree and clears the
         * selection.
         */
        private final void setOptionsEditable(boolean value)
        {
            if (value) {
                mSettingTreeEditor.setVisible(true);
                mSettingTree.setEnabled(true);
                if (mSettingTree.getRowCount() > 0) {
                    mSettingTree.setSelectionInterval(0, 0);
                }
            } else {
                mSettingTreeEditor.setVisible(false);
                mSettingTree.setEnabled(false);
                mSettingTree.clearSelection();
            }
        }
        
        /**
         * Snapshots the current values before editing so that processCancelCommand can restore
         * them.
         */
        private final void processEditCommand()
        {
            mPreviousOptions = mDeviceCapabilities.getDeviceOptions();
            switchToEditView();
        }
        
        /**
         * Sends the edited options with the committed model through the modal update dialog, then
         * returns to the read-only no-feedback view.
         */
        private final void processApplyCommand()
        {
            Printer[] printers = getSelectedPrinters();
            Printer printer = printers[0];

            ConstantString model = printer.getCommittedPrinterModel();
            SettingDescription[] options = mDeviceCapabilities.getDeviceOptions();
            reconfigurePrinter(printer, model, options);
            switchToNoFeedbackView();
        }
        
        /**
         * Puts the snapshot from processEditCommand or enterPage back into mDeviceCapabilities,
         * then rebuilds the read-only tree from it.
         */
        private final void processCancelCommand()
        {
            mDeviceCapabilities.setDeviceOptionValues(mPreviousOptions);
            switchToNoFeedbackView();
        }

        /**
         * Sends the committed model with the options now in mDeviceCapabilities, which are the
         * reported options loaded by switchToUpdateView, then shows the feedback view.
         */
        private final void processUpdateCommand()
        {
            Printer[] printers = getSelectedPrinters();
            Printer printer = printers[0];

            ConstantString model = printer.getCommittedPrinterModel();
            SettingDescription[] options = mDeviceCapabilities.getDeviceOptions();
            reconfigurePrinter(printer, model, options);
            switchToFeedbackView();
        }
    }
    
    /**
     * Read-only summary of the selected printer: an information group always, and a status group
     * only when feedback is enabled.
     */
    private final class InformationPage extends ViewPage
    {
        private PrinterInformationGroup mInformationGroup;
        private PrinterStatusGroup mStatusGroup;
        
        public InformationPage()
        {
            super();

            mInformationGroup = new PrinterInformationGroup();
            mStatusGroup = new PrinterStatusGroup();

            mInformationGroup.setEditable(false);
            mInformationGroup.setOpaque(false);
            mInformationGroup.setTitleVisible(false);
            mInformationGroup.setIconVisible(false);

            JPanel statusAlignment = new JPanel(new BorderLayout(0, 0));
            statusAlignment.add(mStatusGroup, BorderLayout.PAGE_START);
            statusAlignment.setOpaque(false);            
            
            JPanel contents = new JPanel(new BorderLayout(0, 18));
            contents.add(mInformationGroup, BorderLayout.PAGE_START);
            contents.add(statusAlignment, BorderLayout.CENTER);
            contents.setBorder(new EmptyBorder(0, CONTENTS_LEADING_MARGIN, 0, 0));
            contents.setOpaque(false);
            
            super.setContents(contents);
        }
        
        /**
         * Refills every field from the selected printer on each entry, since the same page
         * instance serves every printer.
         */
        public void enterPage()
        {
            Printer printer = getSelectedPrinters()[0];
            
            ResourceFactory resources = PeltSwingUtilities.getResourceFactory();
            
            boolean enabled = printer.isFeedbackEnabled();
            // The title and icon share one resource key chosen by the feedback state.
            String key = (enabled) 
                ? "peltwin.printer.view.information.feedback.title" 
                : "peltwin.printer.view.information.no.feedback.title";
            String title = resources.getMessage(key);
            ImageIcon icon = resources.getImageIcon(key, GuiConstants.ICON_SIZE_24x24); 
            setText(title);
            setIcon(icon);
                        
            mInformationGroup.setPrinterName(printer.getName());
            mInformationGroup.setPrinterDescription(printer.getCommittedDescription());
            mInformationGroup.setPrinterPort(printer.getPrinterPort());
            mInformationGroup.setSupportedEmulations(printer.getSupportedEmulations());
            mInformationGroup.setFeedbackEnabled(enabled);

            // Status values come from the committed printer information, which is read only when
            // feedback is enabled.
            if (enabled) {
                PrinterInformation information = printer.getCommittedPrinterInformation();
                mStatusGroup.setPrinterStatus(information.getPrinterStatus());
                mStatusGroup.setFolderStatus(information.getFolderStatus());
                mStatusGroup.setPuncherStatus(information.getPuncherStatus());
                mStatusGroup.setReinforcerStatus(information.getReinforcerStatus());
            }
            // Without feedback the status group is hidden rather than cleared, so it may still
            // hold the previous printer's values while hidden.
            mStatusGroup.setVisible(enabled);
        }
    }

    static {
        // CONTENTS_LEADING_MARGIN is 6 + 24 + 12 = 42 pixels: the title margin, a 24 pixel icon
        // and the icon-text gap, which is where the title text starts.
        TITLE_LEADING_MARGIN = 6;
        TITLE_TEXT_GAP = 12;
        CONTENTS_LEADING_MARGIN = TITLE_LEADING_MARGIN + 24 + TITLE_TEXT_GAP;
    }
}
