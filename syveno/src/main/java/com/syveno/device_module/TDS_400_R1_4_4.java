/*
 * NGC-62 variant that copies the NGC-61 template unchanged and inherits its media rules and ticket
 * version 6; only the model differs.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

public class TDS_400_R1_4_4 extends TDS_400_R1_4_2 {
    private static final SettingSet TDS_400_R1_4_4_TEMPLATE=TDS_400_R1_4_2.getTDS400R1_4_2Template();

    /**
     * Protected, so only package code or subclasses can create it, each with its own clone.
     */
    protected TDS_400_R1_4_4() {
	this((SettingSet)TDS_400_R1_4_4_TEMPLATE.clone());
    }

    protected TDS_400_R1_4_4(SettingSet initialSettings) {
	super(initialSettings);
    }

    public ConstantString getModel() {
	return IDeviceModels.TDS400_NGC_62;
    }

    protected static final SettingSet getTDS400R1_4_4Template() {
	return (SettingSet)TDS_400_R1_4_4_TEMPLATE.clone();
    }
}
