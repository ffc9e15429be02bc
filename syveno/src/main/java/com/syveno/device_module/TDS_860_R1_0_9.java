/*
 * Builds its template from a clone of its parent's template without changes and overrides only the
 * model constant. Each instance gets a fresh clone through the protected constructor chain.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

public class TDS_860_R1_0_9 extends TDS_860_R1_0_8 {
  
  private static final SettingSet TDS_860_R1_0_9_TEMPLATE = TDS_860_R1_0_8.getTDS860_R1_0_8_Template();

  protected TDS_860_R1_0_9(){
    this((SettingSet) TDS_860_R1_0_9_TEMPLATE.clone());
  }
  
  protected TDS_860_R1_0_9(SettingSet p_settings) {
    super(p_settings);
  }
  
  protected static final SettingSet getTDS860_R1_0_9_Template()
  {
    return (SettingSet) TDS_860_R1_0_9_TEMPLATE.clone();
  }
 
  public ConstantString getModel() {
    return IDeviceModels.TDS860_NGC_1090;
  }
}
