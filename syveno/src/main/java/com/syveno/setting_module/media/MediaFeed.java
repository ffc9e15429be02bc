package com.syveno.setting_module.media;

import com.syveno.setting_module.ASetting;
import com.syveno.util.ConstantString;

/**
 * The media feed setting
 */
public class MediaFeed extends ASetting
{
    /** A media feed option */
    public final static ConstantString EXACT = new ConstantString("EXACT") ;

    /** A media feed option */
    public final static ConstantString LARGER = new ConstantString("LARGER") ;

    /** A media feed option */
    public final static ConstantString SMALLER = new ConstantString("SMALLER") ;

    /** A media feed option */
    public final static ConstantString BEST_FIT = new ConstantString("BEST_FIT") ;

}
