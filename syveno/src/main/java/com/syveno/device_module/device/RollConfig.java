package com.syveno.device_module.device;

import com.syveno.setting_module.AListSettingItem;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

/**
 * this class defines the object that will be added in rolls set.
 * 
 */
public class RollConfig extends AListSettingItem
{

	@Override
	public ConstantString getFamily() 
	{
		return IGroup.MEDIA_SOURCE;
	}
	
}
