/*
 * Overrides only getModel, so it returns IDeviceModels.DWC436_NGC_XX; all other behaviour is
 * inherited from DWC436_R1_1.
 */
package com.syveno.device_module;

import com.syveno.util.ConstantString;

public class DWC436_Rx_x extends DWC436_R1_1
{
    /*==========================
     * package<->public methods
     *========================== */
    @Override
	public ConstantString getModel()
    {
        return IDeviceModels.DWC436_NGC_XX;
    }
}
