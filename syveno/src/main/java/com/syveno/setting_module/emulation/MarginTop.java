/*
 * Top margin setting whose getUnit always answers with the metric unit constant.
 */
package com.syveno.setting_module.emulation;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IUnit;
import com.syveno.util.ConstantString;

public class MarginTop extends ASetting {
	
	public ConstantString getUnit(){
		return IUnit.UNIT_METRIC;
	}

}
