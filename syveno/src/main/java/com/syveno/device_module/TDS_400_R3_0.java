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

/**
 * Extends TDS_400_R2_0_1 and gives its template a transparent media weight domain plus print area,
 * resolution and pen domains.
 */
public class TDS_400_R3_0 extends TDS_400_R2_0_1
{
  
  //@{ overrides TDS_400_R2_0_1.getModel()
  public ConstantString getModel()
  {
    return IDeviceModels.TDS400_NGC_90;
  }
  //@}
  
  //@{ overrides getMediaWeightValueDomain(ConstantString)
  protected IValueDomain 
    getMediaWeightValueDomain(ConstantString mediaType_value)
  {
    // Only TRANSPARENT is handled here; every other media type goes to the superclass. A null
    // value throws NullPointerException.
    if(mediaType_value.equals(MediaType.TRANSPARENT))
      return ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_TRANSPARENT_55_75_90_110;
    else
      return super.getMediaWeightValueDomain(mediaType_value);
  } //getMediaWeightValueDomain
  //@}

  //@{ overrides normalizeMediaType(MediaType) 
  protected int normalizeMediaType(MediaType media_type) 
    throws SettingException
  {
    // The value is cast to ConstantString below for TRANSPARENT; a null value throws
    // NullPointerException at equals.
    Object mediaType = media_type.getValue();
    
    //recover visibility from the MediaType object
    boolean isVisible = media_type.isVisible();
    
    //recover applicability from the MediaType object
    boolean isApplicable = media_type.isApplicable();
    
    //in case of TRANSPARENT media type the media weight value domain
    //has to be set here instead of in the superclass normalizeMediaType,
    //which handles all the remaining media types
    if(mediaType.equals(MediaType.TRANSPARENT))
    {
      //get the attachedMediaWeight setting
      ISetting attachedMediaWeight = 
        media_type.getSubSetting(MediaWeight.class);

      //set the correct value domain according to the media type.
      attachedMediaWeight.setValueDomainAndAdapt(
        getMediaWeightValueDomain((ConstantString)mediaType));
      
      //reset
      attachedMediaWeight.setVisibility(isVisible);
      // The weight takes the visibility and applicability of the media type, read before its
      // domain was replaced.
      attachedMediaWeight.setApplicable(isApplicable);
      // Returns 0 without calling the superclass, so its handling of the other media types never
      // runs for TRANSPARENT.
      return 0;
    } //if
    
    return super.normalizeMediaType(media_type);
  } //normalizeMediaType()
  //@}

  //@{ constructors & factory methods
  /**
   * Constructor.
   * @param settings Settings tree to be embedded with the device.
   */
  protected TDS_400_R3_0(SettingSet settings)
  {
    super(settings);
  } //TDS_400_R3_0
  
  /**
   * Factory method.
   * @return the TDS 400 R3.0 setting template
   */
  protected static final SettingSet getTDS400R3_0Template()
  {
    return (SettingSet)TDS_400_R3_0_TEMPLATE.clone();
  } //getTDS400R3_0Template
  //@}

  //@{ protected
  protected TDS_400_R3_0()
  {
    this((SettingSet)TDS_400_R3_0_TEMPLATE.clone());
  }
  //@}
  
  //@{ static initialization
  static private final SettingSet TDS_400_R3_0_TEMPLATE = 
    TDS_400_R2_0_1.getTDS400R2_0_1Template();
  
  /**
   * Static initializers run in textual order, so the template field must stay declared above this
   * block.
   */
  static
  {
    try
    {
      //media weight value domain
      (TDS_400_R3_0_TEMPLATE.getSetting(SettingPaths.SP_MEDIA_MEDIA_TYPE)).
        // Gets the media type setting (parent of media weight)
        getSubSetting(MediaWeight.class).
          init(ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_TRANSPARENT_55_75_90_110,
               ISetting.APPLICABLE_AND_VISIBLE);
      
      //layout print area value domain
      (TDS_400_R3_0_TEMPLATE.getSetting(SettingPaths.SP_LAYOUT_PRINT_AREA)).
        init(ValueDomainsLayout.VD_LAYOUT_PRINT_AREA,
             ISetting.APPLICABLE_AND_VISIBLE);      

      //emulation resolution value domain
      (TDS_400_R3_0_TEMPLATE.getSetting(SettingPaths.SP_EMULATION_RESOLUTION)).
        init(ValueDomainsEmulation.VD_EMULATION_RESOLUTION,
             ISetting.APPLICABLE_AND_VISIBLE);      

      //pen mode value domains
      ISetting p = TDS_400_R3_0_TEMPLATE.getSetting(SettingPaths.SP_PENS_PEN_MODE);
      // Pen color mode and both pen lists are sub-settings of the pen mode setting and are
      // initialized in turn.
      ISetting pcm = p.getSubSetting(PenColorMode.class);
      ISetting mpn = p.getSubSetting(MonochromePens.class);
      ISetting cpn = p.getSubSetting(ColorPens.class);
      pcm.init(ValueDomainsPens.VD_PENS_PEN_COLOR_MODE,
             ISetting.APPLICABLE_AND_VISIBLE);      
      mpn.init(
        ValueDomainsPens.VD_PENS_MONOCHROME_PENS_NGC,
        2);
      cpn.init(
        ValueDomainsPens.VD_PENS_COLOR_PENS_GRANADA,
        2);
    }
    catch(SettingSetException ex)
    {
      Log.logError(TDS_400_R3_0.class, ex.toString());
      // Rethrown unchecked, so class initialization fails with ExceptionInInitializerError and
      // later uses of this class fail too.
      throw new IllegalArgumentException(ex.toString());
    }
    catch(SettingException ex)
    {
      Log.logError(TDS_400_R3_0.class, ex.toString());
      throw new IllegalArgumentException(ex.toString());
    } //catch
  } //static initialization
  //@}
  
} //class TDS_400_R3_0
