/*
 * Stamp rotation angle setting, read from DocStampRotation's sub-settings by DocStamp.duplicate
 * and copied into the job stamp's angle.
 */
package com.syveno.setting_module.stamps;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

/** The rotation angle. The value domain is defined by the following constants. */
public class DocStampRotationAngle extends ASetting
{
	/**
	 * Quarter-turn angle constants in steps of 90 degrees; each stored string matches its field
	 * name.
	 */
	public static ConstantString ROTATE_0 = new ConstantString("ROTATE_0");
	public static ConstantString ROTATE_90 = new ConstantString("ROTATE_90");
	public static ConstantString ROTATE_180 = new ConstantString("ROTATE_180");
	public static ConstantString ROTATE_270 = new ConstantString("ROTATE_270");
	
	
	public ConstantString getFamily()
	{
		return IGroup.STAMPS;
	}
}
