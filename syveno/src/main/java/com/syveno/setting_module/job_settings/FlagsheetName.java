package com.syveno.setting_module.job_settings;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.setting_module.IJobSetting;
import com.syveno.util.ConstantString;

/**
 * A String describing the name of the flagsheet
 */
public class FlagsheetName extends ASetting implements IJobSetting {
    /**
     * Returns the string of the family this setting belongs to.
     */
    @Override
    public ConstantString getFamily() {
        // The flagsheet name belongs to the job settings family, unlike the job name, which is
        // grouped under identification.
        return IGroup.JOB_SETTINGS;
    }

}
