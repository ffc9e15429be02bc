package com.syveno.lombok.port_manager;

/**
 * Event object for IPortEntity Device queue events
 */
public class PortEntityDeviceQueueEvent extends PortEntityEvent
{
	//port device queue information types	 
	public static final int JOB_NEWJOB = 1;
	public static final int JOB_STATUS_CHANGED = 2;	
	public static final int JOB_DELETED = 3;
	/**
	 * Queue codes start at 1, so a type of 0 matches no queue event. New codes should continue
	 * from 5.
	 */
	public static final int MOVE_JOB = 4;	
	
    /**
     * Constructor
     *
     * @param pSource This is likely to be the source of the message
     * @param pType the type of the queue event
     * @param pData the data associated to the event
     */
    public PortEntityDeviceQueueEvent(Object pSource, int pType, Object pData)
    {
        super(pSource, pType, pData);

    }
}
