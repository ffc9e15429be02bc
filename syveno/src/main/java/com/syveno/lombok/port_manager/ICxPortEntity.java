package com.syveno.lombok.port_manager;

/**
 * Port entity reached through a CX port.
 */
public interface ICxPortEntity extends IPortEntity 
{
    
    /**
     * Identifier of the CX port this entity submits through.
     */
    public String getPortIdentifier();
}
