package com.syveno.setting_module.transformations;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IUnit;
import com.syveno.util.ConstantString;

/**
 * Zoom factor along X for CUSTOM_ANISOTROPIC, a child of Zoom.
 */
public class ZoomX extends ASetting {

    /**
     * A percentage, like general.Size.
     */
    @Override
    public ConstantString getUnit() {
        return IUnit.UNIT_PERCENTAGE;
    }
}
