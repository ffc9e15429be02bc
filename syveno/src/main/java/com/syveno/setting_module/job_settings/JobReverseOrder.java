package com.syveno.setting_module.job_settings;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.setting_module.IJobSetting;
import com.syveno.util.ConstantString;

/**
 * An ENUM describing that the job is to be printed in reverse order
 */
public class JobReverseOrder extends ASetting implements IJobSetting {

	/** the JobReverseOrder On item */
	public final static ConstantString JOB_REVERSE_ORDER_ON =
		new ConstantString("JOB_REVERSE_ORDER_ON");

	/** the JobReverseOrder Off item */
	public final static ConstantString JOB_REVERSE_ORDER_OFF =
		new ConstantString("JOB_REVERSE_ORDER_OFF");

    /**
     * Returns the string of the family this setting belongs to.
     */
    @Override
    public ConstantString getFamily() {
        // Reverse order is a plain on/off choice between JOB_REVERSE_ORDER_ON and
        // JOB_REVERSE_ORDER_OFF, in the job settings family.
        return IGroup.JOB_SETTINGS;
    }
}
