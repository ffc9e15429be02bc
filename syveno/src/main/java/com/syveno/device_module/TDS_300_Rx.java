/*
 * Reuses the TDS300 R2.0 settings unchanged and reports only a different model.
 */
package com.syveno.device_module;

import com.syveno.util.ConstantString;

public class TDS_300_Rx extends TDS_300_R2_0 {
    
    public ConstantString getModel() {
        return IDeviceModels.TDS300_NGC_XX;
    }
}
