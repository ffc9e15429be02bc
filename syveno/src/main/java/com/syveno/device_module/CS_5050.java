package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

/**
 * Creates a device ColorStream 5050, specialization of CsDevice
 */
public class CS_5050 extends CsDevice {

  /**
   * Built once when the class is initialized and shared by all instances. The constructor and
   * getter hand out clones, so this object itself is never passed out.
   */
  private static final SettingSet CS_5050_TEMPLATE = CsDevice.getCsTemplate();

  /**
   * Creates a CS_5050
   */
  public CS_5050() {
    super((SettingSet)CS_5050_TEMPLATE.clone());
  }

  /**
   * Returns the model identification.
   * @return CS5050
   */
  public ConstantString getModel() {
    return IDeviceModels.CS5050;
  }

  /** Returns the CS_5050 template settingset
   * @return template settingset
   */
  protected static final SettingSet getCs5050Template() {
    return (SettingSet)CS_5050_TEMPLATE.clone();
  }

  /**
   * Protected constructor use by specialization classes
   * @param template a settingset containing the CS_5050 template
   */
  protected CS_5050(SettingSet template) {
    super(template);
  }

}
