package com.syveno.setting_module.media;

import com.syveno.setting_module.ASetting;
import com.syveno.util.ConstantString;

/**
 * The media weight.
 */
public class MediaWeight extends ASetting
{
    /** The 75 gram weight */
    public final static ConstantString W_75_GR = ConstantString.fromString("W_75_GR") ;
    /** The 64 gram weight */
    public final static ConstantString W_64_GR = ConstantString.fromString("W_64_GR") ;
    /** The 55 gram weight */
    public final static ConstantString W_55_GR = ConstantString.fromString("W_55_GR") ;
    /** The 110 gram weight */
    public final static ConstantString W_110_GR = ConstantString.fromString("W_110_GR") ;
    /** The 80 gram weight */
    public final static ConstantString W_80_GR = ConstantString.fromString("W_80_GR") ;
    /** The 90 gram weight */
    public final static ConstantString W_90_GR = ConstantString.fromString("W_90_GR") ;
    /** The 175 gram weight */
    public final static ConstantString W_175_GR = ConstantString.fromString("W_175_GR") ;
    /** The 3 mill weight */
    public final static ConstantString W_3_MILL = ConstantString.fromString("W_3_MILL") ;
    /** The 3.5 mill weight */
    public final static ConstantString W_3_5_MILL = ConstantString.fromString("W_3_5_MILL") ;
    /** The 4 mill weight */
    public final static ConstantString W_4_MILL = ConstantString.fromString("W_4_MILL") ;
    /** The 4.5 mill weight */
    public final static ConstantString W_4_5_MILL = ConstantString.fromString("W_4_5_MILL") ;
    /** The 16 pounds weight */
    public final static ConstantString W_16_LBS = ConstantString.fromString("W_16_LBS") ;
    /** The 18 pounds weight */
    public final static ConstantString W_18_LBS = ConstantString.fromString("W_18_LBS") ;
    /** The 20 pounds weight */
    public final static ConstantString W_20_LBS = ConstantString.fromString("W_20_LBS") ;
    /** The 24 pounds weight type */
    public final static ConstantString W_24_LBS = ConstantString.fromString("W_24_LBS") ;
    /** The 95 mu weight */
    public final static ConstantString W_95_MU = ConstantString.fromString("W_95_MU") ;
    /** The 50 mu weight */
    public final static ConstantString W_50_MU = ConstantString.fromString("W_50_MU") ;
    /** The 81 gram weight */
    public final static ConstantString W_81_GR = ConstantString.fromString("W_81_GR") ;

}
