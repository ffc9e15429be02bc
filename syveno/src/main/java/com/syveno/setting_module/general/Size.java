/*
 * Size setting whose getUnit override reports its value as a percentage from IUnit.
 */
package com.syveno.setting_module.general;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IUnit;
import com.syveno.util.ConstantString;

public class Size extends ASetting {

    @Override
    public ConstantString getUnit() {
        return IUnit.UNIT_PERCENTAGE;
    }
}
