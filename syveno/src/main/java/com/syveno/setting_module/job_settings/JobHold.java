package com.syveno.setting_module.job_settings;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.setting_module.IJobSetting;
import com.syveno.util.ConstantString;

/**
 * An ENUM describing that the job is to be held in the input tray
 */
public class JobHold extends ASetting implements IJobSetting {

	/** Job hold on */
	public final static ConstantString JOB_HOLD_ON = new ConstantString("JOB_HOLD_ON");

	/** Job hold off */
	public final static ConstantString JOB_HOLD_OFF = new ConstantString("JOB_HOLD_OFF");

    /**
     * Returns the string of the family this setting belongs to.
     */
    @Override
    public ConstantString getFamily() {
        // The setting belongs to the job settings family. JOB_HOLD_ON and JOB_HOLD_OFF are the
        // only values this class declares.
        return IGroup.JOB_SETTINGS;
    }
}
