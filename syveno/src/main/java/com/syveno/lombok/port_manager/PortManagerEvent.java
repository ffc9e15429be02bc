package com.syveno.lombok.port_manager;

import com.syveno.framework.util.AEventObject;

public class PortManagerEvent extends AEventObject
{
	private IPortEntity mPortEntity;
    /** Creates a new instance of PortManagerEvent */
    public PortManagerEvent(Object pSource)
    {
        // This constructor sets no entity, so getPortEntity returns null for such events.
        super(pSource);
    }
    
    /** Creates a new instance of PortManagerEvent */
    public PortManagerEvent(Object pSource, IPortEntity pPort)
    {
        super(pSource);
        mPortEntity = pPort;
    }
  
    public IPortEntity getPortEntity()
    {
    	return mPortEntity;
    }
}
