package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

/**
 * DWC436 Revision 1.0 device.
 */
public class DWC436_R1_0 extends TCS_500_R1_3 {

    /**
     * Built from a copy of the TCS_500_R1_3 template and not changed here, so this revision starts
     * with the same settings as its parent.
     */
    private static final SettingSet DWC436_R1_0_TEMPLATE = TCS_500_R1_3.getTCS500R1_3Template();

    /**
     * Default constructor for DWC_NGC_1400 for this revision
     */
    protected DWC436_R1_0() {
        // Each instance gets its own clone, so changes to one device do not reach the shared
        // template.
        this((SettingSet) DWC436_R1_0_TEMPLATE.clone());
    }

    /**
     * Constructor for DWC_NGC_1400 for this revision
     * @param settingSet used to define the device
     */
    protected DWC436_R1_0(final SettingSet settingSet) {
        super(settingSet);
    }

    /**
     *
     * @return Settingset template for DWC_NGC_1400 Rev. 1.0
     */
    protected static final SettingSet getDWC436_R1_0Template() {
        // Clone used as the starting point for later revisions such as DWC436_R1_1.
        return (SettingSet) DWC436_R1_0_TEMPLATE.clone();
    }

    /**
     * Get the model name of this device.
     */
    public ConstantString getModel() {
       return IDeviceModels.DWC436_NGC_1400;
    }
}
