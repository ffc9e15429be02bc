/*
 * Keeps every TCS_500_R1_4 setting through its implicit constructor and changes only the model.
 */
package com.syveno.device_module;

import com.syveno.util.ConstantString;

public class TCS_500_Rx extends TCS_500_R1_4 {

	public ConstantString getModel() {
		return IDeviceModels.TCS500_NGC_XX;
	}

}
