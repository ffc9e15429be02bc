package com.syveno.setting_module.job_settings;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.setting_module.IJobSetting;
import com.syveno.util.ConstantString;

/**
 * Number of copies of the entire print.
 */
public class JobCopies extends ASetting implements IJobSetting {
    /**
     * Returns the string of the family this setting belongs to.
     */
    @Override
    public ConstantString getFamily() {
        // The copy count applies to the whole print and belongs to the job settings family.
        return IGroup.JOB_SETTINGS;
    }
}
