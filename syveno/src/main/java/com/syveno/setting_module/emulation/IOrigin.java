/*
 * Provides five origin position constants, the centre and four corners. Classes that implement
 * this interface inherit them as their own static fields.
 */
package com.syveno.setting_module.emulation;

import com.syveno.util.ConstantString;

public interface IOrigin {
	public static final ConstantString CENTER=new ConstantString("CENTER");
	public static final ConstantString LOWER_LEFT=new ConstantString("LOWER_LEFT");
	public static final ConstantString LOWER_RIGHT=new ConstantString("LOWER_RIGHT");
	public static final ConstantString UPPER_LEFT=new ConstantString("UPPER_LEFT");
	public static final ConstantString UPPER_RIGHT=new ConstantString("UPPER_RIGHT");

}
