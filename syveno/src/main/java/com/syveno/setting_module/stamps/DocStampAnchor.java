package com.syveno.setting_module.stamps;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

/** Defines the anchor of stamps. */
public class DocStampAnchor extends ASetting
{
	/**
	 * Nine anchor positions on a three by three grid: upper, center and lower rows, each with
	 * left, center and right.
	 */
	public static ConstantString UPPER_LEFT = new ConstantString( "UPPER_LEFT" );
	public static ConstantString UPPER_CENTER =  new ConstantString( "UPPER_CENTER" );
	public static ConstantString UPPER_RIGHT =  new ConstantString( "UPPER_RIGHT" );
	public static ConstantString CENTER_LEFT = new ConstantString( "CENTER_LEFT" );
	public static ConstantString CENTER = new ConstantString( "CENTER" );
	public static ConstantString CENTER_RIGHT =  new ConstantString( "CENTER_RIGHT" );
	public static ConstantString LOWER_LEFT =  new ConstantString( "LOWER_LEFT" );
	public static ConstantString LOWER_CENTER =  new ConstantString( "LOWER_CENTER" );
	public static ConstantString LOWER_RIGHT =  new ConstantString( "LOWER_RIGHT" );

	
	/** Returns the family that this setting belongs to.
	 * @return the family that this object belongs to */

	public ConstantString getFamily()
	{
		return IGroup.STAMPS;
	}
}
