/*
 * Content type setting that offers five named content kinds, including an automatic choice, and
 * reports the general group from getFamily.
 */
package com.syveno.setting_module.general;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class ContentType extends ASetting {

    /**
     * AUTO is one of the selectable values, listed alongside TEXT, STANDARD, POSTER and AREA_FILLS
     * rather than handled as a separate option.
     */
    public static ConstantString AUTO = new ConstantString("AUTO");
    public static ConstantString TEXT = new ConstantString("TEXT");
    public static ConstantString STANDARD = new ConstantString("STANDARD");
    public static ConstantString POSTER = new ConstantString("POSTER");
    public static ConstantString AREA_FILLS = new ConstantString("AREA_FILLS");

    @Override
    public ConstantString getFamily() {
        return IGroup.GENERAL;
    }
}
