/*
 * List setting item in the media-source family; all other behaviour comes from AListSettingItem.
 */
package com.syveno.device_module.device;

import com.syveno.setting_module.AListSettingItem;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class TrayConfig extends AListSettingItem {
    public ConstantString getFamily() {
        return IGroup.MEDIA_SOURCE;
    }
}
