package com.syveno.setting_module.stamps;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

/** The document stamp font style.
 * Only a regular font style is defined.
 */
public class DocStampFontStyle extends ASetting
{
	public static ConstantString REGULAR_FONT = new ConstantString("REGULAR_FONT");
	
	
	/**
	 * DocStamp.duplicate copies this value into JobStampFontStyle along with the other font parts.
	 */
	public ConstantString getFamily()
	{
		return IGroup.STAMPS;
	}
}
