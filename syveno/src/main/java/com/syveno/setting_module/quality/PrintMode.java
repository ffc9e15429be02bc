package com.syveno.setting_module.quality;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

/**
 * Print mode setting reported under the quality family. The constants below hold the mode names as
 * ConstantString values.
 */
public class PrintMode extends ASetting
{
	public static final ConstantString STANDARD = new ConstantString("STANDARD");
	public static final ConstantString LINES_TEXT = new ConstantString("LINES_TEXT");
	public static final ConstantString POSTER = new ConstantString("POSTER");
	public static final ConstantString AUTO = new ConstantString("AUTO");
	/**
	 * DRAFT and HIGH are built with ConstantString.fromString, while the four constants above use
	 * the constructor.
	 */
	public static final ConstantString DRAFT = ConstantString.fromString("DRAFT");
	public static final ConstantString HIGH = ConstantString.fromString("HIGH");
	
	/** Returns the family that this setting belongs to.
	 * @return the family that this object belongs to */
	public ConstantString getFamily()
	{
		return IGroup.QUALITY;
	}
}
