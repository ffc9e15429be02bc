/*
 * Composite stamp setting for font, size, style and colour, in the STAMPS family;
 * DocStamp.duplicate reads these sub-settings.
 */
package com.syveno.setting_module.stamps;

import com.syveno.setting_module.ACompositeSetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

/** Combination of font, size, style and font color.
 */
public class DocStampFont extends ACompositeSetting
{
	/**
	 * Font name constants; KANJI and SIMSUN store face names rather than their field names.
	 */
	public static ConstantString ARIAL = new ConstantString( "ARIAL" );
	public static ConstantString KANJI = new ConstantString( "MS Gothic" );
	public static ConstantString SIMSUN = new ConstantString( "Simsun" );

	public ConstantString getFamily()
	{
		return IGroup.STAMPS;
	}
}
