/*
 * On/off stapling setting whose getFamily override places it in the finishing group.
 */
package com.syveno.setting_module.finishing;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class Staple extends ASetting {

    /**
     * The two staple states, final so they cannot be reassigned.
     */
    public final static ConstantString STAPLE_ON = new ConstantString("STAPLE_ON");
    public final static ConstantString STAPLE_OFF = new ConstantString("STAPLE_OFF");

    @Override
    public ConstantString getFamily() {
        return IGroup.FINISHING;
    }
}
