/*
 * TDS 300 variant that reuses the TDS_400_R2_0 template without any changes and reports its own
 * model. Each new instance and each subclass template starts from a clone of that template.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

public class TDS_300_R1_0 extends TDS_400_R2_0 {

	private static final SettingSet TDS_300_R1_0_TEMPLATE = TDS_400_R2_0
			.getTDS400R2_0Template();

	protected TDS_300_R1_0() {
		// Cloning keeps per-device setting changes out of the class-level template.
		this((SettingSet) TDS_300_R1_0_TEMPLATE.clone());
	}

	// initializing constructor
	protected TDS_300_R1_0(SettingSet settingSet) {
		super(settingSet);
	}

	// ------------------------virtual methods-----------------------------------

	public ConstantString getModel() {
		return IDeviceModels.TDS300_NGC_80;
	}

	// ----------------------------static methods-------------------------------

	protected static final SettingSet getTDS300R1_0Template() {
		return (SettingSet) TDS_300_R1_0_TEMPLATE.clone();
	}

}
