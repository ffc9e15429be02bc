/*
 * Declares the TDS400 NGC-50 device as an unchanged copy of the NGC-40 template. It keeps ticket
 * version 6 and the NGC-40 media rules; only the reported model differs.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

public class TDS_400_R1_3 extends TDS_400_R1_2 {
    private static final SettingSet TDS_400_R1_3_TEMPLATE = TDS_400_R1_2.getTDS400R1_2Template();
    
    /**
     * Public constructor; each instance works on its own clone.
     */
    public TDS_400_R1_3() {
	this((SettingSet)TDS_400_R1_3_TEMPLATE.clone());
    }

    public ConstantString getModel() {
	return IDeviceModels.TDS400_NGC_50;
    }

    /**
     * This device uses ticket-version 6.
     * @return 6
     */
    public int getTicketVersion() {
        return 6;
    }
    
    protected TDS_400_R1_3(SettingSet initialSettings) {
	super(initialSettings);
    }

    protected static final SettingSet getTDS400R1_3Template() {
	return (SettingSet)TDS_400_R1_3_TEMPLATE.clone();
    }
}
