package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

/**
 * Adds no setting changes over TDS_400_R3_0; only the model differs.
 */
public class TDS_400_R3_0_0 extends TDS_400_R3_0
{
  
  //@{ overrides TDS_400_R3_0.getModel()
  public ConstantString getModel()
  {
    return IDeviceModels.TDS400_NGC_1100;
  }
  //@}

  //@{ constructors & factory methods
  /**
   * Constructor.
   * @param settings Settings tree to be embedded with the device.
   */
  protected TDS_400_R3_0_0(SettingSet settings)
  {
    super(settings);
  } //TDS_400_R3_0_0
  
  /**
   * Factory method.
   * @return the TDS 400 R3.0.0 setting template
   */
  protected static final SettingSet getTDS400R3_0_0Template()
  {
    return (SettingSet)TDS_400_R3_0_0_TEMPLATE.clone();
  } //getTDS400R3_0_0Template
  //@}

  //@{ protected
  protected TDS_400_R3_0_0()
  {
    // Each instance gets its own clone, so instance edits stay off the shared template.
    this((SettingSet)TDS_400_R3_0_0_TEMPLATE.clone());
  }
  //@}
  
  //@{ static initialization
  static private final SettingSet TDS_400_R3_0_0_TEMPLATE = 
    TDS_400_R3_0.getTDS400R3_0Template();
  //@} static initialization
  
} //class TDS_400_R3_0_0
