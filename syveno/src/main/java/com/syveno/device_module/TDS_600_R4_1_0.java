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
 * This class handles the setting path names and setting definitions of
 * the TDS 600 printer.
 *
 * Restrictions:
 * - PEN_MODE value domain selects a restricted non interactive pens
 *   value domain
 * - TRANSPARENT media weight value domain is 55, 75, 90 and 110
 */
public class TDS_600_R4_1_0 extends TDS_600_R4_0_1
{
	
	/**
	 * This class's own copy of the R4_0_1 template; the restrictions below change only this copy
	 * and the subclasses built from it.
	 */
	private static final SettingSet TDS_600_R4_1_0_TEMPLATE = getTDS600R4_0_1Template();		
	
	/**
	 * If any setting is missing or rejects its value domain, the error is logged and rethrown. The
	 * exception escapes the static initializer, so the class fails to load and no TDS_600_R4_1_0
	 * or subclass can be created.
	 */
	static
	{
		// initialize specific value domain
		try
		{			
			TDS_600_R4_1_0_TEMPLATE.getSetting(SettingPaths.SP_MEDIA_MEDIA_TYPE);
													
			// Restriction: print area value domain
			TDS_600_R4_1_0_TEMPLATE.getSetting(SettingPaths.SP_LAYOUT_PRINT_AREA)
				.init((ValueDomainsLayout.VD_LAYOUT_PRINT_AREA), 
					3);			

			// Restriction: emulation resolution value domain
			TDS_600_R4_1_0_TEMPLATE.getSetting(SettingPaths.SP_EMULATION_RESOLUTION)
			        .init((ValueDomainsEmulation.VD_EMULATION_RESOLUTION),
					3);

			// Restriction: restrict pens value domains to a predefined set
			ISetting penSettings = TDS_600_R4_1_0_TEMPLATE.getSetting(SettingPaths.SP_PENS_PEN_MODE);
			// The color mode and both pen lists are sub-settings of the pen mode setting. Each one
			// gets its own restricted domain here.
			ISetting penColorMode = penSettings.getSubSetting(PenColorMode.class);
			ISetting monochromePens = penSettings.getSubSetting(MonochromePens.class);
			ISetting colorPens = penSettings.getSubSetting(ColorPens.class);

			penColorMode.init(ValueDomainsPens.VD_PENS_PEN_COLOR_MODE, ISetting.APPLICABLE_AND_VISIBLE);
			
			monochromePens.init(ValueDomainsPens.VD_PENS_MONOCHROME_PENS_NGC,
			        ISetting.APPLICABLE_BUT_NOT_VISIBLE);

			colorPens.init(ValueDomainsPens.VD_PENS_COLOR_PENS_GRANADA,
			        ISetting.APPLICABLE_BUT_NOT_VISIBLE);

		}
		catch (SettingSetException sse)
		{
			Log.logError(TDS_600_R4_1_0.class, sse.toString());
			throw new IllegalArgumentException(sse.toString());
		}
		catch (SettingException se)
		{
			Log.logError(TDS_600_R4_1_0.class, se.toString());
			throw new IllegalArgumentException(se.toString());
		}
	}

	protected TDS_600_R4_1_0()
	{
		// clone tamplate
		this((SettingSet)TDS_600_R4_1_0_TEMPLATE.clone());
	}

	protected TDS_600_R4_1_0(SettingSet settings)
	{
		// initialize class instance
		super(settings);
	}

	protected static final SettingSet getTDS600R4_1_0Template()
	{
		return (SettingSet)TDS_600_R4_1_0_TEMPLATE.clone();
	}

	public ConstantString getModel()
	{
		return IDeviceModels.TDS600_NGC_90;
	}

	/**
	 * returns the MediaWeightValueDomain for the given media type.
     * @param mediaType the MediaType attribute
     * @return the ValueDomain implementation
     */
	protected IValueDomain getMediaWeightValueDomain(ConstantString mediaType)
	{
		// Only TRANSPARENT gets the fixed 55/75/90/110 weight domain. Every other type uses the
		// parent's domain. A null mediaType throws at the equals call.
		IValueDomain media_weight_value_domain = null;

	    if (mediaType.equals(MediaType.TRANSPARENT))
	    {
	        media_weight_value_domain =
	        	ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_TRANSPARENT_55_75_90_110;
	    } else
	    {
	        media_weight_value_domain = super.getMediaWeightValueDomain(mediaType);
	    }

	    return media_weight_value_domain;
	}

	/**
	 * implements media type comand modification
	 * @param mediaType Modified Media Type (Read-Only parameter)
	 */
	protected int normalizeMediaType( MediaType mediaType ) throws SettingException
	{
		Object newMediaTypeValue = mediaType.getValue();
		boolean newVisibility = mediaType.isVisible();
		boolean newApplicability = mediaType.isApplicable();
        ConstantString mediaTypeValue = null;

		// Only TRANSPARENT is handled here. The weight sub-setting gets the transparent domain,
		// copies the media type's visibility and applicability, and 0 is returned. Every other
		// value goes to the parent unchanged. A null value throws at the equals call.
		if ( newMediaTypeValue.equals(MediaType.TRANSPARENT ))
		{
			ISetting subSetting = mediaType.getSubSetting(MediaWeight.class);
			mediaTypeValue = (ConstantString) newMediaTypeValue;

			// Fetched through the overridable lookup, so a subclass that overrides
			// getMediaWeightValueDomain also changes the domain applied here.
			IValueDomain vd = getMediaWeightValueDomain(mediaTypeValue);
			subSetting.setValueDomainAndAdapt(vd);
			subSetting.setVisibility(newVisibility);
			subSetting.setApplicable(newApplicability);
			return 0;
		} else
		    return super.normalizeMediaType( mediaType );
	}
}
