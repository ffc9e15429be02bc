/*
 * Declares the constants POSTSCRIPT_YES and POSTSCRIPT_NO and reports IGroup.SOFTWARE_OPTIONS as
 * the family of this ASetting subclass.
 */
package com.syveno.device_module.device;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class PostScript extends ASetting {
	public static final ConstantString POSTSCRIPT_YES = new ConstantString("POSTSCRIPT_YES");
	public static final ConstantString POSTSCRIPT_NO = new ConstantString("POSTSCRIPT_NO");

	@Override
	public ConstantString getFamily() {
		return IGroup.SOFTWARE_OPTIONS;
	}
}
