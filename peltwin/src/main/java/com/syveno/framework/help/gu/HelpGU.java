/*
 * Shows a JavaHelp help set in a frame: navigator tabs (contents, index, search) on the left of a
 * split pane, a content viewer on the right, and a toolbar with back, forward and home buttons.
 * The constructor builds the viewer first, because every navigator is created on the viewer's
 * model, so a selection in any tab drives the same viewer. Every topic change reaches idChanged,
 * which appends to a history vector unless a back or forward click caused it. getHelpGU keeps one
 * shared instance until closeOnlineHelp disposes the frame and clears that instance.
 */
package com.syveno.framework.help.gu;

import com.syveno.framework.help.IHelpService;
import com.syveno.framework.help.task.HelpTask;
import com.syveno.framework.lu.Framework;
import com.syveno.peltwin.swing.GeneralResourceDefinition;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.swing.GuiConstants;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.Log;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import javax.help.HelpSet;
import javax.help.IndexView;
import javax.help.JHelpContentViewer;
import javax.help.JHelpIndexNavigator;
import javax.help.JHelpNavigator;
import javax.help.JHelpSearchNavigator;
import javax.help.JHelpTOCNavigator;
import javax.help.NavigatorView;
import javax.help.SearchView;
import javax.help.TOCView;
import javax.help.event.HelpModelEvent;
import javax.help.event.HelpModelListener;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * This is the running class that displays Online Help
 */
