/*
 * Two ConstantString values choose whether long lines wrap or are truncated.
 */
package com.syveno.setting_module.emulation;

import com.syveno.setting_module.ASetting;
import com.syveno.util.ConstantString;

public class Line extends ASetting {
	public static final ConstantString WRAP=new ConstantString("WRAP");
	public static final ConstantString TRUNC=new ConstantString("TRUNC");
}
