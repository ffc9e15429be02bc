package com.syveno.device_module;

import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;
import com.syveno.setting_module.ISetting;

public class TDS_400_R3_1 extends TDS_400_R3_0_0
{
  //@{ overrides TDS_400_R3_0_0.getModel()
  public ConstantString getModel()
  {
    return IDeviceModels.TDS400_NGC_1200;
  }
  //@}
  //@{ constructors & factory methods
  /**
   * Constructor.
   * @param settings Settings tree to be embedded with the device.
   */
  protected TDS_400_R3_1(SettingSet settings)
  {
    super(settings);
  } //TDS_400_R3_1
  
  /**
   * Factory method.
   * @return the TDS 400 R3.1 setting template
   */
  protected static final SettingSet getTDS400R3_1Template()
  {
    return (SettingSet)TDS_400_R3_1_TEMPLATE.clone();
  } //getTDS400R3_1Template
  //@}

  protected TDS_400_R3_1()
  {
    this((SettingSet)TDS_400_R3_1_TEMPLATE.clone());
  }
  //@}
  
  //@{ static initialization
  static private final SettingSet TDS_400_R3_1_TEMPLATE = 
    TDS_400_R3_0_0.getTDS400R3_0_0Template();
  
  /**
   * The template field must stay declared above this block. Sets the emulation setting to the
   * VD_EMULATION_EMULATION_JPEG_NO_PS_NO_PDF domain.
   */
  static
  {
    try
    {
      //emulation value domain
      (TDS_400_R3_1_TEMPLATE.getSetting(SettingPaths.SP_EMULATION_EMULATION)).
        init(ValueDomainsEmulation.VD_EMULATION_EMULATION_JPEG_NO_PS_NO_PDF,
             ISetting.APPLICABLE_AND_VISIBLE);      
    }
    catch(SettingSetException ex)
    {
      Log.logError(TDS_400_R3_1.class, ex.toString());
      // Unlike TDS_400_R3_0, only SettingSetException is caught here; the unchecked rethrow makes
      // this class fail to initialize.
      throw new IllegalArgumentException(ex.toString());
    }
  } //static initialization
  //@}
  
} //class TDS_400_R3_1
