package com.syveno.setting_module.job_settings;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.setting_module.IJobSetting;
import com.syveno.util.ConstantString;

/**
 * The job stamp text
 */
public class JobStampText extends ASetting implements IJobSetting
{
    /**
     * Get the family constant
     * @return  the family
     */
    public ConstantString getFamily()
    {
        // Grouped with the other job stamp settings under the JOB_STAMPS family.
        return IGroup.JOB_STAMPS ;
    }
}
