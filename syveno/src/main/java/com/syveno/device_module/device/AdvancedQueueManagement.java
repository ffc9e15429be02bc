/*
 * Declares the constants ADVANCED_QM_YES and ADVANCED_QM_NO and reports IGroup.SOFTWARE_OPTIONS as
 * the family of this ASetting subclass.
 */
package com.syveno.device_module.device;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class AdvancedQueueManagement extends ASetting {
	public static final ConstantString ADVANCED_QM_YES = new ConstantString("ADVANCED_QM_YES");
	public static final ConstantString ADVANCED_QM_NO = new ConstantString("ADVANCED_QM_NO");

	@Override
	public ConstantString getFamily() {
		return IGroup.SOFTWARE_OPTIONS;
	}
}
