/*
 * Composite finishing setting for the cut method that exposes three named cut values and reports
 * the finishing group from getFamily.
 */
package com.syveno.setting_module.finishing;

import com.syveno.setting_module.ACompositeSetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class CutMethod extends ACompositeSetting {

    /**
     * Named cut values that callers can compare a CutMethod value against, each wrapped in its own
     * ConstantString.
     */
    public static ConstantString CUT_STANDARD = new ConstantString("CUT_STANDARD");
    public static ConstantString CUT_SYNCHRO = new ConstantString("CUT_SYNCHRO");
    public static ConstantString CUT_CUSTOM = new ConstantString("CUT_CUSTOM");

    @Override
    public ConstantString getFamily() {
        return IGroup.FINISHING;
    }
}
