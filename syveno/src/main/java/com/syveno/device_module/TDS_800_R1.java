package com.syveno.device_module;

import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.IValueDomain;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.setting_module.general.SizeY;
import com.syveno.setting_module.media.MediaType;
import com.syveno.setting_module.media.MediaWeight;
import com.syveno.setting_module.media.RollNumber;
import com.syveno.setting_module.media.TrayNumber;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

/**
 * This class handles the setting path names and setting definitions of
 * the TDS 800 printer.
 *
 * Restrictions:
 * - plain media is only available in setting Media - Media Weight
 */
public class TDS_800_R1 extends TDS_600_R3
{
	/**
	 * Built from the TDS_600_R3 template, not from the R4 line, so none of the R4 restrictions
	 * apply here.
	 */
	private static final SettingSet TDS_800_R1_TEMPLATE = getTDS600R3Template();
	
	/**
	 * All restrictions are applied once, to the shared template. A failure is logged and rethrown
	 * as IllegalStateException, which stops this class from loading.
	 */
	static
	{
		// initialize specific value domain
		try
		{			
	        // Setting Value Domain Relations
	        TDS_800_R1_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_POSTSCRIPT3PDF)
	        	.init(ValueDomainsOptions.VD_OPTIONS_POSTSCRIPT3PDF_ALWAYS, 
	        		ISetting.APPLICABLE_AND_VISIBLE);

	        // Restriction: rolls are fixed to 6
	        TDS_800_R1_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_ROLLS)
	        	.init(ValueDomainsOptions.VD_OPTIONS_ROLLS_6_6, 
	        		ISetting.APPLICABLE_AND_VISIBLE);

