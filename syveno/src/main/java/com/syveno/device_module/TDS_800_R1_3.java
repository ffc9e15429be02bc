/*
 * Takes a clone of the parent's template without changes and differs only by model constant. Each
 * instance built through the public constructor gets its own clone, and the getter feeds further
 * subclasses.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

public class TDS_800_R1_3 extends TDS_800_R1_2 {

	private static final SettingSet TDS_800_R1_3_TEMPLATE = TDS_800_R1_2.getTDS800R1_2Template();

	public TDS_800_R1_3() {
		this((SettingSet) TDS_800_R1_3_TEMPLATE.clone());
	}



	public ConstantString getModel() {
		return IDeviceModels.TDS800_NGC_60;
	}

	public int getTicketVersion() {
		return 6;
	}

	protected TDS_800_R1_3(SettingSet p_settings)
  {
    super(p_settings);
  }

	protected static final SettingSet getTDS800R1_3Template() {
		return (SettingSet)TDS_800_R1_3_TEMPLATE.clone();
	}

}
