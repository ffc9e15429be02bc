/*
 * Builds its template from the class two levels up the chain, not from its sibling's template, and
 * overrides the model constant. Its ticket version of 8 is inherited by every subclass shown that
 * does not override it.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

public class TDS_800_R2_0 extends TDS_800_R1_3_2 {
	private static final SettingSet TDS_800_R2_0_TEMPLATE = TDS_800_R1_3_2.getTDS800R1_3_2Template();

	protected TDS_800_R2_0() {
		this((SettingSet) TDS_800_R2_0_TEMPLATE.clone());
	}

	protected TDS_800_R2_0(SettingSet p_settings) {
		super(p_settings);
	}

	public ConstantString getModel() {
		return IDeviceModels.TDS800_NGC_80;
	}

	protected static final SettingSet getTDS800R2_0Template() {
		return (SettingSet)TDS_800_R2_0_TEMPLATE.clone();
	}
	
	public int getTicketVersion() {
	  return 8;
	}


}
