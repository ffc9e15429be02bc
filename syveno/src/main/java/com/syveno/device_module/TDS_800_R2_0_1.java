/*
 * Starts from a clone of the parent's template with no setting changes and replaces only the model
 * constant. The inherited ticket version stays 8, and the getter seeds the template of later
 * subclasses.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

public class TDS_800_R2_0_1 extends TDS_800_R2_0 {

	private static final SettingSet TDS_800_R2_0_1_TEMPLATE = TDS_800_R2_0.getTDS800R2_0Template();

	protected TDS_800_R2_0_1() {
		this((SettingSet) TDS_800_R2_0_1_TEMPLATE.clone());
	}

	protected TDS_800_R2_0_1(SettingSet p_settings) {
		super(p_settings);
	}

	protected static final SettingSet getTDS800R2_0_1Template() {
		return (SettingSet)TDS_800_R2_0_1_TEMPLATE.clone();
	}

	public ConstantString getModel() {
		return IDeviceModels.TDS800_NGC_801;
	}

}
