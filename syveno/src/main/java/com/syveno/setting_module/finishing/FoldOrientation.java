/*
 * Fold orientation setting offering an automatic choice plus portrait and landscape, grouped under
 * finishing through getFamily.
 */
package com.syveno.setting_module.finishing;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class FoldOrientation extends ASetting {

    /**
     * AUTO sits beside the two fixed orientations as a third selectable value rather than as a
     * separate flag.
     */
    public final static ConstantString AUTO = new ConstantString("AUTO");
    public final static ConstantString PORTRAIT = new ConstantString("PORTRAIT");
    public final static ConstantString LANDSCAPE = new ConstantString("LANDSCAPE");

    @Override
    public ConstantString getFamily() {
        return IGroup.FINISHING;
    }
}
