/*
 * Mirror setting with off, horizontal and vertical values, which reports the transformations
 * family itself.
 */
package com.syveno.setting_module.transformations;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

/**
 * Transformations setting without children.
 */
public class Mirror extends ASetting {

    public final static ConstantString MIRROR_OFF = new ConstantString("MIRROR_OFF");
    public final static ConstantString MIRROR_HORIZONTAL = new ConstantString("MIRROR_HORIZONTAL");
    public final static ConstantString MIRROR_VERTICAL = new ConstantString("MIRROR_VERTICAL");

    /**
     * Overrides getFamily directly, unlike child settings such as Extra180 that take the family
     * from their parent.
     */
    @Override
    public ConstantString getFamily() {
        return IGroup.TRANSFORMATIONS;
    }
}
