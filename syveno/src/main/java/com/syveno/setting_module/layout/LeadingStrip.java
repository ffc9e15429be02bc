package com.syveno.setting_module.layout;

import com.syveno.setting_module.ACompositeSetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

/**
 * A layout setting
 */
public class LeadingStrip extends ACompositeSetting
{
    /**
     * Removing or adding the leading strip; TrailingStrip defines the same pair for the other end.
     */
    public static ConstantString REMOVE_LEADING_STRIP = new ConstantString("REMOVE_LEADING_STRIP") ;
    public static ConstantString ADD_LEADING_STRIP = new ConstantString("ADD_LEADING_STRIP") ;

    /**
     * Get the family of the setting
     * @return  the family
     */
    public ConstantString getFamily()
    {
        return IGroup.LAYOUT ;
    }
}
