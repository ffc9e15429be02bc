/*
 * The main application window: one shared JFrame, built in a static initializer, that hosts the
 * job, template and printer view panels and shows one of them at a time. Each registered view gets
 * its own title bar, menu bar, toolbar, body and status bar, each added to a stacked layer, plus a
 * button in the left view bar at the same index as in mMainViews. setCurrentMainView hides one set
 * of parts and shows the next. When the window opens, processStartCommand registers the views,
 * sizes the frame and checks the license. processCloseCommand saves the size, removes the views,
 * disposes the frame and then plays the close task. Menu and help actions are stored in mActionMap
 * by resource id, and every menu bar reads them from there.
 */
package com.syveno.peltwin.swing.workspace;

import com.syveno.framework.ITask;
import com.syveno.framework.InvalidServiceException;
import com.syveno.framework.license_service.ILicenseService;
import com.syveno.framework.lu.Framework;
import com.syveno.framework.workspace.IWorkspace;
import com.syveno.peltwin.LicenseHandler;
import com.syveno.peltwin.UserPreferences;
import com.syveno.peltwin.swing.AMainViewPanel;
import com.syveno.peltwin.swing.GeneralResourceDefinition;
import com.syveno.peltwin.swing.LicensePropertiesDialogBox;
import com.syveno.peltwin.swing.LicenseResourceDefinition;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.peltwin.swing.UserPreferencesDialogBox;
import com.syveno.peltwin.swing.job.JobViewPanel;
import com.syveno.peltwin.swing.printer.PrinterViewPanel;
import com.syveno.peltwin.swing.template.TemplateViewPanel;
import com.syveno.swing.GuiApplicationBarButton;
import com.syveno.swing.GuiConstants;
import com.syveno.swing.GuiOptionPane;
import com.syveno.swing.GuiToolBarButton;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.IConstant;
import com.syveno.util.Log;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.OverlayLayout;
import javax.swing.SwingConstants;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.plaf.FontUIResource;

/**
 * Implements ActionListener only to hear from the help thread, so the Help action can be
 * re-enabled once that thread reports it has finished.
 */
