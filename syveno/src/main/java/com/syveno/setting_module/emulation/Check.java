/*
 * Two ConstantString values switch the checksum on or off for this ASetting subclass.
 */
package com.syveno.setting_module.emulation;

import com.syveno.setting_module.ASetting;
import com.syveno.util.ConstantString;

public class Check extends ASetting {
	public static final ConstantString CHECKSUM_ON=new ConstantString("CHECKSUM_ON");
	public static final ConstantString CHECKSUM_OFF=new ConstantString("CHECKSUM_OFF");

}
