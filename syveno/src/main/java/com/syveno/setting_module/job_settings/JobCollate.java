package com.syveno.setting_module.job_settings;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.setting_module.IJobSetting;
import com.syveno.util.ConstantString;

/**
 * An ENUM describing that the job has to be collated.
 */
public class JobCollate extends ASetting implements IJobSetting {
    /**
     * COLLATE_* and JOB_COLLATE_* are two separate on/off pairs with different strings, so a value
     * matches only the constants of its own pair.
     */
    public static ConstantString COLLATE_ON = new ConstantString("COLLATE_ON");
    public static ConstantString COLLATE_OFF = new ConstantString("COLLATE_OFF") ;
    public static ConstantString JOB_COLLATE_ON = new ConstantString("JOB_COLLATE_ON");
    public static ConstantString JOB_COLLATE_OFF = new ConstantString("JOB_COLLATE_OFF");
    /**
     * Returns the string of the family this setting belongs to.
     */
    @Override
    public ConstantString getFamily() {
        return IGroup.JOB_SETTINGS;
    }
}
