/*
 * Defines the TDS600_NGC_40 model on TDS_600_R3 with ticket version 6, reusing an unchanged clone
 * of the R3 template.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

public class TDS_600_R3_1 extends TDS_600_R3
{
  public int getTicketVersion()
  {
    return 6;
  }

  public TDS_600_R3_1()
  {
    this((SettingSet)TDS_600_R3_1_TEMPLATE.clone());
  }

  protected TDS_600_R3_1(SettingSet settings)
  {
    super(settings);
  }

  protected static final SettingSet getTDS600R3_1Template()
  {
    return (SettingSet)TDS_600_R3_1_TEMPLATE.clone();
  }

  /**
   * TDS_600_R3 is initialized first, so this copy already includes its option, job, media weight
   * and content type settings.
   */
  private static final SettingSet TDS_600_R3_1_TEMPLATE =
    TDS_600_R3.getTDS600R3Template();
    
  public ConstantString getModel()
  {
    return IDeviceModels.TDS600_NGC_40;
  }
}
