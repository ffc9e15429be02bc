/*
 * Defines the CMYK input data choices as four ConstantString constants on an ASetting subclass.
 * Each constant's text equals its field name, and the class adds no behaviour of its own.
 */
package com.syveno.setting_module.color;

import com.syveno.setting_module.ASetting;
import com.syveno.util.ConstantString;

public class CMYKInputData extends ASetting {
	public static final ConstantString EUROSCALE_COATED = new ConstantString( "EUROSCALE_COATED");
	public static final ConstantString EUROSCALE_UNCOATED = new ConstantString("EUROSCALE_UNCOATED");
	public static final ConstantString US_WEB_COATED = new ConstantString("US_WEB_COATED");
	public static final ConstantString US_WEB_UNCOATED = new ConstantString("US_WEB_UNCOATED");
}
