package com.syveno.setting_module.job_settings;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.setting_module.IJobSetting;
import com.syveno.util.ConstantString;

/**
 * An ON/OFF setting telling whether the flagsheet is repeated.
 */
public class FlagsheetRepeat extends ASetting implements IJobSetting {
    /**
     * These are the two states of this switch. They are separate objects from JobFlagsheet's ON
     * and OFF, although the strings are the same.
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
