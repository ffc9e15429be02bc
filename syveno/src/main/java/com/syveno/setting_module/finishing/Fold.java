/*
 * Composite finishing setting for folding that offers four named fold values and reports the
 * finishing group through its getFamily override.
 */
package com.syveno.setting_module.finishing;

import com.syveno.setting_module.ACompositeSetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class Fold extends ACompositeSetting {

    /**
     * Declared final static, so each fold value is built once when the class loads and cannot be
     * reassigned afterwards.
     */
    public final static ConstantString FOLD_OFF = new ConstantString("FOLD_OFF");
    public final static ConstantString FOLD_FULL = new ConstantString("FOLD_FULL");
    public final static ConstantString FOLD_FIRST_ONLY = new ConstantString("FOLD_FIRST_ONLY");
    public final static ConstantString FOLD_ON = new ConstantString("FOLD_ON");

    @Override
    public ConstantString getFamily() {
        return IGroup.FINISHING;
    }
}
