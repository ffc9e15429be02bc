/*
 * Extends the TDS 700 R1.1 revision with an identical cloned setting template, changing only the
 * model constant returned by getModel.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

public class TDS_700_R1_2 extends TDS_700_R1_1
{
	/**
	 * The parent's getter already returns a clone, so no extra copy is needed here.
	 */
	private static final SettingSet TDS_700_R1_2_TEMPLATE = getTDS700R1_1Template();

	protected TDS_700_R1_2()
	{
		// clone tamplate
		this((SettingSet)TDS_700_R1_2_TEMPLATE.clone());
	}

	protected TDS_700_R1_2(SettingSet settings)
	{
		// initialize class instance
		super(settings);
	}

	protected static final SettingSet getTDS700R1_2Template()
	{
		return (SettingSet)TDS_700_R1_2_TEMPLATE.clone();
	}

	public ConstantString getModel()
	{
		return IDeviceModels.TDS700_NGC_1430;
	}
}
