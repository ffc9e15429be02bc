/*
 * Models an ink-jet device that always has PostScript. The static block starts from a clone of the
 * P_5200 template. It then narrows the PostScript option to a yes-only domain and fixes emulation
 * to the PostScript ink-jet domain. Instances and subclasses receive clones of this template.
 */
package com.syveno.device_module;

import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

/**
 * Model class for the Frisco INK-JET PS.
 */
public class P_5250 extends P_5200 {
  private static final SettingSet P_5250_TEMPLATE;

  static {
    P_5250_TEMPLATE = P_5200.getP5200Template();

    // P_5250 has the PostScript option.
    try {
      final ISetting options, emulation;
      options =    P_5250_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_POSTSCRIPT);
      // The yes-only domain replaces the parent's yes/no domain on this template only, since the
      // template is a clone.
      options.init(ValueDomainsOptions.VD_OPTIONS_POSTSCRIPT_YES,
                   ISetting.APPLICABLE_AND_VISIBLE);
      emulation =  P_5250_TEMPLATE.getSetting(SettingPaths.SP_EMULATION_EMULATION);
      // Emulation is set directly to the PostScript domain because this model never lacks
      // PostScript.
      emulation.init(ValueDomainsEmulation.VD_EMULATION_EMULATION_FRISCO_INKJET_PS,
                     ISetting.APPLICABLE_AND_VISIBLE);
    } catch (SettingSetException e) {
      Log.logError(P_5250.class, e.toString());
      throw new IllegalStateException(e.toString());
    }
  }

  public P_5250() {
    this((SettingSet)P_5250_TEMPLATE.clone());
  }

  public ConstantString getModel() {
    return IDeviceModels.P5250;
  }

  protected P_5250(SettingSet settings_) {
    super(settings_);
  }

  protected static final SettingSet getP5250Template() {
    return (SettingSet)P_5250_TEMPLATE.clone();
  }
}
