package com.syveno.device_module;

import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.IValueDomain;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

/**
 * Starts from the Frisco template and overrides selected settings in its static block. P_5150
 * inherits these defaults.
 */
public class P_5120 extends FriscoDevice
{
  /**
   * The static block below customises this set. getP5120Template hands out clones of it, never the
   * set itself.
   */
  private static final SettingSet P_5120_TEMPLATE = FriscoDevice.getFriscoTemplate();

  /**
   * Runs once, when the class loads. Either exception is logged and rethrown as
   * IllegalStateException, which surfaces as ExceptionInInitializerError.
   */
  static
  {
    try {
      P_5120_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_POSTSCRIPT).init(ValueDomainsOptions.VD_OPTIONS_POSTSCRIPT_NONE, ISetting.APPLICABLE_AND_VISIBLE);
      P_5120_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_ROLLS).init(ValueDomainsOptions.VD_OPTIONS_ROLLS_1_1, ISetting.APPLICABLE_AND_VISIBLE);

      ISetting emulationSetting = P_5120_TEMPLATE.getSetting(SettingPaths.SP_EMULATION_EMULATION);
      // For compound settings, the sub-setting is initialised before its parent. The leading
      // strip, trailing strip and media source blocks follow the same order.
      emulationSetting.getSubSetting(com.syveno.setting_module.emulation.Merge_Calcomp.class).init(ValueDomainsEmulation.VD_EMULATION_MERGE_CALCOMP, ISetting.NEVER_APPLICABLE);
      emulationSetting.init(ValueDomainsEmulation.VD_EMULATION_EMULATION_FRISCO_INKJET, ISetting.APPLICABLE_AND_VISIBLE);

      P_5120_TEMPLATE.getSetting(SettingPaths.SP_FINISHING_CUT_METHOD).init(ValueDomainsFinishing.VD_FINISHING_CUT_METHOD_NO_CUSTOM, ISetting.NEVER_APPLICABLE);

      P_5120_TEMPLATE.getSetting(SettingPaths.SP_GENERAL_LONG_PLOT).init(ValueDomainsGeneral.VD_GENERAL_LONG_PLOT, ISetting.APPLICABLE_AND_VISIBLE);

      P_5120_TEMPLATE.getSetting(SettingPaths.SP_LAYOUT_ALIGNMENT).init(ValueDomainsLayout.VD_LAYOUT_ALIGNMENT_CENTER_AND_MACHINE, ISetting.NEVER_APPLICABLE);

      ISetting leadingStripSetting = P_5120_TEMPLATE.getSetting(SettingPaths.SP_LAYOUT_LEADING_STRIP);
      leadingStripSetting.getSubSetting(com.syveno.setting_module.general.SizeX.class).init(ValueDomainsLayout.VD_LAYOUT_ADD_LEADING_STRIP_0_80, ISetting.NEVER_APPLICABLE);
      leadingStripSetting.init(ValueDomainsLayout.VD_LAYOUT_LEADING_STRIP_ADD_ONLY, ISetting.NEVER_APPLICABLE);

      ISetting trailingStripSetting = P_5120_TEMPLATE.getSetting(SettingPaths.SP_LAYOUT_TRAILING_STRIP);
      trailingStripSetting.getSubSetting(com.syveno.setting_module.general.SizeX.class).init(ValueDomainsLayout.VD_LAYOUT_ADD_TRAILING_STRIP_0_80, ISetting.NEVER_APPLICABLE);
      trailingStripSetting.init(ValueDomainsLayout.VD_LAYOUT_TRAILING_STRIP_ADD_ONLY, ISetting.NEVER_APPLICABLE);

      ISetting mediaSourceSetting = P_5120_TEMPLATE.getSetting(SettingPaths.SP_MEDIA_MEDIA_SOURCE);
      mediaSourceSetting.getSubSetting(com.syveno.setting_module.media.RollNumber.class).init(ValueDomainsMedia.VD_MEDIA_ROLL_NUMBER_1_1, ISetting.NEVER_APPLICABLE);
      mediaSourceSetting.init(ValueDomainsMedia.VD_MEDIA_MEDIA_SOURCE_NO_TRAY, ISetting.NEVER_APPLICABLE);

