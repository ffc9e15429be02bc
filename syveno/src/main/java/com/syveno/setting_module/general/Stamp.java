/*
 * Composite stamp setting with on and off values, reported under the general group by getFamily.
 */
package com.syveno.setting_module.general;

import com.syveno.setting_module.ACompositeSetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class Stamp extends ACompositeSetting {

    /**
     * Both stamp states are created through ConstantString.fromString, once at class load.
     */
    public final static ConstantString STAMP_ON = ConstantString.fromString("STAMP_ON");
    public final static ConstantString STAMP_OFF = ConstantString.fromString("STAMP_OFF");

    @Override
    public ConstantString getFamily() {
        return IGroup.GENERAL;
    }
}
