package com.syveno.setting_module.stamps;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

/** The text of the document stamp.
 * 
 *
 */
public class DocStampText extends ASetting
{
	/**
	 * DocStamp.duplicate copies this into JobStampText as a plain value.
	 */
	public ConstantString getFamily()
	{
		return IGroup.STAMPS;
	}
}
