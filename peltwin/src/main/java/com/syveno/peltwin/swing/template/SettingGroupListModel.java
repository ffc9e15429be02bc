/*
 * List model of setting-group constants built on ArrayListModel, filled from an array and able to
 * signal a change for a single group.
 */
package com.syveno.peltwin.swing.template;

import com.syveno.swing.ArrayListModel;
import com.syveno.util.ConstantString;

import java.util.Arrays;

public class SettingGroupListModel extends ArrayListModel {

	public SettingGroupListModel() {
		this(new ConstantString[0]);
	}
	
	public SettingGroupListModel(ConstantString[] settingGroups) {
		super(Arrays.asList(settingGroups));
	}
	
	public void setTemplate(ConstantString[] settingGroups) {
		asList().clear();
		asList().addAll(Arrays.asList(settingGroups));
	}
	
	/**
	 * The group is found by equals; if it is absent, indexOf gives -1 and that index is passed to
	 * fireContentsChanged unchanged.
	 */
	public void fireSettingGroupUpdated(ConstantString settingGroup) {
		int index = asList().indexOf(settingGroup);
		fireContentsChanged(this, index, index);
	}
}
