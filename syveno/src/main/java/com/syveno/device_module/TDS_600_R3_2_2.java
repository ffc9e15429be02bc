/*
 * Defines the TDS600_NGC_61 model on TDS_600_R3_2 and inherits ticket version 6. Its template is
 * an unchanged clone of the R3_2 template, and both R3_2_4 and R4_0 derive from it.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

public class TDS_600_R3_2_2 extends TDS_600_R3_2
{

  @Override
  public ConstantString getModel()
  {
    return IDeviceModels.TDS600_NGC_61;
  }
  
  protected static final SettingSet getTDS600R3_2_2Template()
  {
    return (SettingSet)TDS_600_R3_2_2_TEMPLATE.clone();
  }

  protected TDS_600_R3_2_2(SettingSet settings)
  {
    super(settings);
  }
  
  protected TDS_600_R3_2_2()
  {
    this((SettingSet)TDS_600_R3_2_2_TEMPLATE.clone());
  }


  private static final SettingSet TDS_600_R3_2_2_TEMPLATE = 
    TDS_600_R3_2.getTDS600R3_2Template();

}
