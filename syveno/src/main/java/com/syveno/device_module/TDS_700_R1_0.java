package com.syveno.device_module;

import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

/**
 * This class handles the setting path names and setting definitions of
 * the TDS 700 printer.
 *
 * Restrictions:
 * - Emulation Emulation value domain is restricted
 */

public class TDS_700_R1_0 extends TDS_600_R4_1_0
{
	/**
	 * Derived from R4_1_0 rather than R4_1_8, so R4_1_8's changes are not inherited here.
	 */
	private static final SettingSet TDS_700_R1_0_TEMPLATE = getTDS600R4_1_0Template();		
	
	/**
	 * Repeats the emulation restriction that R4_1_8 applies. A failure is logged and rethrown,
	 * which stops this class from loading.
	 */
	static
	{
		// initialize specific value domain
		try
		{		
            // Restriction: limit emulation emulation value domain
            TDS_700_R1_0_TEMPLATE.getSetting(SettingPaths.SP_EMULATION_EMULATION)
                    .init((ValueDomainsEmulation.VD_EMULATION_EMULATION_JPEG_NO_PS_NO_PDF),
                    3);						
		}
		catch (SettingSetException sse)
		{
			Log.logError(TDS_700_R1_0.class, sse.toString());
			throw new IllegalArgumentException(sse.toString());
		}
	}   

	protected TDS_700_R1_0()
	{
		// clone tamplate
		this((SettingSet)TDS_700_R1_0_TEMPLATE.clone());
	}

	protected TDS_700_R1_0(SettingSet settings)
	{
		// initialize class instance
		super(settings);
	}

	protected static final SettingSet getTDS700R1_0Template()
	{
		return (SettingSet)TDS_700_R1_0_TEMPLATE.clone();
	}

	public ConstantString getModel()
	{
		return IDeviceModels.TDS700_NGC_1200;
	}
}
