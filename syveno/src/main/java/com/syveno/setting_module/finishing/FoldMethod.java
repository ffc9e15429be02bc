/*
 * Fold method setting offering three named method constants; with no overrides of its own, its
 * family and unit behaviour is inherited unchanged from ASetting.
 */
package com.syveno.setting_module.finishing;

import com.syveno.setting_module.ASetting;
import com.syveno.util.ConstantString;

public class FoldMethod extends ASetting {

    public final static ConstantString STANDARD = new ConstantString("STANDARD");
    public final static ConstantString AFNOR = new ConstantString("AFNOR");
    public final static ConstantString ERICSSON = new ConstantString("ERICSSON");

}
