/*
 * Composite flag sheet setting with on and off values, reported under the general group by
 * getFamily.
 */
package com.syveno.setting_module.general;

import com.syveno.setting_module.ACompositeSetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class Flagsheet extends ACompositeSetting {

    /**
     * Plain ON and OFF names, final so each is created once at class load.
     */
    public final static ConstantString ON = new ConstantString("ON");
    public final static ConstantString OFF = new ConstantString("OFF");

    @Override
    public ConstantString getFamily() {
        return IGroup.GENERAL;
    }
}
