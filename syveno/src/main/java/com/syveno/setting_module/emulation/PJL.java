/*
 * Switches PJL on or off through two ConstantString values. getFamily reports the LANGUAGE family,
 * as Emulation does.
 */
package com.syveno.setting_module.emulation;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class PJL extends ASetting {
	public static ConstantString PJL_ON = new ConstantString("PJL_ON");
	public static ConstantString PJL_OFF = new ConstantString("PJL_OFF");

	public ConstantString getFamily() {
		return IGroup.LANGUAGE;
	}
}
