/*
 * Reuses the TDS 600 R4.1.8 settings unchanged by cloning that class's template, and reports its
 * own model constant; each instance and the getter below hand out further clones.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

public class TDS_600_R4_1_9 extends TDS_600_R4_1_8
{
	private static final SettingSet TDS_600_R4_1_9_TEMPLATE = getTDS600R4_1_8Template();

	/**
	 * Each device works on its own clone rather than the shared static template.
	 */
	protected TDS_600_R4_1_9()
	{
		// clone tamplate
		this((SettingSet)TDS_600_R4_1_9_TEMPLATE.clone());
	}

	protected TDS_600_R4_1_9(SettingSet settings)
	{
		// initialize class instance
		super(settings);
	}

	protected static final SettingSet getTDS600R4_1_9Template()
	{
		return (SettingSet)TDS_600_R4_1_9_TEMPLATE.clone();
	}

	public ConstantString getModel()
	{
		return IDeviceModels.TDS600_NGC_1090;
	}
}
