/*
 * Device variant that keeps the TCS_400_R2_1 settings unchanged and overrides only the model it
 * reports. A class-level template taken from the parent template seeds each new instance.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

public class TCS_400_R2_2_9 extends TCS_400_R2_1 {

	private static final SettingSet TCS_400_R2_2_9_TEMPLATE = TCS_400_R2_1
			.getTCS400R2_1Template();

	protected TCS_400_R2_2_9() {
		// The default constructor clones the template, so changes to one device's settings object
		// do not reach the template itself.
		this((SettingSet) TCS_400_R2_2_9_TEMPLATE.clone());
	}

	// initializing constructor
	protected TCS_400_R2_2_9(SettingSet settingSet) {
		super(settingSet);
	}

	// ----------------------------static methods-------------------------------

	protected static final SettingSet getTCS400R2_2_9Template() {
		return (SettingSet) TCS_400_R2_2_9_TEMPLATE.clone();
	}

	// ------------------------virtual methods-----------------------------------

	// NGC 1090
	public ConstantString getModel() {
		return IDeviceModels.TCS400_NGC_1090;
	}

}
