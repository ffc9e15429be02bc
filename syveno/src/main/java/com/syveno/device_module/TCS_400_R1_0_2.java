package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

/**
 * Subclass of TCS_400_R1_0_1 class for <b>TCS400-NGC EP 62</b>,
 * with specific features.
 *
 * Only overrides getModel() of its superclass.
 *
 */
public class TCS_400_R1_0_2 extends TCS_400_R1_0_1
{
	/** 
	 * Holds the default settings and constraints (value domains)
	 * for settings. 
	 */
	private static final SettingSet TCS_400_R1_0_2_TEMPLATE = getTCS400R1_0_1Template();
	
	/**
	 * Protected constructor.
	 */
	protected TCS_400_R1_0_2() 
	{
		// The template chain is TCS400_R1, then TCS_400_R1_0_1, then this class. Each link is a
		// clone, so all three start with identical settings.
		this((SettingSet)TCS_400_R1_0_2_TEMPLATE.clone());
	}
	
	/**
	 * Protected constructor.
	 *
	 * @param data
	 */
	protected TCS_400_R1_0_2(SettingSet data) 
	{
		super(data);
	}
	
	/**
	 * @return clone of template
	 */
	protected final static SettingSet getTCS400R1_0_2Template()
	{
		return (SettingSet)TCS_400_R1_0_2_TEMPLATE.clone();
	}

	/**
	 * @return model name
	 * @see ConstantString
	 */
	@Override
	public ConstantString getModel() 
	{
		// Overriding the model is this class's only change to its parent.
		return IDeviceModels.TCS400_NGC_62;
	}
}
