/*
 * Defines the TDS600_NGC_62 model on TDS_600_R3_2_2. It inherits ticket version 6 and uses an
 * unchanged clone of the R3_2_2 template.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

public class TDS_600_R3_2_4 extends TDS_600_R3_2_2
{

  @Override
  public ConstantString getModel()
  {
    return IDeviceModels.TDS600_NGC_62;
  }
  
  protected static final SettingSet getTDS600R3_2_4Template()
  {
    return (SettingSet)TDS_600_R3_2_4_TEMPLATE.clone();
  }

  protected TDS_600_R3_2_4(SettingSet settings)
  {
    super(settings);
  }
  
  /**
   * Protected, so only subclasses or classes in this package can construct it.
   */
  protected TDS_600_R3_2_4()
  {
    this((SettingSet)TDS_600_R3_2_4_TEMPLATE.clone());
  }

  private static final SettingSet TDS_600_R3_2_4_TEMPLATE = 
    TDS_600_R3_2_2.getTDS600R3_2_2Template();

}
