/*
 * Adds a model that reuses the P_9400_R4 template unchanged and differs only in the model constant
 * it reports.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

/**
 * Model class for the Oce 9400II
 */
public class P_9400_II extends P_9400_R4 {
  /**
   * The template holds no edits of its own.
   */
  private static final SettingSet P_9400_II_TEMPLATE = P_9400_R4.getP9400R4Template();

  public P_9400_II() {
    this((SettingSet)P_9400_II_TEMPLATE.clone());
  }

  public ConstantString getModel() {
    return IDeviceModels.P9400II;
  }

  protected P_9400_II(SettingSet settings_) {
    super(settings_);
  }

  protected static final SettingSet getP9400IITemplate() {
    return (SettingSet)P_9400_II_TEMPLATE.clone();
  }
}
