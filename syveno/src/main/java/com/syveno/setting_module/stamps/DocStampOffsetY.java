package com.syveno.setting_module.stamps;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.setting_module.IUnit;
import com.syveno.util.ConstantString;

/** The Y offset (top/bottom) of the document stamp, in metric units.
 *
 */
public class DocStampOffsetY extends ASetting
{
	public ConstantString getFamily()
	{
		return IGroup.STAMPS;
	}
	
	/**
	 * Offsets are metric, like the X offset. DocStamp.duplicate copies this domain as well as the
	 * value.
	 */
	public ConstantString getUnit()
	{
		return IUnit.UNIT_METRIC;
	}	
}
