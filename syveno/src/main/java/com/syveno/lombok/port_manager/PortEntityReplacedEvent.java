/*
 * Replacement event that carries the new port through the inherited getPortEntity and keeps the
 * replaced port for getOldPortEntity.
 */
package com.syveno.lombok.port_manager;

/**
 * Event object for IPortEntity replaced events.
 */
public class PortEntityReplacedEvent extends PortManagerEvent
{
	private IPortEntity mOldPort;

    public PortEntityReplacedEvent(Object pSource, IPortEntity pOldPort, IPortEntity pNewPort)
    {
        super(pSource, pNewPort);
        mOldPort = pOldPort;
    }
    
    public IPortEntity getOldPortEntity()
    {
	    return mOldPort;
    }
}