	        // Restriction: trays are fixed to 0-0
	        TDS_800_R1_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_TRAYS)
	        	.init(ValueDomainsOptions.VD_OPTIONS_TRAYS_0_0, 
	        		ISetting.NEVER_APPLICABLE);

	        // Punch Setting
	        TDS_800_R1_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_PUNCH_UNIT)
	        	.init(ValueDomainsOptions.VD_OPTIONS_PUNCH_UNIT_YES_NO, 
	        		ISetting.APPLICABLE_BUT_NOT_VISIBLE);

	        // Restriction: belts range from 0 to 2
	        TDS_800_R1_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_BELTS)
	        	.init(ValueDomainsOptions.VD_OPTIONS_BELTS_0_2, 
	        		ISetting.APPLICABLE_BUT_NOT_VISIBLE);

	        // Restriction: deposit unfolded is fixed to CDT only
	        TDS_800_R1_TEMPLATE.getSetting(SettingPaths.SP_DELIVERY_DEPOSIT_UNFOLDED)
	        	.init(ValueDomainsDelivery.VD_DELIVERY_DEPOSIT_UNFOLDED_CDT_ONLY, 
	        		ISetting.APPLICABLE_AND_VISIBLE);

            // Restriction: emulation emulation value domain
            TDS_800_R1_TEMPLATE.getSetting(SettingPaths.SP_EMULATION_EMULATION)
                    .init((ValueDomainsEmulation.VD_EMULATION_EMULATION),
                    3);			
          	   	
			// X finishing - cutting - cutmethod
	        TDS_800_R1_TEMPLATE.getSetting(SettingPaths.SP_FINISHING_CUT_METHOD)
	        	.getSubSetting(SizeY.class)
	        	.init(ValueDomainsFinishing.VD_FINISHING_CUSTOM_CUT_SIZE_210_15000, 
	        		ISetting.APPLICABLE_BUT_NOT_VISIBLE);
	        
			// X finishing - Punch
	        TDS_800_R1_TEMPLATE.getSetting(SettingPaths.SP_FINISHING_PUNCH)
	        	.init(ValueDomainsFinishing.VD_FINISHING_PUNCH, 
	        		ISetting.NOT_APPLICABLE);

			// initialize value domain relations between media source settings
			ISetting mediaSource = TDS_800_R1_TEMPLATE.getSetting(SettingPaths.SP_MEDIA_MEDIA_SOURCE);
			
			// These sub-setting domains must stay consistent with the options above: roll numbers
			// 1-6 match rolls fixed to 6, and tray number 0-0 matches trays fixed to 0-0.
			ISetting rollNumberSetting = mediaSource.getSubSetting(RollNumber.class);
			ISetting trayNumberSetting = mediaSource.getSubSetting(TrayNumber.class);
				
			rollNumberSetting.init(ValueDomainsMedia.VD_MEDIA_ROLL_NUMBER_1_6,
				ISetting.APPLICABLE_BUT_NOT_VISIBLE);
			trayNumberSetting.init(ValueDomainsMedia.VD_MEDIA_TRAY_NUMBER_0_0,
				ISetting.NEVER_APPLICABLE);
	        
			// plain media weight setting
	        TDS_800_R1_TEMPLATE.getSetting(SettingPaths.SP_MEDIA_MEDIA_TYPE)
	        	.getSubSetting(MediaWeight.class)
				.init(ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_PLAIN_75_110,
				    	ISetting.APPLICABLE_AND_VISIBLE);			
		}
		catch (SettingSetException sse)
		{
			Log.logError(TDS_800_R1.class, sse.toString());
			throw new IllegalStateException(sse.toString());
		}
		catch (SettingException se)
		{
			Log.logError(TDS_800_R1.class, se.toString());
			throw new IllegalStateException(se.toString());
		}
	}
	
	/**
	 * Unlike the other device classes, this constructor is public. Each instance works on its own
	 * clone of the template.
	 */
	public TDS_800_R1()
    {
        this((SettingSet) TDS_800_R1_TEMPLATE.clone());
    }
    
	public ConstantString getModel()
	{
		return IDeviceModels.TDS800_NGC_30;
	}

	public int getTicketVersion()
	{
		return 4;
	}
    
	/**
	 * Returns the emulation value domain for a fixed set of arguments;
	 * the given arguments are ignored.
     * @param isLinktreeTemplate ignored
     * @param shiftTIFF6ResolutionsToTIFF ignored
     * @return the ValueDomain object
	 */
	protected IValueDomain getEmulationValueDomain(boolean isLinktreeTemplate, boolean shiftTIFF6ResolutionsToTIFF)
	{
		// Both arguments are ignored. The parent's three-argument form is always called with true,
		// true, false, so the result is the same for every caller.
		return super.getEmulationValueDomain(true, true, false);
	}
 
	/**
	 * Class constructor.
	 * @param settingSet the set of setting elements
	 */
	protected TDS_800_R1(SettingSet settingSet)
	{
		// initialize class instance
		super(settingSet);
	}

	protected static final SettingSet getTDS800R1Template()
	{
		return (SettingSet)TDS_800_R1_TEMPLATE.clone();
	}
    
	/**
	 * This device has no integrated receiving tray.
	 */
	protected boolean hasIntegratedReceivingTray()
	{
		return false;
	}
    
	/**
	 * Does not call the parent's version and always returns 0. For PLAIN, the weight sub-setting
	 * gets the 75-110 domain and copies the media type's visibility. For any other type, the
	 * weight is hidden, but it still copies the media type's applicability. A null value throws at
	 * the equals call.
	 */
	protected int normalizeMediaType(MediaType mediaType) throws SettingException
	{
		ISetting subSetting = mediaType.getSubSetting(MediaWeight.class);
 		Object newMediaTypeValue = mediaType.getValue();
        boolean newVisibility = mediaType.isVisible();
        boolean newApplicability = mediaType.isApplicable();
        ConstantString mediaTypeValue = null;

		// plain media weight restricted to 75-110
		if ( newMediaTypeValue.equals( MediaType.PLAIN ) )
		{
	        mediaTypeValue = (ConstantString) newMediaTypeValue;
	        
            IValueDomain vd = getMediaWeightValueDomain(mediaTypeValue);

            subSetting.setValueDomainAndAdapt(vd);
    		subSetting.setVisibility(newVisibility);
    		subSetting.setApplicable( newApplicability );
	}
		else
		{
    		subSetting.setVisibility( false );
    		subSetting.setApplicable( newApplicability );
		}
		return 0;
	}

	/**
	 * returns the MediaWeightValueDomain for the given media type.
     * @param mediaType the MediaType attribute
     * @return the ValueDomain implementation
     */
    protected IValueDomain getMediaWeightValueDomain(ConstantString mediaType)
    {
        // The argument is ignored, so every media type maps to the plain 75-110 domain.
        // normalizeMediaType asks for a domain only for PLAIN.
        IValueDomain media_weight_value_domain = 
        	ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_PLAIN_75_110;
        
        return media_weight_value_domain;
    }
}
