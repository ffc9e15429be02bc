package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

/**
 * Creates a device ColorStream 5090, specialization of CS_5070 device
 */
public class CS_5090 extends CS_5070 {

  /**
   * Starts from a clone of the CS_5070 template, which the superclass initializes first. Instances
   * and subclasses receive clones, never this shared object itself.
   */
  private static final SettingSet CS_5090_TEMPLATE = CS_5070.getCs5070Template();

  /**
   * Creates a CS_5090
   */
  public CS_5090() {
    super((SettingSet)CS_5090_TEMPLATE.clone());
  }

  /**
   * Returns the model identification.
   * @return CS5090
   */
  public ConstantString getModel() {
    return IDeviceModels.CS5090;
  }

  /** Returns the CS_5090 template settingset
   * @return template settingset
   */
  protected static final SettingSet getCs5090Template() {
    return (SettingSet)CS_5090_TEMPLATE.clone();
  }

  /**
   * Protected constructor use by specialization classes
   * @param template a settingset containing the CS_5090 template
   */
  protected CS_5090(SettingSet template) {
    super(template);
  }

}
