/*
 * Stamp position setting that places the stamp at top, middle or bottom, grouped under general
 * through its getFamily override.
 */
package com.syveno.setting_module.general;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class StampPosition extends ASetting {

    /**
     * Positions run from top to bottom in declaration order; each is built once through
     * ConstantString.fromString and cannot be reassigned.
     */
    public final static ConstantString STAMP_POSITION_TOP = ConstantString.fromString("STAMP_POSITION_TOP");
    public final static ConstantString STAMP_POSITION_MIDDLE = ConstantString.fromString("STAMP_POSITION_MIDDLE");
    public final static ConstantString STAMP_POSITION_BOTTOM = ConstantString.fromString("STAMP_POSITION_BOTTOM");

    @Override
    public ConstantString getFamily() {
        return IGroup.GENERAL;
    }
}
