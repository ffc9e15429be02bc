/*
 * Carries the TDS 700 R1.0 settings, including its restricted emulation domain, into a new
 * revision by cloning that template without changes; only the reported model differs.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

/**
 * Revision for TDS 700 Rev 1.1
 */
public class TDS_700_R1_1 extends TDS_700_R1_0
{
	private static final SettingSet TDS_700_R1_1_TEMPLATE = getTDS700R1_0Template();		
	
	protected TDS_700_R1_1()
	{
		// clone tamplate
		this((SettingSet)TDS_700_R1_1_TEMPLATE.clone());
	}

	protected TDS_700_R1_1(SettingSet settings)
	{
		// initialize class instance
		super(settings);
	}

	protected static final SettingSet getTDS700R1_1Template()
	{
		// TDS_700_R1_2 builds its template from this clone.
		return (SettingSet)TDS_700_R1_1_TEMPLATE.clone();
	}

	public ConstantString getModel()
	{
		return IDeviceModels.TDS700_NGC_1350;
	}
}
