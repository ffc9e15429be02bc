/*
 * Reuses a clone of the parent's template unchanged and overrides only the model constant. Its
 * constructors are protected, and its getter supplies a clone of its template for further
 * subclasses.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

public class TDS_800_R1_3_4 extends TDS_800_R1_3_2 {

	private static final SettingSet TDS_800_R1_3_4_TEMPLATE = TDS_800_R1_3_2.getTDS800R1_3_2Template();

	protected TDS_800_R1_3_4() {
		this((SettingSet) TDS_800_R1_3_4_TEMPLATE.clone());
	}


	protected TDS_800_R1_3_4(SettingSet p_settings) {
		super(p_settings);
	}

	public ConstantString getModel() {
		return IDeviceModels.TDS800_NGC_62;
	}
	
	protected static final SettingSet getTDS800R1_3_4Template() {
		return (SettingSet)TDS_800_R1_3_4_TEMPLATE.clone();
	}

}