public class HelpGU
    implements MouseListener, WindowListener, ActionListener,
               IHelpGU, HelpModelListener, GeneralResourceDefinition {

    // localizable strings
    private String mTocDisplayLabel = "Contents";
    private String mIndexDisplayLabel = "Index";
    private String mSearchDisplayLabel = "Search";
    private String mTitle = "Job Submitter Online Help";
    private String mProductIconURL = "";

    // Buttons
    private JButton mBackButton;
    private JButton mForwardButton;

    // navigation buttons url
    private String mBackIconURL = "";
    private String mForwardIconURL = "";
    private String mHomeIconURL = "";

    // history storage

    private Vector mHelpHistory;
    /**
     * Position in mHelpHistory of the displayed topic; -1 until displayHelpTopic or goHome resets
     * the history to one entry at index 0.
     */
    private int mCurrentTopicIndex = -1;

    // tab index to be modified on internationalization (localization)
    private int mTocTabIndex = 0;
    /**
     * Read by displayHelpIndex and displayHelpSearch; mTocTabIndex is selected by displayHelpTopic
     * and goHome.
     */
    private int mIndexTabIndex = 1;
    private int mSearchTabIndex = 2;

    /**
     * Static, but overwritten by each constructor with the help set's home ID; goHome navigates to
     * it and idChanged disables the home button while it is shown.
     */
    private static String sHELP_HOME = "";
    private JButton mHomeButton;

    // online help window icon
    private String mMJSIconURL = "";

    private boolean mHomeClicked = false;
    /**
     * Set just before goForward or goBack so that idChanged, fired by the resulting setCurrentID,
     * moves through the history instead of recording a new entry; idChanged clears the flag again.
     */
    private boolean mForwardClicked = false;
    private boolean mBackClicked = false;
    private boolean mIsShowing = false;

    /**
     * Original border of the back button, captured in createToolBar and shared by all three
     * buttons; mouseEntered puts it back on an enabled button under the mouse.
     */
    private Border mButtonBorder = null;

    // gui widgets
    private JFrame mHelpFrame = null; // The main frame
    private HelpSet mHelpSet = null; // The help file used to fill up the panel
    private JPanel mNavigationPanel = null; // Navigators
    private JPanel mContentPanel = null; // Main Viewer
    private JSplitPane mSplitPane = null;
    private JTabbedPane mDisplays = null; // Tabbed panels used by navigators
    private JToolBar mToolBar = null; // The main toolbar
    protected IHelpService mHelpService = null; // the caller of online help

    /**
     * Reference to this object (used for singleton implementation)
     * @see #getHelpGU
     */
    private static HelpGU sHelpGU = null;
    /**
     * Stopped in windowClosing, so it must be set through displayHelpTopic or setHelpTask before
     * the window can be closed.
     */
    private HelpTask mHelpTask = null;

    private JHelpContentViewer mContentViewer;

    // static block
    static {
        // Runs once when the class loads, before any frame is built, so every help window uses the
        // system look and feel; a failure is only logged and the default look and feel stays.
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception e) {
            Log.logError(HelpGU.class, e.toString());
        }
    }


    /**
     * Constructor
     * @param helpFile the HelpSet
     * @param service the help service
     */
    public HelpGU(HelpSet helpFile, IHelpService service) {
        mHelpSet = helpFile;

        //management and history
        mHelpHistory = new Vector();

        // The returned value is not kept.
        Framework.getFramework();
        // Must run before the frame is created and before createNavigators, because it replaces
        // the default title and tab labels with the localized ones used there.
        setHelpResources();

        mHelpFrame = new JFrame(mTitle);
        mHelpService = service;

        // Precondition: the help set must declare a home ID, since .id is read from it without a
        // null check.
        sHELP_HOME = mHelpSet.getHomeID().id;
        mNavigationPanel = new JPanel();
        mContentPanel = new JPanel();
        System.out.println("HelpSet=" + mHelpSet);
        // layouts
        mHelpFrame.getContentPane().setLayout(new BorderLayout());
        mNavigationPanel.setLayout(new BorderLayout());
        mContentPanel.setLayout(new BorderLayout());
        mSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                                    mNavigationPanel, mContentPanel);
        mSplitPane.setOneTouchExpandable(false);
        mHelpFrame.getContentPane().add(mSplitPane);
        mHelpFrame.addWindowListener(this);

        // Must come before createDisplays: createNavigators builds each navigator on
        // mContentViewer.getModel(), which would be null otherwise.
        createHelpViewer();

        createDisplays(); // Tabs which contain the navigators

        // tool bars
        createToolBar();

        BasicContentViewerUI2 ui = new
            BasicContentViewerUI2(mContentViewer);
        mContentViewer.setUI(ui);

        mHelpFrame.setSize(600, 600); // arbitrary size

        java.awt.Image image;
        ImageIcon itemIcon = new ImageIcon(mMJSIconURL);
        image = itemIcon.getImage();
        // window decoration
        ResourceFactory factory = PeltSwingUtilities.getResourceFactory();
        // The frame icon comes from the resource factory at 32x32.
        ImageIcon rfitemIcon = factory.getImageIcon("help_management.title", GuiConstants.ICON_SIZE_32x32);

        mHelpFrame.setIconImage(rfitemIcon.getImage());
    }

    /**
     * Creates the ToolBar and its buttons
     */
    private void createToolBar() {
        mToolBar = new JToolBar();
        // Keeps the toolbar fixed at the top of the frame.
        mToolBar.setFloatable(false);

        ResourceFactory factory = PeltSwingUtilities.getResourceFactory();
        ImageIcon itemIcon = factory.getImageIcon("general.back", GuiConstants.ICON_SIZE_24x24);
        mBackButton = new JButton(itemIcon);
        mBackButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        mBackButton.setHorizontalTextPosition(SwingConstants.CENTER);

        String itemName = factory.getLabel("general.back");
        mBackButton.setText(itemName);
        mToolBar.add(mBackButton);

        // listeners
        mBackButton.addMouseListener(this);
        mBackButton.addActionListener(this);

        // border
        mBackButton.setEnabled(false);
        // The border is saved before it is replaced; the EmptyBorder takes the button's current
        // insets so the button keeps its size when the visible border is swapped in on hover.
        mButtonBorder = mBackButton.getBorder();
        mBackButton.setBorder(new EmptyBorder(mBackButton.getInsets()));

        // BEGIN forward
        itemIcon = factory.getImageIcon("general.forward", GuiConstants.ICON_SIZE_24x24);
        itemName = factory.getLabel("general.forward");

        mForwardButton = new JButton(itemIcon);
        mForwardButton.setText(itemName);
        mForwardButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        mForwardButton.setHorizontalTextPosition(SwingConstants.CENTER);

        mForwardButton.addActionListener(this);

        mForwardButton.setBorder(new EmptyBorder(mForwardButton.getInsets()));
        // listeners
        mForwardButton.addMouseListener(this);

        // Forward stays disabled until goBack leaves entries after the current one.
        mForwardButton.setEnabled(false);
        mToolBar.add(mForwardButton);
        // END forward

        // BEGIN home
        itemIcon = factory.getImageIcon("general.home", GuiConstants.ICON_SIZE_24x24);
        itemName = factory.getLabel("general.home");

        mHomeButton = new JButton(itemIcon);
        mHomeButton.setText(itemName);
        mHomeButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        mHomeButton.setHorizontalTextPosition(SwingConstants.CENTER);

        // Home stays disabled until idChanged reports a topic other than the home ID.
        mHomeButton.setEnabled(false);

        mHomeButton.addActionListener(this);
        mHomeButton.addMouseListener(this);
        mHomeButton.setBorder(new EmptyBorder(mHomeButton.getInsets()));

        mToolBar.add(mHomeButton);

        // NORTH places the toolbar above the split pane, which was added at the default CENTER
        // position.
        mHelpFrame.getContentPane().add(mToolBar, BorderLayout.NORTH);
    } // createToolBar method

    /**
     * Builds the displays (tabbed panes)
     */
    private void createDisplays() {
        mDisplays = new JTabbedPane();
        mNavigationPanel.add(mDisplays, BorderLayout.CENTER);

        // tab navigation panes
        createNavigators(mHelpSet);
    }

    /**
     * Initializes the main viewer
     */
    private void createHelpViewer() {
        mContentViewer = new JHelpContentViewer(mHelpSet);
        // Every ID change, from a navigator, a link or setCurrentID, is sent to idChanged.
        mContentViewer.addHelpModelListener(this);
    }

    /**
     * Displays the online help with the specific topic id
     * @param helpTask the task holding the ID of the Topic that will be displayed
     */
    public void displayHelpTopic(HelpTask helpTask) {
        mHelpTask = helpTask;
        String topicID = helpTask.getTopicID();

        mDisplays.setSelectedIndex(mTocTabIndex);

        mHomeButton.setEnabled(false);

        mForwardButton.setEnabled(false);
        mBackButton.setEnabled(false);

        // set the topic
        mContentViewer.setCurrentID(topicID);
        // Clearing after setCurrentID discards any entry idChanged recorded for this switch, so
        // the history becomes exactly [topicID] with index 0.
        mHelpHistory.removeAllElements();
        mHelpHistory.addElement(topicID);
        mCurrentTopicIndex = 0;

        // display the product
        mHelpFrame.setVisible(true);
        mIsShowing = true;

        // The viewer is added on the event thread while holding the AWT tree lock, and
        // revalidate/repaint make the split pane lay it out. Adding a component that is already in
        // the panel first removes it, so repeated calls don't duplicate it.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                synchronized (mContentPanel.getTreeLock()) {
                    mContentPanel.add(mContentViewer);
                    mSplitPane.revalidate();
                    mSplitPane.repaint();
                }
            }
        });
    }

    /**
     * Displays content viewer with the specified id
     * @param id Topic ID
     */
    private void updateDisplay(String id) {
        // The change also reaches idChanged, where the back or forward flag decides how the
        // history is treated.
        mContentViewer.setCurrentID(id);
    }

    /**
     * This method gets the single instance of this class.
     */
    public static HelpGU getHelpGU(HelpSet helpFile, IHelpService service) {
        // Later calls return the existing instance and ignore their arguments until
        // closeOnlineHelp sets sHelpGU back to null.
        if (sHelpGU == null) {
            sHelpGU = new HelpGU(helpFile, service);
        }
        return sHelpGU;
    }

    /**
     * Closes the help gui
     */
    public void closeOnlineHelp() {
        // After this call the fields are null, so this instance must not be used again; the next
        // getHelpGU builds a new one.
        mHelpFrame.dispose();
        mHelpHistory = null;
        mHelpSet = null;
        mHelpTask = null;
        mContentViewer = null;
        mNavigationPanel = null;
        mDisplays = null;
        mSplitPane = null;
        mToolBar = null;
        mHelpFrame = null;
        sHelpGU = null;
    }

    //////////////////////////////////////////////////////////////////
    // Internationalization (localization)
    //////////////////////////////////////////////////////////////////

    public void updateHelpLocale() {
    }

    /**
     * Updates the tabs names depending on locale
     */
    private void updateDisplaysLocale() {

    }

    private void updateTitleLocale() {
    }

    /**
     * Loads new content in the content viewer
     */
    private void updateHelpContent(HelpSet helpFile) {

    }

    //////////////////////////////////////////////////////////////////
    // ActionListener
    //////////////////////////////////////////////////////////////////

    public void actionPerformed(ActionEvent e) {
        // The buttons register this object as their action listener, so every toolbar click is
        // routed through here.
        updateDisplayHistory(e);
    }

    //////////////////////////////////////////////////////////////////
    // HelpModelListener
    //////////////////////////////////////////////////////////////////

    public void idChanged(HelpModelEvent e) {
        if (e == null) {
            return;
        }
        String id = e.getID().id;

        // A change not caused by back or forward is new navigation and drops any forward entries.
        // Example: history [A,B,C] at index 1 (B), user picks D in the contents tab: setSize(2)
        // gives [A,B], adding D gives [A,B,D], index becomes 2, forward is disabled and back is
        // enabled.
        if (!mBackClicked & !mForwardClicked) {
            // insert new id
            mHelpHistory.setSize(mCurrentTopicIndex + 1);
            mHelpHistory.addElement(id);
            mCurrentTopicIndex++;

            mForwardButton.setEnabled(false);

            if (mCurrentTopicIndex > 0) {
                mBackButton.setEnabled(true);
            }
            else {
                mBackButton.setEnabled(false);
            }
        }
        else {
            // Each flag is consumed by a single event; a back or forward move leaves the history
            // contents unchanged, since goBack or goForward already moved the index.
            if (mBackClicked) {
                mBackClicked = false;
            }
            else if (mForwardClicked) {
                mForwardClicked = false;
            }
        }

        System.out.println("id=" + id);
        // Home is offered on every topic except the home topic itself.
        if (id != null && id.equals(sHELP_HOME)) {
            mHomeButton.setEnabled(false);
        }
        else {
            mHomeButton.setEnabled(true);
        }
    }

    /**
     * Loads the navigators on their respective tabs
     * @param helpFile the HelpSet whose navigator views are loaded
     */
    public void createNavigators(HelpSet helpFile) {
        // Views of any other type are skipped and get no tab.
        NavigatorView views[] = helpFile.getNavigatorViews();
        JHelpNavigator navi;
        new JTextArea();
        for (int i = 0; i < views.length; i++) {
            if (views[i] instanceof TOCView) {
                // Each tab is appended after the tabs already added.
                // mTocTabIndex, mIndexTabIndex and mSearchTabIndex (0, 1, 2) point at the right
                // tabs only when the help set lists its TOC, index and search views in that order.
                mDisplays.insertTab(mTocDisplayLabel, null, new JTextArea(),
                                    null, mDisplays.getTabCount());
                // The placeholder text area inserted just above is swapped for the navigator at
                // the last tab index; the navigator shares the viewer's model.
                navi = (JHelpNavigator) views[i].createNavigator(mContentViewer.
                    getModel());
                mDisplays.setComponentAt(mDisplays.getTabCount() - 1, navi);
                // Replaces the default navigator UI with this package's own UI class; the index
                // and search branches below do the same.
                navi.setUI(new BasicTOCNavigatorUI2( (JHelpTOCNavigator) navi));
            }
            else if (views[i] instanceof IndexView) {
                mDisplays.insertTab(mIndexDisplayLabel, null, new JTextArea(),
                                    null, mDisplays.getTabCount());
                navi = (JHelpNavigator) views[i].createNavigator(mContentViewer.
                    getModel());
                mDisplays.setComponentAt(mDisplays.getTabCount() - 1, navi);
                navi.setUI(new BasicIndexNavigatorUI2( (JHelpIndexNavigator)
                    navi));
            }
            else if (views[i] instanceof SearchView) {
                mDisplays.insertTab(mSearchDisplayLabel, null, new JTextArea(),
                                    null, mDisplays.getTabCount());
                navi = (JHelpNavigator) views[i].createNavigator(mContentViewer.
                    getModel());
                mDisplays.setComponentAt(mDisplays.getTabCount() - 1, navi);
                navi.setUI(new BasicSearchNavigatorUI2( (JHelpSearchNavigator)
                    navi));
            }
        }
    }

    /**
     * Overwrites the English defaults in the fields with the factory's localized strings.
     */
    private void setHelpResources() {
        ResourceFactory factory = PeltSwingUtilities.getResourceFactory();

        // The same key also selects the frame icon in the constructor.
        mTitle = factory.getMessage("help_management.title");

        mTocDisplayLabel = factory.getLabel("help_management.toc.tab");
        mIndexDisplayLabel = factory.getLabel("help_management.index.tab");
        mSearchDisplayLabel = factory.getLabel("help_management.search.tab");
    }

    //////////////////////////////////////////////////////////////////
    // WindowListener Implementation
    //////////////////////////////////////////////////////////////////

    public void windowOpened(WindowEvent e) {

    }

    public void windowClosing(WindowEvent e) {
        // Only stops the help task; the frame itself is not disposed here.
        System.out.println("Closing online help");
        System.out.println("mHelpTask=" + mHelpTask);
        mHelpTask.stopTask();
    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
        mIsShowing = true;
    }

    public void windowDeiconified(WindowEvent e) {
        mIsShowing = true;
    }

    public void windowActivated(WindowEvent e) {

    }

    public void windowDeactivated(WindowEvent e) {

    }

    ////////////////////////////////////////////////////////////////////
    // Custom interface
    ////////////////////////////////////////////////////////////////////
    public void displayOnlineHelp() {
        // Shows the frame without touching the history or the selected tab.
        mIsShowing = true;
        mHelpFrame.show();
    }

    public void displayOnlineHelp(String topicID) {
        // Unlike displayHelpTopic, this goes through idChanged, so the topic is recorded as new
        // navigation after the current entry.
        mContentViewer.setCurrentID(topicID);
    }

    /**
     * Sets the caller of this help
     * @param helpTask the task that called the window
     */
    public void setHelpTask(HelpTask helpTask) {
        mHelpTask = helpTask;
    }

    ///////////////////////////////////////////////////////////////
    // Helper methods
    ///////////////////////////////////////////////////////////////

    private void goHome() {
        // Same order as displayHelpTopic: navigate first, then reset the history to [home] at
        // index 0 so any entry idChanged added is discarded.
        mContentViewer.setCurrentID(sHELP_HOME);
        mDisplays.setSelectedIndex(mTocTabIndex);

        mHomeButton.setEnabled(false);
        mForwardButton.setEnabled(false);
        mBackButton.setEnabled(false);

        // clean history
        mHelpHistory.removeAllElements();
        mHelpHistory.addElement(sHELP_HOME);
        mCurrentTopicIndex = 0;
    }

    private void goBack() {
        // Example: history [A,B,C] at index 2: the index becomes 1 and B is shown; back stays
        // enabled since 1 > 0, and forward is enabled since 1 < 2.
        if (mCurrentTopicIndex > 0) {
            System.out.println("<==");
            mCurrentTopicIndex--;
            updateDisplay( (String) mHelpHistory.elementAt(mCurrentTopicIndex));

            if (mCurrentTopicIndex <= 0) {
                mBackButton.setEnabled(false);
            }
            if (mCurrentTopicIndex < mHelpHistory.size() - 1) {
                mForwardButton.setEnabled(true);
            }
        }
    }

    private void goForward() {
        System.out.println("==>");
        // Example: history [A,B,C] at index 1: the index becomes 2 and C is shown; forward is
        // disabled since 2 >= 2, and back stays enabled.
        if (mCurrentTopicIndex < mHelpHistory.size() - 1) {
            mCurrentTopicIndex++;
            updateDisplay( (String) mHelpHistory.elementAt(mCurrentTopicIndex));

            if (mCurrentTopicIndex >= mHelpHistory.size() - 1) {
                mForwardButton.setEnabled(false);
            }
            if (mCurrentTopicIndex > 0) {
                mBackButton.setEnabled(true);
            }
        }
    }

    private boolean isShowing() {
        return mIsShowing;
    }

    /**
     * Handles the home, back and forward toolbar buttons
     * @param e the action event of the pressed button
     */
    private void updateDisplayHistory(ActionEvent e) {
        // Separate ifs are enough because the source matches at most one button.
        Object source = e.getSource();

        if (source == mHomeButton) {
            goHome();
        }
        if (source == mBackButton) {
            // The flag must be set before goBack, because goBack's setCurrentID triggers
            // idChanged, which reads the flag.
            mBackClicked = true;
            goBack();
        }
        if (source == mForwardButton) {
            mForwardClicked = true;
            goForward();
        }
    }
    //Interface MouseListener Implementation

    public void mouseClicked(MouseEvent e) {

    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {

    }

    public void mouseEntered(MouseEvent e) {

        // show the border of an enabled button under the mouse
        Object source = e.getSource();
        if (source == mBackButton) {
            if (mBackButton.isEnabled()) {
                mBackButton.setBorder(mButtonBorder);
            }
        }
        else if (source == mForwardButton) {
            if (mForwardButton.isEnabled()) {
                mForwardButton.setBorder(mButtonBorder);
            }
        }
        else if (source == mHomeButton) {
            if (mHomeButton.isEnabled()) {
                mHomeButton.setBorder(mButtonBorder);
            }
        }
    }

    /**
     * The empty border is restored whether or not the button is enabled; it takes the current
     * insets so the layout does not shift.
     */
    public void mouseExited(MouseEvent e) {

        Object source = e.getSource();
        if (source == mBackButton) {
            mBackButton.setBorder(new EmptyBorder(mBackButton.getInsets()));
        }
        else if (source == mForwardButton) {
            mForwardButton.setBorder(new EmptyBorder(mForwardButton.getInsets()));
        }
        else if (source == mHomeButton) {
            mHomeButton.setBorder(new EmptyBorder(mHomeButton.getInsets()));
        }
    }

    /**
     * Displays the index tab in the online help
     */
    public void displayHelpIndex() {
        // Shows the right tab only when the help set's index view is the second view listed;
        // show() also makes a hidden frame visible.
        mDisplays.setSelectedIndex(mIndexTabIndex);
        mHelpFrame.show(); // displays if hidden
        mHelpFrame.toFront();
    }

    /**
     * Displays the search tab in the online help
     */
    public void displayHelpSearch() {
        // Shows the right tab only when the help set's search view is the third view listed.
        mDisplays.setSelectedIndex(mSearchTabIndex);
        mHelpFrame.show();
        mHelpFrame.toFront();
    }
}
