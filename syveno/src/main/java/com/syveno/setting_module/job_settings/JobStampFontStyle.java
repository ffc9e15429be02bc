package com.syveno.setting_module.job_settings;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.setting_module.IJobSetting;
import com.syveno.util.ConstantString;

/**
 * The style of the job stamp font.
 */
public class JobStampFontStyle extends ASetting implements IJobSetting {
    /**
     * REGULAR_FONT is the only style constant declared here, and the setting belongs to the job
     * stamps family.
     */
    public static ConstantString REGULAR_FONT = new ConstantString("REGULAR_FONT");

    /**
     * Returns the string of the family this setting belongs to.
     */
    @Override
    public ConstantString getFamily() {
        return IGroup.JOB_STAMPS;
    }
}
