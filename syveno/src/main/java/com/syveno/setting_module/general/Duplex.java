/*
 * Duplex setting with no named values, placed in the general group by its getFamily override.
 */
package com.syveno.setting_module.general;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class Duplex extends ASetting {

    @Override
    public ConstantString getFamily() {
        return IGroup.GENERAL;
    }
}
