/*
 * On/off long plot setting grouped under general through its getFamily override.
 */
package com.syveno.setting_module.general;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class LongPlot extends ASetting {

    /**
     * These values are built through ConstantString.fromString rather than the ConstantString
     * constructor used by many sibling settings.
     */
    public final static ConstantString LONG_PLOT_ON = ConstantString.fromString("LONG_PLOT_ON");
    public final static ConstantString LONG_PLOT_OFF = ConstantString.fromString("LONG_PLOT_OFF");

    @Override
    public ConstantString getFamily() {
        return IGroup.GENERAL;
    }
}
