package com.syveno.setting_module.media;

import com.syveno.setting_module.ACompositeSetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

/**
 * The media source
 */
public class MediaSource extends ACompositeSetting
{
    /** The media source */
    public final static ConstantString AUTO = new ConstantString("AUTO") ;
    /** The media source */
    public final static ConstantString ROLL = new ConstantString("ROLL") ;
    /** The media source */
    public final static ConstantString TRAY = new ConstantString("TRAY") ;
    /** The media source */
    public final static ConstantString MANUAL = new ConstantString("MANUAL") ;

    /**
     * Get the family
     * @return  the family
     */
    public ConstantString getFamily()
    {
        // Grouped under MEDIA with size and type. AUTO here is a separate constant from
        // MediaSize.AUTO and MediaType.AUTO.
        return IGroup.MEDIA ;
    }

}
