package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

/**
 * Subclass of TCS400_R1 class for <b>TCS400-NGC EP 61</b>,
 * with specific features.
 *
 * Only overrides getModel() of its superclass.
 *
 */
public class TCS_400_R1_0_1 extends TCS400_R1 {
	/** 
	 * Holds the default settings and constraints (value domains)
	 * for settings. 
	 */
	private static final SettingSet TCS_400_R1_0_1_TEMPLATE = getTCS400Template();
	
	/**
	 * Protected constructor.
	 */
	protected TCS_400_R1_0_1() 
	{
		// Clones this class's own template, which is copied from TCS400_R1's. Instances therefore
		// share settings with neither template.
		this((SettingSet)TCS_400_R1_0_1_TEMPLATE.clone());
	}
	
	/**
	 * Protected constructor.
	 *
	 * @param data
	 */
	protected TCS_400_R1_0_1(SettingSet data) 
	{
		super(data);
	}
	
	/**
	 * @return clone of template
	 */
	protected final static SettingSet getTCS400R1_0_1Template()
	{
		return (SettingSet)TCS_400_R1_0_1_TEMPLATE.clone();
	}

	/**
	 * @return model name
	 * @see ConstantString
	 */
	@Override
	public ConstantString getModel() 
	{
		// The model is the only difference from TCS400_R1. Template and behaviour are inherited
		// unchanged.
		return IDeviceModels.TCS400_NGC_61;
	}	
}
