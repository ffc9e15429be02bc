package com.syveno.setting_module.transformations;

import com.syveno.setting_module.ASetting;
import com.syveno.util.ConstantString;

/**
 * Child of Zoom; its family comes from the parent through ASetting.
 */
public class ZoomMethodDown extends ASetting {

    public final static ConstantString AUTO = new ConstantString("AUTO");
    public final static ConstantString AREA_MAPPING = new ConstantString("AREA_MAPPING");

}
