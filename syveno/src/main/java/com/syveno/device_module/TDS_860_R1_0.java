/*
 * Derives its template from a clone of the parent's template and sets the rolls option's range
 * once at class load. The getter lets subclasses seed their templates from this changed copy.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;
import com.syveno.setting_module.ISetting;

public class TDS_860_R1_0 extends TDS_800_R3_0 {
  
  private static final SettingSet TDS_860_R1_0_TEMPLATE = TDS_800_R3_0.getTDS800R3_0Template();

  protected TDS_860_R1_0(){
    this((SettingSet) TDS_860_R1_0_TEMPLATE.clone());
  }
  
  protected TDS_860_R1_0(SettingSet p_settings) {
    super(p_settings);
  }
  
  protected static final SettingSet getTDS860_R10_Template()
  {
    return (SettingSet) TDS_860_R1_0_TEMPLATE.clone();
  }
 
  static {
    try {
      // Only SettingSetException is caught here; the failure path logs the error and aborts class
      // loading with IllegalArgumentException.
      TDS_860_R1_0_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_ROLLS).init(ValueDomainsOptions.VD_OPTIONS_ROLLS_2_6, ISetting.APPLICABLE_AND_VISIBLE);
    } catch (SettingSetException sse) {
      Log.logError(TDS_860_R1_0.class, sse.toString());
      throw new IllegalArgumentException(sse.toString());
    }
  }
  
  public ConstantString getModel() {
    return IDeviceModels.TDS860_NGC_90;
  }
}
