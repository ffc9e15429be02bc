/*
 * Device variant that keeps the TDS_300_R1_0 settings unchanged and differs only in the model it
 * reports. A class-level template, copied once from the parent template, seeds each new instance
 * through a clone.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

public class TDS_300_R1_1_9 extends TDS_300_R1_0 {

	private static final SettingSet TDS_300_R1_1_9_TEMPLATE = TDS_300_R1_0
			.getTDS300R1_0Template();

	protected TDS_300_R1_1_9() {
		this((SettingSet) TDS_300_R1_1_9_TEMPLATE.clone());
	}

	// initializing constructor
	protected TDS_300_R1_1_9(SettingSet settingSet) {
		super(settingSet);
	}

	// ------------------------virtual methods-----------------------------------

	public ConstantString getModel() {
		return IDeviceModels.TDS300_NGC_1090;
	}

	// ----------------------------static methods-------------------------------

	protected static final SettingSet getTDS300R1_1_9Template() {
		// Each caller receives a fresh clone, so callers cannot alter the template held in this
		// class.
		return (SettingSet) TDS_300_R1_1_9_TEMPLATE.clone();
	}

}
