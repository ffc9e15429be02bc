package com.syveno.setting_module.job_settings;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.setting_module.IJobSetting;
import com.syveno.setting_module.RGBValue;
import com.syveno.setting_module.RGBValueRange;
import com.syveno.util.ConstantString;

/**
 * The font color as RGB value
 */
public class JobStampFontColor extends ASetting implements IJobSetting {
    /**
     * Returns the string of the family this setting belongs to.
     */
    @Override
    public ConstantString getFamily() {
        return IGroup.JOB_STAMPS;
    }

    /**
     * The clone gets its own copies of the RGB range and value, so changing the clone's color
     * leaves this setting unchanged. Both casts require RGB types.
     */
    @Override
    public Object clone() {
	ASetting ret = new JobStampFontColor();
	RGBValueRange rvr = (RGBValueRange)((RGBValueRange)getValueDomain()).clone();
	RGBValue value = (RGBValue)((RGBValue)getValue()).clone();
	ret.setValueDomain(rvr);
	try {
	    ret.setValue(value);
	} catch (Throwable th) {
	    // a rejected value leaves the clone's value unset
	}
	return ret;
    }
}
