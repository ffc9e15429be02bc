/*
 * Pen setting that declares two ConstantString constants, one for monochrome mode and one for
 * color mode; everything else is inherited from ASetting.
 */
package com.syveno.setting_module.pens;

import com.syveno.setting_module.ASetting;
import com.syveno.util.ConstantString;

public class PenColorMode extends ASetting
{
    //constants
    public static final ConstantString MONOCHROME_MODE = ConstantString.fromString("MONOCHROME_MODE");
    public static final ConstantString COLOR_MODE = ConstantString.fromString("COLOR_MODE");
    
}
