/*
 * Printer colour mode setting choosing monochrome or colour, reported under the general group from
 * its getFamily override.
 */
package com.syveno.setting_module.general;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class PrinterColorMode extends ASetting {

    /**
     * The two colour mode values, each wrapped in its own ConstantString.
     */
    public static ConstantString MONOCHROME_MODE = new ConstantString("MONOCHROME_MODE");
    public static ConstantString COLOR_MODE = new ConstantString("COLOR_MODE");


    @Override
    public ConstantString getFamily() {
        return IGroup.GENERAL;
    }
}
