package com.syveno.setting_module.job_settings;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

/**
 * The user name
 */
public class UserName extends ASetting
{
    /**
     * Get the family
     * @return  the family
     */
    public ConstantString getFamily()
    {
        // Not a job setting: no IJobSetting, and the family is IDENTIFICATION.
        return IGroup.IDENTIFICATION ;
    }
}
