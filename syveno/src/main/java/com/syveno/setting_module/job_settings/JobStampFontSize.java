package com.syveno.setting_module.job_settings;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.setting_module.IJobSetting;
import com.syveno.setting_module.IUnit;
import com.syveno.util.ConstantString;

/**
 * An integer representing the fonts size in pixels
 */
public class JobStampFontSize extends ASetting implements IJobSetting {
    /**
     * Returns the string of the family this setting belongs to.
     */
    @Override
    public ConstantString getFamily() {
        return IGroup.JOB_STAMPS;
    }
    /**
     * Returns UNIT_PIXEL.
     */
    @Override
    public ConstantString getUnit() {
        // Font size is counted in pixels, while the stamp offsets use UNIT_METRIC, so convert
        // before mixing the two.
        return IUnit.UNIT_PIXEL;
    }
}
