/*
 * Defines the TDS400_NGC_801 model on top of TDS_400_R2_0. It inherits ticket version 8 and takes
 * an unchanged clone of the R2_0 template.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

public class TDS_400_R2_0_1 extends TDS_400_R2_0
{

  @Override
  public ConstantString getModel()
  {
    return IDeviceModels.TDS400_NGC_801;
  }

  protected TDS_400_R2_0_1(SettingSet settings)
  {
    super(settings);
  }
  
  protected static final SettingSet getTDS400R2_0_1Template()
  {
    return (SettingSet)TDS_400_R2_0_1_TEMPLATE.clone();
  }
  
  protected TDS_400_R2_0_1()
  {
    // Each instance made this way starts from a fresh clone of the class template.
    this((SettingSet)TDS_400_R2_0_1_TEMPLATE.clone());
  }

  private static final SettingSet TDS_400_R2_0_1_TEMPLATE = 
    TDS_400_R2_0.getTDS400R2_0Template();
}
