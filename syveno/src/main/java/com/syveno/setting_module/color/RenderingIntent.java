/*
 * Defines four rendering intent choices as ConstantString constants on an ASetting subclass. Each
 * text equals its field name, and the class declares no methods.
 */
package com.syveno.setting_module.color;

import com.syveno.setting_module.ASetting;
import com.syveno.util.ConstantString;

public class RenderingIntent extends  ASetting {
	public static final ConstantString PERCEPTUAL = new ConstantString( "PERCEPTUAL");
	public static final ConstantString SATURATION = new ConstantString( "SATURATION");
	public static final ConstantString ABSCOLORIMETRIC = new ConstantString( "ABSCOLORIMETRIC");
	public static final ConstantString RELCOLORIMETRIC = new ConstantString( "RELCOLORIMETRIC");

}
