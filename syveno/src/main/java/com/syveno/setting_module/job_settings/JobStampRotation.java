package com.syveno.setting_module.job_settings;

import com.syveno.setting_module.ACompositeSetting;
import com.syveno.setting_module.IGroup;
import com.syveno.setting_module.IJobSetting;
import com.syveno.util.ConstantString;

/**
 * The job stamp rotation
 */
public class JobStampRotation extends ACompositeSetting implements IJobSetting
{
    /** The first diagonal */
    public static ConstantString ROTATE_FIRST_DIAGONAL = new ConstantString("DIAGONAL_UL_LR"); //Upper Left to Lower Right
    /** The second diagonal */
    public static ConstantString ROTATE_SECOND_DIAGONAL = new ConstantString("DIAGONAL_UR_LL"); // Upper Right to Lower Left
    /** The degrees */
    public static ConstantString ROTATE_DEGREES = new ConstantString("ROTATE_DEGREES");


    /**
     * Get the family constant
     * @return  a string describing the family
     */
    public ConstantString getFamily()
    {
        // Same JOB_STAMPS family as the other job stamp settings. The two diagonal constants and
        // ROTATE_DEGREES are the rotation values this class defines.
        return IGroup.JOB_STAMPS ;
    }
}
