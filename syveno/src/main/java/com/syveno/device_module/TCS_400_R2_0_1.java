/*
 * Device variant that keeps its parent's settings unchanged and differs only in the model it
 * reports. A class-level template copied from the TCS_400_R2 template seeds each new instance.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

public class TCS_400_R2_0_1 extends TCS_400_R2 {

	private static final SettingSet TCS_400_R2_0_1_TEMPLATE = TCS_400_R2
			.getTCS400R2Template();

	protected TCS_400_R2_0_1() {
		// Each instance is built from its own clone, so it does not hold the shared template
		// object itself.
		this((SettingSet) TCS_400_R2_0_1_TEMPLATE.clone());
	}

	// initializing constructor
	protected TCS_400_R2_0_1(SettingSet settingSet) {
		super(settingSet);
	}

	// ----------------------------static methods-------------------------------

	protected static final SettingSet getTCS_400_R2_0_1Template() {
		return (SettingSet) TCS_400_R2_0_1_TEMPLATE.clone();
	}

	// ------------------------virtual methods-----------------------------------

	// NGC 71
	public ConstantString getModel() {
		return IDeviceModels.TCS400_NGC_71;
	}

}
