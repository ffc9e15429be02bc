/*
 * Defines the TDS400_NGC_1430 model on top of TDS_400_R3_1. It reuses an unchanged clone of the
 * R3_1 template, so it carries the emulation, media weight, layout and pen domains set by R3_0 and
 * R3_1.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

public class TDS_400_R3_3 extends TDS_400_R3_1
{

  @Override
  public ConstantString getModel()
  {
    return IDeviceModels.TDS400_NGC_1430;
  }

  protected static final SettingSet getTDS400R3_3_Template()
  {
    return (SettingSet)TDS_400_R3_3_TEMPLATE.clone();
  }

  protected TDS_400_R3_3(SettingSet settings)
  {
    super(settings);
  }
  
  protected TDS_400_R3_3()
  {
    this((SettingSet)TDS_400_R3_3_TEMPLATE.clone());
  }


  private static final SettingSet TDS_400_R3_3_TEMPLATE = 
    TDS_400_R3_1.getTDS400R3_1Template();
}
