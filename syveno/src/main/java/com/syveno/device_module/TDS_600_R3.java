/*
 * Configures the TDS600_NGC_30 model, starting from a clone of the P_9600_R2 template. Once, at
 * class initialization, it rewrites selected option, job, media weight and content type settings
 * in that template. Instances built with the public constructor get a clone of the adjusted
 * template. Subclasses get their starting template through getTDS600R3Template, so they inherit
 * these changes. getMediaWeightValueDomain limits the media weight choices for each media type.
 */
package com.syveno.device_module;

import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.IValueDomain;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.setting_module.job_settings.JobAccountId;
import com.syveno.setting_module.job_settings.JobUserId;
import com.syveno.setting_module.media.MediaType;
import com.syveno.setting_module.media.MediaWeight;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

public class TDS_600_R3 extends P_9600_R2
{

  public ConstantString getModel()
  {
    return IDeviceModels.TDS600_NGC_30;
  }

  /**
   * Ticket version 4; the subclasses shown raise it to 6 or 8.
   */
  public int getTicketVersion()
  {
    return 4;
  }

  /**
   * Works on a clone so that edits to one device's settings do not land in the class-wide template
   * object.
   */
  public TDS_600_R3()
  {
    this((SettingSet)TDS_600_R3_TEMPLATE.clone());
  }

  protected TDS_600_R3(SettingSet settings)
  {
    super(settings);
  }

  /**
   * Subclasses call this while their own static fields are set up, and a superclass is initialized
   * first, so the static block below has already run.
   */
  protected static final SettingSet getTDS600R3Template()
  {
    return (SettingSet)TDS_600_R3_TEMPLATE.clone();
  }
  
  //@{ overrides getMediaWeightValueDomain(ConstantString)
  protected IValueDomain 
    getMediaWeightValueDomain(ConstantString mediaType_value)
  {
    // Only plain, transparent and polyester media types are accepted; for example TRANSPARENT
    // yields the 75_90_110 domain. Any other value raises IllegalArgumentException instead of
    // deferring to super, and a null value fails at the equals call.
    if (mediaType_value.equals(MediaType.PLAIN))
      return ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_PLAIN_64_75_110;
    else if (mediaType_value.equals(MediaType.TRANSPARENT))
      return ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_TRANSPARENT_75_90_110;
    else if (mediaType_value.equals(MediaType.POLYESTER))
        return ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_POLYESTER;
    else
      throw new IllegalArgumentException("Bad media type value: " + mediaType_value);
  }
  //@}

  private static final SettingSet TDS_600_R3_TEMPLATE =
    P_9600_R2.getP9600R2Template();

  /**
   * Static initializers run in textual order, so the template field above is set before this block
   * edits it. The block changes the shared template directly, so every later clone carries these
   * settings.
   */
  static
  {
    try
    {
      //option - enable advanced queue management
      (TDS_600_R3_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_ADVANCED_QUEUE_MANAGEMENT)).
        init(ValueDomainsOptions.VD_OPTIONS_ADVANCED_QUEUE_MANAGEMENT_YES_NO, ISetting.APPLICABLE_AND_VISIBLE);

      //option - enable account logging
      (TDS_600_R3_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_ACCOUNT_LOGGING)).
        init(ValueDomainsOptions.VD_OPTIONS_ACCOUNT_LOGGING_YES_NO, ISetting.APPLICABLE_AND_VISIBLE);

      //option - HVS
      (TDS_600_R3_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_HVS)).
        init(ValueDomainsOptions.VD_OPTIONS_HVS_YES_NO, ISetting.APPLICABLE_AND_VISIBLE);
      
      //option - postscript
      (TDS_600_R3_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_POSTSCRIPT)).
        init(ValueDomainsOptions.VD_OPTIONS_POSTSCRIPT_NONE, ISetting.NEVER_APPLICABLE);

      //option - postscript 3 / pdf
      (TDS_600_R3_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_POSTSCRIPT3PDF)).
        init(ValueDomainsOptions.VD_OPTIONS_POSTSCRIPT3PDF_YES_NO, ISetting.APPLICABLE_AND_VISIBLE);
      
      //job settings - job hold, always off
      (TDS_600_R3_TEMPLATE.getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_HOLD)).
        init(ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_HOLD_ALWAYS_OFF, ISetting.NOT_APPLICABLE);
      
      //job settings - job accounting id
      ISetting s = TDS_600_R3_TEMPLATE.
           getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING);
      // Both sub-settings are fetched from the accounting setting before the accounting setting
      // itself is initialized.
      ISetting su = s.getSubSetting(JobUserId.class);
      ISetting sa = s.getSubSetting(JobAccountId.class);
      
      su.init(
        ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_USER_STRING_ID, 1);
      sa.init(
        ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_ACCOUNTING_STRING_ID,
        1);
      // Accounting is forced to always off and not applicable, while its user and account ids keep
      // string domains.
      s.init(ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_ACCOUNTING_ALWAYS_OFF, ISetting.NOT_APPLICABLE);
      
      //media weight value domain
      (TDS_600_R3_TEMPLATE.getSetting(SettingPaths.SP_MEDIA_MEDIA_TYPE)).
        // Gets the media type setting (parent of media weight)
        getSubSetting(MediaWeight.class).
          init(ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_PLAIN_64_75_110, ISetting.APPLICABLE_AND_VISIBLE);

      //content type
      TDS_600_R3_TEMPLATE.getSetting(SettingPaths.SP_GENERAL_CONTENT_TYPE).
        init(ValueDomainsGeneral.VD_GENERAL_CONTENT_TYPE_NGC_40, ISetting.APPLICABLE_AND_VISIBLE);

    }
    catch(SettingSetException ex)
    {
      // Any setting failure stops class initialization. The rethrown exception surfaces as
      // ExceptionInInitializerError, and the class cannot be loaded afterwards.
      Log.logError(TDS_600_R3.class, ex.toString());
      throw new IllegalArgumentException(ex.toString());
    }
    catch(SettingException ex)
    {
      Log.logError(TDS_600_R3.class, ex.toString());
      throw new IllegalArgumentException(ex.toString());
    } //catch
  } //static initialization

} //class TDS_600_R3
