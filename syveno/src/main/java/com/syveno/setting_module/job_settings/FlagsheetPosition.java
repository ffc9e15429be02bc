package com.syveno.setting_module.job_settings;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.setting_module.IJobSetting;
import com.syveno.util.ConstantString;

/**
 * An ENUM describing the position of the flagsheet.
 */
public class FlagsheetPosition extends ASetting implements IJobSetting {
    /**
     * End of the job
     */
    public final static ConstantString TRAILER = new ConstantString("TRAILER");
    /**
     * Start of the job
     */
    public final static ConstantString HEADER = new ConstantString("HEADER");
    /**
     * Returns the string of the family this setting belongs to.
     */
    @Override
    public ConstantString getFamily() {
        // HEADER and TRAILER are the only positions this class declares, and the setting belongs
        // to the job settings family.
        return IGroup.JOB_SETTINGS;
    }

}
