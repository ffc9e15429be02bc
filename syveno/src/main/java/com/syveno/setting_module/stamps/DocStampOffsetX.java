package com.syveno.setting_module.stamps;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.setting_module.IUnit;
import com.syveno.util.ConstantString;

/** The X offset (left/right) of the document stamp, in metric units.
 *
 */
public class DocStampOffsetX extends ASetting
{
	public ConstantString getFamily()
	{
		return IGroup.STAMPS;
	}
	
	/**
	 * Offsets are metric, while the font size is in pixels. DocStamp.duplicate copies this domain
	 * as well as the value.
	 */
	public ConstantString getUnit()
	{
		return IUnit.UNIT_METRIC;
	}
}
