package com.syveno.setting_module.job_settings;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

/**
 * A String describing the name of the job
 */
public class JobName extends ASetting {
    /**
     * Returns the string of the family this setting belongs to.
     */
    @Override
    public ConstantString getFamily() {
        // The job name is grouped under identification, and this class does not implement
        // IJobSetting.
        return IGroup.IDENTIFICATION;
    }
}
