package com.syveno.setting_module.job_settings;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.setting_module.IJobSetting;
import com.syveno.setting_module.IUnit;
import com.syveno.util.ConstantString;

/**
 * Describes the stamp's x offset measured from its anchor point in UNIT_METRIC
 * units.
 */
public class JobStampOffsetX extends ASetting implements IJobSetting {
    /**
     * Returns the string of the family this setting belongs to.
     */
    @Override
    public ConstantString getFamily() {
        return IGroup.JOB_STAMPS;
    }

    /**
     * Returns UNIT_METRIC.
     */
    @Override
    public ConstantString getUnit() {
        // Offsets are in UNIT_METRIC while the font size is in pixels, so check the unit before
        // comparing or converting values.
        return IUnit.UNIT_METRIC;
    }
}
