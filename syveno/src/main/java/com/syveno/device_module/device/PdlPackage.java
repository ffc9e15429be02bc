/*
 * Declares the constants PDL_PACKAGE_YES and PDL_PACKAGE_NO and reports IGroup.SOFTWARE_OPTIONS as
 * the family of this ASetting subclass.
 */
package com.syveno.device_module.device;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class PdlPackage extends ASetting {
	public static final ConstantString PDL_PACKAGE_YES = new ConstantString("PDL_PACKAGE_YES");
	public static final ConstantString PDL_PACKAGE_NO = new ConstantString("PDL_PACKAGE_NO");

	@Override
	public ConstantString getFamily() {
		return IGroup.SOFTWARE_OPTIONS;
	}
}
