package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

/**
 * This class handles the setting path names and setting definitions of
 * the TDS 600 printer.
 */
public class TDS_600_R4_0_1 extends TDS_600_R4_0
{
	/**
	 * Starts from a clone of the parent's template, so this class and its subclasses inherit every
	 * R4_0 restriction without touching the parent's copy.
	 */
	private static final SettingSet TDS_600_R4_0_1_TEMPLATE = getTDS600R4_0Template();

	protected TDS_600_R4_0_1()
	{
		// clone tamplate
		this((SettingSet)TDS_600_R4_0_1_TEMPLATE.clone());
	}

	protected TDS_600_R4_0_1(SettingSet settings)
	{
		// initialize class instance
		super(settings);
	}

	protected static final SettingSet getTDS600R4_0_1Template()
	{
		// Returns a clone so a subclass template can be changed without affecting this shared one.
		return (SettingSet)TDS_600_R4_0_1_TEMPLATE.clone();
	}

	public ConstantString getModel()
	{
		return IDeviceModels.TDS600_NGC_801;
	}
}
