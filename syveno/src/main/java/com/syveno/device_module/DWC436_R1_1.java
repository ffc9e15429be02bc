package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

/**
 * DWC436 Revision 1.1 device.
 */
public class DWC436_R1_1 extends DWC436_R1_0 {

    /**
     * Built from a copy of the DWC436_R1_0 template and not changed here, so this revision starts
     * with the same settings as its parent.
     */
    private static final SettingSet DWC436_R1_1_TEMPLATE = DWC436_R1_0.getDWC436_R1_0Template();

    /**
     * Default constructor for DWC_NGC_1430 for this revision
     */
    protected DWC436_R1_1() {
        // Each instance gets its own clone, so changes to one device leave the shared template
        // untouched.
        this((SettingSet) DWC436_R1_1_TEMPLATE.clone());
    }

    /**
     * Constructor for DWC_NGC_1430 for this revision
     * @param settingSet used to define the device
     */
    protected DWC436_R1_1(final SettingSet settingSet) {
        super(settingSet);
    }

    /**
     *
     * @return Settingset template for DWC_NGC_1430 Rev. 1.1
     */
    protected static final SettingSet getDWC436_R1_1Template() {
        // Returns a clone so that callers never modify this revision's template.
        return (SettingSet) DWC436_R1_1_TEMPLATE.clone();
    }

    /**
     * Get the model name of this device.
     */
    public ConstantString getModel() {
       return IDeviceModels.DWC436_NGC_1430;
    }
}
