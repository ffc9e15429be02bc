/*
 * Stamp font size setting choosing between a small and a large size, grouped under general through
 * getFamily.
 */
package com.syveno.setting_module.general;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class StampFontSize extends ASetting {

    /**
     * The two size values, built through ConstantString.fromString and final so they cannot be
     * reassigned.
     */
    public final static ConstantString STAMP_SMALL = ConstantString.fromString("STAMP_SMALL");
    public final static ConstantString STAMP_LARGE = ConstantString.fromString("STAMP_LARGE");

    @Override
    public ConstantString getFamily() {
        return IGroup.GENERAL;
    }
}
