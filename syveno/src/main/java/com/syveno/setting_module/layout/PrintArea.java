package com.syveno.setting_module.layout;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

/**
 * A layout setting
 */
public final class PrintArea extends ASetting
{
    public static ConstantString INKED_AREA = new ConstantString("INKED_AREA") ;
    public static ConstantString FULL_SIZE = new ConstantString("FULL_SIZE") ;
    /**
     * A separate instance from Alignment.AS_ON_MACHINE, even though both hold the same text.
     */
    public static ConstantString AS_ON_MACHINE = new ConstantString("AS_ON_MACHINE") ;

    /**
     * Get the family of the setting
     * @return  the family
     */
    public ConstantString getFamily()
    {
        return IGroup.LAYOUT ;
    }
}
