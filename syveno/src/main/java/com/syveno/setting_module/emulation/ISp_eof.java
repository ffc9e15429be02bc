/*
 * Supplies the on and off constants shared by the Sp_eof setting classes that implement it.
 */
package com.syveno.setting_module.emulation;

import com.syveno.util.ConstantString;

public interface ISp_eof {
	public static final ConstantString SP_EOF_ON=new ConstantString("SP_EOF_ON");
	public static final ConstantString SP_EOF_OFF=new ConstantString("SP_EOF_OFF");

}
