package com.syveno.setting_module.job_settings;

import com.syveno.setting_module.AListSetting;
import com.syveno.setting_module.IGroup;
import com.syveno.setting_module.IJobSetting;
import com.syveno.util.ConstantString;

/**
 * A job stamp class
 */
public class JobStamps extends AListSetting implements IJobSetting 
{
	public JobStamps()
	{
		super(); 
	}
	
    /**
     * Get the family.
     * @return  the family constant
     */
    public ConstantString getFamily()
    {
        // Shares the JOB_STAMPS family with the single job stamp settings such as text and
        // rotation.
        return IGroup.JOB_STAMPS ;
    }
}
