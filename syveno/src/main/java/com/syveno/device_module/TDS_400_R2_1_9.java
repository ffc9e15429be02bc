/*
 * Defines the TDS400_NGC_1090 model on top of TDS_400_R2_0_1. It inherits ticket version 8, and
 * its template is an unchanged clone of the R2_0_1 template.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

public class TDS_400_R2_1_9 extends TDS_400_R2_0_1
{

  @Override
  public ConstantString getModel()
  {
    return IDeviceModels.TDS400_NGC_1090;
  }

  protected static final SettingSet getTDS400R2_1_9Template()
  {
    return (SettingSet)TDS_400_R2_1_9_TEMPLATE.clone();
  }

  protected TDS_400_R2_1_9(SettingSet settings)
  {
    super(settings);
  }
  
  /**
   * Protected, so only subclasses or classes in this package can build it.
   */
  protected TDS_400_R2_1_9()
  {
    this((SettingSet)TDS_400_R2_1_9_TEMPLATE.clone());
  }


  private static final SettingSet TDS_400_R2_1_9_TEMPLATE = 
    TDS_400_R2_0_1.getTDS400R2_0_1Template();
}
