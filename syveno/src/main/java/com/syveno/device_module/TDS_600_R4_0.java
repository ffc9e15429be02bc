/*
 * Defines the TDS600_NGC_80 model, extending TDS_600_R3_2_2 rather than R3_2_4. It has ticket
 * version 8 and uses an unchanged clone of the R3_2_2 template.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

public class TDS_600_R4_0 extends TDS_600_R3_2_2
{

  public ConstantString getModel()
  {
    return IDeviceModels.TDS600_NGC_80;
  }
  
  protected static final SettingSet getTDS600R4_0Template()
  {
    return (SettingSet)TDS_600_R4_0_TEMPLATE.clone();
  }

  protected TDS_600_R4_0(SettingSet settings)
  {
    super(settings);
  }
  
  protected TDS_600_R4_0()
  {
    this((SettingSet)TDS_600_R4_0_TEMPLATE.clone());
  }
  
  /**
   * Overrides the value 6 inherited from TDS_600_R3_2_2.
   */
  public int getTicketVersion()
  {
    return 8;
  }

  private static final SettingSet TDS_600_R4_0_TEMPLATE = 
    TDS_600_R3_2_2.getTDS600R3_2_2Template();
  
}
