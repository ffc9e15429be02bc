/*
 * Device variant that narrows the colour feel setting of the TCS_500_R1_0 template to a TCS 500
 * specific value domain. The class also reports its own model and ticket version. The adjusted
 * template is cloned for each new instance and for subclasses such as TCS_500_R1_3.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;
import com.syveno.setting_module.ISetting;

public class TCS_500_R2_0 extends TCS_500_R1_0 {

	private static final SettingSet TCS_500_R2_0_TEMPLATE = TCS_500_R1_0
			.getTCS500R1_0Template();

	static {
		try {
			// Runs once when the class loads, so any subclass that copies this template already
			// sees the TCS 500 colour feel domain.
			TCS_500_R2_0_TEMPLATE.getSetting(SettingPaths.SP_COLOR_COLOR_FEEL)
					.init(ValueDomainsColor.VD_COLORFEEL_TCS500, ISetting.APPLICABLE_AND_VISIBLE);
		} catch (SettingSetException sx) {
			Log.logError(TCS_500_R2_0.class, sx.toString());
			// The logged failure is rethrown unchecked from the static block, so the class fails
			// to load instead of serving a half-built template.
			throw new IllegalArgumentException(sx.toString());
		}
	}

	protected TCS_500_R2_0() {
		this((SettingSet) TCS_500_R2_0_TEMPLATE.clone());
	}

	// initializing constructor
	protected TCS_500_R2_0(SettingSet settingSet) {
		super(settingSet);
	}

	// ----------------------------static methods-------------------------------

	protected static final SettingSet getTCS500R2_0Template() {
		return (SettingSet) TCS_500_R2_0_TEMPLATE.clone();
	}

	// ------------------------virtual methods-----------------------------------

	// NGC 1200
	public ConstantString getModel() {
		return IDeviceModels.TCS500_NGC_1200;
	}

	public int getTicketVersion() {
		return 9;
	}

}
