/*
 * Copies the TDS320 R1.0.8 template without changes, and instances and subclasses get clones of
 * it. Only the reported model differs from the parent.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

/**
 * Template for the TDS320 device
 *
 */
public class TDS_320_R1_0_9 extends TDS_320_R1_0_8 {

    /**
     * Superclass initialisation runs first, so the parent template already holds its emulation
     * change.
     */
    private static final SettingSet TDS_320_R1_0_9_TEMPLATE=TDS_320_R1_0_8.getTDS_320_R1_0_8_Template();

    protected TDS_320_R1_0_9() {
	this((SettingSet)TDS_320_R1_0_9_TEMPLATE.clone());
    }

    protected TDS_320_R1_0_9(SettingSet initialSettings) {
	super(initialSettings);
    }

    protected static final SettingSet getTDS_320_R1_0_9_Template() {
	return (SettingSet)TDS_320_R1_0_9_TEMPLATE.clone();
    }

    public ConstantString getModel() {
	return IDeviceModels.TDS320_NGC_1090;
    }
}
