/*
 * Keeps TCS_400_R3_0 settings through its implicit constructor and changes only the model.
 */
package com.syveno.device_module;

import com.syveno.util.ConstantString;

public class TCS_400_Rx extends TCS_400_R3_0 {

	public ConstantString getModel() {
		return IDeviceModels.TCS400_NGC_XX;
	}

}
