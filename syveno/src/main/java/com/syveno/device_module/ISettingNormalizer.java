package com.syveno.device_module;

import com.syveno.setting_module.ISetting;

import java.io.Serializable;

/**
 * Interface describing a normalizer that can be used to validate
 * a setting and adjust its value.
 */
public interface ISettingNormalizer extends Serializable {
  /** Constant indicating that by a setting modification
   *  there are no possible impacts on other settings. */
  public final static int NO_IMPACTS_ON_OTHER_SETTINGS = 0;
  /** Constant indicating that by a setting modification
   *  there could be impacts on other settings. */
  public final static int IMPACTS_ON_OTHER_SETTINGS = 1;

  /**
   * Does the validation and adjustment of the setting value.
   *
   * @param pSetting the setting whose value should be validated
   *                 and, if necessary, adjusted.
   * @return Flag indicating if there are impacts on other settings.
   *         Must return {@link #NO_IMPACTS_ON_OTHER_SETTINGS}
   *         if there are no impacts and {@link #IMPACTS_ON_OTHER_SETTINGS} othervise.
   */
  public int normalize(ISetting pSetting);
}
