package com.syveno.setting_module.job_settings;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.setting_module.IJobSetting;
import com.syveno.util.ConstantString;

/**
 * The job stamp rotation angle
 */
public class JobStampRotationAngle extends ASetting implements IJobSetting
{
    /** The rotate angle 0 */
    public static ConstantString ROTATE_0 = new ConstantString("ROTATE_0");
    /** The rotate angle 90 */
    public static ConstantString ROTATE_90 = new ConstantString("ROTATE_90");
    /** The rotate angle 180 */
    public static ConstantString ROTATE_180 = new ConstantString("ROTATE_180");
    /** The rotate angle 270 */
    public static ConstantString ROTATE_270 = new ConstantString("ROTATE_270");
    /**
     * Get the family constant
     * @return  a string describing the family
     */
    public ConstantString getFamily()
    {
        // The angle constants above cover only quarter turns: 0, 90, 180 and 270 degrees. The
        // JOB_STAMPS family groups this setting with the other stamp settings.
        return IGroup.JOB_STAMPS ;
    }
}
