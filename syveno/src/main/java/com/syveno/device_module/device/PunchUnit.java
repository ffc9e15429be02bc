/*
 * Declares the constants PUNCH_UNIT_YES and PUNCH_UNIT_NO and reports IGroup.DELIVERY as the
 * family of this ASetting subclass.
 */
package com.syveno.device_module.device;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class PunchUnit extends ASetting {

	public static final ConstantString PUNCH_UNIT_YES = new ConstantString("PUNCH_UNIT_YES");
	public static final ConstantString PUNCH_UNIT_NO = new ConstantString("PUNCH_UNIT_NO");

	@Override
	public ConstantString getFamily() {
		return IGroup.DELIVERY;
	}

}
