/*
 * Media saver setting that chooses between a machine value and a bypass value, grouped under
 * general through getFamily.
 */
package com.syveno.setting_module.general;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class MediaSaver extends ASetting {

    /**
     * Both values are created through ConstantString.fromString once, when the class loads.
     */
    public final static ConstantString MEDIA_SAVER_MACHINE = ConstantString.fromString("MEDIA_SAVER_MACHINE");
    public final static ConstantString MEDIA_SAVER_BYPASS = ConstantString.fromString("MEDIA_SAVER_BYPASS");

    @Override
    public ConstantString getFamily() {
        return IGroup.GENERAL;
    }
}
