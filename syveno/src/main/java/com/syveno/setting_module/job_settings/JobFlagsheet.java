package com.syveno.setting_module.job_settings;

import com.syveno.setting_module.ACompositeSetting;
import com.syveno.setting_module.IGroup;
import com.syveno.setting_module.IJobSetting;
import com.syveno.util.ConstantString;

/**
 * Composite of the flagsheet settings.
 */
public class JobFlagsheet extends ACompositeSetting implements IJobSetting {
    /**
     * This switch covers the whole flagsheet group. These are separate objects from
     * FlagsheetRepeat's ON and OFF, although the strings are the same.
     */
    public final static ConstantString ON = new ConstantString("ON");
    public final static ConstantString OFF = new ConstantString("OFF");
    /**
     * Returns the string of the family this setting belongs to.
     */
    @Override
    public ConstantString getFamily() {
        return IGroup.JOB_SETTINGS;
    }

}
