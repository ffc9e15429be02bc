/*
 * List setting in the media-source family whose integer value sets how many child tray settings
 * are visible. setValue stores the value through the superclass before toggling visibility, and
 * equals then compares only the visible children, so the two methods are linked through those
 * flags.
 */
package com.syveno.device_module.device;

import com.syveno.setting_module.AListSetting;
import com.syveno.setting_module.BadValueTypeException;
import com.syveno.setting_module.IGroup;
import com.syveno.setting_module.IntegerValueRange;
import com.syveno.setting_module.SettingException;
import com.syveno.util.ConstantString;

public class TraysConfig extends AListSetting {
    public ConstantString getFamily() {
        return IGroup.MEDIA_SOURCE;
    }

    public void setValue(Object value)
            throws SettingException, BadValueTypeException {
        // Runs before any flag changes, so a rejected value leaves visibility untouched;
        // non-Integer values also skip the toggling below.
        super.setValue(value);

        if (value instanceof Integer) {
            int intValue = ((Integer) value).intValue();
            // Casting fails with ClassCastException if the domain is not an IntegerValueRange.
            IntegerValueRange vd = (IntegerValueRange) getValueDomain();

            // the first intValue trays are shown, the rest of the range is hidden
            for (int i = vd.getMin(); i < intValue; i++) {
                getSettingAt(i).setVisibility(true);
            }

            // Stops below max: for min 1, max 3 and value 2, child 1 is shown and child 2 is
            // hidden.
            for (int i = intValue; i < vd.getMax(); i++) {
                getSettingAt(i).setVisibility(false);
            }
        }
    }

    /**
     * @see java.lang.Object#equals(Object)
     */
    public boolean equals(Object obj) {
        // Indexes run over this object's size and only its visible children count, so a differing
        // child that is hidden here does not make the objects unequal.
        boolean equalTo = false;

        if (obj != null && obj instanceof TraysConfig) {
            TraysConfig p = (TraysConfig) obj;
            equalTo = true;

            // only visible trays take part in the comparison
            int numOfTrays = size();
            for (int i = 0; i < numOfTrays; i++) {
                if (getSettingAt(i).isVisible()) {
                    if (!getSettingAt(i).equals(p.getSettingAt(i))) {
                        equalTo = false;
                        break;
                    }
                }
            }
        }

        return equalTo;
    }
}
