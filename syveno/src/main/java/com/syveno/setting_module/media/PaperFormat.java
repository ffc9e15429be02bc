/*
 * Paper format setting in the media group that declares twenty size names, the same ones as
 * MediaSize except AUTO. Each is a new ConstantString instance of its own, and the class has no
 * methods for stepping between sizes.
 */
package com.syveno.setting_module.media;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

/**
 * The paper format setting
 */
public class PaperFormat extends ASetting
{

    /**
     * ISO A sizes, declared largest first as in MediaSize.
     */
    public final static ConstantString A0 = new ConstantString("A0") ;
    public final static ConstantString A1 = new ConstantString("A1") ;
    public final static ConstantString A2 = new ConstantString("A2") ;
    public final static ConstantString A3 = new ConstantString("A3") ;
    public final static ConstantString A4 = new ConstantString("A4") ;
    /**
     * ANSI letter sizes, E down to A.
     */
    public final static ConstantString E = new ConstantString("E") ;
    public final static ConstantString D = new ConstantString("D") ;
    public final static ConstantString C = new ConstantString("C") ;
    public final static ConstantString B = new ConstantString("B") ;
    public final static ConstantString A = new ConstantString("A") ;
    /**
     * The plus variants of the ANSI sizes, in the same order.
     */
    public final static ConstantString E_PLUS = new ConstantString("E_PLUS") ;
    public final static ConstantString D_PLUS = new ConstantString("D_PLUS") ;
    public final static ConstantString C_PLUS = new ConstantString("C_PLUS") ;
    public final static ConstantString B_PLUS = new ConstantString("B_PLUS") ;
    public final static ConstantString A_PLUS = new ConstantString("A_PLUS") ;
    /**
     * The B sizes and their two suffixed variants.
     */
    public final static ConstantString B1 = new ConstantString("B1") ;
    public final static ConstantString B2 = new ConstantString("B2") ;
    public final static ConstantString B1_700 = new ConstantString("B1_700") ;
    public final static ConstantString B2_500 = new ConstantString("B2_500") ;
    /**
     * Stands alone, with no AUTO entry declared beside it.
     */
    public final static ConstantString THIRTY_INCH = new ConstantString("THIRTY_INCH") ;
    
    /**
     * Get the family
     * @return  the family
     */
    public ConstantString getFamily()
    {
        // Reported in the media group, as MediaSize is.
        return IGroup.MEDIA ;
    }

}
