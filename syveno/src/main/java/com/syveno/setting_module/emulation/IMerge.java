/*
 * Shares the merge on and off constants with each setting class that implements this interface.
 */
package com.syveno.setting_module.emulation;

import com.syveno.util.ConstantString;

public interface IMerge {
	public static final ConstantString MERGE_OFF=new ConstantString("MERGE_OFF");
	public static final ConstantString MERGE_ON=new ConstantString("MERGE_ON");

}
