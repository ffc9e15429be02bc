/*
 * Setting in the stamps family that also defines two ConstantString constants, STAMPS_YES and
 * STAMPS_NO, alongside its family.
 */
package com.syveno.device_module.device;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class StampOption extends ASetting {
    public static final ConstantString STAMPS_YES = new ConstantString("STAMPS_YES");
    public static final ConstantString STAMPS_NO = new ConstantString("STAMPS_NO");
    public ConstantString getFamily() {
        return IGroup.STAMPS;
    }
}
