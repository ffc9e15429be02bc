/*
 * Declares shared constant tokens for a length mode and a paper weight unit, each a ConstantString
 * built from its own field name.
 */
package com.syveno.util;

/**
 *
 *Allows to define Unit
 */

public class OceUnit
{

    /**
     * The two METRIC_MODE constants are the alternatives for one length mode setting.
     */
    public static final ConstantString METRIC_MODE_MM       = new ConstantString("METRIC_MODE_MM");
    public static final ConstantString METRIC_MODE_INCH     = new ConstantString("METRIC_MODE_INCH");


    // Paper weight unit
    public static final ConstantString WEIGHT_UNIT_GR_BY_M2 = new ConstantString("WEIGHT_UNIT_GR_BY_M2");
    public static final ConstantString WEIGHT_UNIT_LBS      = new ConstantString("WEIGHT_UNIT_LBS");

}
