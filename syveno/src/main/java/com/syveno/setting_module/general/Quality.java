/*
 * Print quality setting offering high, draft and normal levels, grouped under general through its
 * getFamily override.
 */
package com.syveno.setting_module.general;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class Quality extends ASetting {

    /**
     * Quality levels are declared in the order high, draft, normal, not from lowest to highest.
     */
    public static ConstantString HIGH = new ConstantString("HIGH");
    public static ConstantString DRAFT = new ConstantString("DRAFT");
    public static ConstantString NORMAL = new ConstantString("NORMAL");

    @Override
    public ConstantString getFamily() {
        return IGroup.GENERAL;
    }
}
