/*
 * List setting for document stamps, placed in the STAMPS family like each DocStamp item.
 */
package com.syveno.setting_module.stamps;

import com.syveno.setting_module.AListSetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

/** The list of document stamps. */
public class DocStamps extends AListSetting
{
	public ConstantString getFamily()
	{
		return IGroup.STAMPS;
	}

}
