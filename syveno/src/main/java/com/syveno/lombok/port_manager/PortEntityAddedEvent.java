package com.syveno.lombok.port_manager;

/**
 * Event object for IPortEntity added events.
 */
public class PortEntityAddedEvent extends PortManagerEvent
{
    /**
     * Constructor
     *
     * @param pSource This is likely to be the source of the message
     * @param pPort IPortEntity object
     */
    public PortEntityAddedEvent(Object pSource, IPortEntity pPort)
    {
        // The added entity is kept by the parent and read back with getPortEntity.
        super(pSource, pPort);
    }
}
