/*
 * Declares the constants HVS_YES and HVS_NO and reports IGroup.DELIVERY as the family of this
 * ASetting subclass.
 */
package com.syveno.device_module.device;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class HVS extends ASetting {

	public static final ConstantString HVS_YES = new ConstantString("HVS_YES");
	public static final ConstantString HVS_NO = new ConstantString("HVS_NO");

	@Override
	public ConstantString getFamily() {
		return IGroup.DELIVERY;
	}

}
