/*
 * Defines nine anchor points for a job stamp, a three by three grid of upper, center and lower
 * rows crossed with left, center and right, and files the setting under the job stamps group.
 */
package com.syveno.setting_module.job_settings;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.setting_module.IJobSetting;
import com.syveno.util.ConstantString;

/**
 * An ENUM describing the anchor point of the job stamp
 */
public class JobStampAnchor extends ASetting implements IJobSetting {

    /**
     * Upper row. The stamp's x offset is measured from whichever of these points is chosen.
     */
    public static ConstantString UPPER_LEFT = new ConstantString("UPPER_LEFT");

    public static ConstantString UPPER_CENTER = new ConstantString("UPPER_CENTER");

    public static ConstantString UPPER_RIGHT = new ConstantString("UPPER_RIGHT");

    public static ConstantString CENTER_LEFT = new ConstantString("CENTER_LEFT");

    public static ConstantString CENTER = new ConstantString("CENTER");

    public static ConstantString CENTER_RIGHT = new ConstantString("CENTER_RIGHT");

    public static ConstantString LOWER_LEFT = new ConstantString("LOWER_LEFT");

    public static ConstantString LOWER_CENTER = new ConstantString("LOWER_CENTER");

    public static ConstantString LOWER_RIGHT = new ConstantString("LOWER_RIGHT");

    /**
     * Returns the string of the family this setting belongs to.
     */
    @Override
    public ConstantString getFamily() {
        // Same group as JobStamp, so the anchor sits with the stamp it positions.
        return IGroup.JOB_STAMPS;
    }
}
