/*
 * Setting in the media-source family; everything else is inherited from ASetting.
 */
package com.syveno.device_module.device;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class Trays extends ASetting {
    public ConstantString getFamily() {
        return IGroup.MEDIA_SOURCE;
    }
}
