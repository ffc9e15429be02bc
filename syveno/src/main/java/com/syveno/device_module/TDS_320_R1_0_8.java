/*
 * Derives the TDS320 R1.0.8 template from the TDS320 R1 template, swapping only the emulation
 * value domain. Each instance or subclass gets a clone of the result.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

/**
 * Template for the TDS320 device
 *
 */
public class TDS_320_R1_0_8 extends TDS_320_R1 {

    private static final SettingSet TDS_320_R1_0_8_TEMPLATE;
    static {
        TDS_320_R1_0_8_TEMPLATE=TDS_320_R1.getTDS_320_R1_0_Template();
        try {
            TDS_320_R1_0_8_TEMPLATE.getSetting(SettingPaths.SP_EMULATION_EMULATION).init(
        		ValueDomainsEmulation.VD_EMULATION_EMULATION_JPEG_NO_PS_NO_PDF,
        		3
            );
        } catch (SettingSetException e) {
	    // Rethrown unchecked, so class initialisation fails instead of leaving a half-configured
	    // template in use.
	    Log.logError(TDS_320_R1_0_8.class, e.toString());
            throw new IllegalArgumentException(e.toString());
        }
    }

    /**
     * Clones the template so that an instance never modifies the shared copy itself.
     */
    protected TDS_320_R1_0_8() {
	this((SettingSet)TDS_320_R1_0_8_TEMPLATE.clone());
    }

    protected TDS_320_R1_0_8(SettingSet initialSettings) {
	super(initialSettings);
    }

    protected static final SettingSet getTDS_320_R1_0_8_Template() {
	return (SettingSet)TDS_320_R1_0_8_TEMPLATE.clone();
    }

    public ConstantString getModel() {
	return IDeviceModels.TDS320_NGC_1080;
    }
}
