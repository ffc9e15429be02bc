/*
 * Stamp grey scale setting offering four shades, grouped under general through its getFamily
 * override.
 */
package com.syveno.setting_module.general;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class StampGreyScale extends ASetting {

    /**
     * Shades are declared from darkest to lightest: black, dark grey, grey, then light grey, each
     * created once through ConstantString.fromString.
     */
    public final static ConstantString STAMP_BLACK = ConstantString.fromString("STAMP_BLACK");
    public final static ConstantString STAMP_DARK_GREY = ConstantString.fromString("STAMP_DARK_GREY");
    public final static ConstantString STAMP_GREY = ConstantString.fromString("STAMP_GREY");
    public final static ConstantString STAMP_LIGHT_GREY = ConstantString.fromString("STAMP_LIGHT_GREY");

    @Override
    public ConstantString getFamily() {
        return IGroup.GENERAL;
    }
}
