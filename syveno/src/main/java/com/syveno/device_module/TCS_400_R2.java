/*
 * Configures the next model in the TCS400 chain. A static block starts from the TCS_400_R1_0_2
 * template and re-initializes media size, media type (with VD_MEDIA_MEDIA_TYPE_TCS400_R2) and the
 * weight sub-setting, and each instance starts from a clone of that template. The class reports
 * its own model and ticket version. It replaces the parent's media type normalization with one
 * that keeps the weight hidden.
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
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

/**
 * Subclass of TCS_400_R1_0_2 class for <b>TCS400-NGC EP 70</b>,
 * with specific features.
 *
 */
public class TCS_400_R2 extends TCS_400_R1_0_2
{
	/** 
	 * Holds the default settings and constraints (value domains)
	 * for settings. 
	 */
	private static final SettingSet TCS_400_R2_TEMPLATE = getTCS400R1_0_2Template();

	static
	{		
		try
		{
			// Weight is again reached through the media type, and the size, type, weight init
			// order used in TCS400_R1 is kept.
			ISetting mediaTypeSetting   = TCS_400_R2_TEMPLATE.getSetting(SettingPaths.SP_MEDIA_MEDIA_TYPE);
			ISetting mediaSizeSetting   = TCS_400_R2_TEMPLATE.getSetting(SettingPaths.SP_MEDIA_MEDIA_SIZE);
			ISetting mediaWeightSetting =
				mediaTypeSetting.getSubSetting(MediaWeight.class);

			mediaSizeSetting.init(ValueDomainsMedia.VD_MEDIA_MEDIA_SIZE_TCS400, ISetting.APPLICABLE_AND_VISIBLE);

			mediaTypeSetting.init(ValueDomainsMedia.VD_MEDIA_MEDIA_TYPE_TCS400_R2, ISetting.APPLICABLE_AND_VISIBLE);

			mediaWeightSetting.init(ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_PLAIN_75_110, ISetting.APPLICABLE_BUT_NOT_VISIBLE);
			
		}
		catch (SettingSetException e)
		{
			Log.logError ( TCS_400_R2.class, e.toString());
			// As in TCS400_R1, rethrowing here makes the class fail to load if the template cannot
			// be configured.
			throw new IllegalArgumentException(e.toString());
		}
		catch (SettingException e)
		{
			Log.logError ( TCS_400_R2.class, e.toString());
			throw new IllegalArgumentException(e.toString());
		}
	}
	
	/**
	 * Protected constructor.
	 */
	protected TCS_400_R2()
	{
		this((SettingSet) TCS_400_R2_TEMPLATE.clone());
	}
	
	/**
	 * Protected constructor.
	 *
	 * @param data
	 */
	protected TCS_400_R2(SettingSet data)
	{
		super(data);
	}
	
	/**
	 * @return clone of template
	 */
	protected final static SettingSet getTCS400R2Template()
	{
		// Returns a clone, so later subclasses can seed their templates without altering this one.
		return (SettingSet)TCS_400_R2_TEMPLATE.clone();
	}
	
	/**
	 * @return model name
	 * @see ConstantString
	 */
	@Override
	public ConstantString getModel()
	{
		return IDeviceModels.TCS400_NGC_70;
	}
	
	/**
	 * @return ticket version
	 */
	@Override
	public int getTicketVersion()
	{
		return 8;
	}
	
	/**
	 * @return media type value domain
	 */
	@Override
	protected IValueDomain getMediaTypeValueDomain()
	{
		return ValueDomainsMedia.VD_MEDIA_MEDIA_TYPE_TCS400_R2;
	}

	//===============================================================
	//overwrite
	//===============================================================
	@Override
	protected int normalizeMediaType(MediaType mediaType) throws SettingException
	{
		// Unlike the parent, this never changes the weight domain; only applicability follows the
		// media type, and the weight stays hidden for every value.
		ISetting mediaWeight = mediaType.getSubSetting(MediaWeight.class);
		
		mediaType.getValue();
		mediaType.isVisible();
		
		// media weight is always hidden
		mediaWeight.setApplicable(mediaType.isApplicable());
		mediaWeight.setVisibility(false);
		
		return 0;
	}
}
