/*
 * Offers three font size choices as ConstantString constants. The class holds no numeric size,
 * only each label's text.
 */
package com.syveno.setting_module.emulation;

import com.syveno.setting_module.ASetting;
import com.syveno.util.ConstantString;

public class FontSize extends ASetting {

	public static final ConstantString SIZE_8=new ConstantString("SIZE_8");
	public static final ConstantString SIZE_10=new ConstantString("SIZE_10");
	public static final ConstantString SIZE_12=new ConstantString("SIZE_12");

	
}