      ISetting penModeSetting = P_5120_TEMPLATE.getSetting(SettingPaths.SP_PENS_PEN_MODE);
      ISetting colorPenModeSetting = penModeSetting.getSubSetting(com.syveno.setting_module.pens.PenColorMode.class);
      ISetting monochromePensSetting = penModeSetting.getSubSetting(com.syveno.setting_module.pens.MonochromePens.class);
      ISetting colorPensSetting = penModeSetting.getSubSetting(com.syveno.setting_module.pens.ColorPens.class);
      colorPenModeSetting.init(ValueDomainsPens.VD_PENS_PEN_COLOR_MODE, ISetting.APPLICABLE_BUT_NOT_VISIBLE);
      monochromePensSetting.init(ValueDomainsPens.VD_PENS_MONOCHROME_PENS_INKJET, ISetting.APPLICABLE_BUT_NOT_VISIBLE);
      colorPensSetting.init(ValueDomainsPens.VD_PENS_COLOR_PENS_INKJET, ISetting.APPLICABLE_BUT_NOT_VISIBLE);

      P_5120_TEMPLATE.getSetting(SettingPaths.SP_GENERAL_PRINTER_COLOR_MODE).init(ValueDomainsGeneral.VD_GENERAL_PRINTER_COLOR_MODE_FRISCO, ISetting.APPLICABLE_AND_VISIBLE);

      P_5120_TEMPLATE.getSetting(SettingPaths.SP_GENERAL_QUALITY).init(ValueDomainsGeneral.VD_GENERAL_QUALITY, ISetting.APPLICABLE_AND_VISIBLE);

    }
    catch (SettingSetException e)
    {
      Log.logError(P_5120.class, e.toString());
      throw new IllegalStateException(e.toString());
    }
    catch (SettingException e)
    {
      Log.logError(P_5120.class, e.toString());
      throw new IllegalStateException(e.toString());
    }
  }

  /**
   * Creates a P5120Device with default values.
   */
  public P_5120() {
	  // A clone is passed so that changes to this instance leave the shared template untouched.
	  this((SettingSet)P_5120_TEMPLATE.clone());
  }

  /** @see com.syveno.device_module.IDevice#getModel() */
  public ConstantString getModel()
  {
	return IDeviceModels.P5120;
  }


  /**
   * Protected constructor to create a model instance with different settings.
   *
   * @param pSettings Settings to be used.
   */
  protected P_5120(SettingSet pSettings)
  {
	super(pSettings);
  }

  /**
   * Hook method returning the value domain which should be used for the emulation setting
   * in a default job setting set.
   * This method returns {@link com.syveno.device_module.ValueDomainsEmulation#VD_EMULATION_EMULATION_FRISCO_INKJET}.
   *
   * @param pProduction ignored by this device
   * @return Value domain which should be used for the emulation setting in a default job setting set.
   */
  protected IValueDomain getEmulationValueDomain(boolean pProduction)
  {
    // Returns the same domain the static block gives the emulation setting, whatever pProduction
    // is.
    return ValueDomainsEmulation.VD_EMULATION_EMULATION_FRISCO_INKJET;
  }

  /**
   * Hook method returning the value domain which should be used for the roll number setting
   * in a default job setting set.
   * This method returns {@link ValueDomainsMedia#VD_MEDIA_ROLL_NUMBER_1_1}.
   *
   * @param pNumberOfRolls Number of rolls supported by the device.
   * @return Value domain which should be used for the roll number setting in a default job setting set.
   */
  protected IValueDomain getRollNumberValueDomain(int pNumberOfRolls)
  {
    // Returns the same single-roll domain the static block uses for the roll number, whatever
    // pNumberOfRolls is.
    return ValueDomainsMedia.VD_MEDIA_ROLL_NUMBER_1_1;
  }


  /**
   * Returns a clone of the template of this device.
   *
   * @return A clone of the settings template of this device.
   */
  protected static final SettingSet getP5120Template()
  {
    // Callers get a copy. P_5150 builds its own template from this, after the static block above
    // has applied its overrides.
    return (SettingSet)P_5120_TEMPLATE.clone();
  }



}
