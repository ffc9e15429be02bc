package com.syveno.setting_module.job_settings;

import com.syveno.setting_module.ACompositeSetting;
import com.syveno.setting_module.IGroup;
import com.syveno.setting_module.IJobSetting;
import com.syveno.util.ConstantString;

/**
 * The font of a job stamp, a composite of its size, style and color.
 */
public class JobStampFont extends ACompositeSetting implements IJobSetting {

    public static ConstantString ARIAL = new ConstantString("ARIAL");

    /**
     * Constant names differ from the strings they hold: KANJI holds a font family name, and SIMSUN
     * holds "Simsun".
     */
    public static ConstantString KANJI = new ConstantString("MS Gothic");

    public static ConstantString SIMSUN = new ConstantString("Simsun");

    /**
     * Returns the string of the family this setting belongs to.
     */
    @Override
    public ConstantString getFamily() {
        return IGroup.JOB_STAMPS;
    }

}
