package com.syveno.setting_module.stamps;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.setting_module.IUnit;
import com.syveno.util.ConstantString;

/** The font size of the document stamp, measured in pixels.
 */
public class DocStampFontSize extends ASetting
{
	public ConstantString getFamily()
	{
		return IGroup.STAMPS;
	}
	
	/**
	 * Font size is in pixels, unlike the stamp offsets, which are metric.
	 */
	public ConstantString getUnit()
	{
		return IUnit.UNIT_PIXEL;
	}
}
