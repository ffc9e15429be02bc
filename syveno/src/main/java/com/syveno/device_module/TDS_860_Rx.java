/*
 * Has no constructor of its own, so instances use the parent's template.
 */
package com.syveno.device_module;

import com.syveno.util.ConstantString;

public class TDS_860_Rx extends TDS_860_R1_0_9 {
  public ConstantString getModel() {
    return IDeviceModels.TDS860_NGC_XX;
  }
}
