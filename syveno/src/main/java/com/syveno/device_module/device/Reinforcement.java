/*
 * Declares REINFORCE_YES and REINFORCE_NO through ConstantString.fromString and reports
 * IGroup.DELIVERY as the family of this ASetting subclass.
 */
package com.syveno.device_module.device;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class Reinforcement extends ASetting {
	public static ConstantString REINFORCE_YES = ConstantString.fromString("REINFORCE_YES");
	public static ConstantString REINFORCE_NO = ConstantString.fromString("REINFORCE_NO");

	@Override
	public ConstantString getFamily() {
		return IGroup.DELIVERY;
	}
}
