/*
 * Composite zoom setting whose values are custom modes, a fit-to-media mode and fixed factors in
 * plain, ISO, ANSI and ARCHI series, all in the transformations family.
 */
package com.syveno.setting_module.transformations;

import com.syveno.setting_module.ACompositeSetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

/**
 * Composite transformations setting. Its children are general.Size (CUSTOM and CUSTOM_ISOTROPIC),
 * ZoomX and ZoomY (CUSTOM_ANISOTROPIC) and ZoomMethodDown.
 */
public class Zoom extends ACompositeSetting {

    /**
     * ZoomX and ZoomY, used for CUSTOM_ANISOTROPIC, report their factor in percent units.
     */
    public final static ConstantString CUSTOM = new ConstantString("CUSTOM");
    public final static ConstantString CUSTOM_ISOTROPIC = new ConstantString("CUSTOM_ISOTROPIC");
    public final static ConstantString CUSTOM_ANISOTROPIC = new ConstantString("CUSTOM_ANISOTROPIC");
    public final static ConstantString TO_MEDIA_SIZE = new ConstantString("TO_MEDIA_SIZE");
    /**
     * The number in each name is only part of the constant's text; nothing here turns it into a
     * numeric factor.
     */
    public final static ConstantString ZOOM_X_25 = new ConstantString("ZOOM_X_25");
    public final static ConstantString ZOOM_X_50 = new ConstantString("ZOOM_X_50");
    public final static ConstantString ZOOM_X_100 = new ConstantString("ZOOM_X_100");
    public final static ConstantString ZOOM_X_200 = new ConstantString("ZOOM_X_200");
    public final static ConstantString ZOOM_X_400 = new ConstantString("ZOOM_X_400");
    /**
     * Equality goes by name, so each of these constants equals only a ConstantString with the same
     * text.
     */
    public final static ConstantString ZOOM_X_35_ISO = new ConstantString("ZOOM_X_35_ISO");
    public final static ConstantString ZOOM_X_71_ISO = new ConstantString("ZOOM_X_71_ISO");
    public final static ConstantString ZOOM_X_141_ISO = new ConstantString("ZOOM_X_141_ISO");
    public final static ConstantString ZOOM_X_283_ISO = new ConstantString("ZOOM_X_283_ISO");
    public final static ConstantString ZOOM_X_32_ANSI = new ConstantString("ZOOM_X_32_ANSI");
    public final static ConstantString ZOOM_X_65_ANSI = new ConstantString("ZOOM_X_65_ANSI");
    public final static ConstantString ZOOM_X_129_ANSI = new ConstantString("ZOOM_X_129_ANSI");
    public final static ConstantString ZOOM_X_259_ANSI = new ConstantString("ZOOM_X_259_ANSI");
    public final static ConstantString ZOOM_X_33_ARCHI = new ConstantString("ZOOM_X_33_ARCHI");
    public final static ConstantString ZOOM_X_67_ARCHI = new ConstantString("ZOOM_X_67_ARCHI");
    public final static ConstantString ZOOM_X_133_ARCHI = new ConstantString("ZOOM_X_133_ARCHI");
    public final static ConstantString ZOOM_X_267_ARCHI = new ConstantString("ZOOM_X_267_ARCHI");

    /**
     * Reports TRANSFORMATIONS itself, while the child ZoomMethodDown, which does not override
     * getFamily, takes it from this parent through ASetting.
     */
    @Override
    public ConstantString getFamily() {
        return IGroup.TRANSFORMATIONS;
    }
}
