package com.syveno.lombok.port_manager;

/**
 * Event object for IPortEntity removed events.
 */
public class PortEntityRemovedEvent extends PortManagerEvent
{
    /**
     * Constructor
     *
     * @param pSource This is likely to be the source of the message
     * @param pPort IPortEntity object
     */
    public PortEntityRemovedEvent(Object pSource, IPortEntity pPort)
    {
        // getPortEntity returns the entity that was removed, not one still in the list.
        super(pSource, pPort);
    }
}
