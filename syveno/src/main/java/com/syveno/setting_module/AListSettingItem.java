/*
 * A composite setting used as a list element; its equality also needs the same position in the
 * parent list.
 */
package com.syveno.setting_module;

import java.util.Enumeration;

public class AListSettingItem extends ACompositeSetting {

    public AListSettingItem() {
    }

    /**
     * Counts through the parent's items by identity. The third item gives 2, an empty list gives
     * -1, and an item not in the list gives the last index.
     */
    public int getIndex() throws SettingException {
        int i = -1;
        if (!(getParent() instanceof AListSetting))
            throw new SettingException("Parent of " + this + " is not a AListSetting");
        Enumeration enumeration = ((AListSetting) getParent()).getSubSettings();
        ISetting current;
        do {
            if (!enumeration.hasMoreElements())
                break;
            i++;
            current = (ISetting) enumeration.nextElement();
        }
        while (current != this);
        return i;
    }

    /**
     * Two items at different positions are never equal, even if their children match.
     */
    public boolean equals(ISetting iSetting) {
        int i = 0;
        if (!(iSetting instanceof AListSettingItem))
            return false;
        AListSettingItem item = (AListSettingItem) iSetting;
        try {
            if (item.getIndex() != getIndex())
                return false;
        } catch (SettingException e) {
            return false;
        }
        return super.equals(iSetting);
    }
}
