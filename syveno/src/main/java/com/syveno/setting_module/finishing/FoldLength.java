/*
 * Fold length setting whose getUnit override reports its value in the metric unit from IUnit.
 */
package com.syveno.setting_module.finishing;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IUnit;
import com.syveno.util.ConstantString;

public class FoldLength extends ASetting {

    @Override
    public ConstantString getUnit() {
        return IUnit.UNIT_METRIC;
    }
}
