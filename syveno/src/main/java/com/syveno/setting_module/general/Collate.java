/*
 * On/off collation setting that reports the general group from its getFamily override.
 */
package com.syveno.setting_module.general;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class Collate extends ASetting {

    /**
     * The collate on and off values, built once when the class loads.
     */
    public static ConstantString COLLATE_ON = new ConstantString("COLLATE_ON");
    public static ConstantString COLLATE_OFF = new ConstantString("COLLATE_OFF");


    @Override
    public ConstantString getFamily() {
        return IGroup.GENERAL;
    }
}
