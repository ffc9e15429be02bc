/*
 * Two ConstantString values turn double sync on or off. Their text matches the field names
 * exactly, spelling included.
 */
package com.syveno.setting_module.emulation;

import com.syveno.setting_module.ASetting;
import com.syveno.util.ConstantString;

public class DoubleSync extends ASetting {
	public static final ConstantString DOUBLESYN_ON=new ConstantString("DOUBLESYN_ON");
	public static final ConstantString DOUBLESYN_OFF=new ConstantString("DOUBLESYN_OFF");
}
