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
import javax.swing.JSplitPane;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * The DefaultDocumentSettingsPanel allows to view and edit the default job settings of a template.
 */
public class DefaultDocumentSettingsPanel
        extends GuiTitledGroup
        implements DefaultDocumentSettingsResourceDefinition,
        SettingChangeListener
{

  private JScrollPane mScrollPane;
  private SettingSet mDefaultDocumentSettings;
  private Template mTemplate;
  private JSplitPane mSplitPane;
  /**
   * Groups shown in the tree, in display order. updateContents keeps only the groups that have an
   * applicable setting, and families missing from here are never shown.
   */
  private static List OPTION_GROUPS = Arrays.asList(new ConstantString[]
                                                    {
                                                      IGroup.GENERAL,
                                                      IGroup.LANGUAGE,
                                                      IGroup.MEDIA,
                                                      IGroup.TRANSFORMATIONS,
                                                      IGroup.LAYOUT,
                                                      IGroup.FINISHING
                                                    });

  private SettingSet mDocumentSettings;
  private SettingTreeEditorPanel mSettingEditor = null;
  private SettingTree mSettingTree = null;


  /**
   * Create a new DefaultDocumentSettingsPanel, using the settings attached to the
   * given template.
   * The template itself is used later to put the user modification of the settings
   * into the template.
   *
   * @param template   The template for which the settings will be viewed and edited.
   * @see Template#putDocumentSetting(SettingDescription)
   */
  public DefaultDocumentSettingsPanel(Template template)
  {
    mTemplate = template;
    // This set is only read to build the tree. Edits are written through the template in
    // valueChanged.
    mDocumentSettings = mTemplate.settingSetOfDocumentSettings();

    mSettingTree = new SettingTree();
    JPanel treePanel = new JPanel(new BorderLayout(0, 0));
    treePanel.add(mSettingTree, BorderLayout.CENTER);
    treePanel.setOpaque(false);
    mScrollPane = new JScrollPane(treePanel, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);


    mSettingEditor = new SettingTreeEditorPanel(mSettingTree);
    JPanel editorPanel = new JPanel(new BorderLayout(0, 0));
    editorPanel.add(mSettingEditor, BorderLayout.CENTER);
    // The 24-pixel left gap is the only space between tree and editor, because createContents
    // gives the divider zero width.
    editorPanel.setBorder(new EmptyBorder(0, 24, 0, 0));
    editorPanel.setOpaque(false);
    mSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true,
                                mScrollPane,
                                editorPanel);

    ImageIcon imageIcon = PeltSwingUtilities.getResourceFactory().getImageIcon(TEMPLATE_DOCUMENT_SETTINGS_GROUP_ID,
            2);
    super.setTitle(getResourceLabel(TEMPLATE_DOCUMENT_SETTINGS_GROUP_ID));
    super.setIcon(imageIcon);
    // createContents configures the tree, scroll pane and split pane, so all three must already
    // exist at this point.
    super.setContents(createContents());

    updateContents();
    // updateEditable selects row 0, so it runs after updateContents has filled the tree.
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
   * @param id   The unique identifier of the label to fetch.
   * @return The label attached to the given id in the resource bundle.
   */
  public String getResourceLabel(String id)
  {
    return PeltSwingUtilities.getResourceFactory().getLabel(id);
  }

  public void valueChanged(SettingChangeEvent event)
  {
    SettingDescription description = event.getDescription();
    // The template returns the settings touched by this change. Only those entries are refreshed,
    // not the whole tree.
    SettingSet affected = mTemplate.putDocumentSetting(description);
    mSettingTree.settingsChanged(affected);
  }


  /**
   * Rebuild the setting tree from the groups of the applicable document settings.
   */
  public void updateContents()
  {
    List families = new LinkedList();
    Enumeration elements = mDocumentSettings.getElements();
    while (elements.hasMoreElements())
    {
      ASetting setting = (ASetting)elements.nextElement();
      // Inapplicable settings contribute no family, so a group whose settings are all inapplicable
      // disappears from the tree.
      if (setting.isApplicable())
      {
        ConstantString family = setting.getFamily();

        if (!families.contains(family))
          families.add(family);
      }
    }

    // The list returned by Arrays.asList has a fixed size and cannot be shrunk by retainAll, so a
    // copy is filtered. The copy keeps the OPTION_GROUPS order: families {MEDIA, GENERAL} give
    // [GENERAL, MEDIA].
    List groups = new ArrayList(OPTION_GROUPS);
    groups.retainAll(families);

    ConstantString[] groupsArray = new ConstantString[groups.size()];
    groups.toArray(groupsArray);

    SettingOrder settingOrder = SettingOrderFactory.getSettingOrderFactory().getSettingOrder(SettingOrderFactory.ORDER_DOCUMENT_SETTINGS);

    mSettingTree.updateTree(settingOrder, groupsArray, mDocumentSettings);
    mSettingTree.expandAll();
  }

  public void addNotify()
  {
    super.addNotify();
    // The listener is attached only while the panel is displayed. removeNotify detaches it, so a
    // panel that has been removed stops writing into the template.
    mSettingEditor.addSettingChangeListener(this);
  }

  public void removeNotify()
  {
    mSettingEditor.removeSettingChangeListener(this);
    super.removeNotify();
  }

  JPanel createContents()
  {
    GuiMessage description = new GuiMessage(getResourceMessage(
            TEMPLATE_DOCUMENT_SETTINGS_DESCRIPTION_ID));
    description.setAlignmentX(GuiMessage.LEFT_ALIGNMENT);

    mSettingTree.setRootVisible(false);
    mSettingTree.setShowsRootHandles(false);

    // Both scroll bars are 14 pixels thick.
    mScrollPane.getVerticalScrollBar().setPreferredSize(new Dimension(14, 0));
    mScrollPane.getHorizontalScrollBar().setPreferredSize(new Dimension(0, 14));

    mSplitPane.setBorder(new EmptyBorder(0, 0, 0, 0));
    mSplitPane.setOpaque(false);
    // A zero-width divider cannot be dragged, so setBounds alone positions it.
    mSplitPane.setDividerSize(0);
    mSplitPane.setResizeWeight(0.5);


    JPanel splitPaneContainer = new JPanel(new BorderLayout(0, 0));
    splitPaneContainer.add(mSplitPane, BorderLayout.CENTER);
    splitPaneContainer.setOpaque(false);

    JPanel settings = new JPanel(new BorderLayout(0, 0));
    settings.add(splitPaneContainer, BorderLayout.CENTER);
    settings.setOpaque(false);

    JPanel panel = new JPanel(new BorderLayout(0, 5));
    panel.add(description, BorderLayout.PAGE_START);
    panel.add(settings, BorderLayout.CENTER);
    panel.setOpaque(false);

    return panel;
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

  /**
   * Set the default document settings set that will be used to display settings inside.
   *
   * @param documentSettings   The settings to display inside the panel.
   */
  public void setDefaultDocumentSettings(SettingSet documentSettings)
  {
    // Only the displayed set changes. valueChanged still stores edits in the template given to the
    // constructor.
    mDocumentSettings = documentSettings;
    updateContents();
  }

  public void setBounds(int x, int y, int width, int height)
  {
    super.setBounds(x, y, width, height);
    // Reapplied on every resize so the tree keeps 45% of the width. A proportional location has no
    // effect until the split pane has a size.
    mSplitPane.setDividerLocation(.45d);
  }
}
