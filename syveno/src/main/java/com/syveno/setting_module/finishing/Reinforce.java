/*
 * On/off reinforcement setting whose getFamily override places it in the finishing group.
 */
package com.syveno.setting_module.finishing;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class Reinforce extends ASetting {

    /**
     * Final static on and off values, each created a single time at class load.
     */
    public final static ConstantString REINFORCE_ON = new ConstantString("REINFORCE_ON");
    public final static ConstantString REINFORCE_OFF = new ConstantString("REINFORCE_OFF");

    @Override
    public ConstantString getFamily() {
        return IGroup.FINISHING;
    }
}
