/*
 * Defines the TDS600_NGC_60 model on TDS_600_R3_1_0 with ticket version 6 and an unchanged clone
 * of that class's template.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

public class TDS_600_R3_2 extends TDS_600_R3_1_0
{
  public int getTicketVersion()
  {
    return 6;
  }

  /**
   * Public, unlike the later TDS_600 constructors, so callers outside the package can create it
   * directly.
   */
  public TDS_600_R3_2()
  {
    this((SettingSet)TDS_600_R3_2_TEMPLATE.clone());
  }

  protected TDS_600_R3_2(SettingSet settings)
  {
    super(settings);
  }

  protected static final SettingSet getTDS600R3_2Template()
  {
    return (SettingSet)TDS_600_R3_2_TEMPLATE.clone();
  }

  private static final SettingSet TDS_600_R3_2_TEMPLATE =
    TDS_600_R3_1_0.getTDS600R3_1_0Template();
    
  public ConstantString getModel()
  {
    return IDeviceModels.TDS600_NGC_60;
  }
}
