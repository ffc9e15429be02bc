/*
 * Starts its template as an unchanged clone of the parent's template, so it differs from the
 * parent only by its model constant. The public constructor gives each instance a fresh clone.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

public class TDS_800_R1_2 extends TDS_800_R1_1 {

	private static final SettingSet TDS_800_R1_2_TEMPLATE = TDS_800_R1_1.getTDS800R1_1Template();

	public TDS_800_R1_2() {
		this((SettingSet) TDS_800_R1_2_TEMPLATE.clone());
	}



	public ConstantString getModel() {
		return IDeviceModels.TDS800_NGC_50;
	}

	public int getTicketVersion() {
		return 6;
	}

	protected TDS_800_R1_2(SettingSet p_settings)
  {
    super(p_settings);
  }

	protected static final SettingSet getTDS800R1_2Template() {
		return (SettingSet)TDS_800_R1_2_TEMPLATE.clone();
	}


}
