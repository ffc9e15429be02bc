package com.syveno.setting_module.transformations;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IUnit;
import com.syveno.util.ConstantString;

/**
 * Zoom factor along Y for CUSTOM_ANISOTROPIC, a child of Zoom.
 */
public class ZoomY extends ASetting {

    /**
     * A percentage, like general.Size.
     */
    @Override
    public ConstantString getUnit() {
        return IUnit.UNIT_PERCENTAGE;
    }
}
