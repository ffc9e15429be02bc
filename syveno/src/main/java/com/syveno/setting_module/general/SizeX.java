/*
 * Horizontal size setting whose getUnit override reports its value in the metric unit.
 */
package com.syveno.setting_module.general;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IUnit;
import com.syveno.util.ConstantString;

public class SizeX extends ASetting {

    @Override
    public ConstantString getUnit() {
        return IUnit.UNIT_METRIC;
    }
}
