package com.syveno.lombok.port_manager;

import com.syveno.framework.util.AEventObject;

/**
 * Event object for IPortEntity events
 */
public class PortEntityEvent extends AEventObject
{    
	private Object mData = null;
	private int mType = 0;
    /**
     * Constructor
     *
     * @param pSource This is likely to be the source of the message
     * @param pType the type of the event
     * @param pData the data associated to the event
     */
    public PortEntityEvent(Object pSource, int pType, Object pData)
    {
        // Type and data are stored as given, with no check. pData may be null, and pType need not
        // be a known code.
        super(pSource);
        mData = pData;
        mType = pType;
    }

	public Object getData()
	{
		return mData;
	}
	
	public int getType()
	{
		return mType;
	}	
}
