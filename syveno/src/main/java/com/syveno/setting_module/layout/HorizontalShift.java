package com.syveno.setting_module.layout;

import com.syveno.setting_module.ACompositeSetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

/**
 * A layout setting
 */
public class HorizontalShift extends ACompositeSetting
{
    /**
     * Directions of the horizontal shift; VerticalShift defines the matching up and down values.
     */
    public static ConstantString SHIFT_LEFT = new ConstantString("SHIFT_LEFT") ;
    public static ConstantString SHIFT_RIGHT = new ConstantString("SHIFT_RIGHT") ;

    /**
     * Get the family of the setting
     * @return  the family
     */
    public ConstantString getFamily()
    {
        return IGroup.LAYOUT ;
    }
}
