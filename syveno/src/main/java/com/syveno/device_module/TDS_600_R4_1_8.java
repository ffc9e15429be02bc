package com.syveno.device_module;

import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

/**
 * This class handles the setting path names and setting definitions of
 * the TDS 600 Rev.4.1.8 printer.
 *
 * Restrictions:
 * - Emulation Emulation value domain is restricted
 */
public class TDS_600_R4_1_8 extends TDS_600_R4_1_0
{
	/**
	 * Built from a clone of the R4_1_0 template, so the transparent weight, pen and print area
	 * restrictions are already present.
	 */
	private static final SettingSet TDS_600_R4_1_8_TEMPLATE = getTDS600R4_1_0Template();
	
	/**
	 * Narrows the emulation domain. A failure is logged and rethrown, which stops this class from
	 * loading.
	 */
	static
	{
		// initialize specific value domain
		try
		{		
            // Restriction: limit emulation emulation value domain
            TDS_600_R4_1_8_TEMPLATE.getSetting(SettingPaths.SP_EMULATION_EMULATION)
                    .init((ValueDomainsEmulation.VD_EMULATION_EMULATION_JPEG_NO_PS_NO_PDF),
                    3);						
		}
		catch (SettingSetException sse)
		{
			Log.logError(TDS_600_R4_1_8.class, sse.toString());
			throw new IllegalArgumentException(sse.toString());
		}
	}
	
	protected TDS_600_R4_1_8()
	{
		// clone tamplate
		this((SettingSet)TDS_600_R4_1_8_TEMPLATE.clone());
	}

	protected TDS_600_R4_1_8(SettingSet settings)
	{
		// initialize class instance
		super(settings);
	}

	protected static final SettingSet getTDS600R4_1_8Template()
	{
		return (SettingSet)TDS_600_R4_1_8_TEMPLATE.clone();
	}

	public ConstantString getModel()
	{
		return IDeviceModels.TDS600_NGC_1080;
	}
}
