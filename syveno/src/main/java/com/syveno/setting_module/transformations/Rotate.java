/*
 * Composite rotation setting with fixed angles and AUTO_ modes; it reports the transformations
 * family itself, and its child takes that family from it through ASetting.
 */
package com.syveno.setting_module.transformations;

import com.syveno.setting_module.ACompositeSetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

/**
 * Composite transformations setting; its only child is Extra180.
 */
public class Rotate extends ACompositeSetting {

    /**
     * Each constant registers its name in ConstantString's table when this class loads, so
     * fromString of that name returns it, unless a constant of that name was created earlier.
     */
    public final static ConstantString ROTATE_0 = new ConstantString("ROTATE_0");
    public final static ConstantString ROTATE_90 = new ConstantString("ROTATE_90");
    public final static ConstantString ROTATE_180 = new ConstantString("ROTATE_180");
    public final static ConstantString ROTATE_270 = new ConstantString("ROTATE_270");
    public final static ConstantString AUTO_PORTRAIT = new ConstantString("AUTO_PORTRAIT");
    public final static ConstantString AUTO_LANDSCAPE = new ConstantString("AUTO_LANDSCAPE");
    public final static ConstantString AUTO_PRODUCTIVE = new ConstantString("AUTO_PRODUCTIVE");
    public final static ConstantString AUTO_MEDIA_SAVING = new ConstantString("AUTO_MEDIA_SAVING");
    public final static ConstantString AUTO_FOLDING = new ConstantString("AUTO_FOLDING");

    /**
     * A fixed family; Extra180 has no override and relies on this parent for it.
     */
    @Override
    public ConstantString getFamily() {
        return IGroup.TRANSFORMATIONS;
    }
}
