/*
 * Composite finishing setting that switches folding of the binding edge on or off, with its family
 * reported as the finishing group.
 */
package com.syveno.setting_module.finishing;

import com.syveno.setting_module.ACompositeSetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class FoldBindingEdge extends ACompositeSetting {

    /**
     * The only two named values here, an off state and an on state, each created once at class
     * load.
     */
    public final static ConstantString FOLD_BINDING_EDGE_OFF = new ConstantString("FOLD_BINDING_EDGE_OFF");
    public final static ConstantString FOLD_BINDING_EDGE_ON = new ConstantString("FOLD_BINDING_EDGE_ON");

    @Override
    public ConstantString getFamily() {
        return IGroup.FINISHING;
    }
}
