/*
 * Takes the parent's template unchanged and returns its own model constant. Nothing in the shown
 * code derives from this class's template, though the protected getter makes a clone available.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

public class TDS_800_R2_1_9 extends TDS_800_R2_0_1 {

	private static final SettingSet TDS_800_R2_1_9_TEMPLATE = TDS_800_R2_0_1.getTDS800R2_0_1Template();

	protected TDS_800_R2_1_9() {
		this((SettingSet) TDS_800_R2_1_9_TEMPLATE.clone());
	}

	protected TDS_800_R2_1_9(SettingSet p_settings) {
		super(p_settings);
	}

	protected static final SettingSet getTDS800R2_1_9Template() {
		return (SettingSet)TDS_800_R2_1_9_TEMPLATE.clone();
	}

	public ConstantString getModel() {
		return IDeviceModels.TDS800_NGC_1090;
	}

}
