package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

/**
 * Creates a device ColorStream 5070, specialization of CS_5050 device
 */
public class CS_5070 extends CS_5050 {

  /**
   * Starts from a clone of the CS_5050 template, which the superclass initializes first. Instances
   * and subclasses receive clones, never this shared object itself.
   */
  private static final SettingSet CS_5070_TEMPLATE = CS_5050.getCs5050Template();

  /**
   * Creates a CS_5070
   */
  public CS_5070() {
    super((SettingSet)CS_5070_TEMPLATE.clone());
  }

  /**
   * Returns the model identification.
   * @return CS5070
   */
  public ConstantString getModel() {
    return IDeviceModels.CS5070;
  }

  /** Returns the CS_5070 template settingset
   * @return template settingset
   */
  protected static final SettingSet getCs5070Template() {
    return (SettingSet)CS_5070_TEMPLATE.clone();
  }

  /**
   * Protected constructor use by specialization classes
   * @param template a settingset of the CS_5070 template
   */
  protected CS_5070(SettingSet template) {
    super(template);
  }

}
