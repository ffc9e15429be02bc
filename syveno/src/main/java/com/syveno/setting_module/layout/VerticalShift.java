package com.syveno.setting_module.layout;

import com.syveno.setting_module.ACompositeSetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

/**
 * A layout setting
 */
public class VerticalShift extends ACompositeSetting
{
    /** The shifting up */
    public static ConstantString SHIFT_UP = new ConstantString("SHIFT_UP") ;
    /** The shifting down */
    public static ConstantString SHIFT_DOWN = new ConstantString("SHIFT_DOWN") ;

    /**
     * Get the family of the setting
     * @return  the family
     */
    public ConstantString getFamily()
    {
        // Same LAYOUT family as HorizontalShift, so both shift directions are grouped together.
        return IGroup.LAYOUT ;
    }

}
