package com.syveno.peltwin.swing.template;

import com.syveno.peltwin.Template;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.peltwin.swing.setting.SettingChangeEvent;
import com.syveno.peltwin.swing.setting.SettingChangeListener;
import com.syveno.peltwin.swing.setting.SettingTree;
import com.syveno.peltwin.swing.setting.SettingTreeEditorPanel;
import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingOrder;
import com.syveno.setting_module.SettingOrderFactory;
import com.syveno.setting_module.SettingSet;
import com.syveno.swing.GuiMessage;
import com.syveno.swing.GuiTitledGroup;
import com.syveno.util.ConstantString;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

/**
 * The  EmulationsPanel object allows to view and edit the emulation settings of a template.
 */
public class EmulationsPanel extends GuiTitledGroup
        implements EmulationsResourceDefintion, SettingChangeListener
{
  private JScrollPane mScrollPane;
  private SettingSet mDefaultDocumentSettings;
  private Template mTemplate;
  /**
   * Only the language group can appear in the emulations tree.
   */
  private static final List OPTION_GROUPS = Arrays.asList(new ConstantString[]
                                                          {
                                                            IGroup.LANGUAGE});

  private SettingSet mEmulationsSettings;
  private SettingTree mSettingTree = null;
  private SettingTreeEditorPanel mSettingEditor = null;

  /**
   * Create a new EmulationsPanel, using the emulation settings attached to the
   * given template.
   * The template itself is used later to put the user modification of the settings
   * into the template.
   *
   * @param template   The template for which the emulation settings will be viewed and edited.
   */
  public EmulationsPanel(Template template)
  {
    mTemplate = template;
    // This set is only read to build the tree. Edits are written through the template in
    // valueChanged.
    mEmulationsSettings = mTemplate.settingSetOfEmulationSettings();

    mSettingTree = new SettingTree();
    mScrollPane = new JScrollPane(mSettingTree, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);


    mSettingEditor = new SettingTreeEditorPanel(mSettingTree);

    ImageIcon imageIcon = PeltSwingUtilities.getResourceFactory().getImageIcon(TEMPLATE_EMULATIONS_GROUP_ID,
            2);
    super.setTitle(getResourceLabel(TEMPLATE_EMULATIONS_GROUP_ID));
    super.setIcon(imageIcon);
    super.setContents(createContents());

    updateContents();
    updateEditable();
  }

  /**
   * Return the textual message identified by the given id.
   *
   * @param id   The unique identifier of the message to fetch.
   * @return The message attached to the given id in the resource bundle.
   */
  public String getResourceMessage(String id)
  {
    return PeltSwingUtilities.getResourceFactory().getMessage(id);
  }

  /**
   * Return the textual label identified by the given id.
   *
   * @param id The unique identifier of the label to fetch.
   * @return The label attached to the given id in the resource bundle.
   */
  public String getResourceLabel(String id)
  {
    return PeltSwingUtilities.getResourceFactory().getLabel(id);
  }

  /**
   * Store the changed emulation setting in the template and refresh the tree
   * with the affected settings.
   */
  public void valueChanged(SettingChangeEvent event)
  {
    SettingDescription description = event.getDescription();
    // The template returns the settings touched by this change, and only those tree entries are
    // refreshed.
    SettingSet affected = mTemplate.putEmulationSetting(description);
    mSettingTree.settingsChanged(affected);
  }

  /**
   * Rebuild the setting tree from the groups of the applicable emulation settings.
   */
  public void updateContents()
  {
    List families = new LinkedList();
    Enumeration elements = mEmulationsSettings.getElements();
    while (elements.hasMoreElements())
    {
      ASetting setting = (ASetting)elements.nextElement();
      // Inapplicable settings contribute no family, so their group is left out of the tree.
      if (setting.isApplicable())
      {
        ConstantString family = setting.getFamily();

        if (!families.contains(family))
          families.add(family);
      }
    }

    // The list returned by Arrays.asList has a fixed size and cannot be shrunk by retainAll, so a
    // copy is filtered.
    List groups = new ArrayList(OPTION_GROUPS);
    groups.retainAll(families);

    ConstantString[] groupsArray = new ConstantString[groups.size()];
    groups.toArray(groupsArray);

    SettingOrder settingOrder = SettingOrderFactory.getSettingOrderFactory().getSettingOrder(SettingOrderFactory.ORDER_DOCUMENT_SETTINGS);

    mSettingTree.updateTree(settingOrder, groupsArray, mEmulationsSettings);
    mSettingTree.expandAll();
  }

  public void addNotify()
  {
    super.addNotify();
    // The listener is attached only while displayed. removeNotify detaches it, so a removed panel
    // stops writing into the template.
    mSettingEditor.addSettingChangeListener(this);
  }

  public void removeNotify()
  {
    mSettingEditor.removeSettingChangeListener(this);
    super.removeNotify();
  }

  JPanel createContents()
  {
    GuiMessage description = new GuiMessage(getResourceMessage(TEMPLATE_EMULATIONS_DESCRIPTION_ID));
    description.setAlignmentX(GuiMessage.LEFT_ALIGNMENT);

    mSettingTree.setRootVisible(false);
    mSettingTree.setShowsRootHandles(false);

    mScrollPane.getVerticalScrollBar().setPreferredSize(new Dimension(14, 0));
    mScrollPane.getHorizontalScrollBar().setPreferredSize(new Dimension(0, 14));


    // the editor gets a height in proportion to the tree's preferred height
    Dimension size = mScrollPane.getPreferredSize();
    // The constructor calls updateContents after createContents, so this preferred size is taken
    // from the still empty tree.
    float percentage = 30.0f;

    // With 30 percent the editor height is 30/70 of the tree height, so the editor takes 30% of
    // the combined height. For example, a 280 px tree gives a 120 px editor.
    mSettingEditor.setPreferredSize(new Dimension(size.width,
            (int)((float)size.height * (percentage/(100-percentage)))));


    JPanel settings = new JPanel(new BorderLayout(24, 0));
    // The tree on the west keeps its preferred width, and the editor fills the rest after a
    // 24-pixel gap.
    settings.add(mScrollPane, BorderLayout.WEST);
    settings.add(mSettingEditor, BorderLayout.CENTER);
    settings.setOpaque(false);

    JPanel panel = new JPanel(new BorderLayout(0, 0));
    panel.add(settings, BorderLayout.CENTER);
    panel.setOpaque(false);

    JPanel titledPanel = new JPanel(new BorderLayout(0, 5));
    titledPanel.add(description, BorderLayout.PAGE_START);
    titledPanel.add(panel, BorderLayout.CENTER);
    titledPanel.setOpaque(false);
    return titledPanel;
  }

  public void requestFocus()
  {
    // Selects the first row instead of moving keyboard focus. An existing selection is kept, and
    // an empty tree is left alone.
    if (mSettingTree.getSelectionCount() == 0 && mSettingTree.getRowCount() != 0)
    {
      mSettingTree.setSelectionRow(0);
    }
  }

  private final void updateEditable()
  {
    // A new JScrollPane supplies the look and feel's default border.
    Border scrollPaneBorder = new JScrollPane().getBorder();
    mScrollPane.setBorder(scrollPaneBorder);
    mSettingTree.setEnabled(true);
    mSettingTree.setOpaque(true);
    mSettingTree.setSelectionRow(0);
    mSettingEditor.setVisible(true);
  }

}
