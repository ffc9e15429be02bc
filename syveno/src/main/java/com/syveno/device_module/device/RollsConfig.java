/*
 * List setting in the media-source family whose integer value decides how many child roll settings
 * are visible. setValue stores the value through the superclass and then sets the visibility
 * flags, and equals compares only the children those flags mark visible.
 */
package com.syveno.device_module.device;

import com.syveno.setting_module.AListSetting;
import com.syveno.setting_module.BadValueTypeException;
import com.syveno.setting_module.IGroup;
import com.syveno.setting_module.IntegerValueRange;
import com.syveno.setting_module.SettingException;
import com.syveno.util.ConstantString;

public class RollsConfig extends AListSetting {

    public ConstantString getFamily() {
        return IGroup.MEDIA_SOURCE;
    }

    /**
     * The superclass call runs first, so if it throws, no flag changes; a value that is not an
     * Integer leaves visibility as it was.
     */
    public void setValue(Object value) throws SettingException, BadValueTypeException {
        super.setValue(value);
        if (value instanceof Integer) {
            int intValue = ((Integer) value).intValue();
            // The value domain must be an IntegerValueRange, or the cast throws
            // ClassCastException.
            IntegerValueRange vd = (IntegerValueRange) getValueDomain();

            // the first intValue rolls are shown, the rest of the range is hidden
            for (int i = vd.getMin(); i < intValue; i++) {
                getSettingAt(i).setVisibility(true);
            }

            // Index max itself is never touched: with min 0, max 4 and value 2, children 0 and 1
            // are shown and 2 and 3 hidden.
            for (int i = intValue; i < vd.getMax(); i++) {
                getSettingAt(i).setVisibility(false);
            }
        }
    }


    /**
     * Only this object's flags and size are read, so a child hidden here is skipped even when the
     * other object's child at that index differs.
     */
    public boolean equals(Object obj) {
        boolean equalTo = false;

        if (obj != null && obj instanceof RollsConfig) {
            RollsConfig p = (RollsConfig) obj;
            equalTo = true;

            // only visible rolls take part in the comparison
            int numOfRolls = size();
            for (int i = 0; i < numOfRolls; i++) {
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
