package com.syveno.peltwin.swing.pen;

import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.peltwin.swing.setting.SettingChangeEvent;
import com.syveno.peltwin.swing.setting.SettingChangeListener;
import com.syveno.setting_module.Range;
import com.syveno.setting_module.SettingBrowser;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingPath;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.pens.ColorPens;
import com.syveno.setting_module.pens.MonochromePens;
import com.syveno.setting_module.pens.PenCollection;
import com.syveno.setting_module.pens.PenColorMode;
import com.syveno.setting_module.pens.Pens;
import com.syveno.swing.AAction;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.ConstantString;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The {@link CustomPensPanel} provides a panel where the user can set color mode and select pen set.
 * And it is possible to add, edit and remove penrange for pen set.
 * 
 */
@SuppressWarnings("nls")
public class CustomPensPanel extends JPanel implements ActionListener, ListSelectionListener,
    PenResourceDefinition, MouseListener {

  /**
   * This constant indicates the buttons are oriented horizontally.
   */
  public static final int BUTTONS_ORIENTATION_HORIZONTAL = 0;

  /**
   * This constant indicates the buttons are oriented vertically.
   */
  public static final int BUTTONS_ORIENTATION_VERTICAL = 1;

  /**
   * This constant indicates the panel has no pen settings. Before it can be edited, the pen set
   * must be changed.
   */
  public static final int PEN_SET_NONE = 0;

  /**
   * This constant indicates the panel has a monochrome pen set.
   */
  public static final int PEN_SET_MONOCHROME = 1;

  /**
   * This constant indicates the panel has a color pen set.
   */
  public static final int PEN_SET_COLOR = 2;

  /**
   * This constant indicates the panel has both monochrome and color pen sets.
   */
  public static final int PEN_SET_BOTH = 3;

  /**
   * The only instance of the SP_PENS_PEN_MODE setting, but indicating the color mode.
   */
  private static final SettingPath PATH_TO_COLOR_MODE = new SettingPath(
      SettingPaths.SP_PENS_PEN_MODE, PenColorMode.class);

  /**
   * The only instance of the SP_PENS_PEN_MODE setting, but indicating monochrome pens.
   */
  private static final SettingPath PATH_TO_MONOCHROME_PENS = new SettingPath(
      SettingPaths.SP_PENS_PEN_MODE, MonochromePens.class);

  /**
   * The only instance of the SP_PENS_PEN_MODE setting, but indicating color pens.
   */
  private static final SettingPath PATH_TO_COLOR_PENS = new SettingPath(
      SettingPaths.SP_PENS_PEN_MODE, ColorPens.class);

  /**
   * The panel which provides a parent for the monochrome pen table.
   */
  private JPanel mMonochromePenTableArea;

  /**
   * The panel which provides a parent for the color pen table.
   */
  private JPanel mColorPenTableArea;

  /**
   * The scroll pane which provides the monochrome and color pen tables a scrolling view.
   */
  private JScrollPane mPenTableScrollPane;

  /**
   * The panel which has the monochrome mode button and the color mode button.
   */
  private JPanel mPenColorModePanel;

  /**
   * The pen set for the panel. The pen set set determines which pen color mode settings are
   * available and which one is currently selected.
   */
  private int mPenSet;

  /**
   * The panel which has the buttons for the add, edit, and remove actions.
   */
  private JPanel mPenTableButtonsPanel;

  /**
   * Indicates the panel's editable state.
   */
  private boolean mEditable;

  /**
   * The monochrome pen table.
   */
  private PenTable mMonochromePenTable;

  /**
   * The color pen table.
   */
  private PenTable mColorPenTable;

  /**
   * The monochrome mode radio button.
   */
  private JRadioButton mMonochromeModeButton;

  /**
   * The color mode radio button.
   */
  private JRadioButton mColorModeButton;

  /**
   * Create a {@link CustomPensPanel} instance initialized to show pen ranges for a pen set and with
   * buttons oriented horizontally along the panel's bottom.
   */
  public CustomPensPanel() {
    // PEN_SET_NONE and BUTTONS_ORIENTATION_HORIZONTAL are both 0, so this passes through the
    // one-argument constructor with horizontal buttons.
    this(PEN_SET_NONE);
  }

  /**
   * Create a {@link CustomPensPanel} instance initialized to show pen ranges for a pen set and the
   * given button orientation which must be one of the {@link CustomPensPanel#BUTTONS_ORIENTATION_HORIZONTAL} or
   * {@link CustomPensPanel#BUTTONS_ORIENTATION_VERTICAL} constants.
   *
   * @param buttonOrientation
   *          How to arrange the buttons. Must be one of the {@link CustomPensPanel#BUTTONS_ORIENTATION_HORIZONTAL}
   *          or {@link CustomPensPanel#BUTTONS_ORIENTATION_VERTICAL} constants.
   */
  public CustomPensPanel(int buttonOrientation) {
    // The panel starts with no pen set: the radio buttons stay hidden and disabled until setPenSet
    // is called.
    this(PEN_SET_NONE, buttonOrientation);
  }

  /**
   * Create a {@link CustomPensPanel} instance initialized to show the pen ranges for the given pen
   * set and the buttons are oriented according to the given button orientation. The given pen set
   * must be one of the {@link CustomPensPanel#PEN_SET_NONE}, {@link CustomPensPanel#PEN_SET_MONOCHROME},
   * {@link CustomPensPanel#PEN_SET_COLOR}, or {@link CustomPensPanel#PEN_SET_BOTH} constants.
   * The button orientation must be one of the {@link CustomPensPanel#BUTTONS_ORIENTATION_HORIZONTAL} or
   * {@link CustomPensPanel#BUTTONS_ORIENTATION_VERTICAL} constants.
   *
   * @param penSet
   *          The pen set to use for the panel. Must be one of the {@link CustomPensPanel#PEN_SET_NONE},
   *          {@link CustomPensPanel#PEN_SET_MONOCHROME}, {@link CustomPensPanel#PEN_SET_COLOR}, or
   *          {@link CustomPensPanel#PEN_SET_BOTH} constants
   * @param buttonOrientation
   *          How to arrange the buttons. Must be one of the {@link CustomPensPanel#BUTTONS_ORIENTATION_HORIZONTAL}
   *          or {@link CustomPensPanel#BUTTONS_ORIENTATION_VERTICAL} constants.
   */
  public CustomPensPanel(int penSet, int buttonOrientation) {
    // Assign the pen set.
    mPenSet = penSet;

    // Create the monochrome mode radio button.
    mMonochromeModeButton = new JRadioButton();

    // Create the color mode radio button.
    mColorModeButton = new JRadioButton();

    // Create the monochrome pen table.
    mMonochromePenTable = new PenTable();

    // Create the color pen table.
    mColorPenTable = new PenTable();

    // Create the monochrome pen table area.
    mMonochromePenTableArea = new JPanel();

    // Create the color pen table area.
    mColorPenTableArea = new JPanel();

    // Create the pen table scroll pane.
    mPenTableScrollPane = new JScrollPane();

    // Create the pen table button panel
    mPenTableButtonsPanel = createPenTableButtonsPanel(buttonOrientation);

    // Create the pen color mode panel.
    mPenColorModePanel = createPenColorModePanel();

    // Set the panel to be non-editable by default. To edit, call setEditable(true) on the panel.
    mEditable = false;

    // Create the panel's contents and set the layout.
    JPanel contentsPanel = createContents(buttonOrientation);
    super.setLayout(new BorderLayout(0, 0));
    super.add(contentsPanel, BorderLayout.CENTER);
    // The panel is transparent like all its nested panels, so the parent's background shows
    // through.
    super.setOpaque(false);

    // Update the contents.
    updatePenColorModePanel(mPenSet);
    // This runs after the radio buttons are set, because the active table comes from
    // isMonochromeMode, which reads the monochrome button for PEN_SET_NONE and PEN_SET_BOTH.
    updatePenTableScrollPane();
    // The actions were put into the action map by createPenTableButtonsPanel above. updateButtons
    // looks them up and casts them, so it must not run before that.
    updateButtons();
    // This must run after updatePenTableScrollPane. It sets both tables' enabled state from the
    // editable flag and overrides the pen-set based state set there, so a newly built panel has
    // disabled tables.
    updateEditableLookAndFeel(mEditable);
  }

  /**
   * Set the editable state of the panel. False means it is not modifiable but you can still see the
   * pen ranges.
   *
   * @param editable
   *          The panel's editable state
   */
  public void setEditable(boolean editable) {
    // Store the flag first: updateEditableLookAndFeel shows or hides the buttons panel from
    // mEditable, not from its parameter.
    mEditable = editable;
    updateEditableLookAndFeel(editable);
  }

  /**
   * Return the panel's edit mode.
   *
   * @return The panel's editable state.
   */
  public boolean getEditable() {
    return mEditable;
  }

  /**
   * A pen set indicates which pen color mode settings are available and which one is currently
   * selected. Set the panel's pen set. The given pen set must be one of the
   * {@link CustomPensPanel#PEN_SET_NONE}, {@link CustomPensPanel#PEN_SET_MONOCHROME},
   * {@link CustomPensPanel#PEN_SET_COLOR}, or {@link CustomPensPanel#PEN_SET_BOTH} constants.
   *
   * @param penSet
   *          The panel's pen set. Must be one of the {@link CustomPensPanel#PEN_SET_NONE},
   *          {@link CustomPensPanel#PEN_SET_MONOCHROME}, {@link CustomPensPanel#PEN_SET_COLOR}, or
   *          {@link CustomPensPanel#PEN_SET_BOTH} constants
   */
  public void setPenSet(int penSet) {
    mPenSet = penSet;
    updatePenColorModePanel(mPenSet);
    updatePenTableScrollPane();
    updateButtons();
    // As in the constructor, this call overrides the table enabled state set by
    // updatePenTableScrollPane. setColorMode does not call it, so after that call the active
    // table's enabled state follows the pen set instead.
    updateEditableLookAndFeel(mEditable);
  }

  /**
   * Return the panel's current pen set. The value returned is one of the
   * {@link CustomPensPanel#PEN_SET_NONE}, {@link CustomPensPanel#PEN_SET_MONOCHROME},
   * {@link CustomPensPanel#PEN_SET_COLOR}, or {@link CustomPensPanel#PEN_SET_BOTH} constants.
   *
   * @return The panel's pen set
   */
  public int getPenSet() {
    return mPenSet;
  }

  /**
   * Set the color mode UI for the panel where the pen color mode is specified by the given setting
   * browser. If the given setting browser contains a pen color mode value for monochrome this
   * method will set the monochrome GUI for the panel. If the given setting browser contains a pen
   * color mode value for color this method will set the color GUI for the panel.
   *
   * @param browser
   *          The setting browser to set in the panel
   */
  public void setColorMode(SettingBrowser browser) {
    // Neither this method nor the radio update fires a setting change event.
    updatePenColorModePanel(browser);
    updatePenTableScrollPane();
    updateButtons();
  }

  /**
   * Set the table UI for the panel to show the monochrome pens in the given setting browser. If the
   * panel is set for both monochrome mode and color mode the updated table UI may not be visible.
   * Set both tables to avoid this problem.
   *
   * @param browser
   *          The setting browser to set in the panel. Should contain a 'Monochrome Pens' value
   */
  public void setMonochromePens(SettingBrowser browser) {
    // Refreshing the table can change its selection, so the action states are recomputed.
    mMonochromePenTable.updateTable(browser);
    updateButtons();
  }

  /**
   * Set the table UI for the panel to show the color pens in the given setting browser. If the
   * panel is set for both monochrome mode and color mode the updated table UI may not be visible.
   * Set both tables to avoid this problem.
   *
   * @param browser
   *          The setting browser to set in the panel. Should contain a 'Color Pens' value
   */
  public void setColorPens(SettingBrowser browser) {
    mColorPenTable.updateTable(browser);
    updateButtons();
  }

  /**
   * Return a setting description for the current pen color mode value according to the panel's
   * tables and UI.
   *
   * @return The {@link SettingDescription} for the current pen color mode that is represented by the
   *         panel's tables and UI
   */
  public SettingDescription getPenColorModeDescription() {
    ConstantString value;

    // For PEN_SET_NONE this also follows the monochrome button, as described in isMonochromeMode.
    if (isMonochromeMode()) {
      // The monochrome button is selected.
      value = PenColorMode.MONOCHROME_MODE;
    } else {
      // The color button is selected.
      value = PenColorMode.COLOR_MODE;
    }
    return new SettingDescription(PATH_TO_COLOR_MODE, value);
  }

  /**
   * Return a setting description for the monochrome pens that are represented by the panel's tables
   * and UI.
   *
   * @return The {@link SettingDescription} for the monochrome pen ranges that are represented by the
   *         panel's table and UI
   */
  public SettingDescription getMonochromePensDescription() {
    // Extract the monochrome Pens setting from the table.
    MonochromePens monochromePens = (MonochromePens)mMonochromePenTable.getPens().toSetting();
    return new SettingDescription(monochromePens);
  }

  /**
   * Return a setting description for the color pens that are represented by the panel's tables and
   * UI.
   *
   * @return The {@link SettingDescription} for the color pen ranges that are represented by the panel's
   *         table and UI
   */
  public SettingDescription getColorPensDescription() {
    // Extract the color Pens setting from the table.
    ColorPens colorPens = (ColorPens)mColorPenTable.getPens().toSetting();
    return new SettingDescription(colorPens);
  }

  /**
   * Add the given setting change listener to the panel.
   *
   * @param listener
   *          The {@link SettingChangeListener} to add
   */
  public void addSettingChangeListener(SettingChangeListener listener) {
    // EventListenerList ignores a null listener and keeps duplicates, so a listener added twice is
    // notified twice.
    listenerList.add(SettingChangeListener.class, listener);
  }

  /**
   * Remove the given setting change listener from the panel.
   *
   * @param listener
   *          The {@link SettingChangeListener} to remove
   */
  public void removeSettingChangeListener(SettingChangeListener listener) {
    // Each call drops one registration of the listener.
    listenerList.remove(SettingChangeListener.class, listener);
  }

  /**
   * Respond to the changing of the table's pen selection. Update the enabled state of the buttons
   * as appropriate.
   *
   * @param e
   *          A list selection change event
   */
  @Override
  public void valueChanged(ListSelectionEvent e) {
    updateButtons();
  }

  /**
   * Actions are from the radio buttons. The monochrome or color pen table is selected to be shown.
   * Fire a pen color mode setting change event.
   *
   * @param e
   *          An action event
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    // Only user clicks reach here, since programmatic setSelected fires no ActionEvent. Clicking
    // the button that is already selected also lands here and fires an event with the unchanged
    // mode. The event reads the mode from the radio buttons.
    updatePenTableScrollPane();
    updateButtons();
    firePenColorModeChangeEvent();
  }

  /**
   * Mouse is pressed. Does nothing.
   *
   * @param e
   *          A mouse event
   */
  @Override
  public void mousePressed(MouseEvent e) {
  }

  /**
   * Mouse is released. If it was a pop-up trigger event (such as a right click), show a pen pop-up
   * menu.
   *
   * @param e
   *          A mouse event
   */
  @Override
  public void mouseReleased(MouseEvent e) {
    if (e.isPopupTrigger()) {
      showPenPopupMenu(e);
    }
  }

  /**
   * Mouse is clicked. For multiple clicks without modifiers and not a pop-up, edit the selected pen.
   *
   * @param e
   *          A mouse event
   */
  @Override
  public void mouseClicked(MouseEvent e) {
    // Did we see a multiple click without any modifiers and not a pop-up trigger?
    boolean doubleClick = e.getClickCount() > 1 && !e.isPopupTrigger() && !e.isControlDown() &&
        !e.isShiftDown();

    // Get the pen edit action.
    Action editAction = getActionMap().get("peltwin.pen.custom.edit");

    // Is a double click and the edit action is enabled?
    if (doubleClick && editAction.isEnabled()) {
      // Yes, dispatch the pen edit action.
      editAction.actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, null));
    }
  }

  /**
   * Mouse cursor entered an area of the table. Does nothing.
   *
   * @param e
   *          A mouse event
   */
  @Override
  public void mouseEntered(MouseEvent e) {
  }

  /**
   * Mouse cursor no longer in the area of the table. Does nothing.
   *
   * @param e
   *          A mouse event
   */
  @Override
  public void mouseExited(MouseEvent e) {
  }

  /**
   * Called by the system to notify the panel that it is being added to a container. Add listeners to
   * the radio buttons and table's pen selection and pop-up triggers. Must match corresponding
   * removeNotify.
   */
  @Override
  public void addNotify() {
    // Listeners are attached only while the panel is in a displayed hierarchy and are detached in
    // removeNotify. As long as the calls stay paired, adding and removing the panel repeatedly
    // does not pile up duplicate registrations. While the panel is detached, selection changes do
    // not reach updateButtons, which is why the table setters call it themselves.
    super.addNotify();

    // Add the action listeners.
    mMonochromeModeButton.addActionListener(this);
    mColorModeButton.addActionListener(this);

    // Add the list selection listeners.
    mMonochromePenTable.getSelectionModel().addListSelectionListener(this);
    mColorPenTable.getSelectionModel().addListSelectionListener(this);

    // Listen for pop-up triggers.
    mMonochromePenTable.addMouseListener(this);
    mColorPenTable.addMouseListener(this);
  }

  /**
   * Called by the system to notify the panel that it is being removed from a container. Remove
   * listeners from the radio buttons and table's pen selection and pop-up triggers. Must match
   * corresponding addNotify.
   */
  @Override
  public void removeNotify() {
    // This must remove exactly the listeners that addNotify added.
    super.removeNotify();

    // Remove the action listeners.
    mMonochromeModeButton.removeActionListener(this);
    mColorModeButton.removeActionListener(this);

    // Remove the list selection listeners.
    mMonochromePenTable.getSelectionModel().removeListSelectionListener(this);
    mColorPenTable.getSelectionModel().removeListSelectionListener(this);

    // Stop listening for pop-up triggers.
    mMonochromePenTable.removeMouseListener(this);
    mColorPenTable.removeMouseListener(this);
  }

  /**
   * Fire the {@link SettingChangeEvent} that indicates the pen color mode has changed.
   */
  protected void firePenColorModeChangeEvent() {
    SettingDescription newColorModeDescription = getPenColorModeDescription();
    fireSettingChangeEvent(new SettingChangeEvent(this, newColorModeDescription));
  }

  /**
   * Fire the {@link SettingChangeEvent} that indicates the monochrome pen ranges have changed.
   */
  protected void fireMonochromePensChangeEvent() {
    SettingDescription newMonochromePensDescription = getMonochromePensDescription();
    fireSettingChangeEvent(new SettingChangeEvent(this, newMonochromePensDescription));
  }

  /**
   * Fire the {@link SettingChangeEvent} that indicates the color pen ranges have changed.
   */
  protected void fireColorPensChangeEvent() {
    SettingDescription newColorPensDescription = getColorPensDescription();
    fireSettingChangeEvent(new SettingChangeEvent(this, newColorPensDescription));
  }

  /**
   * Fire the given setting change event to all listeners.
   *
   * @param e
   *          The setting change event to fire
   */
  protected void fireSettingChangeEvent(SettingChangeEvent e) {
    // EventListenerList.getListeners returns a new array in reverse registration order. The
    // last-added listener is notified first, and listeners added or removed during dispatch do not
    // affect this pass.
    Object[] listeners = listenerList.getListeners(SettingChangeListener.class);
    for (int i = 0; i < listeners.length; i++) {
      ((SettingChangeListener)listeners[i]).valueChanged(e);
    }
  }

  /**
   * Create the pen color mode panel.
   *
   * @return A panel containing the radio buttons for the different pen color modes
   */
  private final JPanel createPenColorModePanel() {
    // Get the 'Pens.PenMode' localized setting type name.
    String typePrefix = PeltSwingUtilities.convertSettingTypeToResourceIdPrefix(new SettingPath(
        SettingPaths.SP_PENS_PEN_MODE, PenColorMode.class));

    // Set the monochrome mode radio button text.
    String monochromeModeTypeName = PeltSwingUtilities.convertSettingValueToString(typePrefix,
        PenColorMode.MONOCHROME_MODE);
    mMonochromeModeButton.setText(monochromeModeTypeName);

    // Set the color mode radio button text.
    String colorModeTypeName = PeltSwingUtilities.convertSettingValueToString(typePrefix,
        PenColorMode.COLOR_MODE);
    mColorModeButton.setText(colorModeTypeName);

    // Group the radio buttons.
    ButtonGroup colorModeGroup = new ButtonGroup();
    // The group makes the two buttons mutually exclusive. The buttons' models keep a reference to
    // it, so no field is needed.
    colorModeGroup.add(mMonochromeModeButton);
    colorModeGroup.add(mColorModeButton);

    // Setup a panel for the radio buttons.
    JPanel contentsPanel = new JPanel(new GridLayout(1, 0, 24, 0));
    contentsPanel.add(mMonochromeModeButton);
    contentsPanel.add(mColorModeButton);
    contentsPanel.setOpaque(false);
    return contentsPanel;
  }

  /**
   * Create the buttons panel for the pen table buttons.
   * 
   * @return A panel containing the buttons for the pen table.
   */
  private final JPanel createPenTableButtonsPanel(int buttonOrientation) {
    ResourceFactory resourceFactory = PeltSwingUtilities.getResourceFactory();
    
    // Add button.
    AddAction addAction = new AddAction();
    // The action is configured from resources under the same key it is registered with in the
    // action map.
    resourceFactory.configureActionProperties(addAction, "peltwin.pen.custom.add");
    // The key must match the lookups in updateButtons, mouseClicked and PenPopupMenu. The button
    // and the pop-up menu share this Action instance, so its enabled state applies to both.
    getActionMap().put("peltwin.pen.custom.add", addAction);
    JButton addButton = new JButton(addAction);

    // Edit button.
    EditAction editAction = new EditAction();
    resourceFactory.configureActionProperties(editAction, "peltwin.pen.custom.edit");
    getActionMap().put("peltwin.pen.custom.edit", editAction);
    JButton editButton = new JButton(editAction);

    // Remove button.
    RemoveAction removeAction = new RemoveAction();
    resourceFactory.configureActionProperties(removeAction, "peltwin.pen.custom.remove");
    getActionMap().put("peltwin.pen.custom.remove", removeAction);
    JButton removeButton = new JButton(removeAction);

    // Create the panel to hold the buttons.
    JPanel buttonsPanel;

    if (buttonOrientation == BUTTONS_ORIENTATION_VERTICAL) {
      // Lay out the buttons in one column.
      buttonsPanel = new JPanel(new GridLayout(0, 1, 0, 11));
      buttonsPanel.add(addButton);
      buttonsPanel.add(editButton);
      buttonsPanel.add(removeButton);
    } else {
      // Lay the buttons out in one row.
      // Default case is horizontal and also used if orientation is none of the defined values.
      buttonsPanel = new JPanel(new GridLayout(1, 0, 11, 0));
      // One row of equally sized buttons with an 11-pixel horizontal gap.
      buttonsPanel.add(addButton);
      buttonsPanel.add(editButton);
      buttonsPanel.add(removeButton);
    }

    buttonsPanel.setOpaque(false);
    return buttonsPanel;
  }

  /**
   * Create the contents for the custom pen view. The contents are a pen color mode panel (radio
   * buttons) and a pen table panel (scrollable table and buttons). Set the scroll pane's viewport so
   * that the panel shows eight rows of the tables. Scroll bars are shown as needed.
   *
   * @param orientation
   *          The orientation for the buttons for the pen table. Must be one of the
   *          {@link CustomPensPanel#BUTTONS_ORIENTATION_HORIZONTAL} or
   *          {@link CustomPensPanel#BUTTONS_ORIENTATION_VERTICAL} constants.
   * @return A panel whose contents have been added to it
   */
  private final JPanel createContents(int orientation) {
    // Create panel for pen range table and buttons.
    JPanel tablePanel;
    
    // Set the pen table's height.
    final int VISIBLE_PEN_TABLE_ROWS = 8;
    // The viewport asks for eight rows; with a row height of 16 pixels that is 128 pixels. The
    // monochrome table's row height is used for both tables.
    int tableHeight = mMonochromePenTable.getRowHeight() * VISIBLE_PEN_TABLE_ROWS;
    // A preferred width of 0 leaves the width to the surrounding BorderLayout, which stretches the
    // center component.
    mPenTableScrollPane.getViewport().setPreferredSize( new Dimension( 0, tableHeight ));

    // Make the tables stand out on a transparent panel.
    mMonochromePenTable.setOpaque(false);
    mMonochromePenTable.getTableHeader().setOpaque(false);
    mColorPenTable.setOpaque(false);
    mColorPenTable.getTableHeader().setOpaque(false);

    mMonochromePenTableArea.setLayout(new BorderLayout(0, 0));
    mMonochromePenTableArea.add(mMonochromePenTable, BorderLayout.CENTER);
    mMonochromePenTableArea.setOpaque(false);

    mColorPenTableArea.setLayout(new BorderLayout(0, 0));
    mColorPenTableArea.add(mColorPenTable, BorderLayout.CENTER);
    mColorPenTableArea.setOpaque(false);

    // The monochrome table is the initial view. updatePenTableScrollPane replaces the header and
    // view when the active table changes.
    mPenTableScrollPane.setColumnHeaderView(mMonochromePenTable.getTableHeader());
    mPenTableScrollPane.setViewportView(mMonochromePenTableArea);
    mPenTableScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
    mPenTableScrollPane
        .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

    // Thin 14-pixel scroll bars in both directions.
    mPenTableScrollPane.getVerticalScrollBar().setPreferredSize( new Dimension( 14 , 0 ));
    mPenTableScrollPane.getHorizontalScrollBar().setPreferredSize( new Dimension( 0, 14 ));

    // Customize tables and table scroll pane for transparency
    mPenTableScrollPane.getColumnHeader().setOpaque(false);
    mPenTableScrollPane.getViewport().setOpaque(false);
    mPenTableScrollPane.setOpaque(false);
    
    // Any value other than BUTTONS_ORIENTATION_HORIZONTAL takes the vertical placement here.
    if (orientation == BUTTONS_ORIENTATION_HORIZONTAL) {
      // Create a subpanel to hold the horizontal buttons panel for the pen range table.
      JPanel tableButtonsPanel = new JPanel(new BorderLayout(0, 0));
      tableButtonsPanel.add(mPenTableButtonsPanel, BorderLayout.LINE_END);
      // A 5-pixel gap between the table and the button row. LINE_END above right-aligns the
      // buttons.
      tableButtonsPanel.setBorder(new EmptyBorder(5, 0, 0, 0));
      tableButtonsPanel.setOpaque(false);
      
      // Build the table panel
      tablePanel = new JPanel(new BorderLayout(0, 0));
      tablePanel.add(mPenTableScrollPane, BorderLayout.CENTER);
      tablePanel.add(tableButtonsPanel, BorderLayout.PAGE_END);
    } else { // orientation == BUTTONS_ORIENTATION_VERTICAL
      // Create a subpanel to hold the vertical buttons panel for the pen range table.
      JPanel tableButtonsPanel = new JPanel(new BorderLayout(0, 0));
      tableButtonsPanel.add(mPenTableButtonsPanel, BorderLayout.PAGE_START);
      // A 24-pixel gap to the left of the button column. PAGE_START above keeps the buttons at the
      // top.
      tableButtonsPanel.setBorder(new EmptyBorder(0,24, 0, 0));
      tableButtonsPanel.setOpaque(false);

      // Build the table panel
      tablePanel = new JPanel(new BorderLayout(0, 0));
      tablePanel.add(mPenTableScrollPane, BorderLayout.CENTER);
      tablePanel.add(tableButtonsPanel, BorderLayout.LINE_END);
    }
    tablePanel.setOpaque(false);
    
    // Configure the color/monochrome radio buttons 
    JPanel colorModePanel = new JPanel(new BorderLayout(0, 0));
    colorModePanel.add(mPenColorModePanel, BorderLayout.LINE_START);
    colorModePanel.setOpaque(false);
    
    // Final composition of the contents 
    JPanel contentsPanel = new JPanel(new BorderLayout(0, 12));
    contentsPanel.setLayout(new BorderLayout(0, 12));
    // The radio buttons sit above the table with a 12-pixel gap.
    contentsPanel.add(colorModePanel, BorderLayout.PAGE_START);
    contentsPanel.add(tablePanel , BorderLayout.CENTER);
    contentsPanel.setOpaque(false);
    
    return contentsPanel;
  }

  /**
   * Update the panel's pen color mode panel (radio buttons) based on the current pen set.
   *
   * @param penSet
   *          The pen set that has been set for the panel
   */
  private final void updatePenColorModePanel(int penSet) {
    switch (penSet) {
    case PEN_SET_MONOCHROME:
      // Monochrome mode button is selected. Both buttons are disabled.
      mMonochromeModeButton.setEnabled(false);
      mColorModeButton.setEnabled(false);
      mMonochromeModeButton.setSelected(true);

      // The panel is invisible. The user cannot change anything.
      mPenColorModePanel.setVisible(false);
      break;
    case PEN_SET_COLOR:
      // Color mode button is selected. Both buttons are disabled.
      mMonochromeModeButton.setEnabled(false);
      mColorModeButton.setEnabled(false);
      mColorModeButton.setSelected(true);

      // The panel is invisible.
      mPenColorModePanel.setVisible(false);
      break;
    case PEN_SET_BOTH:
      mMonochromeModeButton.setEnabled(true);
      mColorModeButton.setEnabled(true);

      // Default to monochrome.
      mMonochromeModeButton.setSelected(true);
      mPenColorModePanel.setVisible(true);
      break;
    default:
      // No pen set. Pen color mode panel is not visible and the radio buttons are disabled.
      mMonochromeModeButton.setEnabled(false);
      mColorModeButton.setEnabled(false);
      // Inside a ButtonGroup, setSelected(false) does not clear a selected button, so after
      // PEN_SET_BOTH the monochrome button stays selected. Both buttons are clear only before any
      // selection, as right after construction, and isMonochromeMode then reports color for
      // PEN_SET_NONE.
      mMonochromeModeButton.setSelected(false);
      mPenColorModePanel.setVisible(false);
      break;
    }
  }

  /**
   * Update the panel's pen color mode panel as specified by the given setting browser. The pen color
   * mode panel is a radio button panel. The given setting browser should contain a pen color mode
   * value appropriate to the pen set.
   *
   * @param browser
   *          A setting browser whose setting is the pen color mode
   */
  private final void updatePenColorModePanel(SettingBrowser browser) {
    boolean isMonochrome;

    // Get the correct color mode based on the current pen set.
    switch (mPenSet) {
    case PEN_SET_MONOCHROME:
      // A single-mode pen set ignores the value in the browser.
      isMonochrome = true;
      break;
    case PEN_SET_COLOR:
      isMonochrome = false;
      break;
    default:
      // Use the pen color mode based on the passed-in setting browser.
      isMonochrome = browser.getValue().equals(PenColorMode.MONOCHROME_MODE);
      break;
    }

    // Update the button related to the updated pen color mode.
    mMonochromeModeButton.setSelected(isMonochrome);
    mColorModeButton.setSelected(!isMonochrome);

    // The mixed mode allows the user to switch between monochrome and color. Any
    // other pen set doesn't allow the user to change modes.
    boolean isMixedMode = (mPenSet == PEN_SET_BOTH);
    // Enable the color button only in mixed mode when the setting is applicable.
    boolean isEnabled = isMixedMode && browser.isApplicable();
    mColorModeButton.setEnabled(isEnabled);
  }

  /**
   * Update the panel's pen table scroll pane based on the current pen set and active monochrome and
   * color pen tables.
   */
  private final void updatePenTableScrollPane() {
    // Which table is the active table?
    PenTable activeTable = getPenTable();

    // Which table area is visible?
    JPanel activeTableArea;

    // getPenTable returns one of the two table fields, so an identity comparison is enough.
    if (activeTable == mMonochromePenTable) {
      // Monochrome table is active.
      activeTableArea = mMonochromePenTableArea;
    } else {
      // Color table is active.
      activeTableArea = mColorPenTableArea;
    }

    // Set column header to the table's column header view.
    mPenTableScrollPane.setColumnHeaderView(activeTable.getTableHeader());
    mPenTableScrollPane.setViewportView(activeTableArea);

    // Enable only when the pen set is not none.
    boolean isEnabled = mPenSet != PEN_SET_NONE;
    // Only the active table is changed here; the hidden table keeps its last state.
    activeTable.setEnabled(isEnabled);
    mPenColorModePanel.setEnabled(isEnabled);
  }

  /**
   * Update the buttons' state based on the current pen selection. The edit button is enabled when
   * exactly one row is selected, the remove button when there is any selection. The add button is
   * always enabled.
   */
  private final void updateButtons()
  {
    ((AAction)getActionMap().get("peltwin.pen.custom.add")).updateEnabled();
    ((AAction)getActionMap().get("peltwin.pen.custom.edit")).updateEnabled();
    ((AAction)getActionMap().get("peltwin.pen.custom.remove")).updateEnabled();
  }

  /**
   * Edit the given {@link Pens} range within an {@link EditPenSettingsDialogBox}. If the dialog box
   * is committed, return true, otherwise return false.
   * The {@link Pens} should have a range for the {@link Range} given.
   *
   * @param pens
   *          The pens containing the range to edit
   * @param range
   *          The pens' penrange to edit
   * @return The commit state. True or false based on which button in the dialog box closed it
   */
  private final boolean editPenRange(Pens pens, Range range) {
    // Find the ancestor for the pen panel.
    Window ancestor = SwingUtilities.getWindowAncestor(this);

    // Build the pen dialog for the monochrome or color pens' penrange.
    EditPenSettingsDialogBox dialog;

    // The dialog is owned by the panel's window when there is one. With no window ancestor,
    // getWindowAncestor returns null and an ownerless dialog is created.
    if (ancestor instanceof Dialog) {
      // The dialog's ancestor is a kind of dialog box.
      dialog = new EditPenSettingsDialogBox((Dialog)ancestor, pens, range);
    } else if (ancestor instanceof Frame) {
      // The dialog's ancestor is a kind of frame.
      dialog = new EditPenSettingsDialogBox((Frame)ancestor, pens, range);
    } else {
      // The dialog is a root dialog.
      dialog = new EditPenSettingsDialogBox(pens, range);
    }

    // Configure the modal dialog for the end-user. No resize allowed and center on the screen.
    dialog.setModal(true);
    dialog.setResizable(false);
    // pack must come before centerInScreen so centering uses the final size. Because the dialog is
    // modal, show() blocks until it closes, and the commit flag is final when read.
    dialog.pack();
    dialog.centerInScreen();

    // Let the user make changes and commit or cancel them.
    dialog.show();

    // Did the user commit the changes?
    return dialog.isModificationCommitted();
  }

  /**
   * Add a pen and penrange within an {@link EditPenSettingsDialogBox}. If the dialog box is committed,
   * return true, otherwise return false.
   *
   * @param pens
   *          The pens to add the new penrange to
   * @return The commit state. True or false based on which button in the dialog box closed it
   */
  private final boolean addPenRange(Pens pens) {
    // Find the ancestor for the pen panel.
    Window ancestor = SwingUtilities.getWindowAncestor(this);

    // Build the pen dialog for the monochrome or color pen's penrange.
    EditPenSettingsDialogBox dialog;

    // The owner is chosen by the same rules as in editPenRange.
    if (ancestor instanceof Dialog) {
      // The dialog's ancestor is a kind of dialog box.
      dialog = new EditPenSettingsDialogBox((Dialog)ancestor, pens);
    } else if (ancestor instanceof Frame) {
      // The dialog's ancestor is a kind of frame.
      dialog = new EditPenSettingsDialogBox((Frame)ancestor, pens);
    } else {
      // The dialog is a root dialog.
      dialog = new EditPenSettingsDialogBox(pens);
    }

    // Configure the modal dialog for the end-user. No resize allowed and center on the screen.
    dialog.setModal(true);
    dialog.setResizable(false);
    // pack precedes centering here too, and the modal show() returns only after the dialog closes.
    dialog.pack();
    dialog.centerInScreen();

    // Let the user make changes and commit or cancel them.
    dialog.show();

    // Did the user commit the changes?
    return dialog.isModificationCommitted();
  }

  /**
   * Show the pen pop-up menu at the mouse event's coordinates. The menu will only appear if the
   * pointer is over a row of the active table.
   *
   * @param e
   *          The popup trigger event detected
   */
  private final void showPenPopupMenu(MouseEvent e) {
    JPopupMenu penPopupMenu = null;

    // What actions do we have?
    ActionMap actionMap = getActionMap();

    // Which table is active?
    PenTable activeTable = getPenTable();

    // Is the mouse over the active table?
    int row = activeTable.rowAtPoint(e.getPoint());
    // rowAtPoint returns -1 when the pointer is not over a row, and no menu is shown then.
    if (row != -1) {
      // Yes and that is over a pen row. Select the row that was popped-up over.
      if (!activeTable.isRowSelected(row)) {
        activeTable.setRowSelectionInterval(row, row);
      }

      // Show the pen popup menu.
      penPopupMenu = new PenPopupMenu();
    }

    // Was a popup created?
    if (penPopupMenu != null) {
      // The menu is shown at the pointer, relative to the component that received the event.
      penPopupMenu.show(e.getComponent(), e.getX(), e.getY());
    }
  }

  /**
   * Return the current pen color mode based on the current pen set and the monochrome and color
   * buttons.
   *
   * @return True if the panel is currently set for monochrome mode, false for color mode.
   */
  private final boolean isMonochromeMode() {
    boolean isMonochromeMode;

    // For PEN_SET_NONE and PEN_SET_BOTH the mode follows the monochrome button.
    switch (mPenSet) {
    case PEN_SET_MONOCHROME:
      // Pen set is monochrome.
      isMonochromeMode = true;
      break;
    case PEN_SET_COLOR:
      // Pen set is color mode.
      isMonochromeMode = false;
      break;
    default:
      // Mixed-mode. Read the monochrome button to decide, monochrome or color.
      isMonochromeMode = mMonochromeModeButton.isSelected();
      break;
    }

    return isMonochromeMode;
  }

  /**
   * Return whichever table corresponds to the current pen color mode.
   *
   * @return The active pen table.
   */
  private final PenTable getPenTable() {
    boolean isMonochromeMode = isMonochromeMode();

    // Which pen table should be shown?
    PenTable activeTable;

    if (isMonochromeMode) {
      activeTable = mMonochromePenTable;
    } else {
      activeTable = mColorPenTable;
    }

    return activeTable;
  }

  /**
   * Update the GUI for the panel to indicate whether is can be edited by the end-user.
   * 
   * @param editable
   *          The panel's editable state
   */
  private final void updateEditableLookAndFeel(boolean editable) {
    // Change the penTable content colors and border depending on the edition mode
    mMonochromePenTable.setEnabled(editable);
    mMonochromePenTable.getTableHeader().setEnabled(editable);
    mColorPenTable.setEnabled(editable);
    mColorPenTable.getTableHeader().setEnabled(editable);
    if (editable) {
      // A new JScrollPane supplies the current look-and-feel's default scroll pane border.
      mPenTableScrollPane.setBorder(new JScrollPane().getBorder());
    } else {
      // When read-only, a blank 2-pixel border replaces the framed one.
      mPenTableScrollPane.setBorder(new EmptyBorder(2, 2, 2, 2));
    }
    // The tables are opaque only when editable; read-only tables let the parent background show
    // through.
    mMonochromePenTable.setOpaque(editable);
    mMonochromePenTable.getTableHeader().setOpaque(editable);
    mColorPenTable.setOpaque(editable);
    mColorPenTable.getTableHeader().setOpaque(editable);

    // Show or hide the buttons depending on the edition mode
    mPenTableButtonsPanel.setVisible(mEditable);
  }

  /**
   * The {@link PenPopupMenu} is a right-click-summoned set of actions for pen ranges.
   */
  private final class PenPopupMenu extends JPopupMenu {

    /**
     * Create a {@link PenPopupMenu} with {@link EditAction} and {@link RemoveAction}.
     */
    public PenPopupMenu() {
      // Get the edit and remove actions.
      ActionMap actionMap = CustomPensPanel.this.getActionMap();

      // Add the edit action.
      add(actionMap.get("peltwin.pen.custom.edit"));

      addSeparator();

      // Add the remove action.
      add(actionMap.get("peltwin.pen.custom.remove"));
    }
  }
  
  /**
   * The {@link AddAction} opens the pen range edition dialog to add a new penrange to the current
   * pen table.
   */
  private final class AddAction extends AAction {

    /**
     * Add a new penrange to the current active pen table
     *
     * @param e
     *          An action event
     */
    @Override
    public void actionPerformed(ActionEvent e) {
      PenTable activeTable = getPenTable();

      // The table is refreshed and listeners are notified only when the dialog commits. A
      // cancelled dialog leaves the table unchanged and fires no event.
      Pens pens = (Pens)activeTable.getPens().toSetting();

      if (addPenRange(pens)) {
        activeTable.updateTable(new SettingBrowser(pens));

        SettingDescription penDescription = new SettingDescription(pens);
        // The event carries the whole Pens setting of the active table, not just the added range.
        fireSettingChangeEvent(new SettingChangeEvent(CustomPensPanel.this, penDescription));
      }
    }

    /**
     * Always enabled
     */
    @Override
    public void updateEnabled() {
      // The action is enabled even with PEN_SET_NONE. Its button is hidden only while the panel is
      // not editable.
      setEnabled(true);
    }
  }

  /**
   * The {@link EditAction} replaces the current selected penrange with a new edited one.
   */
  private final class EditAction extends AAction {

    /**
     * Replace the current selected penrange with a new edited one
     *
     * @param e
     *          An action event
     */
    @Override
    public void actionPerformed(ActionEvent e) {
      PenTable activeTable = getPenTable();

      int selectedRow = activeTable.getSelectedRow();
      // This relies on updateEnabled, which enables the action only while exactly one row is
      // selected. The row index is used directly as an index into rowsAsList.
      Range range = ((PenTableRow)activeTable.rowsAsList().get(selectedRow)).getRange();
      Pens pens = (Pens)activeTable.getPens().toSetting();

      // As in AddAction, the table is updated and the event fired only on commit.
      if (editPenRange(pens, range)) {
        activeTable.updateTable(new SettingBrowser(pens));

        SettingDescription penDescription = new SettingDescription(pens);
        fireSettingChangeEvent(new SettingChangeEvent(CustomPensPanel.this, penDescription));
      }
    }

    /**
     * Enabled only if one pen row is selected
     */
    @Override
    public void updateEnabled() {
      // This reads the active table's selection, so the result depends on which table is shown
      // when it runs.
      ListSelectionModel selectionModel = getPenTable().getSelectionModel();
      int minSelectionIndex = selectionModel.getMinSelectionIndex();
      int maxSelectionIndex = selectionModel.getMaxSelectionIndex();
      // This allows exactly one selected row. Rows 3..3 give min 3 and max 3, which enables
      // editing; rows 3 and 5 give 3 and 5, which disables it. An empty selection reports -1 for
      // both indices, hence the isSelectionEmpty check.
      setEnabled(!selectionModel.isSelectionEmpty() && (minSelectionIndex == maxSelectionIndex));
    }
  }

  /**
   * The {@link RemoveAction} removes the selected penranges from the pen table.
   */
  private final class RemoveAction extends AAction {

    /**
     * Remove the selected penranges from the pen table
     *
     * @param e
     *          An action event
     */
    @Override
    public void actionPerformed(ActionEvent e) {
      PenTable activeTable = getPenTable();
      // These are indices into the active table's rows, matching rowsAsList below.
      int[] selectedRows = activeTable.getSelectedRows();
      Pens pens = (Pens)activeTable.getPens().toSetting();
      PenCollection pc = (PenCollection)pens.getValue();
      
      List<PenTableRow> rows = activeTable.rowsAsList();
      // Every range is looked up in the row list taken before any removal, and the table is
      // rebuilt only after the loop, so the selected row indices stay valid throughout. Removal
      // goes by range, not by position, so the order of selectedRows does not matter.
      for (int i = 0 ; i < selectedRows.length ; i++) {
        PenTableRow ptr = rows.get(selectedRows[i]);
        pc.removePenSetting(ptr.getRange());
      }
      // Update the table with the new Pens settings
      activeTable.updateTable(new SettingBrowser(pens));

      SettingDescription penDescription = new SettingDescription(pens);
      fireSettingChangeEvent(new SettingChangeEvent(CustomPensPanel.this, penDescription));
    }

    /**
     * Enabled only if at least one pen row is selected
     */
    @Override
    public void updateEnabled() {
      // Any non-empty selection enables removal, whether one row or many.
      setEnabled(!getPenTable().getSelectionModel().isSelectionEmpty());
    }
  }
}
