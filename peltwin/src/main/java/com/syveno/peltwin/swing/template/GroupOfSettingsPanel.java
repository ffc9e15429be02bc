/*
 * Shows one setting group of a template as a titled group: a setting tree in a scroll pane, with
 * an editor panel below it. Edits from the editor reach valueChanged, which writes each changed
 * setting into the template's job and document settings. It also keeps a running union of every
 * setting those writes affected, which refreshes the tree and is later read through
 * getUpdatedSettings. The panel listens to the editor only while it is in a component hierarchy
 * (addNotify to removeNotify). Changing the template or the group clears that union and rebuilds
 * the tree.
 */
package com.syveno.peltwin.swing.template;

import com.syveno.peltwin.Template;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.peltwin.swing.setting.SettingChangeEvent;
import com.syveno.peltwin.swing.setting.SettingChangeListener;
import com.syveno.peltwin.swing.setting.SettingTree;
import com.syveno.peltwin.swing.setting.SettingTreeEditorPanel;
import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingOrder;
import com.syveno.setting_module.SettingOrderFactory;
import com.syveno.setting_module.SettingSet;
import com.syveno.swing.GuiTitledGroup;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.ConstantString;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public class GroupOfSettingsPanel extends GuiTitledGroup
	implements SettingChangeListener, TemplateResourceDefinition
{

	private JScrollPane mScrollPane;
	private Template mTemplate;
	private List mOptionGroups;
	private boolean mEditable = false;
	/**
	 * Null until the first edit and set back to null by changeTemplate and changeGroupOfSettings;
	 * afterwards it holds the merged sets returned by every putJobSetting and putDocumentSetting
	 * call since then.
	 */
	private SettingSet mImpactedSettings;
	
	private SettingTree mSettingTree = null;
	private SettingTreeEditorPanel mSettingTreeEditor = null;
	
	public GroupOfSettingsPanel(Template template, ConstantString group)
	{
		mOptionGroups = Arrays.asList(new ConstantString[]{group});
		mTemplate = template;
		mSettingTree = new SettingTree();
		JPanel panel = new JPanel(new BorderLayout(0, 0));
		panel.add(mSettingTree, BorderLayout.CENTER);
		panel.setOpaque(false);
		// The tree, scroll pane and editor must exist before createContents runs, since it
		// configures all three.
		mScrollPane = new JScrollPane(mSettingTree,
			JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
			JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED
		);
		mSettingTreeEditor = new SettingTreeEditorPanel(mSettingTree);
		ResourceFactory resFactory = PeltSwingUtilities.getResourceFactory();
		String groupResId = PeltSwingUtilities.convertSettingGroupToResourceId(group);
		ImageIcon groupIcon = resFactory.getImageIcon(
			"peltwin.template.view.setting.group", 2
		);
		super.setTitle(resFactory.getLabel(groupResId));
		super.setIcon(groupIcon);
		super.setContents(createContents(group));
		// updateContents fills the tree before updateEditable runs, so that in editable mode the
		// row-0 selection has rows to pick from.
		updateContents();
		updateEditable();
	}

	/**
	 * Each change is written to both the job and the document settings; the first change creates
	 * the accumulated set and later changes merge into it, so the tree always gets every setting
	 * touched so far, not just the latest.
	 */
	public void valueChanged(SettingChangeEvent event) {
		SettingDescription desc = event.getDescription();
		if ( mImpactedSettings == null ) {
			mImpactedSettings = mTemplate.putJobSetting(desc);
		}
		else {
			mImpactedSettings.mergeWith(mTemplate.putJobSetting(desc));
		}
		mImpactedSettings.mergeWith(mTemplate.putDocumentSetting(desc));
		mSettingTree.settingsChanged(mImpactedSettings);
	}
	
	/**
	 * Rebuilds the tree from the template's job and document settings, showing only the panel's
	 * group and only if at least one applicable setting belongs to that family; e.g. group X with
	 * applicable families A and X gives [X], while families A only gives an empty array and so an
	 * empty tree.
	 */
	public void updateContents() {
		final List families = new LinkedList();
		{
			SettingSet settings = getAllSettingsFromTemplate(mTemplate);
			Enumeration settingEnum = settings.getElements();
			ASetting setting;
			while ( settingEnum.hasMoreElements() ) {
				setting = (ASetting) settingEnum.nextElement();
				if ( setting.isApplicable() ) {
					ConstantString family = setting.getFamily();
					// Families are kept in first-seen order without duplicates.
					if ( families.contains(family) == false ) families.add(family);
				}
			}

			List groups = new ArrayList(mOptionGroups);
			groups.retainAll(families);
			ConstantString[] groupArray = new ConstantString[groups.size()];
			groups.toArray(groupArray);
			
			// The document-settings order decides how the settings are arranged in the tree.
			SettingOrder order = SettingOrderFactory.getSettingOrderFactory().getSettingOrder(SettingOrderFactory.ORDER_DOCUMENT_SETTINGS);
			mSettingTree.updateTree(order, groupArray, settings);
		}
		mSettingTree.expandAll();
	}
	
	public void addNotify() {
		super.addNotify();
		// Registering here and removing in removeNotify ties the listener to the panel being
		// displayed, so a discarded panel does not keep receiving edits.
		mSettingTreeEditor.addSettingChangeListener(this);
	}
	
	public void removeNotify() {
		super.removeNotify();
		mSettingTreeEditor.removeSettingChangeListener(this);
	}
	
	public void changeTemplate(Template template) {
		mTemplate = template;
		// Forgets edits made against the previous template so they are not reported as updates of
		// the new one.
		mImpactedSettings = null;
		updateContents();
	}
	
	/**
	 * Retitles the panel from the group's resource label and shows only that group; the icon is
	 * left as set by the constructor.
	 */
	public void changeGroupOfSettings(ConstantString group) {
		super.setTitle(PeltSwingUtilities.getResourceFactory().getLabel(PeltSwingUtilities.convertSettingGroupToResourceId(group)));
		mOptionGroups = Arrays.asList(new ConstantString[]{group});
		mImpactedSettings = null;
		updateContents();
	}
	
	public void setEditable(boolean editable) {
		mEditable = editable;
		updateEditable();
	}
	
	public boolean isEditable() {
		return mEditable;
	}

	/**
	 * Stacks the scroll pane, an 8-pixel gap, the editor and vertical glue; the scroll bars are 14
	 * pixels thick, one wheel or arrow step scrolls one tree row, and the components are made
	 * transparent so the titled group's background shows through.
	 */
	JPanel createContents(ConstantString group) {
		PeltSwingUtilities.convertSettingGroupToResourceId(group);
		mSettingTree.setRootVisible(false);
		mSettingTree.setShowsRootHandles(false);
		mScrollPane.getVerticalScrollBar().setPreferredSize(new Dimension(14,0));
		mScrollPane.getHorizontalScrollBar().setPreferredSize(new Dimension(0,14));
		mScrollPane.getVerticalScrollBar().setUnitIncrement(mSettingTree.getRowHeight());
		mScrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));
		mScrollPane.setOpaque(false);
		mScrollPane.getViewport().setOpaque(false);
		mSettingTreeEditor.setBorder(new EmptyBorder(0, 0, 0, 0));
		mSettingTreeEditor.setOpaque(false);
		Box guiComp = Box.createVerticalBox();
	
		guiComp.add(mScrollPane);
		guiComp.add(Box.createVerticalStrut(8));
		guiComp.add(mSettingTreeEditor);
		guiComp.add(Box.createVerticalGlue());
		JPanel panel = new JPanel(new BorderLayout(0, 0));
		
		panel.add(guiComp, BorderLayout.CENTER);
		
		panel.setBorder(new EmptyBorder(0, 0, 8, 0));
		panel.setOpaque(false);
		return panel;
	}
	
	/**
	 * Puts the first row into the selection only when nothing is selected and the tree has rows.
	 */
	public void requestFocus() {
		if ( (mSettingTree.getSelectionCount() == 0) && (mSettingTree.getRowCount() != 0) ) {
			mSettingTree.setSelectionRow(0);
		}
	}

	/**
	 * Returns an empty array rather than null when no setting has been edited since the last
	 * reset.
	 */
	public SettingDescription[] getUpdatedSettings() {
		if ( mImpactedSettings != null ) {
			return mImpactedSettings.toSettingDescriptions();
		}
		else {
			return new SettingDescription[0];
		}
	}

	/**
	 * Editable mode enables the tree, selects its first row and shows the editor; read-only mode
	 * disables the tree, clears its selection and hides the editor.
	 */
	private final void updateEditable() {
		if ( mEditable == true ) {
			mSettingTree.setEnabled(true);
			mSettingTree.setOpaque(true);
			mSettingTree.setSelectionRow(0);
			mSettingTreeEditor.setVisible(true);
    	}
		else {
    		// Disable the panel
    		mScrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));
    		mSettingTree.setEnabled(false);
    		mSettingTree.setOpaque(false);
    		mSettingTree.clearSelection();
    		mSettingTreeEditor.setVisible(false);
    	}
	}

  /**
   * Swaps the template and rebuilds the tree, but unlike changeTemplate it keeps the accumulated
   * updated settings.
   */
  public void setGroupOfSettings(Template pTemplate) {
		mTemplate = pTemplate;
		updateContents();
	}

	/**
	 * Job settings first, with document settings merged into the same set.
	 */
	private SettingSet getAllSettingsFromTemplate(Template pTemplate) {
		SettingSet ss = pTemplate.settingSetOfJobSettings();
		ss.mergeWith(pTemplate.settingSetOfDocumentSettings());
		return ss;
	}
}
