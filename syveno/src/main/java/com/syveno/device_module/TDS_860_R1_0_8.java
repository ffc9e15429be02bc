/*
 * Clones the TDS_860_R1_0 template once, narrows its emulation setting in a static block, and
 * reports its own model identifier. Both no-argument construction and the protected template
 * accessor hand out fresh clones of that adjusted template.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;
import com.syveno.setting_module.ISetting;

public class TDS_860_R1_0_8 extends TDS_860_R1_0 {
  
  /**
   * Built from a clone, so the emulation change below leaves the TDS_860_R1_0 template untouched.
   */
  private static final SettingSet TDS_860_R1_0_8_TEMPLATE = TDS_860_R1_0.getTDS860_R10_Template();

  protected TDS_860_R1_0_8(){
    // Each instance gets its own clone, so changing one device's settings cannot alter the shared
    // template.
    this((SettingSet) TDS_860_R1_0_8_TEMPLATE.clone());
  }
  
  protected TDS_860_R1_0_8(SettingSet p_settings) {
    super(p_settings);
  }
  
  protected static final SettingSet getTDS860_R1_0_8_Template()
  {
    return (SettingSet) TDS_860_R1_0_8_TEMPLATE.clone();
  }
 
  static {
    // A failure here aborts class initialization, so this class cannot be used.
    try {
      // Only the template's emulation range becomes the JPEG variant. getEmulationValueDomain is
      // not overridden, so it still returns the four ranges chosen in TDS_800_R1_1.
      TDS_860_R1_0_8_TEMPLATE.getSetting(SettingPaths.SP_EMULATION_EMULATION).init(ValueDomainsEmulation.VD_EMULATION_EMULATION_JPEG_NO_PS_NO_PDF, ISetting.APPLICABLE_AND_VISIBLE);
    } catch (SettingSetException sse) {
      Log.logError(TDS_860_R1_0_8.class, sse.toString());
      throw new IllegalArgumentException(sse.toString());
    }
  }
  
  public ConstantString getModel() {
    return IDeviceModels.TDS860_NGC_1080;
  }
}
