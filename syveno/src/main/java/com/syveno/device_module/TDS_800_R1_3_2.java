/*
 * Copies the parent's template unchanged and overrides only the model constant, keeping the
 * inherited ticket version. Both constructors are protected, so only subclasses and this package
 * can create instances.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

public class TDS_800_R1_3_2 extends TDS_800_R1_3 {

	private static final SettingSet TDS_800_R1_3_2_TEMPLATE = TDS_800_R1_3.getTDS800R1_3Template();

	protected TDS_800_R1_3_2() {
		this((SettingSet) TDS_800_R1_3_2_TEMPLATE.clone());
	}

	protected TDS_800_R1_3_2(SettingSet p_settings) {
		super(p_settings);		
		
	}

	public ConstantString getModel() {
		return IDeviceModels.TDS800_NGC_61;
	}

	protected static final SettingSet getTDS800R1_3_2Template() {
		return (SettingSet)TDS_800_R1_3_2_TEMPLATE.clone();
	}

}
