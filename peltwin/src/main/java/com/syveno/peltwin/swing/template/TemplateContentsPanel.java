package com.syveno.peltwin.swing.template;

import com.syveno.framework.license_service.ILicenseType;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.swing.GuiConstants;
import com.syveno.swing.GuiTitledGroup;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.ConstantString;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A panel that enables the user to pick a group of settings to define his/her
 * template.
 */
public class TemplateContentsPanel extends GuiTitledGroup implements
  TemplateResourceDefinition, ListSelectionListener, ILicenseType {

  /**
   * The list of setting groups for the job.
   */
  private SettingGroupList mJobSettingsList;

  /**
   * The list of setting groups for the Emulations.
   */
  private SettingGroupList mEmulationSettingsList;

  /**
   * The list of setting groups for the document.
   */
  private SettingGroupList mDocumentSettingsList;
  
  /**
   * the list of pen settings
   */
  private SettingGroupList mPenSettingsList;

  /**
   * The setting groups that are currently selected.
   */
  private ConstantString[] mSelectedGroups;

  /**
   * Stores the objects that listen to change events.
   */
  private EventListenerList mChangeListeners;

  /**
   * Set to true when the panel is adjusting a setting group list.
   */
  private boolean mIsAdjustingOneOfTheGroupLists = false;
  
  /**
   * Tell us if the job group is valid or not
   */
  private boolean mIsJobGroupValid = false;
  
  /**
   * Tell us if the emulation group is valid or not
   */
  private boolean mIsEmulationGroupValid = false;
  
  /**
   * Tell us if the document group is valid or not
   */
  private boolean mIsDocumentGroupValid = false;
  
  /**
   * Tell us if the pen group is valid or not
   */
  private boolean mIsPenGroupValid = false;
  
  /**
   * use an array to process all lists in the same way
   */
  private SettingGroupList[] mSettingGroupsList;
  
  /**
  * the listener of mouse event for the setting lists.
  */
  private SettingListMouseAdapter mSettingListMouseAdapter = null;

  /**
   * Constructor a TemplateContentsPanel with the groups settings
   * 
   * @param jobGroup
   *          The job group.
   * @param emulationGroups
   *          The emulation groups.
   * @param documentGroups
   *          the document groups.
   * @param penGroups
   *          the pen groups
   */
  public TemplateContentsPanel(final ConstantString[] jobGroup, final ConstantString[] emulationGroups,
                               final ConstantString[] documentGroups, final ConstantString[] penGroups) {
    
    // Must exist before the lists are built, because createSettingGroupList registers this adapter
    // on each list. AWT ignores a null mouse listener, so creating it later would leave double
    // clicks undetected.
    mSettingListMouseAdapter = new SettingListMouseAdapter();
    
    mJobSettingsList = createSettingGroupList(jobGroup);
    mEmulationSettingsList = createSettingGroupList(emulationGroups);
    mDocumentSettingsList = createSettingGroupList (documentGroups);
    mPenSettingsList = createSettingGroupList (penGroups);
    
    // valueChanged walks this array to clear every list except the one that changed. All four
    // lists must be in it for the panel to keep a single selection across groups.
    mSettingGroupsList = new SettingGroupList[] { mJobSettingsList,
      mEmulationSettingsList, mDocumentSettingsList,
      mPenSettingsList };

    mChangeListeners = new EventListenerList();

    ResourceFactory rf = PeltSwingUtilities.getResourceFactory();
    String title = rf.getLabel("peltwin.template.contents.group");
    ImageIcon icon = rf.getImageIcon("peltwin.template.contents.group", GuiConstants.ICON_SIZE_32x32);

    super.setTitle(rf.getLabel(title));
    super.setIcon(icon);

    // The contents are built last because createContents reads the four lists created above.
    super.setContents(createContents());
  }

  /**
   * Creates the content of this panel.
   * 
   * @return A non-null JPanel.
   */
  public JPanel createContents() {
    ResourceFactory rf = PeltSwingUtilities.getResourceFactory();
    // A throwaway label supplies the look-and-feel's default label font, from which the bold group
    // headers are derived.
    Font font = new JLabel(" ").getFont();

    // The border panel.
    JPanel borderPanel = new JPanel(new BorderLayout(0, 0));

    GridBagConstraints constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;

    // The grid is filled in two passes: headers in column 0, then lists in column 1. Both passes
    // skip empty groups in the same order, so a header and its list share a row. For example, with
    // an empty emulation group, the document header and the document list both land in row 1.
    JPanel jobContersPanel = new JPanel(new GridBagLayout());
    jobContersPanel.setOpaque(false);

    // First path of the constraints of the list to displayed on the left side
    // of the conter panel.
    int row = 0;
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.insets = new Insets(3, 0, 3, 0);
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    // The header column takes no extra width; the list column below has weightx 1.0 and absorbs
    // it.
    constraints.weightx = 0.0;

    if (!isSettingGroupListEmpty(mJobSettingsList)) {
      JLabel label = new JLabel(rf
        .getLabel("peltwin.template.contents.job.settings"));
      label.setFont(font.deriveFont(Font.BOLD));
      constraints.gridy = row++;
      jobContersPanel.add(label, constraints);
    }

    if (!isSettingGroupListEmpty(mEmulationSettingsList)) {
      JLabel label2 = new JLabel(rf.getLabel("peltwin.template.contents.emulations"));
      label2.setFont(font.deriveFont(Font.BOLD));
      constraints.gridy = row++;
      jobContersPanel.add(label2, constraints);
    }

    if (!isSettingGroupListEmpty(mDocumentSettingsList)) {
      JLabel label = new JLabel(rf.getLabel("peltwin.template.contents.document.settings"));
      label.setFont(font.deriveFont(Font.BOLD));
      constraints.gridy = row++;
      jobContersPanel.add(label, constraints);
    }
    
    if (!isSettingGroupListEmpty(mPenSettingsList)) {
      JLabel label = new JLabel(rf.getLabel("peltwin.template.contents.pen.settings"));
      label.setFont(font.deriveFont(Font.BOLD));
      constraints.gridy = row++;
      jobContersPanel.add(label, constraints);
    }

    // Restarting at row 0 aligns each list with the header placed in the first pass.
    row = 0;

    // Second path of the contraints of the list to be displayed in the right
    // side of the content panel.
    constraints.gridx = 1;
    constraints.gridy = 0;
    // The 12-pixel left inset separates the lists from their headers.
    constraints.insets = new Insets(3, 12, 3, 0);
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.weightx = 1.0;

    if (!isSettingGroupListEmpty(mJobSettingsList)) {
      constraints.gridy = row++;
      jobContersPanel.add(mJobSettingsList, constraints);
    }

    if (!isSettingGroupListEmpty(mEmulationSettingsList)) {
      constraints.gridy = row++;
      jobContersPanel.add(mEmulationSettingsList, constraints);
    }

    if (!isSettingGroupListEmpty(mDocumentSettingsList)) {
      constraints.gridy = row++;
      jobContersPanel.add(mDocumentSettingsList, constraints);
    }
    
    if (!isSettingGroupListEmpty(mPenSettingsList)) {
      constraints.gridy = row++;
      jobContersPanel.add(mPenSettingsList, constraints);
    }

    // PAGE_START keeps the grid at its preferred height at the top instead of stretching the rows
    // to fill the scroll view.
    borderPanel.add(jobContersPanel, BorderLayout.PAGE_START);
    borderPanel.setOpaque(false);

    JPanel northBorderPanel = new JPanel(new BorderLayout(0, 0));
    northBorderPanel.add(borderPanel, BorderLayout.CENTER);
    northBorderPanel.setOpaque(false);

    // Horizontal scrolling is disabled, so the content is fitted to the viewport width and only
    // vertical scrolling appears.
    JScrollPane jobContentsScrollPane = new JScrollPane(northBorderPanel,
      JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
      JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

    jobContentsScrollPane.setOpaque(false);
    jobContentsScrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));
    // Only the width of this size is used, giving a 14-pixel vertical scroll bar.
    jobContentsScrollPane.getVerticalScrollBar().setPreferredSize(
      new Dimension(14, 0));
    jobContentsScrollPane.getHorizontalScrollBar().setPreferredSize(
      new Dimension(0, 14));
    jobContentsScrollPane.getViewport().setOpaque(false);
    jobContentsScrollPane.setOpaque(false);

    final JPanel borderPanel2 = new JPanel(new BorderLayout(0, 0));
    borderPanel2.add(jobContentsScrollPane, BorderLayout.CENTER);
    borderPanel2.setOpaque(false);

    return borderPanel2;
  }

  /**
   * Returns the setting group IDs that are selected.
   * 
   * @return A non-null array of ConstantString. The array is empty when no
   *         setting group is selected.
   */
  public ConstantString[] getSelectedGroupIDs() {
    // Results are ordered job, emulation, document, pen. Each list is in single selection and
    // valueChanged clears the others, so at most four values, and normally one, are collected.
    // More than 20 would throw ArrayIndexOutOfBoundsException in the buffer below.
    int cpt = 0;
    int length = 0;

    ConstantString[] selectedGroups = new ConstantString[20];

    // Gets the selected value in each group.
    Object[] jobs = mJobSettingsList.getSelectedValues();
    length = jobs.length;
    for (int i = 0; i < jobs.length; ++i) {
      selectedGroups[cpt++] = (ConstantString) jobs[i];
    }

    if (!isSettingGroupListEmpty(mEmulationSettingsList)) {
      Object[] emulations = mEmulationSettingsList.getSelectedValues();
      length += emulations.length;
      for (int i = 0; i < emulations.length; ++i) {
        selectedGroups[cpt++] = (ConstantString) emulations[i];
      }
    }
    
    if (!isSettingGroupListEmpty(mDocumentSettingsList)) {
      Object[] document = mDocumentSettingsList.getSelectedValues();
      length += document.length;
      for (int i = 0; i < document.length; ++i) {
        selectedGroups[cpt++] = (ConstantString) document[i];
      }
    }
    
    if (!isSettingGroupListEmpty(mPenSettingsList)) {
      Object[] penSetting = mPenSettingsList.getSelectedValues();
      length += penSetting.length;
      for (int i = 0; i < penSetting.length; ++i) {
        selectedGroups[cpt++] = (ConstantString) penSetting[i];
      }
    }

    // Initialized the array.
    ConstantString[] array = new ConstantString[length];
    // cpt and length advance together, so exactly the collected entries are copied. With nothing
    // selected the result is an empty array, never null.
    for (int i = 0; i < length; ++i) {
      array[i] = selectedGroups[i];
    }

    return array;
  }

  /**
   * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
   */
  public void valueChanged(final ListSelectionEvent e) {
    // Clearing the other lists below raises valueChanged for them. This flag makes those nested
    // calls return at once, so they neither clear the list just picked in nor fire extra change
    // events.
    if (!mIsAdjustingOneOfTheGroupLists) {
      Object source = e.getSource();

      // Events sent while the user is still dragging are ignored; only the final selection
      // triggers clearing and notification.
      if (!e.getValueIsAdjusting()) {
        mIsAdjustingOneOfTheGroupLists = true;

        for (int i = 0; i < mSettingGroupsList.length; ++i) {
          if (source != mSettingGroupsList[i]) {
            mSettingGroupsList[i].getSelectionModel().clearSelection();
          }
        }

        // Fired once, after the other lists are cleared, so listeners see the settled single
        // selection.
        fireChangeEvent();
        mIsAdjustingOneOfTheGroupLists = false;
      }
    }
  }

  /**
   * Adds a change listener
   * 
   * @param changeListener
   *          A non-null ChangeListener reference.
   */
  public void addChangeListener(final ChangeListener changeListener) {
    // EventListenerList ignores a null listener.
    mChangeListeners.add(ChangeListener.class, changeListener);
  }

  /**
   * Removes the specified change listener.
   * 
   * @param changeListener
   *          A non-null ChangeListener reference.
   */
  public void removeChangeListener(final ChangeListener changeListener) {
    mChangeListeners.remove(ChangeListener.class, changeListener);
  }

  /**
   * Fires a change event to the listeners of this object.
   */
  public void fireChangeEvent() {
    // Creates the event
    ChangeEvent changeEvent = new ChangeEvent(this);

    // Transmits the event to each listener.
    ChangeListener[] listeners = mChangeListeners
      .getListeners(ChangeListener.class);

    // getListeners returns a new array, so listeners added or removed during dispatch take effect
    // only from the next event.
    for (int i = 0; i < listeners.length; ++i) {
      listeners[i].stateChanged(changeEvent);
    }
  }
  
  /**
   * Fires a change event to the listeners of this object.
   * @param changeEvent The ChangeEvent we want to dispatch to observers.
   */
  public void fireChangeEvent(ChangeEvent changeEvent) {
    // Transmits the event to each listener.
    ChangeListener[] listeners = mChangeListeners
      .getListeners(ChangeListener.class);

    // Lets a caller send a ChangeEvent subtype, such as the double-click event below, so listeners
    // can tell it apart from a selection change by its class.
    for (int i = 0; i < listeners.length; ++i) {
      listeners[i].stateChanged(changeEvent);
    }
  }

  /**
   * Updates the contents of this panel.
   */
  private void updateContents() {
    // The whole layout is rebuilt because which header and list rows exist depends on which groups
    // are currently non-empty.
    super.setContents(createContents());
  }

  /**
   * Updates all the list of this panel.
   * 
   * @param jobGroup
   *          The job group.
   * @param emulationGroups
   *          The emulation groups.
   * @param documentGroups
   *          The document groups.
   * @param penGroups
   *          The pen groups.
   */
  public void updateAllSettingGroups(final ConstantString[] jobGroup, final ConstantString[] emulationGroups,
                                     final ConstantString[] documentGroups, final ConstantString[] penGroups) {
    // Gets the groups that are already selected.
    ConstantString[] selectedGroups = getSelectedGroupIDs();

    // Updates the job settings list.
    updateSettingGroups(mJobSettingsList, jobGroup);
    // Tries to select the previous selected setting groups. It does not
    // guarantee that all the prevous setting groups are selected since they
    // might not exist anymore.
    selectSettingGroups(mJobSettingsList, selectedGroups);

    // Updates the emulations settings list.
    updateSettingGroups(mEmulationSettingsList, emulationGroups);
    // Tries to select the previous selected emulations settings. It does not
    // guarantee that all the prevous setting groups are selected since they
    // might not exist anymore.
    selectSettingGroups(mEmulationSettingsList, selectedGroups);
    
    // Updates the document settings list.
    updateSettingGroups(mDocumentSettingsList, documentGroups);
    // Tries to select the previous selected document settings. It does not
    // guarantee that all the prevous setting groups are selected since they
    // might not exist anymore.
    selectSettingGroups(mDocumentSettingsList, selectedGroups);
    
    // Each successful selectSettingGroups call raises valueChanged, which clears the other lists
    // and fires a change event. So at most one list keeps a selection after these steps. The
    // previous selection was read before any model was replaced, while it still matched the old
    // contents.
    updateSettingGroups(mPenSettingsList, penGroups);
    // Tries to select the previous selected pen settings. It does not
    // guarantee that all the prevous setting groups are selected since they
    // might not exist anymore.
    selectSettingGroups(mPenSettingsList, selectedGroups);

    // This is done to guarantee that a setting group is selected.
    if ((getSelectedGroupIDs().length == 0)
      && !isSettingGroupListEmpty(mJobSettingsList)) {
      // The job list model now holds exactly the items of jobGroup, so a non-empty job list
      // guarantees that jobGroup[0] exists.
      selectSettingGroups(mJobSettingsList, new ConstantString[] { jobGroup[0] });
    }

    // Updates the contents.
    updateContents();
  }

  /**
   * Creates a setting group list with the specified setting groups.
   * 
   * @param groups
   *          The setting groups to be included in this list.
   * @return A non-null SettingGroupList reference. The selection mode is set to
   *         ListSelectionModel.SINGLE_SELECTION.
   */
  private SettingGroupList createSettingGroupList(final ConstantString[] groups) {
    SettingGroupList list = new SettingGroupList(groups);
    list.addListSelectionListener(this);
    list.addMouseListener(mSettingListMouseAdapter);
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    return list;
  }

  /**
   * Replace the current model of the setting group list with the specified
   * setting groups.
   * 
   * @param list
   *          The list to have its model modified.
   * @param groups
   *          The setting groups to be included in this list.
   */
  private void updateSettingGroups(final SettingGroupList list,
                                   final ConstantString[] groups) {
    SettingGroupListModel groupListModel = (SettingGroupListModel) list
      .getModel();
    List listContents = groupListModel.asList();

    // Removes all the preceding items.
    List copiedList = new ArrayList(groupListModel.asList());
    listContents.removeAll(copiedList);

    // Adds each new items.
    List array = Arrays.asList(groups);
    // A null groups array throws NullPointerException in Arrays.asList. An empty one leaves the
    // list empty, and the next createContents hides that group.
    listContents.addAll(array);
  }

  /**
   * Tries to select the specified setting groups in the specified list.
   * 
   * @param list
   *          The list to have its selection model updated.
   * @param groups
   *          The setting groups to be selected.
   */
  private void selectSettingGroups(final SettingGroupList list,
                                   final ConstantString[] groups) {
    for (int i = 0; i < groups.length; ++i) {
      // false keeps the list from scrolling. Matching relies on ConstantString.equals, and in
      // single selection a later match replaces an earlier one.
      list.setSelectedValue(groups[i], false);
    }
  }

  /**
   * Indicates if the specified list is empty or not (i.e. does it contain
   * elements).
   * 
   * @param list
   *          The list to be tested.
   * @return Returns true if the list is empty, else false.
   */
  private boolean isSettingGroupListEmpty(final SettingGroupList list) {
    // An empty group gets neither a header nor a list in createContents.
    return list.getModel().getSize() == 0;
  }
  
  /**
  * Listens to mouse events on the setting lists and forwards a
  * DoubleClickSettingGroupEvent to the change listeners on a double click.
  */
  public class SettingListMouseAdapter extends MouseAdapter {
    
    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
     */
    public void mouseReleased(MouseEvent e) {
    }

    public void mouseClicked(MouseEvent e) {
      
      // getClickCount rises with each quick successive click, so a triple click fires a second
      // event. getSelectedGroupIDs never returns null, so the event fires whether or not a group
      // is selected.
      if (e.getClickCount() >= 2 && getSelectedGroupIDs() != null ) {
        // Here this is the adapter, so the event source is the adapter, not the panel.
        DoubleClickSettingGroupEvent newEvent = new DoubleClickSettingGroupEvent(this);
        fireChangeEvent(newEvent);
      }
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
     */
    public void mousePressed(MouseEvent e) {
    }   
  }
}
