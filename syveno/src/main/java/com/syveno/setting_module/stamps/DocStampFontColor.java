/*
 * Stamp font colour in the STAMPS family; clone builds a new instance from clones of the RGB range
 * and RGB value.
 */
package com.syveno.setting_module.stamps;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.setting_module.RGBValue;
import com.syveno.setting_module.RGBValueRange;
import com.syveno.util.ConstantString;

public class DocStampFontColor extends ASetting
{
	public ConstantString getFamily()
	{
		return IGroup.STAMPS;
	}
	
	
	public Object clone()
	{
		final ASetting ret = new DocStampFontColor();
		final RGBValueRange newRange = (RGBValueRange)((RGBValueRange) this.getValueDomain()).clone();
		final RGBValue newValue = (RGBValue) ((RGBValue) this.getValue()).clone();
		ret.setValueDomain(newRange);
		// Any failure from setValue is swallowed, so the clone is still returned with its range
		// set.
		try
		{
			ret.setValue(newValue);
		}
		catch(final Throwable t)
		{
		};
		return ret;
	}
}
