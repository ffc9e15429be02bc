/*
 * Shows a printer list on the left of a split pane and pages for the selected printer on the
 * right. An install page is overlaid in the same area and takes over when the list is empty. The
 * constructor sets up the shared actions, menus, tools, popup menus and layout. enterMode attaches
 * listeners, syncs the list model with PrinterHome, selects a printer, restores the divider width
 * and starts the change monitor; leaveMode undoes this and saves the width. Monitor events commit
 * reported printer state and refresh the list, while list events switch pages and update the
 * status bar.
 */
package com.syveno.peltwin.swing.printer;

import com.syveno.framework.ITask;
import com.syveno.framework.lu.Framework;
import com.syveno.peltwin.Printer;
import com.syveno.peltwin.PrinterHome;
import com.syveno.peltwin.PrinterInformation;
import com.syveno.peltwin.UserPreferences;
import com.syveno.peltwin.swing.AMainViewPanel;
import com.syveno.peltwin.swing.GeneralResourceDefinition;
import com.syveno.swing.ActionWrapper;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.ConstantString;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.OverlayLayout;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PrinterViewPanel
    extends AMainViewPanel
    implements PrinterResourceDefinition,
    GeneralResourceDefinition,
    ListDataListener,
    ActionListener,
    PrinterViewResourceDefinition,
    PrinterChangeListener,
    MouseListener,
    ListSelectionListener {
  /**
   * Used as the list's preferred width and as the fallback when no divider width is stored under
   * "destinationList".
   */
  private static final int DEFAULT_DESTINATION_LIST_WIDTH = 150;
  private PrinterViewTitleBar mTitleBar = new PrinterViewTitleBar();
  /**
   * Holds menu keys, not menus; createMenu turns each key into a JMenu on request.
   */
  private Vector mMenus = new Vector();
  /**
   * Holds ActionWrapper objects around the shared list actions, so toolbar resources can differ
   * from the menu resources of the same action.
   */
  private Vector mTools = new Vector();
  private ITask mDeleteTask;
  private JLabel mNoConsultedDestinationLabel;
  private JPopupMenu mDestinationPopupMenu = new JPopupMenu();
  private JPopupMenu mDestinationSpacePopupMenu = new JPopupMenu();
  private PrinterList mPrinterList;
  private JSplitPane mSplitPane;
  private JScrollPane mPrinterListScrollPane;
  /**
   * The install page and the main page are stacked by OverlayLayout; updateCurrentPage keeps
   * exactly one of them visible.
   */
  private InstallPrinterPage mInstallPrinterPage = new InstallPrinterPage();
  private JPanel mMainPage = new JPanel();
  private PrinterViewPages mPages;
  private JPanel mStatusBarPanel;
  private PrinterListMonitor mPrinterListMonitor;
  private PrinterListActionMap mPrinterListActionMap;
  private PrinterGlobalStatusPanel mStatusPanel;

  /**
   * Action properties are configured before the popup menus are built, so the menu items take
   * their text from the configured actions. updateCurrentPage runs last to pick the page for the
   * initial model contents.
   */
  public PrinterViewPanel() {
    // The list starts with the printers known at construction; enterMode syncs it again each time
    // the view is entered.
    mPrinterList = new PrinterList(PrinterHome.getPrinterHome().getPrinters());
    mPrinterListScrollPane = new JScrollPane();
    mSplitPane = new JSplitPane();
    mPages = new PrinterViewPages(mPrinterList);
    // The monitor watches the same model the list shows, so its events refer to printers in that
    // model.
    mPrinterListMonitor = new PrinterListMonitor(mPrinterList.getModel());
    mPrinterListActionMap = new PrinterListActionMap(mPrinterList);
    mStatusPanel = new PrinterGlobalStatusPanel();
    mStatusBarPanel = new JPanel();
    configureActionProperties();
    buildMenus();
    buildTools();
    buildDestinationPopupMenu();
    buildDestinationSpacePopupMenu();
    buildContents();
    updateCurrentPage();
  }

  public String getSwitchId() {
    return "peltwin.printer.view.switch";
  }

  public JPanel getTitleBar() {
    return mTitleBar;
  }

  public List getMenus() {
    return mMenus;
  }

  public List getTools() {
    return mTools;
  }

  public JPanel getStatusBar() {
    return mStatusBarPanel;
  }

  /**
   * Only "general.menu.file" is accepted, the one key buildMenus puts in mMenus; any other key
   * throws IllegalArgumentException naming it, and a null key throws NullPointerException.
   */
  public JMenu createMenu(Object aMenu) {
    if (aMenu.equals("general.menu.file")) {
      return createFileMenu();
    }
    else {
      throw new IllegalArgumentException(aMenu.toString());
    }
  }

  public void enterMode() {
    // Listeners are added before the model is synced, so the add and remove events below reach
    // intervalAdded and intervalRemoved and switch the page.
    mPrinterList.getModel().addListDataListener(this);
    mPrinterList.getSelectionModel().addListSelectionListener(this);
    mPrinterList.addMouseListener(this);
    mInstallPrinterPage.addActionListener(this);
    // Syncs the model by set difference. Example: model [A, B] and home [B, C] give removed [A]
    // and added [C], so the model ends as [B, C]. Printers found in both keep their position and
    // selection.
    final List printers = Arrays.asList(PrinterHome.getPrinterHome().
                                        getPrinters());
    final List modelPrinters = ( (PrinterListModel) mPrinterList.getModel()).
        asList();
    List removedPrinters = new ArrayList(modelPrinters);
    removedPrinters.removeAll(printers);
    List addedPrinters = new ArrayList(printers);
    addedPrinters.removeAll(modelPrinters);
    modelPrinters.addAll(addedPrinters);
    modelPrinters.removeAll(removedPrinters);
    // A default printer replaces any selection; if it is not in the model, the selection is left
    // empty. With no default, the first row is selected only when nothing is selected and the list
    // is not empty, so a selection kept from an earlier visit survives.
    Printer printerToSelect = PrinterHome.getPrinterHome().getDefaultPrinter();
    if (null == printerToSelect) {
      if (mPrinterList.isSelectionEmpty() &&
          mPrinterList.getModel().getSize() != 0) {
        mPrinterList.setSelectedIndex(0);
      }
    }
    else {
      mPrinterList.clearSelection();
      // The true argument scrolls the list so the default printer is visible.
      mPrinterList.setSelectedValue(printerToSelect, true);
    }
    // Reads the width that leaveMode stored under the same key, or 150 if none is stored.
    int width = UserPreferences.getCurrentUserPreferences().getWidth(
        "destinationList", DEFAULT_DESTINATION_LIST_WIDTH);
    mSplitPane.setDividerLocation(width);
    // Monitoring starts only after the model has been synced, so change events refer to the
    // current printers.
    mPrinterListMonitor.addPrinterChangeListener(this);
    mPrinterListMonitor.startMonitor();
    updateStatusBar();
    mPages.updatePages();

  }

  /**
   * The monitor is detached and stopped before the other listeners are removed. No printer change
   * events then arrive while the view is being left.
   */
  public void leaveMode() {
    mPrinterListMonitor.removePrinterChangeListener(this);
    mPrinterListMonitor.stopMonitor();
    // Stores the divider position so the next enterMode restores it.
    UserPreferences.getCurrentUserPreferences().setWidth("destinationList",
        mSplitPane.getDividerLocation());
    mPrinterList.getModel().removeListDataListener(this);
    mPrinterList.getSelectionModel().removeListSelectionListener(this);
    mPrinterList.removeMouseListener(this);
    mInstallPrinterPage.removeActionListener(this);
  }

  public void metricUpdated() {}

  public void contentsChanged(ListDataEvent aEvent) {
    // The source check limits page and status updates to events from the printer list model.
    if (aEvent.getSource() == mPrinterList.getModel()) {
      updateCurrentPage();
      updateStatusBar();
    }
  }

  public void intervalAdded(ListDataEvent aEvent) {
    if (aEvent.getSource() == mPrinterList.getModel()) {
      updateCurrentPage();
    }
  }

  public void intervalRemoved(ListDataEvent aEvent) {
    if (aEvent.getSource() == mPrinterList.getModel()) {
      updateCurrentPage();
    }
  }

  public void valueChanged(ListSelectionEvent aListSelectionEvent) {
    if (aListSelectionEvent.getSource() == mPrinterList.getSelectionModel() &&
        !aListSelectionEvent.getValueIsAdjusting()) {
      updateStatusBar();
    }
  }

  public void actionPerformed(ActionEvent aEvent) {
    // The printer is registered with PrinterHome and appended to the model. Appending fires
    // intervalAdded, which switches from the install page to the main page. The new printer is
    // then selected alone; if an equal printer was already listed, indexOf picks its first
    // position.
    if (aEvent.getSource() == mInstallPrinterPage) {
      Printer installedPrinter = mInstallPrinterPage.getInstalledPrinter();
      PrinterHome.getPrinterHome().addPrinter(installedPrinter);
      PrinterListModel model = (PrinterListModel) mPrinterList.getModel();
      model.asList().add(installedPrinter);
      int indexOf = model.asList().indexOf(installedPrinter);
      mPrinterList.getSelectionModel().setSelectionInterval(indexOf, indexOf);
    }
  }

  public void printerFeedbackStatusChanged(PrinterChangeEvent aEvent) {
    Printer printer = aEvent.getPrinter();
    // The reported status is committed before the update is fired, so anything reading the
    // committed values, such as updateStatusBar, sees the new status.
    printer.commitReportedFeedbackStatus();
    ( (PrinterListModel) mPrinterList.getModel()).firePrinterUpdated(printer);
  }

  public void printerModelAndOptionsChanged(PrinterChangeEvent aEvent) {
    Printer printer = aEvent.getPrinter();
    ( (PrinterListModel) mPrinterList.getModel()).firePrinterUpdated(printer);
  }

  public void printerOptionsChanged(PrinterChangeEvent aEvent) {
    Printer printer = aEvent.getPrinter();
    ( (PrinterListModel) mPrinterList.getModel()).firePrinterUpdated(printer);
  }

  public void printerInformationChanged(PrinterChangeEvent aEvent) {
    Printer printer = aEvent.getPrinter();
    // Committing first makes getCommittedPrinterInformation return the new data when the update
    // reaches the list.
    printer.commitReportedPrinterInformation();
    ( (PrinterListModel) mPrinterList.getModel()).firePrinterUpdated(printer);
  }

  public void mousePressed(MouseEvent aMouseEvent) {
    // Both press and release are checked because the popup trigger happens on different events on
    // different platforms.
    if (aMouseEvent.isPopupTrigger()) {
      showDestinationContextualMenu(aMouseEvent);
    }
  }

  public void mouseReleased(MouseEvent aMouseEvent) {
    if (aMouseEvent.isPopupTrigger()) {
      showDestinationContextualMenu(aMouseEvent);
    }
  }

  public void mouseClicked(MouseEvent aMouseEvent) {
    // Opens the properties action on a double-click with a selection and no Ctrl or Shift pressed,
    // so extended-selection clicks do not open it. The event uses the list as source and the
    // action's own command string.
    if (mPrinterList.getSelectedValue() != null &&
        aMouseEvent.getClickCount() >= 2)
      if (!aMouseEvent.isControlDown() && !aMouseEvent.isShiftDown()) {
        Action action = mPrinterListActionMap.get(PrinterListActionMap.
                                                  ACTION_KEY_PRINTER_PROPERTIES);
        String command = (String) action.getValue(Action.ACTION_COMMAND_KEY);
        action.actionPerformed(new ActionEvent(mPrinterList,
                                               ActionEvent.ACTION_FIRST,
                                               command));
      }

  }

  public void mouseEntered(MouseEvent aMouseEvent) {}

  public void mouseExited(MouseEvent aMouseEvent) {}

  private final void buildContents() {
    // This is the border of the page panel.
    mPages.setBorder(new EmptyBorder(24, 24, 24, 24));
    mPages.setBackground(SystemColor.window);
    mPages.setForeground(SystemColor.windowText);
    mPages.setOpaque(true);
    // The list goes into the center of a BorderLayout panel, so it fills the viewport width. That
    // panel and the viewport are not opaque, so the list's own background shows.
    JPanel printerListViewportPanel = new JPanel(new BorderLayout(0, 0));
    printerListViewportPanel.add(mPrinterList);
    printerListViewportPanel.setOpaque(false);
    mPrinterListScrollPane.setViewportView(printerListViewportPanel);
    mPrinterListScrollPane.setVerticalScrollBarPolicy(JScrollPane.
        VERTICAL_SCROLLBAR_AS_NEEDED);
    mPrinterListScrollPane.setHorizontalScrollBarPolicy(JScrollPane.
        HORIZONTAL_SCROLLBAR_AS_NEEDED);
    // Both scroll bars are made 14 pixels thick; the zero in each Dimension is the length the
    // layout decides.
    mPrinterListScrollPane.getHorizontalScrollBar().
        setPreferredSize(new Dimension(0, 14));
    mPrinterListScrollPane.getVerticalScrollBar().
        setPreferredSize(new Dimension(14, 0));
    mPrinterListScrollPane.getViewport().setOpaque(false);
    mPrinterListScrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));
    // The list background is a blend of the two highlight colors.
    int red = (SystemColor.controlLtHighlight.getRed() +
               SystemColor.controlHighlight.getRed()) / 2;
    int green = (SystemColor.controlLtHighlight.getGreen() +
                 SystemColor.controlHighlight.getGreen()) / 2;
    int blue = (SystemColor.controlLtHighlight.getBlue() +
                SystemColor.controlHighlight.getBlue()) / 2;
    Color backgroundColor = new Color(red, green, blue);
    Color foregroundColor = SystemColor.controlText;
    mPrinterList.setBackground(backgroundColor);
    mPrinterList.setForeground(foregroundColor);
    // Only the widths are overridden; the scroll pane's own heights are kept. The preferred width
    // is DEFAULT_DESTINATION_LIST_WIDTH.
    Dimension size = mPrinterListScrollPane.getMinimumSize();
    // The scroll pane's width is kept between 125 and 400 pixels, which limits where the split
    // pane divider can go.
    size.width = 125;
    mPrinterListScrollPane.setMinimumSize(size);
    size = mPrinterListScrollPane.getPreferredSize();
    size.width = DEFAULT_DESTINATION_LIST_WIDTH;
    mPrinterListScrollPane.setPreferredSize(size);
    size = mPrinterListScrollPane.getMaximumSize();
    size.width = 400;
    mPrinterListScrollPane.setMaximumSize(size);
    JPanel pagesViewportPanel = new JPanel(new BorderLayout(0, 0));
    pagesViewportPanel.add(mPages, BorderLayout.CENTER);
    pagesViewportPanel.setOpaque(false);
    mSplitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
    mSplitPane.setLeftComponent(mPrinterListScrollPane);
    mSplitPane.setRightComponent(pagesViewportPanel);
    mMainPage.setLayout(new BorderLayout(0, 0));
    mMainPage.add(mSplitPane, BorderLayout.CENTER);
    mMainPage.setOpaque(false);
    mInstallPrinterPage.setBorder(new CompoundBorder(new BevelBorder(
        BevelBorder.LOWERED),
        new EmptyBorder(12, 12, 12, 12)));
    mInstallPrinterPage.setOpaque(false);
    // OverlayLayout places both pages in the same area; visibility decides which one is seen.
    super.setLayout(new OverlayLayout(this));
    super.add(mMainPage);
    super.add(mInstallPrinterPage);
    super.setBackground(SystemColor.window);
    super.setForeground(SystemColor.windowText);
    mStatusPanel.setOpaque(false);
    mStatusBarPanel.setLayout(new BorderLayout(0, 0));
    mStatusBarPanel.add(mStatusPanel, BorderLayout.CENTER);
    mStatusBarPanel.setOpaque(false);
    // A one-pixel border with six pixels on the left indents the status text.
    mStatusBarPanel.setBorder(new EmptyBorder(1, 6, 1, 1));
    Action action = mPrinterListActionMap.get(PrinterListActionMap.
                                              ACTION_KEY_DELETE_PRINTER);
    // The Delete key, while the list has focus, runs the same delete action used by the menu,
    // toolbar and popup.
    mPrinterList.registerKeyboardAction(action,
                                        KeyStroke.getKeyStroke(KeyEvent.
        VK_DELETE, 0),
                                        JPanel.WHEN_FOCUSED);
  }

  /**
   * Configure the properties of the action of this view.
   */
  private final void configureActionProperties() {
    // Resources are looked up through the framework workspace. Every action configured here is
    // shared by the file menu, the popup menus and the Delete key binding.
    ResourceFactory resourceFactory = ResourceFactory.getResourceFactory(
        Framework.getFramework().getWorkspace());
    resourceFactory.configureActionProperties(
        mPrinterListActionMap.get(PrinterListActionMap.
                                  ACTION_KEY_CREATE_PRINTER),
        "peltwin.printer.view.menu.new.printer");
    resourceFactory.configureActionProperties(
        mPrinterListActionMap.get(PrinterListActionMap.
                                  ACTION_KEY_DELETE_PRINTER),
        "peltwin.printer.view.menu.delete.printer");
    resourceFactory.configureActionProperties(
        mPrinterListActionMap.get(PrinterListActionMap.
                                  ACTION_KEY_RENAME_PRINTER),
        "peltwin.printer.view.menu.rename.printer");
    resourceFactory.configureActionProperties(
        mPrinterListActionMap.get(PrinterListActionMap.
                                  ACTION_KEY_PRINTER_PROPERTIES),
        "peltwin.printer.view.menu.printer.properties");
  };

  /**
   * Build the menus of this view.
   */
  private final void buildMenus() {
    ResourceFactory resourceFactory = ResourceFactory.getResourceFactory(
        Framework.getFramework().getWorkspace());
    String key = "general.menu.file";
    // The action does nothing when triggered; it only carries the menu's label properties.
    // createFileMenu reads it back from this panel's ActionMap under the same key.
    Action fileAction = new AbstractAction() {
      public void actionPerformed(ActionEvent e) {}
    };
    resourceFactory.configureActionProperties(fileAction, key);
    super.getActionMap().put(key, fileAction);
    mMenus.add(key);
  };

  /**
   * Build the tools of this view.
   */
  private final void buildTools() {
    ResourceFactory resourceFactory = ResourceFactory.getResourceFactory(
        Framework.getFramework().getWorkspace());
    // Each tool wraps a shared action, so the toolbar uses its own resource keys while the
    // underlying action is still the one that does the work.
    Action a = mPrinterListActionMap.get(PrinterListActionMap.
                                         ACTION_KEY_CREATE_PRINTER);
    ActionWrapper aw = new ActionWrapper(a);
    resourceFactory.configureActionProperties(aw, "peltwin.printer.view.tool.bar.new");
    mTools.add(aw);
    a = mPrinterListActionMap.get(PrinterListActionMap.ACTION_KEY_DELETE_PRINTER);
    aw = new ActionWrapper(a);
    resourceFactory.configureActionProperties(aw, "peltwin.printer.view.tool.bar.delete");
    mTools.add(aw);
    a = mPrinterListActionMap.get(PrinterListActionMap.
                                  ACTION_KEY_PRINTER_PROPERTIES);
    aw = new ActionWrapper(a);
    resourceFactory.configureActionProperties(aw, "peltwin.printer.view.tool.bar.properties");
    mTools.add(aw);
  };

  /**
   * Build the popup menu associated to a selected destination.
   */
  private final void buildDestinationPopupMenu() {
    // Shown on a right-click over a selected row: delete, rename, a separator, then properties.
    Action a = mPrinterListActionMap.get(PrinterListActionMap.ACTION_KEY_DELETE_PRINTER);
    mDestinationPopupMenu.add(a);
    a = mPrinterListActionMap.get(PrinterListActionMap.ACTION_KEY_RENAME_PRINTER);
    mDestinationPopupMenu.add(a);
    mDestinationPopupMenu.addSeparator();
    a = mPrinterListActionMap.get(PrinterListActionMap.ACTION_KEY_PRINTER_PROPERTIES);
    mDestinationPopupMenu.add(a);
  };

  /**
   * Build the popup menu shown when no selected destination is under the mouse.
   */
  private final void buildDestinationSpacePopupMenu() {
    // Shown on a right-click over empty space or an unselected row, where only creating a printer
    // applies.
    Action a = mPrinterListActionMap.get(PrinterListActionMap.
                                         ACTION_KEY_CREATE_PRINTER);
    mDestinationSpacePopupMenu.add(a);
  };

  /**
   * Create the file menu.
   */
  private final JMenu createFileMenu() {
    // The file menu. ------------------------------------
    JMenu m = new JMenu();
    // A new JMenu is built on each call; only the actions inside are shared between calls.
    m.setAction(super.getActionMap().get("general.menu.file"));
    JMenuItem mi = new JMenuItem();
    mi.setAction(mPrinterListActionMap.get(PrinterListActionMap.
                                           ACTION_KEY_CREATE_PRINTER));
    m.add(mi);
    m.addSeparator();
    mi = new JMenuItem();
    mi.setAction(mPrinterListActionMap.get(PrinterListActionMap.
                                           ACTION_KEY_DELETE_PRINTER));
    m.add(mi);
    mi = new JMenuItem();
    mi.setAction(mPrinterListActionMap.get(PrinterListActionMap.
                                           ACTION_KEY_RENAME_PRINTER));
    m.add(mi);
    mi = new JMenuItem();
    mi.setAction(mPrinterListActionMap.get(PrinterListActionMap.
                                           ACTION_KEY_PRINTER_PROPERTIES));
    m.add(mi);
    return m;
    // ---------------------------------------------------
  };

  private void showDestinationContextualMenu(MouseEvent aMouseEvent) {
    final JPopupMenu popupMenu;
    // The selected value of the list.
    Printer selectedPrinter = null;
    // The index at the location specified in the event. Return -1 if there
    // is no corresponding cell.
    int locationIndex = mPrinterList.locationToIndex(aMouseEvent.getPoint());
    // locationToIndex returns -1 when the point is not on any cell, for example in an empty list.
    if (locationIndex != -1) {
      if (mPrinterList.isSelectedIndex(locationIndex)) {
        // If the index corresponds to a currently selected cell,
        // present the popup menu for a selected destination.
        popupMenu = mDestinationPopupMenu;
      }
      else {
        // If the index corresponds to a cell that is not currently
        // selected, present a popup menu used when a selection does not
        // exist.
        popupMenu = mDestinationSpacePopupMenu;
      }
    }
    else {
      // There is no corresponding cell for the specified location,
      // present a popup menu used when a selection does not exist.
      popupMenu = mDestinationSpacePopupMenu;
    }
    if (popupMenu != null) {
      popupMenu.show(aMouseEvent.getComponent(),
                     aMouseEvent.getX(), aMouseEvent.getY());
    }
  };

  /**
   * The main page becomes visible if the model has at least one element
   * length and vice versa.
   */
  private final void updateCurrentPage() {
    // An empty model shows the install page; one or more printers show the main page.
    if ( ( (PrinterListModel) mPrinterList.getModel()).asList().size() == 0) {
      mMainPage.setVisible(false);
      mInstallPrinterPage.setVisible(true);
    }
    else {
      mInstallPrinterPage.setVisible(false);
      mMainPage.setVisible(true);
    }
  };

  private final void updateStatusBar() {
    ConstantString status = null;
    ListSelectionModel selectionModel = mPrinterList.getSelectionModel();
    // The status is shown only for exactly one selected row. Selected rows 1 and 3 give min 1 and
    // max 3, so the status is "not applicable", as it is for an empty selection.
    if (selectionModel.isSelectionEmpty() ||
        selectionModel.getMinSelectionIndex() !=
        selectionModel.getMaxSelectionIndex()) {
      status = PrinterInformation.STATUS_NOT_APPLICABLE;
    }
    else {
      Printer printer = (Printer) mPrinterList.getSelectedValue();
      // Printers with feedback turned off show "not applicable" instead of a stale committed
      // status.
      if (printer.isFeedbackEnabled()) {
        status = printer.getCommittedPrinterInformation().getPrinterStatus();
      }
      else {
        status = PrinterInformation.STATUS_NOT_APPLICABLE;
      }
    }
    mStatusPanel.setPrinterStatus(status);
  }
}
