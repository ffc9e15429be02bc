/*
 * NGC-61 variant that reuses the NGC-60 template unchanged and inherits ticket version 6. Unlike
 * its parents, its constructors are protected, so it can only be built from within the package or
 * by subclasses.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

public class TDS_400_R1_4_2 extends TDS_400_R1_4 {
    private static final SettingSet TDS_400_R1_4_2_TEMPLATE=TDS_400_R1_4.getTDS400R1_4Template();
    
    protected TDS_400_R1_4_2() {
	this((SettingSet)TDS_400_R1_4_2_TEMPLATE.clone());
    }

    protected TDS_400_R1_4_2(SettingSet initialSettings) {
	super(initialSettings);
    }

    public ConstantString getModel() {
	return IDeviceModels.TDS400_NGC_61;
    }

    protected static final SettingSet getTDS400R1_4_2Template() {
	return (SettingSet)TDS_400_R1_4_2_TEMPLATE.clone();
    }
}
