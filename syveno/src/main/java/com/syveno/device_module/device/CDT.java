/*
 * Declares the constants CDT_YES and CDT_NO and reports IGroup.DELIVERY as the family of this
 * ASetting subclass.
 */
package com.syveno.device_module.device;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class CDT extends ASetting {
	public static final ConstantString CDT_YES = new ConstantString("CDT_YES");
	public static final ConstantString CDT_NO = new ConstantString("CDT_NO");

	@Override
	public ConstantString getFamily() {
		return IGroup.DELIVERY;
	}

}
