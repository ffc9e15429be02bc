/*
 * Pen setting that declares two ConstantString constants, one for active and one for hidden pen
 * status; everything else is inherited from ASetting.
 */
package com.syveno.setting_module.pens;

import com.syveno.setting_module.ASetting;
import com.syveno.util.ConstantString;

public class PenStatus extends ASetting
{
    /** Active pen status.   **/
    public static final ConstantString PEN_STATUS_ACTIVE =
        ConstantString.fromString("PEN_STATUS_ACTIVE");

    /** Hidden pen status.   **/
    public static final ConstantString PEN_STATUS_HIDDEN =
        ConstantString.fromString("PEN_STATUS_HIDDEN");
}
