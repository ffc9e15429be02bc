/*
 * Device variant that keeps the TCS_500_R1_3 settings, including its fold and emulation
 * adjustments, unchanged. It differs from its parent only in the model it reports.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

public class TCS_500_R1_4 extends TCS_500_R1_3 {

	private static final SettingSet TCS_500_R1_4_TEMPLATE = TCS_500_R1_3
			.getTCS500R1_3Template();

	protected TCS_500_R1_4() {
		// Clones the class-level template so each instance starts from the inherited defaults
		// without sharing the template object.
		this((SettingSet) TCS_500_R1_4_TEMPLATE.clone());
	}

	// initializing constructor
	protected TCS_500_R1_4(SettingSet settingSet) {
		super(settingSet);
	}

	// ----------------------------static methods-------------------------------

	protected static final SettingSet getTCS500R1_4Template() {
		return (SettingSet) TCS_500_R1_4_TEMPLATE.clone();
	}

	// ------------------------virtual methods-----------------------------------

	// NGC 1430
	public ConstantString getModel() {
		return IDeviceModels.TCS500_NGC_1430;
	}

}
