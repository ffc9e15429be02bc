package com.syveno.setting_module.transformations;

import com.syveno.setting_module.ASetting;
import com.syveno.util.ConstantString;

/**
 * Child of Rotate; its family comes from the parent through ASetting.
 */
public class Extra180 extends ASetting {

    public final static ConstantString EXTRA180_ON = new ConstantString("EXTRA180_ON");
    public final static ConstantString EXTRA180_OFF = new ConstantString("EXTRA180_OFF");

}
