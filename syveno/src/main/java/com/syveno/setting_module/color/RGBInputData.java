/*
 * Lists the two RGB input data choices as ConstantString constants whose text matches their field
 * names.
 */
package com.syveno.setting_module.color;

import com.syveno.setting_module.ASetting;
import com.syveno.util.ConstantString;

public class RGBInputData extends ASetting{
	public static ConstantString SRGB = new ConstantString("SRGB");
	public static ConstantString ADOBE_RGB = new ConstantString("ADOBE_RGB");
}
