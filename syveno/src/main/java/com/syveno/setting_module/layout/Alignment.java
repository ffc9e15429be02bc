/*
 * Layout setting that offers ten placement constants, from CENTER to AS_ON_MACHINE, and reports
 * its family as the layout group.
 */
package com.syveno.setting_module.layout;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

/**
 * A layout setting
 */
public final class Alignment extends ASetting
{
    /**
     * Nine of the constants pair an upper, center or lower row with a left, center or right
     * column; CENTER_UP and CENTER_LOW name the middle column.
     */
    public static ConstantString CENTER = new ConstantString("CENTER") ;
    public static ConstantString UPPER_LEFT = new ConstantString("UPPER_LEFT") ;
    public static ConstantString UPPER_RIGHT = new ConstantString("UPPER_RIGHT") ;
    public static ConstantString CENTER_UP = new ConstantString("CENTER_UP") ;
    public static ConstantString CENTER_RIGHT = new ConstantString("CENTER_RIGHT") ;
    public static ConstantString CENTER_LOW = new ConstantString("CENTER_LOW") ;
    public static ConstantString CENTER_LEFT = new ConstantString("CENTER_LEFT") ;
    public static ConstantString LOWER_LEFT = new ConstantString("LOWER_LEFT") ;
    public static ConstantString LOWER_RIGHT = new ConstantString("LOWER_RIGHT") ;
    /**
     * The only value that names no position of its own.
     */
    public static ConstantString AS_ON_MACHINE = new ConstantString("AS_ON_MACHINE") ;

    /**
     * Get the family of the setting
     * @return  the family
     */
    public ConstantString getFamily()
    {
        // The same group that PrintArea and the shift and strip settings report.
        return IGroup.LAYOUT ;
    }
}