public class MainFrame
    extends JFrame
    implements MainFrameResourceDefinition, LicenseResourceDefinition,
               GeneralResourceDefinition, ActionListener
{
    //-----------------------------------------------------------------------
    // Constructor and Constants
    //-----------------------------------------------------------------------

    private static MainFrame sMainFrame;

    //-----------------------------------------------------------------------
    // Instance Variables
    //-----------------------------------------------------------------------

    // Help/About tasks
    private ITask mHelpContentsTask;
    private ITask mAboutTask;

    /**
     * Resource id and arguments of the last status message, kept so they can be read back through
     * the getters; an empty id with an empty array means no message is set.
     */
    private String mStatusMessageResourceId;
    private Object[] mStatusMessageArgs;
    /**
     * Sits at the left of the status bar. It holds a single space instead of empty text, because a
     * JLabel with empty text has no preferred height and the bar would shrink.
     */
    private JLabel mStatusMessageLabel;

    /**
     * Played on the event queue after the frame is disposed. processCloseCommand calls it without
     * a null check, so it must be set before the window can close.
     */
    private ITask mCloseTask;

    // Containers
    private JPanel mToolBarLayers;
    /**
     * Non-floating vertical toolbar on the left edge that holds mViewBarContents.
     */
    private JToolBar mViewBar;
    /**
     * One switch button per registered view, in a single-column grid. Position i always belongs to
     * the view at position i of mMainViews, and both setCurrentMainView and removeMainView rely on
     * that.
     */
    private JPanel mViewBarContents;
    /**
     * Stack of every view's title bar in an OverlayLayout; only the current view's title bar is
     * visible.
     */
    private JPanel mViewTitleBarLayers;
    /**
     * Stack of every view's body panel; the views share the same area, and visibility decides
     * which one is seen.
     */
    private JPanel mViewLayers;
    /**
     * Stack of every view's own status bar, shown to the right of the shared status message label.
     */
    private JPanel mStatusBarLayers;

    /**
     * Actions keyed by resource id, filled by buildActions and buildMenus in the constructor. The
     * same Action object is shared by every menu bar, so enabling or disabling it affects all
     * views at once.
     */
    private Map mActionMap;

    // Contents view panels
    private AMainViewPanel mCurrentMainView;
    /**
     * Registered views in registration order; this order sets each view's button index in the view
     * bar.
     */
    private List mMainViews;
    /**
     * Menu bar built for each view, keyed by the panel instance; setCurrentMainView installs it on
     * the frame.
     */
    private Map mMenuBarMap;
    /**
     * Toolbar built for each view, keyed by the panel instance; it is also added to
     * mToolBarLayers.
     */
    private Map mToolBarMap;

    /**
     * The three panels are created in the constructor but are registered only when the window
     * opens, in processStartCommand.
     */
    private JobViewPanel mJobViewPanel;
    private PrinterViewPanel mPrinterViewPanel;
    private TemplateViewPanel mTemplateViewPanel;

    /**
     * Not null while a help thread is running. The Help action tests it so that a second thread is
     * never started.
     */
    private HelpThread mHelpThread;

    /**
     * Shared license handler, used to check service tooling mode and to get the license service.
     */
    private static LicenseHandler sLicenseHandler = LicenseHandler.getInstance();

    /**
     * Sets the system look and feel before the frame is built, so the frame's components are
     * created with it. If that fails, the error is logged and Swing's default look and feel stays
     * in place.
     */
    static
    {
        try
        {
            UIManager
                .setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception scrapP)
        {
            Log.logError(MainFrame.class, scrapP.toString());
        }

        // The single instance is built the first time the class is initialized. Fonts are
        // installed into UIDefaults afterwards, so they apply only to components created from then
        // on.
        sMainFrame = new MainFrame();
        sMainFrame.initCustomFonts();
    }

    /**
     * Applies the stored unit and decoder preferences to the workspace, then builds the shared
     * actions. These must exist before addMainView creates any menu bar. It then builds the
     * frame's fixed layout and sizes the frame. No view is registered here.
     */
    public MainFrame()
    {
        super();

        mJobViewPanel = new JobViewPanel();
        mTemplateViewPanel = new TemplateViewPanel();
        mPrinterViewPanel = new PrinterViewPanel();

        mMainViews = new ArrayList();
        mCurrentMainView = null;
        mMenuBarMap = new HashMap();
        mToolBarMap = new HashMap();
        mStatusMessageResourceId = "";
        mStatusMessageArgs = new Object[0];
        mStatusMessageLabel = new JLabel();
        mActionMap = new HashMap();
        mToolBarLayers = new JPanel();
        mViewBar = new JToolBar();
        mViewBarContents = new JPanel();
        mViewTitleBarLayers = new JPanel();
        mViewLayers = new JPanel();
        mStatusBarLayers = new JPanel();

        mHelpThread = null;

        UserPreferences lUserPreferences =
            UserPreferences.getCurrentUserPreferences();
        boolean isMillimeterUnit = lUserPreferences.isMillimeterUnit();

        boolean isTicketDecoderEnabled =
            lUserPreferences.isTicketDecoderEnabled();

        // Millimetre preference selects METRIC_MODE_MM; otherwise the workspace uses inches.
        IConstant metricMode =
            (isMillimeterUnit) ? IWorkspace.METRIC_MODE_MM
                               : IWorkspace.METRIC_MODE_INCH;

        Framework.getFramework().getWorkspace().setMetricMode(metricMode);

        Framework.getFramework().getWorkspace()
            .setTicketDecoderEnabled(isTicketDecoderEnabled);

        // The default close is turned off so that a close request reaches processWindowEvent and
        // goes through processCloseCommand, which saves the size and disposes the frame itself.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

        buildActions();
        buildMenus();

        Font lFont = mStatusMessageLabel.getFont();

        // Bold copy of the label's default font at the same size and in the same family.
        mStatusMessageLabel.setFont(new Font(lFont.getName(), Font.BOLD, lFont
            .getSize()));

        mStatusMessageLabel.setText(" ");

        super.setIconImage(PeltSwingUtilities.getResourceFactory()
            .getImageIcon("main_frame.title", GuiConstants.ICON_SIZE_32x32).getImage());

        // The preferred size on the root pane makes pack size the frame to 800x600 of content plus
        // decorations. processStartCommand later replaces these bounds with the saved preference.
        super.getRootPane().setPreferredSize(new Dimension(800, 600));

        JPanel lToolBarPanel = createToolBarPanel();
        JPanel lViewBarPanel = createViewBarPanel();
        JPanel lViewTitleBarPanel = createViewTitleBarPanel();
        JPanel lViewPanel = createViewPanel();
        JPanel lStatusBarPanel = createStatusBarPanel();
        // Nesting: the frame panel holds the toolbar layer at the top, the status bar at the
        // bottom and the content in the center. The content holds the view bar on the left and a
        // center panel. The center panel holds the title bar layer above the view layer. Gaps are
        // 2 pixels.
        JPanel lCenterPanel = new JPanel(new BorderLayout(0, 2));

        lCenterPanel.add(lViewTitleBarPanel, BorderLayout.PAGE_START);
        lCenterPanel.add(lViewPanel, BorderLayout.CENTER);
        lCenterPanel.setOpaque(false);

        JPanel lContentPanel = new JPanel(new BorderLayout(2, 0));

        lContentPanel.add(lViewBarPanel, BorderLayout.LINE_START);
        lContentPanel.add(lCenterPanel, BorderLayout.CENTER);
        lContentPanel.setOpaque(false);

        JPanel lFramePanel = new JPanel(new BorderLayout(0, 2));

        lFramePanel.add(lToolBarPanel, BorderLayout.PAGE_START);
        lFramePanel.add(lContentPanel, BorderLayout.CENTER);
        lFramePanel.add(lStatusBarPanel, BorderLayout.PAGE_END);

        super.setContentPane(lFramePanel);

        // pack must come before centerOnScreen, because centering reads the current size.
        pack();
        centerOnScreen();
    }

    /**
     * Returns the name of a font to use for languages that need one. Only the language code "ko"
     * maps to a font (Batang); null means no override.
     */
    private String getSpecialFont(String pLanguage)
    {
        String lFontName = null;
        if (pLanguage != null)
        {
            if ("ko".equalsIgnoreCase(pLanguage))
            {
                lFontName = "Batang";
            }
        }
        return lFontName;
    }

    /**
     * For a language with a special font, puts a plain 11-point FontUIResource under each listed
     * UIDefaults key. Components created afterwards use that font. The language comes from the
     * workspace locale when the class is initialized.
     */
    private void initCustomFonts()
    {
        UIDefaults lUIDefaults = UIManager.getDefaults();

        String lFontName =
            getSpecialFont(Framework.getFramework().getWorkspace()
                .getCurrentLocale().getLanguage());

        if (lFontName != null)
        {
            FontUIResource lFontResource =
                new FontUIResource(new Font(lFontName, Font.PLAIN, 11));

            lUIDefaults.put("Button.font", lFontResource);
            lUIDefaults.put("CheckBox.font", lFontResource);
            lUIDefaults.put("CheckBoxMenuItem.acceleratorFont", lFontResource);
            lUIDefaults.put("CheckBoxMenuItem.font", lFontResource);
            lUIDefaults.put("ColorChooser.font", lFontResource);
            lUIDefaults.put("ComboBox.font", lFontResource);
            lUIDefaults.put("Dialog.font", lFontResource);
            lUIDefaults.put("EditorPane.font", lFontResource);
            lUIDefaults.put("FormattedTextField.font", lFontResource);
            lUIDefaults.put("InternalFrame.titleFont", lFontResource);
            lUIDefaults.put("Label.font", lFontResource);
            lUIDefaults.put("List.font", lFontResource);
            lUIDefaults.put("Menu.acceleratorFont", lFontResource);
            lUIDefaults.put("Menu.font", lFontResource);
            lUIDefaults.put("MenuBar.font", lFontResource);
            lUIDefaults.put("MenuItem.acceleratorFont", lFontResource);
            lUIDefaults.put("MenuItem.font", lFontResource);
            lUIDefaults.put("OptionPane.buttonFont", lFontResource);
            lUIDefaults.put("OptionPane.font", lFontResource);
            lUIDefaults.put("OptionPane.messageFont", lFontResource);
            lUIDefaults.put("Panel.font", lFontResource);
            lUIDefaults.put("PopupMenu.font", lFontResource);
            lUIDefaults.put("ProgressBar.font", lFontResource);
            lUIDefaults.put("RadioButton.font", lFontResource);
            lUIDefaults.put("RadioButtonMenuItem.acceleratorFont",
                lFontResource);
            lUIDefaults.put("RadioButtonMenuItem.font", lFontResource);

            lUIDefaults.put("RadioButtonMenuItem.font", lFontResource);
            lUIDefaults.put("ScrollPane.font", lFontResource);
            lUIDefaults.put("Slider.font", lFontResource);
            lUIDefaults.put("Spinner.font", lFontResource);
            lUIDefaults.put("TabbedPane.font", lFontResource);
            lUIDefaults.put("Table.font", lFontResource);
            lUIDefaults.put("TableHeader.font", lFontResource);
            lUIDefaults.put("TextArea.font", lFontResource);
            lUIDefaults.put("TextField.font", lFontResource);
            lUIDefaults.put("TextPane.font", lFontResource);
            lUIDefaults.put("TitledBorder.font", lFontResource);
            lUIDefaults.put("TitledBorder.font", lFontResource);
            lUIDefaults.put("ToggleButton.font", lFontResource);
            lUIDefaults.put("ToolBar.font", lFontResource);
            lUIDefaults.put("ToolTip.font", lFontResource);
            lUIDefaults.put("Tree.font", lFontResource);

            lUIDefaults.put("Viewport.font", lFontResource);
            lUIDefaults.put("Window.font", lFontResource);
        }
    }

    //-----------------------------------------------------------------------
    // Public Methods
    //-----------------------------------------------------------------------

    /**
     * Centers the main frame in the middle of the screen.
     */
    public void centerOnScreen()
    {
        // Centers using the current size. For example, an 800x600 frame on a 1920x1080 screen goes
        // to ((1920-800)/2, (1080-600)/2) = (560, 240). A frame larger than the screen gets
        // negative coordinates.
        Dimension lSize = getSize();
        Dimension lScreenSize = Toolkit.getDefaultToolkit().getScreenSize();

        setLocation((int)(lScreenSize.getWidth() - lSize.getWidth()) / 2,
            (int)(lScreenSize.getHeight() - lSize.getHeight()) / 2);
    }

    /**
     * Returns the main frame.
     * 
     * @return The main frame.
     */
    public static final MainFrame getMainFrame()
    {
        // Returns the instance built by the static initializer; the first use of the class
        // triggers its construction.
        return sMainFrame;
    }

    //-----------------------------------------------------------------------
    // Task Methods
    //-----------------------------------------------------------------------

    public void setCloseTask(ITask pCloseTask)
    {
        mCloseTask = pCloseTask;
    }

    public ITask getCloseTask()
    {
        return mCloseTask;
    }

    public void setHelpTasks(ITask pHelpContentsTask, ITask pHelpGlossaryTask,
                             ITask pHelpIndexTask)
    {
        mHelpContentsTask = pHelpContentsTask;
    }

    public ITask getHelpContentsTask()
    {
        return mHelpContentsTask;
    }

    public ITask getHelpIndexTask()
    {
        return null;
    }

    public ITask getHelpSearchTask()
    {
        return null;
    }

    public void setAboutTask(ITask pAboutTask)
    {
        mAboutTask = pAboutTask;
    }

    public ITask getAboutTask()
    {
        return mAboutTask;
    }

    public void setMetricTask(ITask pMetricTask)
    {

    }

    public ITask getMetricTask()
    {
        return null;
    }

    /**
     * Registers a view once; a view that indexOf already finds is ignored. Each part is added to
     * its layer hidden, and the view is appended to mMainViews before its index is read. The
     * button therefore goes to the last slot, so the third view registered gets index 2 in both
     * lists.
     */
    public void addMainView(AMainViewPanel pMainView)
    {
        // Add main view to the list
        if (mMainViews.indexOf(pMainView) == -1)
        {
            JPanel lTitleBar = pMainView.getTitleBar();

            mViewTitleBarLayers.add(lTitleBar);
            lTitleBar.setVisible(false);

            // Reads the shared actions from mActionMap, so buildActions and buildMenus must
            // already have run.
            JMenuBar lMenuBar = createMenuBar(pMainView);

            mMenuBarMap.put(pMainView, lMenuBar);

            JToolBar lToolBar = createToolBar(pMainView);

            mToolBarMap.put(pMainView, lToolBar);
            mToolBarLayers.add(lToolBar);
            lToolBar.setVisible(false);

            mMainViews.add(pMainView);
            mViewLayers.add(pMainView);
            pMainView.setVisible(false);

            JPanel lStatusBar = pMainView.getStatusBar();

            mStatusBarLayers.add(lStatusBar);
            lStatusBar.setVisible(false);

            // Add button to the view bar
            int lIndex = mMainViews.indexOf(pMainView);
            GuiApplicationBarButton lButton =
                createApplicationBarButton(pMainView);

            mViewBarContents.add(lButton, lIndex);
        }
    }

    /**
     * Unregisters a view by removing each part from its layer and map. If the view is current,
     * only the reference is cleared: leaveMode is not called and the frame's menu bar is not
     * replaced. processCloseCommand therefore calls setCurrentMainView(null) first.
     */
    public void removeMainView(AMainViewPanel pMainView)
    {
        // Remove panel from main frame
        int lIndex = mMainViews.indexOf(pMainView);

        if (pMainView == mCurrentMainView)
        {
            mCurrentMainView = null;
        }

        if (lIndex != -1)
        {
            mViewTitleBarLayers.remove(pMainView.getTitleBar());
            mMenuBarMap.remove(pMainView);

            JToolBar lToolBar = (JToolBar)mToolBarMap.remove(pMainView);

            mToolBarLayers.remove(lToolBar);
            // Removes by position, and the button is removed at the same position, so mMainViews
            // and mViewBarContents stay aligned.
            mMainViews.remove(lIndex);
            mViewLayers.remove(pMainView);
            mStatusBarLayers.remove(pMainView.getStatusBar());
            mViewBarContents.remove(lIndex);
        }
    }

    /**
     * Deactivates the current view (leaveMode, then hide its parts and deselect its button), then
     * activates the given one (show its parts, install its menu bar, select its button,
     * enterMode). Passing null or an unregistered view leaves nothing current and the previous
     * menu bar installed. Passing the current view makes it leave and re-enter its mode.
     */
    public void setCurrentMainView(AMainViewPanel pMainView)
    {
        // Turn off current main view
        if (mCurrentMainView != null)
        {
            mCurrentMainView.leaveMode();
            mCurrentMainView.getTitleBar().setVisible(false);
            ((JToolBar)mToolBarMap.get(mCurrentMainView)).setVisible(false);
            mCurrentMainView.setVisible(false);
            mCurrentMainView.getStatusBar().setVisible(false);

            int lIndex = mMainViews.indexOf(mCurrentMainView);

            // The button is found by the view's index, which depends on the view bar and
            // mMainViews being kept in the same order.
            GuiApplicationBarButton lButton =
                (GuiApplicationBarButton)mViewBarContents.getComponents()[lIndex];

            lButton.setSelected(false);
        }

        // Turn on new main view
        int lIndex = mMainViews.indexOf(pMainView);

        if (lIndex != -1)
        {
            mCurrentMainView = pMainView;
            pMainView.getTitleBar().setVisible(true);
            // A JFrame has only one menu bar, so each view's own menu bar is swapped in here.
            setJMenuBar((JMenuBar)mMenuBarMap.get(pMainView));
            ((JToolBar)mToolBarMap.get(pMainView)).setVisible(true);
            pMainView.setVisible(true);
            pMainView.getStatusBar().setVisible(true);

            GuiApplicationBarButton lButton =
                (GuiApplicationBarButton)mViewBarContents.getComponents()[lIndex];

            lButton.setSelected(true);
            pMainView.enterMode();
        }
        else
        {
            mCurrentMainView = null;
        }
    }

    public AMainViewPanel getCurrentMainView()
    {
        return mCurrentMainView;
    }

    /**
     * Stores the id and arguments, then shows the text that the resource factory formats from
     * them.
     */
    public void setStatusMessage(String pResourceId, Object[] pArguments)
    {
        mStatusMessageResourceId = pResourceId;
        mStatusMessageArgs = pArguments;

        ResourceFactory lFactory = PeltSwingUtilities.getResourceFactory();
        String lStatusMessage =
            lFactory.getFormattedMessage(pResourceId, pArguments);

        mStatusMessageLabel.setText(lStatusMessage);
    }

    public String getStatusMessageResourceId()
    {
        return mStatusMessageResourceId;
    }

    public Object[] getStatusMessageArgs()
    {
        return mStatusMessageArgs;
    }

    /**
     * Resets to the same empty state the constructor sets, including the single-space label text
     * that keeps the bar's height.
     */
    public void clearStatusMessage()
    {
        mStatusMessageResourceId = "";
        mStatusMessageArgs = new Object[0];
        mStatusMessageLabel.setText(" ");
    }

    //-----------------------------------------------------------------------
    // ActionListener Methods
    //-----------------------------------------------------------------------

    public void actionPerformed(ActionEvent pEvent)
    {
        // Status 2: the help thread has finished
        if (pEvent.getSource() == mHelpThread
            && mHelpThread.getStatus() == 2)
        {
            // Detaching and clearing the reference lets the next Help click start a new thread.
            mHelpThread.removeActionListener(this);
            mHelpThread = null;
            ((Action)mActionMap.get("main_frame.help.help")).setEnabled(true);
        }
    }

    //-----------------------------------------------------------------------
    // Protected Methods
    //-----------------------------------------------------------------------

    protected void processWindowEvent(WindowEvent pEvent)
    {
        // The superclass is called first so that registered window listeners still receive the
        // event.
        super.processWindowEvent(pEvent);

        switch (pEvent.getID()) {
            case WindowEvent.WINDOW_OPENED:
                // If startup fails, the frame closes with pExitOnLicenseFailure set to true, which
                // skips the unlicensed notice on close. validate lays out the views that startup
                // added to the layers.
                if (!processStartCommand()) {
                    processCloseCommand(true);
                }
                super.validate();
                break;

            case WindowEvent.WINDOW_CLOSING:
                // The window close button takes the same path as the File/Close action.
                processCloseCommand(false);
                break;
        }
    }

    //-----------------------------------------------------------------------
    // Private Methods
    //-----------------------------------------------------------------------

    private final void buildActions()
    {
        // Creates the License, Close, Help and About actions. configureActionProperties loads each
        // action's properties from its resource id, and the same id is used as its key in
        // mActionMap.
        ResourceFactory lFactory = PeltSwingUtilities.getResourceFactory();

        // Build file actions

        Action lAction = new AbstractAction()
        {
            public void actionPerformed(ActionEvent pEvent)
            {
                processLicenseCommand();
            }

            public void updateEnabled()
            {
                setEnabled(!sLicenseHandler.isServiceToolingEnabled());
            }
        };

        lFactory.configureActionProperties(lAction, "main_frame.file.license");

        mActionMap.put("main_frame.file.license", lAction);

        lAction = new AbstractAction()
        {
            public void actionPerformed(ActionEvent pEvent)
            {
                processCloseCommand(false);
            }
        };

        lFactory.configureActionProperties(lAction, "main_frame.file.close");

        mActionMap.put("main_frame.file.close", lAction);

        // Build help actions

        lAction = new AbstractAction()
        {
            public void actionPerformed(ActionEvent pEvent)
            {
                // The action disables itself and starts one HelpThread with this frame as its
                // listener. MainFrame.actionPerformed re-enables the action when the thread
                // reports that it has finished.
                if (mHelpThread == null)
                {
                    setEnabled(false);
                    mHelpThread = new HelpThread();
                    mHelpThread.addActionListener(MainFrame.this);
                    mHelpThread.start();
                }
            }
        };

        lFactory.configureActionProperties(lAction, "main_frame.help.help");

        mActionMap.put("main_frame.help.help", lAction);

        lAction = new AbstractAction()
        {
            public void actionPerformed(ActionEvent pEvent)
            {
                // The About action stays disabled while the modal dialog is open. setVisible
                // blocks until the dialog closes, and then the action is enabled again.
                setEnabled(false);

                AboutDialogBox lAboutDialogBox = new AboutDialogBox(MainFrame.this);

                lAboutDialogBox.setModal(true);
                lAboutDialogBox.setResizable(false);
                lAboutDialogBox.pack();
                lAboutDialogBox.centerInScreen();
                lAboutDialogBox.setVisible(true);
                setEnabled(true);
            }
        };

        lFactory.configureActionProperties(lAction, "main_frame.help.about");

        mActionMap.put("main_frame.help.about", lAction);
    }

    private final void buildMenus()
    {
        // The header actions for the Options and Help menus do nothing when performed. They only
        // carry the properties that JMenu.setAction copies, such as the label.
        ResourceFactory lFactory =
            ResourceFactory.getResourceFactory(Framework.getFramework()
                .getWorkspace());

        // Build options menus

        String lIdent = "general.menu.options";

        Action lAction = new AbstractAction()
        {
            public void actionPerformed(ActionEvent pEvent)
            {
            }
        };

        lFactory.configureActionProperties(lAction, lIdent);

        mActionMap.put(lIdent, lAction);

        lIdent = "main_frame.options.user.preferences";
        lAction = new AbstractAction()
        {
            public void actionPerformed(ActionEvent pEvent)
            {
                // The preferences dialog is modal, so show() blocks. If the user commits changes,
                // every registered view gets metricUpdated so it can react to a unit change.
                UserPreferencesDialogBox lUserPreferencesDialogBox =
                    new UserPreferencesDialogBox(MainFrame.this);

                lUserPreferencesDialogBox.setResizable(false);
                lUserPreferencesDialogBox.setModal(true);
                lUserPreferencesDialogBox.pack();
                lUserPreferencesDialogBox.centerInScreen();
                lUserPreferencesDialogBox.show();

                if (lUserPreferencesDialogBox.isModificationCommitted())
                {
                    int lIndex, lCount = mMainViews.size();

                    for (lIndex = 0; lIndex < lCount; lIndex++)
                    {
                        AMainViewPanel lMainView =
                            (AMainViewPanel)mMainViews.get(lIndex);

                        lMainView.metricUpdated();
                    }
                }
            }
        };

        lFactory.configureActionProperties(lAction, lIdent);

        mActionMap.put(lIdent, lAction);

        // Build help menus

        lIdent = "general.menu.help";

        lAction = new AbstractAction()
        {
            public void actionPerformed(ActionEvent pEvent)
            {
            }
        };

        lFactory.configureActionProperties(lAction, lIdent);

        mActionMap.put(lIdent, lAction);
    }

    private final JPanel createToolBarPanel()
    {
        // OverlayLayout stacks all view toolbars in one place; only the visible one is seen.
        mToolBarLayers.setLayout(new OverlayLayout(mToolBarLayers));
        mToolBarLayers.setOpaque(false);

        JPanel lMainPanel = new JPanel(new BorderLayout(0, 0));

        lMainPanel.add(mToolBarLayers, BorderLayout.LINE_START);
        lMainPanel.add(new JSeparator(), BorderLayout.SOUTH);
        lMainPanel.setBackground(SystemColor.control);
        lMainPanel.setForeground(SystemColor.controlText);

        return lMainPanel;
    }

    private final JPanel createViewBarPanel()
    {
        // GridLayout with zero rows and one column gives one column of equal cells with any number
        // of rows and a 1-pixel vertical gap.
        mViewBarContents.setLayout(new GridLayout(0, 1, 0, 1));
        mViewBarContents.setOpaque(false);

        mViewBar.setOrientation(JToolBar.VERTICAL);
        mViewBar.setMargin(new Insets(0, 0, 0, 0));
        mViewBar.setBorder(new EmptyBorder(0, 0, 0, 0));
        mViewBar.setFloatable(false);
        mViewBar.add(mViewBarContents);
        mViewBar.setBackground(SystemColor.controlShadow);
        mViewBar.setForeground(SystemColor.window);

        JPanel lMainPanel = new JPanel(new BorderLayout(0, 0));

        // At PAGE_START of a BorderLayout, the view bar keeps its preferred height at the top
        // instead of stretching down the whole side.
        lMainPanel.add(mViewBar, BorderLayout.PAGE_START);
        lMainPanel.setBackground(SystemColor.controlShadow);
        lMainPanel.setForeground(SystemColor.window);
        lMainPanel
            .setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));

        return lMainPanel;
    }

    private final JPanel createViewTitleBarPanel()
    {
        mViewTitleBarLayers.setLayout(new OverlayLayout(mViewTitleBarLayers));
        mViewTitleBarLayers.setOpaque(false);
        mViewTitleBarLayers.setBorder(new EmptyBorder(2, 6, 2, 6));

        JPanel lMainPanel = new JPanel(new BorderLayout(0, 0));

        lMainPanel.add(mViewTitleBarLayers, BorderLayout.CENTER);
        lMainPanel.setBackground(SystemColor.controlShadow);
        lMainPanel.setForeground(SystemColor.window);

        return lMainPanel;
    }

    private final JPanel createViewPanel()
    {
        mViewLayers.setLayout(new OverlayLayout(mViewLayers));
        mViewLayers.setOpaque(false);

        JPanel lMainPanel = new JPanel(new BorderLayout(0, 0));

        lMainPanel.add(mViewLayers, BorderLayout.CENTER);
        lMainPanel.setOpaque(false);

        return lMainPanel;
    }

    private final JPanel createStatusBarPanel()
    {
        mStatusBarLayers.setLayout(new OverlayLayout(mStatusBarLayers));
        mStatusBarLayers.setOpaque(false);

        JPanel lMainPanel = new JPanel(new BorderLayout(0, 0));

        // The shared message label keeps its preferred width on the left, and the current view's
        // status bar fills the rest of the row.
        lMainPanel.add(mStatusMessageLabel, BorderLayout.LINE_START);
        lMainPanel.add(mStatusBarLayers, BorderLayout.CENTER);
        lMainPanel.setBackground(SystemColor.control);
        lMainPanel.setForeground(SystemColor.controlText);
        lMainPanel
            .setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));

        return lMainPanel;
    }

    /**
     * Builds a new JMenu on each call, because a Swing component can have only one parent and each
     * view has its own menu bar. The shared Action keeps the items in step.
     */
    private final JMenu createOptionsMenu()
    {
        JMenu lMenu = new JMenu();

        lMenu.setAction((Action)mActionMap.get("general.menu.options"));

        Action lAction =
            (Action)mActionMap.get("main_frame.options.user.preferences");

        lMenu.add(new JMenuItem(lAction));

        return lMenu;
    }

    /**
     * Also built fresh for each menu bar. It holds Help and About, separated by a line, and uses
     * the shared actions.
     */
    private final JMenu createHelpMenu()
    {
        JMenu lMenu = new JMenu();

        lMenu.setAction((Action)mActionMap.get("general.menu.help"));

        String lIdent = "main_frame.help.help";
        JMenuItem lMenuItem = new JMenuItem();

        lMenuItem.setAction((AbstractAction)mActionMap.get(lIdent));
        lMenu.add(lMenuItem);

        lMenu.addSeparator();

        lIdent = "main_frame.help.about";
        lMenuItem = new JMenuItem();

        lMenuItem.setAction((AbstractAction)mActionMap.get(lIdent));
        lMenu.add(lMenuItem);

        return lMenu;
    }

    /**
     * Builds a view's menus in the order the view lists them. The File menu gets License and Close
     * appended, each after a separator. An Options menu from the view is replaced by the shared
     * Options menu, which keeps User Preferences first, then a separator, then the view's own
     * items. For example, a view listing only file and edit gets File, Edit, Options and Help.
     */
    private final JMenuBar createMenuBar(AMainViewPanel pMainView)
    {
        JMenuBar lMenuBar = new JMenuBar();
        List lMenus = pMainView.getMenus();
        Iterator lIterator = lMenus.iterator();
        boolean lFoundOptions = false;

        while (lIterator.hasNext())
        {
            Object lIdent = lIterator.next();
            JMenu lMenu = pMainView.createMenu(lIdent);

            // Special case if the ident is the file menu
            if (lIdent.equals("general.menu.file"))
            {
                lMenu.addSeparator();

                Action lAction =
                    (Action)mActionMap.get("main_frame.file.license");

                JMenuItem lMenuItem = new JMenuItem();

                lMenuItem.setAction(lAction);
                lMenu.add(lMenuItem);

                lMenu.addSeparator();

                lAction = (Action)mActionMap.get("main_frame.file.close");

                lMenuItem = new JMenuItem();
                lMenuItem.setAction(lAction);
                lMenu.add(lMenuItem);
            }
            else if (lIdent.equals("general.menu.options"))
            {
                lFoundOptions = true;

                // Special case if the ident is the options menu
                JMenu lOptionsMenu = createOptionsMenu();

                lOptionsMenu.addSeparator();

                // The array is a snapshot. Adding each component to the new menu takes it out of
                // lMenu, since a component has only one parent, and the loop is not disturbed by
                // that.
                Component[] lComponents = lMenu.getMenuComponents();
                int lIndex, lCount = lComponents.length;

                for (lIndex = 0; lIndex < lCount; lIndex++)
                {
                    lOptionsMenu.add(lComponents[lIndex]);
                }
                lMenu = lOptionsMenu;
            }
            lMenuBar.add(lMenu);
        }

        // A view that lists no Options menu still gets the shared one, placed before Help, which
        // is always last.
        if (lFoundOptions == false)
        {
            lMenuBar.add(createOptionsMenu());
        }

        lMenuBar.add(createHelpMenu());

        return lMenuBar;
    }

    /**
     * Turns each Action from getTools into a button with its text below its icon. GridLayout(1, 0,
     * 2, 0) puts the buttons in one row of equal-width cells with 2-pixel gaps. Placing that row
     * at LINE_START keeps it from stretching across the frame.
     */
    private final JToolBar createToolBar(AMainViewPanel pMainView)
    {
        JPanel lToolBarPanel = new JPanel(new GridLayout(1, 0, 2, 0));

        lToolBarPanel.setOpaque(false);

        Iterator lIterator = pMainView.getTools().iterator();

        while (lIterator.hasNext())
        {
            Action lAction = (Action)lIterator.next();
            GuiToolBarButton lButton = new GuiToolBarButton();

            lButton.setDefaultCapable(false);
            lButton.setAction(lAction);
            lButton.setHorizontalTextPosition(SwingConstants.CENTER);
            lButton.setVerticalTextPosition(SwingConstants.BOTTOM);
            lToolBarPanel.add(lButton);
        }

        JPanel lMainPanel = new JPanel(new BorderLayout(0, 0));

        lMainPanel.add(lToolBarPanel, BorderLayout.LINE_START);
        lMainPanel.setOpaque(false);

        JToolBar lBar = new JToolBar(JToolBar.HORIZONTAL);

        lBar.setMargin(new Insets(0, 0, 0, 0));
        lBar.setBorder(new EmptyBorder(0, 0, 0, 0));
        lBar.setFloatable(false);
        lBar.add(lMainPanel);

        return lBar;
    }

    /**
     * Builds the view bar button from the view's switch id: its label and a 48x48 icon. The
     * overridden preferred size is never smaller than the minimum in either dimension, so with a
     * 96x48 minimum, a preferred size of 80x60 becomes 96x60. Clicking the button makes the view
     * current; pMainView is final so the listener can capture it.
     */
    private final GuiApplicationBarButton createApplicationBarButton(final AMainViewPanel pMainView)
    {
        ResourceFactory lFactory =
            ResourceFactory.getResourceFactory(Framework.getFramework()
                .getWorkspace());
        String lSwitchId = pMainView.getSwitchId();
        String lLabel = lFactory.getLabel(lSwitchId);
        ImageIcon lImageIcon =
            lFactory.getImageIcon(lSwitchId, GuiConstants.ICON_SIZE_48x48);
        GuiApplicationBarButton lButton =
            new GuiApplicationBarButton(lLabel, lImageIcon) {

                public Dimension getPreferredSize()
                {
                    Dimension lPreferredSize = super.getPreferredSize();
                    Dimension lMinimumSize = super.getMinimumSize();

                    int lWidth = (lPreferredSize.width < lMinimumSize.width)
                        ? lMinimumSize.width : lPreferredSize.width;

                    int lHeight = (lPreferredSize.height < lMinimumSize.height)
                        ? lMinimumSize.height : lPreferredSize.height;

                    return new Dimension(lWidth, lHeight);
                }
            };

        lButton.setMinimumSize(new Dimension(96, 48));

        ActionListener lActionListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent pEvent)
            {
                setCurrentMainView(pMainView);
            }
        };

        lButton.addActionListener(lActionListener);
        lButton.setBackground(SystemColor.controlShadow);
        lButton.setForeground(SystemColor.window);

        Font lFont = lButton.getFont();

        lButton.setFont(lFont.deriveFont(Font.BOLD));
        return lButton;
    }

    /**
     * Returns true to keep running and false when the application must exit. Registration order
     * sets the view bar order: jobs, templates, printers. The job view starts as the current view.
     */
    private final boolean processStartCommand()
    {
        boolean lExitRequired = false;

        // Setup main view panels
        addMainView(mJobViewPanel);
        addMainView(mTemplateViewPanel);
        addMainView(mPrinterViewPanel);

        setCurrentMainView(mJobViewPanel);

        // Setup frame

        UserPreferences lUserPreferences =
            UserPreferences.getCurrentUserPreferences();
        int lWidth = lUserPreferences.getApplicationWidth();
        int lHeight = lUserPreferences.getApplicationHeight();
        Dimension lScreenSize = Toolkit.getDefaultToolkit().getScreenSize();

        // The saved size is used only if it is strictly smaller than the screen in both
        // dimensions; it is then centered. For example, 1024x768 on a 1920x1080 screen gives
        // bounds (448, 156, 1024, 768). Otherwise the frame covers the whole screen.
        if (lWidth < lScreenSize.width && lHeight < lScreenSize.height)
        {
            setBounds((lScreenSize.width - lWidth) / 2, (lScreenSize.height -
                                                         lHeight) / 2, lWidth, lHeight);
        }
        else
        {
            setBounds(0, 0, lScreenSize.width, lScreenSize.height);
        }

        ResourceFactory lFactory = PeltSwingUtilities.getResourceFactory();
        String lVersion =
            Framework.getFramework().getString("APPLICATION_VERSION");

        // A missing version becomes an empty string, so the title format always receives one
        // argument.
        lVersion = (lVersion == null) ? "" : lVersion;
        String lMainTitle =
            lFactory.getFormattedMessage("main_frame.title", new Object[]{lVersion});

        ILicenseService lLicenseService = sLicenseHandler.getLicenseService();

        // In service tooling mode, an active PLC adds the service tooling suffix to the title and
        // disables the License action. Otherwise a modal error is shown and startup requests an
        // exit.
        if (sLicenseHandler.isServiceToolingEnabled())
        {
            if (lLicenseService.isPLCActive())
            {
                lMainTitle +=
                    (" - " + lFactory
                        .getMessage("main_frame.service.tooling.title"));

                // Disable license menu item
                ((Action)mActionMap.get("main_frame.file.license")).setEnabled(false);
            }
            else
            {
                String lTitle =
                    lFactory
                        .getMessage("peltwin.error.service.tooling.controller.not.launched.title");

                String lMessage =
                    lFactory
                        .getMessage("peltwin.error.service.tooling.controller.not.launched.body");

                String[] lOptions =
                    new String[]{lFactory.getLabel("general.ok")};

                GuiOptionPane lOptionPane =
                    new GuiOptionPane(lMessage, 0, 0, null, lOptions);
                JDialog lDialog = lOptionPane.createDialog(this, lTitle);

                lDialog.setResizable(false);
                lDialog.setModal(true);
                lDialog.setVisible(true);

                lExitRequired = true;
            }

        }
        else if (!lLicenseService.isLicensed())
        {
            LicensePropertiesDialogBox lLicensePropertiesDialogBox =
                new LicensePropertiesDialogBox(this, true);

            lLicensePropertiesDialogBox.setModal(true);
            lLicensePropertiesDialogBox.setResizable(false);
            lLicensePropertiesDialogBox.pack();
            lLicensePropertiesDialogBox.centerInScreen();
            lLicensePropertiesDialogBox.setVisible(true);
            lExitRequired = lLicensePropertiesDialogBox.isExitRequired();
            lMainTitle +=
                (" - " + lFactory.getMessage("main_frame.evaluation.license.title"));
        }

        setTitle(lMainTitle);

        return !lExitRequired;
    }

    /**
     * Cancels any running help thread and saves the window size to preferences, even after a
     * failed startup. On a normal close outside service tooling, a notice is shown if the product
     * is unlicensed. A failed license service lookup skips the notice.
     */
    private final void processCloseCommand(boolean pExitOnLicenseFailure)
    {
        if (mHelpThread != null)
        {
            mHelpThread.cancel();
        }
        UserPreferences lUserPreferences =
            UserPreferences.getCurrentUserPreferences();
        Dimension lDimension = getSize();

        lUserPreferences.setApplicationSize(lDimension.width, lDimension.height);

        if (!pExitOnLicenseFailure && !sLicenseHandler.isServiceToolingEnabled())
        {
            // If the license is invalid, show an information message
            try
            {
                ILicenseService lLicenseService =
                    (ILicenseService)Framework
                        .getFramework()
                        .lookupService(
                            "com.syveno.framework.license_service.lu.LicenseService");

                if (!lLicenseService.isLicensed())
                {
                    ResourceFactory lFactory =
                        ResourceFactory.getResourceFactory(Framework
                            .getFramework().getWorkspace());

                    String lTitle =
                        lFactory
                            .getMessage("general.license.information.close.application.title");
                    String lMessage1 =
                        lFactory
                            .getMessage("general.license.information.close.application.body.1");
                    String lMessage2 =
                        lFactory
                            .getMessage("general.license.information.close.application.body.2");
                    String lMessage = lMessage1 + "\n" + lMessage2;
                    String[] lOptions =
                        new String[]{lFactory.getLabel("general.ok")};

                    GuiOptionPane lOptionPane =
                        new GuiOptionPane(lMessage, 1, 0, null, lOptions);
                    JDialog lDialog = lOptionPane.createDialog(this, lTitle);

                    lDialog.setResizable(false);
                    lDialog.setModal(true);
                    lDialog.setVisible(true);
                }
            }
            catch (InvalidServiceException e)
            {
            }
        }

        // Clean up main views
        setCurrentMainView(null);
        // setCurrentMainView(null) on the line before runs leaveMode and hides the current view;
        // each view is then unregistered before the frame is disposed.
        removeMainView(mJobViewPanel);
        removeMainView(mTemplateViewPanel);
        removeMainView(mPrinterViewPanel);
        dispose();
        // The Thread object is only used as a Runnable: invokeLater runs it on the event dispatch
        // thread after events already queued, not in a new thread.
        EventQueue.invokeLater(new Thread()
        {
            public void run()
            {
                getCloseTask().play();
            }
        });
    }

    /**
     * Opens the license dialog in non-startup mode. Afterwards, if the product is now licensed,
     * the title is reset to the base title, which drops any evaluation suffix; otherwise the title
     * stays as it was. A failed service lookup leaves the title unchanged.
     */
    private final void processLicenseCommand()
    {
        // Show the license properties dialog
        LicensePropertiesDialogBox lLicensePropertiesDialogBox =
            new LicensePropertiesDialogBox(this, false);

        lLicensePropertiesDialogBox.setModal(true);
        lLicensePropertiesDialogBox.setResizable(false);
        lLicensePropertiesDialogBox.pack();
        lLicensePropertiesDialogBox.centerInScreen();
        lLicensePropertiesDialogBox.setVisible(true);

        try
        {
            ILicenseService lLicenseService =
                (ILicenseService)Framework
                    .getFramework()
                    .lookupService(
                        "com.syveno.framework.license_service.lu.LicenseService");

            // Update title bar
            ResourceFactory lFactory = PeltSwingUtilities.getResourceFactory();
            String lVersion =
                Framework.getFramework().getString("APPLICATION_VERSION");

            lVersion = (lVersion == null) ? "" : lVersion;

            String lMainTitle =
                lFactory.getFormattedMessage("main_frame.title", new Object[]{lVersion});

            if (lLicenseService.isLicensed())
            {
                setTitle(lMainTitle);
            }
        }
        catch (InvalidServiceException lException)
        {
            // Ignore
        }
    }

    private final void processChangeLookAndFeelCommand()
    {
    }
}
