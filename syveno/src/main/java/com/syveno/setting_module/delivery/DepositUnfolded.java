/*
 * Names four delivery targets for unfolded output, built with ConstantString.fromString rather
 * than the constructor that DepositFolded uses. getFamily reports the FINISHING group, as it does
 * for folded output.
 */
package com.syveno.setting_module.delivery;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class DepositUnfolded extends ASetting {

	public static final ConstantString IRT =ConstantString.fromString( "IRT");
	public static final ConstantString CDT =ConstantString.fromString( "CDT");
	public static final ConstantString HVS =ConstantString.fromString( "HVS");
	public static final ConstantString LOWER_OUTPUT =ConstantString.fromString( "LOWER_OUTPUT");


	public ConstantString getFamily() {
		return IGroup.FINISHING;
	}
}
