package com.syveno.module.communication;

import com.syveno.util.ConstantString;

/**
 * Status interface
 */
public interface Status
{

/** Status unknown */
    public static final ConstantString STATUS_UNKNOWN = ConstantString.fromString("STATUS_UNKNOWN");
    
/** Status disabled */
    public static final ConstantString STATUS_DISABLED = ConstantString.fromString("STATUS_DISABLED");
    
/** Status not reachable */
    public static final ConstantString STATUS_NOT_REACHABLE = ConstantString.fromString("STATUS_NOT_REACHABLE");
    
/** Status not present */
    public static final ConstantString STATUS_NOT_PRESENT = ConstantString.fromString("STATUS_NOT_PRESENT");
    
/** Status not applicable */    
    public static final ConstantString STATUS_NOT_APPLICABLE = ConstantString.fromString("STATUS_NOT_APPLICABLE");
    
/** Status ok */
    public static final ConstantString STATUS_OK = ConstantString.fromString("STATUS_OK");

/** Status not supported */
    public static final ConstantString STATUS_UNSUPPORTED = ConstantString.fromString("STATUS_UNSUPPORTED");
}
