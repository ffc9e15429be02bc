/*
 * Reports TDS400_NGC_XX; its implicit constructor builds from the TDS_400_R3_3 template.
 */
package com.syveno.device_module;

import com.syveno.util.ConstantString;

public class TDS_400_Rx extends TDS_400_R3_3
{

  @Override
  public ConstantString getModel()
  {
    return IDeviceModels.TDS400_NGC_XX;
  }

}
