/*
 * Composite setting that reports the pens family from getFamily and declares three ConstantString
 * constants: file, printer and custom. Unlike the constants in PenColorMode, these are built with
 * the constructor rather than fromString.
 */
package com.syveno.setting_module.pens;

import com.syveno.setting_module.ACompositeSetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class PenMode extends ACompositeSetting 
{
    
    public static final ConstantString FILE = new ConstantString("FILE");
    public static final ConstantString PRINTER = new ConstantString("PRINTER");
    public static final ConstantString CUSTOM = new ConstantString("CUSTOM");
    
    /**
     * Returns the family of this setting.
     */
    public ConstantString getFamily() {
        return IGroup.PENS;
    }
}
