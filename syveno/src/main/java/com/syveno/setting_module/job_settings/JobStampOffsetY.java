package com.syveno.setting_module.job_settings;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.setting_module.IJobSetting;
import com.syveno.setting_module.IUnit;
import com.syveno.util.ConstantString;

/**
 * The job stamp Y offset
 */
public class JobStampOffsetY extends ASetting implements IJobSetting
{
    /**
     * Get the family constant
     * @return  a string describing the family
     */
    public ConstantString getFamily()
    {
        return IGroup.JOB_STAMPS ;
    }

    /**
     * Get the unit constant
     * @return  a string describing the unit
     */
    public ConstantString getUnit()
    {
        // Only this job stamp setting overrides getUnit, so its offset value is read in the metric
        // unit.
        return IUnit.UNIT_METRIC ;
    }
}
