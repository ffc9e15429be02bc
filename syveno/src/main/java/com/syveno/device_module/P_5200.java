/*
 * Defines a printer model whose settings come from one class-wide template. The static block takes
 * the P_5150 template, opens the PostScript option with a yes/no domain, and aborts class loading
 * if that setting cannot be fetched. The public constructor passes a clone of the template up the
 * constructor chain. getP5200Template gives subclasses a clone to build their own templates from.
 */
package com.syveno.device_module;

import com.syveno.setting_module.EnumeratedValueRange;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.IValueDomain;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

/**
 * Model class for the Frisco-INK-JET
 * direct child of P_5150, and base-class of P_5250
 */
public class P_5200 extends P_5150 {
  private static final SettingSet P_5200_TEMPLATE;

  static {
    P_5200_TEMPLATE = P_5150.getP5150Template();

    // P_5200 may have the PostScript option.
    try {
      // The option is made applicable and visible here, so every P_5200 instance and derived
      // template starts with a PostScript choice.
      final ISetting options = P_5200_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_POSTSCRIPT);
      options.init(ValueDomainsOptions.VD_OPTIONS_POSTSCRIPT_YES_NO,
                   ISetting.APPLICABLE_AND_VISIBLE);

    } catch (SettingSetException e) {
      Log.logError(P_5200.class, e.toString());
      // Throwing from a static initializer fails class initialization, so the class cannot be used
      // at all rather than run with a half-built template.
      throw new IllegalStateException(e.toString());
    }
  }

  public P_5200() {
    // Each instance gets its own clone, so changes to one device's settings are not made on the
    // shared template.
    this((SettingSet)P_5200_TEMPLATE.clone());
  }

  public ConstantString getModel() {
    return IDeviceModels.P5200;
  }

  protected P_5200(SettingSet settings_) {
    super(settings_);
  }

  /**
   * A true flag selects the PostScript variant of the ink-jet emulation domain, and false selects
   * the plain one.
   */
  protected IValueDomain getEmulationValueDomain(boolean hasPostScript_) {
    final EnumeratedValueRange domain;
    if (hasPostScript_){
      domain = ValueDomainsEmulation.VD_EMULATION_EMULATION_FRISCO_INKJET_PS;
    } else {
      domain = ValueDomainsEmulation.VD_EMULATION_EMULATION_FRISCO_INKJET;
    }

    return domain;
  }

  protected static final SettingSet getP5200Template() {
    return (SettingSet)P_5200_TEMPLATE.clone();
  }

}
