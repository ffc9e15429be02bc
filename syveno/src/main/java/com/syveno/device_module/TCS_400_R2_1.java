/*
 * Device variant that keeps the TCS_400_R2_0_1 settings unchanged and differs only in the model it
 * reports. A class-level template, copied once from the parent template, seeds each new instance.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

public class TCS_400_R2_1 extends TCS_400_R2_0_1 {

	private static final SettingSet TCS_400_R2_1_TEMPLATE = TCS_400_R2_0_1
			.getTCS_400_R2_0_1Template();

	protected TCS_400_R2_1() {
		this((SettingSet) TCS_400_R2_1_TEMPLATE.clone());
	}

	// initializing constructor
	protected TCS_400_R2_1(SettingSet settingSet) {
		super(settingSet);
	}

	// ----------------------------static methods-------------------------------

	protected static final SettingSet getTCS400R2_1Template() {
		// Subclasses such as TCS_400_R2_2_9 take their templates from here, and each caller
		// receives its own clone.
		return (SettingSet) TCS_400_R2_1_TEMPLATE.clone();
	}

	// ------------------------virtual methods-----------------------------------

	// NGC 80
	public ConstantString getModel() {
		return IDeviceModels.TCS400_NGC_80;
	}

}
