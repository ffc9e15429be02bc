/*
 * Defines the TDS320 R1 device as an unchanged copy of the TDS300 R2.0 template with its own
 * model. The constructor and the template getter each work from a separate clone of it.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

/**
 * Template for the TDS320 device
 *
 */
public class TDS_320_R1 extends TDS_300_R2_0 {

    private static final SettingSet TDS_320_R1_TEMPLATE = TDS_300_R2_0.getTDS300R2_0Template();

    protected TDS_320_R1() {
	this((SettingSet)TDS_320_R1_TEMPLATE.clone());
    }

    protected TDS_320_R1(SettingSet initialSettings) {
	super(initialSettings);
    }

    protected static final SettingSet getTDS_320_R1_0_Template() {
	return (SettingSet)TDS_320_R1_TEMPLATE.clone();
    }

    public ConstantString getModel() {
	return IDeviceModels.TDS320_NGC_1060;
    }
}
