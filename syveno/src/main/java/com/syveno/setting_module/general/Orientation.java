/*
 * Page orientation setting offering portrait and landscape; it declares no getFamily override, so
 * its family comes from ASetting.
 */
package com.syveno.setting_module.general;

import com.syveno.setting_module.ASetting;
import com.syveno.util.ConstantString;

public class Orientation extends ASetting {

    public static ConstantString PORTRAIT = new ConstantString("PORTRAIT");
    public static ConstantString LANDSCAPE = new ConstantString("LANDSCAPE");
}
