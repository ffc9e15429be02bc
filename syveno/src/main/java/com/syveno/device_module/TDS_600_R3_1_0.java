/*
 * Defines the TDS600_NGC_50 model on TDS_600_R3_1 and clones the R3_1 template as its own.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

/**
 * This class does not introduce any setting change.
 */
public class TDS_600_R3_1_0 extends TDS_600_R3_1
{
  /**
   * Returns the same value as TDS_600_R3_1, so removing this override would not change the result
   * today.
   */
  public int getTicketVersion()
  {
    return 6;
  }

  /**
   * Public, so code outside the package can create this model with its default template.
   */
  public TDS_600_R3_1_0()
  {
    this((SettingSet)TDS_600_R3_1_0_TEMPLATE.clone());
  }

  protected TDS_600_R3_1_0(SettingSet settings)
  {
    super(settings);
  }

  protected static final SettingSet getTDS600R3_1_0Template()
  {
    return (SettingSet)TDS_600_R3_1_0_TEMPLATE.clone();
  }

  private static final SettingSet TDS_600_R3_1_0_TEMPLATE =
    TDS_600_R3_1.getTDS600R3_1Template();
    
  public ConstantString getModel()
  {
    return IDeviceModels.TDS600_NGC_50;
  }
}
