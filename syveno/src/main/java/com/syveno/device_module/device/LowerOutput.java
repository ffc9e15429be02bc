/*
 * Declares LOWER_OUTPUT_YES and LOWER_OUTPUT_NO through ConstantString.fromString and reports
 * IGroup.DELIVERY as the family of this ASetting subclass.
 */
package com.syveno.device_module.device;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class LowerOutput extends ASetting {

	public static final ConstantString LOWER_OUTPUT_YES = ConstantString.fromString("LOWER_OUTPUT_YES");
	public static final ConstantString LOWER_OUTPUT_NO = ConstantString.fromString("LOWER_OUTPUT_NO");


	@Override
	public ConstantString getFamily() {
		return IGroup.DELIVERY;
	}
	
}
