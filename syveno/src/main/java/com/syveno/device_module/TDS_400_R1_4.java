/*
 * Describes the TDS400 NGC-60 device, with the NGC-50 template copied unchanged. It reports its
 * own model, keeps ticket version 6 and offers a clone of its template to subclasses.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

/**
 * Device class wrapping NGC60/TDS400@R1
 *
 */
public class TDS_400_R1_4 extends TDS_400_R1_3 {
    
    private static final SettingSet TDS_400_R1_4_TEMPLATE = TDS_400_R1_3.getTDS400R1_3Template();

    /**
     * Each instance gets a fresh clone of the shared template.
     */
    public TDS_400_R1_4() {
	this((SettingSet)TDS_400_R1_4_TEMPLATE.clone());
    }

    public ConstantString getModel() {
	return IDeviceModels.TDS400_NGC_60;
    }

    /**
     * This device uses ticket-version 6.
     * @return 6
     */
    public int getTicketVersion() {
        return 6;
    }
    
    protected TDS_400_R1_4(SettingSet initialSettings) {
	super(initialSettings);
    }

    protected static final SettingSet getTDS400R1_4Template() {
	return (SettingSet)TDS_400_R1_4_TEMPLATE.clone();
    }
}
