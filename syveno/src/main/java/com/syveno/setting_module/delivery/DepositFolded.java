/*
 * Names five delivery targets for folded output as ConstantString constants, and getFamily reports
 * the FINISHING group.
 */
package com.syveno.setting_module.delivery;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class DepositFolded extends ASetting {

	public static final ConstantString STACKER = new ConstantString("STACKER");
	public static final ConstantString BELT1 = new ConstantString("BELT1");
	public static final ConstantString BELT2 = new ConstantString("BELT2");
	public static final ConstantString BELT = new ConstantString("BELT");
	public static final ConstantString BOTH_BELTS = new ConstantString("BOTH_BELTS");


	/**
	 * Returns the same group constant on every call, whichever deposit value is in use, matching
	 * DepositUnfolded.
	 */
	public ConstantString getFamily() {
		return IGroup.FINISHING;
	}
}
