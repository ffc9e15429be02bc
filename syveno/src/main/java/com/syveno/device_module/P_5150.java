package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

/**
 * Uses P_5120's defaults unchanged and differs only in the model it reports.
 */
public class P_5150 extends P_5120
{
  /**
   * Java initialises P_5120 before this class, so the clone already carries P_5120's overrides.
   */
  private static final SettingSet P_5150_TEMPLATE = P_5120.getP5120Template();

  /**
   * Creates a P5150Device with default values.
   */
  public P_5150() {
	  this((SettingSet)P_5150_TEMPLATE.clone());
  }

  /** @see com.syveno.device_module.IDevice#getModel() */
  public ConstantString getModel()
  {
	return IDeviceModels.P5150;
  }


  /**
   * Protected constructor to create a model instance with different settings.
   *
   * @param pSettings Settings to be used.
   */
  protected P_5150(SettingSet pSettings)
  {
	super(pSettings);
  }


  /**
   * Returns a clone of the template of this device.
   *
   * @return A clone of the settings template of this device.
   */
  protected static final SettingSet getP5150Template()
  {
    return (SettingSet)P_5150_TEMPLATE.clone();
  }

}
