package com.syveno.setting_module.job_settings;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.setting_module.IJobSetting;
import com.syveno.util.ConstantString;

/**
 * An identifier string to identify the job for log usage
 */
public class JobAccountId extends ASetting implements IJobSetting {
    /**
     * Returns the string of the family this setting belongs to.
     */
    @Override
    public ConstantString getFamily() {
        // Although it identifies the job in logs, this setting belongs to the job settings family.
        return IGroup.JOB_SETTINGS;
    }

}
