/*
 * List of setting-group constants drawn by SettingGroupListCellRenderer, with text to the right of
 * a left-aligned icon; every constructor ends in the model-based one.
 */
package com.syveno.peltwin.swing.template;

import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.util.ConstantString;

import java.util.List;

import javax.swing.JList;
import javax.swing.SwingConstants;

public class SettingGroupList extends JList
	implements TemplateViewResourceDefinition {

	public SettingGroupList() {
		this(new SettingGroupListModel());
	}
	
	public SettingGroupList(ConstantString[] settingGroups) {
		this(new SettingGroupListModel(settingGroups));
	}

	public SettingGroupList(SettingGroupListModel model) {
		super(model);
		PeltSwingUtilities.getResourceFactory();
		SettingGroupListCellRenderer renderer = new SettingGroupListCellRenderer();
		renderer.setHorizontalTextPosition(SwingConstants.RIGHT);
		renderer.setVerticalTextPosition(SwingConstants.CENTER);
		renderer.setHorizontalAlignment(SwingConstants.LEFT);
		super.setCellRenderer(renderer);
	}
	
	/**
	 * Returns the model's backing list, so the model must be a SettingGroupListModel or the cast
	 * fails.
	 */
	public List asList() {
		return ((SettingGroupListModel) getModel()).asList();
	}
}
