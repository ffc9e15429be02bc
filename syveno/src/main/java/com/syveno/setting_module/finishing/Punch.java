/*
 * On/off punching setting placed in the finishing group through its getFamily override.
 */
package com.syveno.setting_module.finishing;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class Punch extends ASetting {

    /**
     * The two punch states, each built once when the class loads.
     */
    public final static ConstantString PUNCH_ON = new ConstantString("PUNCH_ON");
    public final static ConstantString PUNCH_OFF = new ConstantString("PUNCH_OFF");

    @Override
    public ConstantString getFamily() {
        return IGroup.FINISHING;
    }
}
