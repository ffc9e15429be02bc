/*
 * Keeps all TDS320 R1.0.9 settings and changes only the reported model.
 */
package com.syveno.device_module;

import com.syveno.util.ConstantString;

public class TDS_320_Rx extends TDS_320_R1_0_9 {
    
    public ConstantString getModel() {
        return IDeviceModels.TDS320_NGC_XX;
    }
}
