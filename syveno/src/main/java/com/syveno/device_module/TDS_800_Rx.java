/*
 * Declares no constructor, so its implicit constructor clones the parent's template.
 */
package com.syveno.device_module;

import com.syveno.util.ConstantString;

public class TDS_800_Rx extends TDS_800_R3_0 {
	
	public ConstantString getModel() {
		return IDeviceModels.TDS800_NGC_XX;
	}	
}
