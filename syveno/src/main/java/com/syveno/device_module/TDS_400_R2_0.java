/*
 * Defines the TDS400_NGC_80 model on top of TDS_400_R1_4_2. It reports ticket version 8 and builds
 * its settings from a clone of the parent template with no changes.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

public class TDS_400_R2_0 extends TDS_400_R1_4_2
{

  @Override
  public ConstantString getModel()
  {
    return IDeviceModels.TDS400_NGC_80;
  }
  
  protected static final SettingSet getTDS400R2_0Template()
  {
    // Callers get a clone, so they never hold the class-wide template object itself.
    return (SettingSet)TDS_400_R2_0_TEMPLATE.clone();
  }

  protected TDS_400_R2_0(SettingSet settings)
  {
    super(settings);
  }
  
  public int getTicketVersion()
  {
    return 8;
  }

  protected TDS_400_R2_0()
  {
    this((SettingSet)TDS_400_R2_0_TEMPLATE.clone());
  }

  private static final SettingSet TDS_400_R2_0_TEMPLATE = 
    TDS_400_R1_4_2.getTDS400R1_4_2Template();
}
