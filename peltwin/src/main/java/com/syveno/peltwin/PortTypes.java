package com.syveno.peltwin;

import com.syveno.util.ConstantString;

/**
 * The target port types supported by Pel-Twin.
 */
public interface PortTypes {
    /**
     * Port type for Centronics.
     */
    public static final ConstantString PORT_CENTRONICS =
        ConstantString.fromString("PORT_CENTRONICS");    
    
    /**
     * Port type for Line Printer.
     */
    public static final ConstantString PORT_LINE_PRINTER =
        ConstantString.fromString("PORT_LINE_PRINTER");
    
    /**
     * Port type for PowerLogic.
     */
    public static final ConstantString PORT_POWER_LOGIC =
        ConstantString.fromString("PORT_POWER_LOGIC");
}
