package com.syveno.setting_module.layout;

import com.syveno.setting_module.ACompositeSetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

/**
 * A layout setting
 */
public class TrailingStrip extends ACompositeSetting
{
    /**
     * Mirror of the LeadingStrip remove and add pair, applied to the trailing strip instead.
     */
    public static ConstantString REMOVE_TRAILING_STRIP = new ConstantString("REMOVE_TRAILING_STRIP") ;
    public static ConstantString ADD_TRAILING_STRIP = new ConstantString("ADD_TRAILING_STRIP") ;

    /**
     * Get the family of the setting
     * @return  the family
     */
    public ConstantString getFamily()
    {
        return IGroup.LAYOUT ;
    }
}
