/*
 * Builds a template from a clone of the parent's template and, at class load, widens it with a
 * transparent media-weight range, print area, resolution and three pen sub-settings. It then makes
 * media handling depend on the media type: for transparent media the weight range and its flags
 * are set here, and other types go to the parent. getMediaWeightValueDomain and normalizeMediaType
 * work as a pair, since normalizing asks that method for the range. Instances get their own clone
 * through the protected constructors.
 */
package com.syveno.device_module;

import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.IValueDomain;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.setting_module.media.MediaType;
import com.syveno.setting_module.media.MediaWeight;
import com.syveno.setting_module.pens.ColorPens;
import com.syveno.setting_module.pens.MonochromePens;
import com.syveno.setting_module.pens.PenColorMode;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

public class TDS_800_R3_0 extends TDS_800_R2_0_1 {
  
  /**
   * Must stay above the static block, because static initializers run in textual order.
   */
  private static final SettingSet TDS_800_R3_0_TEMPLATE = TDS_800_R2_0_1.getTDS800R2_0_1Template();

  protected TDS_800_R3_0() {
    this((SettingSet) TDS_800_R3_0_TEMPLATE.clone());
  }
  
  protected TDS_800_R3_0(SettingSet p_settings) {
    super(p_settings);
  }
  
  protected static final SettingSet getTDS800R3_0Template()
  {
    return (SettingSet) TDS_800_R3_0_TEMPLATE.clone();
  }
 
  static {
    try {
      // The template starts with the transparent weight range. normalizeMediaType replaces the
      // range once it learns the media type.
      TDS_800_R3_0_TEMPLATE.getSetting(SettingPaths.SP_MEDIA_MEDIA_TYPE).getSubSetting(MediaWeight.class).init(ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_TRANSPARENT_55_75_90_110, ISetting.APPLICABLE_AND_VISIBLE);

      TDS_800_R3_0_TEMPLATE.getSetting(SettingPaths.SP_LAYOUT_PRINT_AREA).init(ValueDomainsLayout.VD_LAYOUT_PRINT_AREA, ISetting.APPLICABLE_AND_VISIBLE);

      TDS_800_R3_0_TEMPLATE.getSetting(SettingPaths.SP_EMULATION_RESOLUTION).init(ValueDomainsEmulation.VD_EMULATION_RESOLUTION, ISetting.APPLICABLE_AND_VISIBLE);

      // All three pen sub-settings are fetched from the same pen-mode setting before any of them
      // is initialized.
      final ISetting penMode = TDS_800_R3_0_TEMPLATE.getSetting(SettingPaths.SP_PENS_PEN_MODE);
      final ISetting penColorMode = penMode.getSubSetting(PenColorMode.class);
      final ISetting monochromePens = penMode.getSubSetting(MonochromePens.class);
      final ISetting colorPens = penMode.getSubSetting(ColorPens.class);
      penColorMode.init(ValueDomainsPens.VD_PENS_PEN_COLOR_MODE, ISetting.APPLICABLE_AND_VISIBLE);
      // Both pen lists stay applicable but hidden, so only the color mode is visible to the user.
      monochromePens.init(ValueDomainsPens.VD_PENS_MONOCHROME_PENS_NGC, ISetting.APPLICABLE_BUT_NOT_VISIBLE);
      colorPens.init(ValueDomainsPens.VD_PENS_COLOR_PENS_GRANADA, ISetting.APPLICABLE_BUT_NOT_VISIBLE);
    } catch (SettingSetException sse) {
      Log.logError(TDS_800_R3_0.class, sse.toString());
      // Failing here makes class loading fail, so a partly changed template is never used.
      throw new IllegalArgumentException(sse.toString());
    } catch (SettingException e) {
      Log.logError(TDS_800_R3_0.class, e.toString());
      throw new IllegalArgumentException(e.toString());
    } 
  }

  /**
   * A null mediaType throws NullPointerException on equals. Any type other than transparent falls
   * back to the parent's range.
   */
  @Override
  protected IValueDomain getMediaWeightValueDomain(final ConstantString mediaType){
    final IValueDomain vd;
    if( mediaType.equals(MediaType.TRANSPARENT)){
      vd = ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_TRANSPARENT_55_75_90_110;
    }else
      vd = super.getMediaWeightValueDomain(mediaType);
    return vd;
  }
  
  /**
   * Returns 0 for transparent media and the parent's status for any other type. In the transparent
   * branch the weight follows the media type's visibility and applicability, so a hidden media
   * type also hides its weight.
   */
  protected int normalizeMediaType(final MediaType p_mediaType) throws SettingException {
    final Object mediaTypeEnum = p_mediaType.getValue();

    final boolean isMediaTypeVisible = p_mediaType.isVisible();
    final boolean isMediaTypeApplicable = p_mediaType.isApplicable();

    int mediaSettingStatus = 0;
    
    if( mediaTypeEnum.equals(MediaType.TRANSPARENT)){
      final ISetting mediaWeight = p_mediaType.getSubSetting(MediaWeight.class);
      // The cast assumes the media type's value is a ConstantString. The domain comes through the
      // overridable method, so a subclass override changes this range too.
      mediaWeight.setValueDomainAndAdapt(getMediaWeightValueDomain((ConstantString) mediaTypeEnum));
      mediaWeight.setVisibility(isMediaTypeVisible);
      mediaWeight.setApplicable(isMediaTypeApplicable);
    } else
      mediaSettingStatus = super.normalizeMediaType(p_mediaType);
    return mediaSettingStatus;
  }
  
  public ConstantString getModel() {
    return IDeviceModels.TDS800_NGC_90;
  }
}
