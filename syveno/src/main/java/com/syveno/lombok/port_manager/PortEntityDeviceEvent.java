package com.syveno.lombok.port_manager;

/**
 * Event object for IPortEntity Device events.
 */
public class PortEntityDeviceEvent extends PortEntityEvent
{
	//Device information types
	public static final int DEVICE_UPDATE_ALL = 0;
	/**
	 * Type codes passed as pType and read back with getType(). Listeners compare against these
	 * values, so each code must stay distinct.
	 */
	public static final int DEVICE_OPTIONS_CHANGED = 1;
	public static final int DEVICE_ATTRIBUTES_CHANGED = 2;
	public static final int DEVICE_STATUS_CHANGED = 3;
	public static final int DEVICE_FEED_STATUS_CHANGED = 4;
	public static final int DEVICE_JOB_QUEUE_CHANGED = 5;	
	public static final int CONN_STATUS_CHANGED = 6;
	public static final int DEVICE_LANGUAGE_CHANGED = 7;
	
	public static final int PRINTER_STATUS_CHANGED = 8;
	public static final int FOLDER_STATUS_CHANGED = 9;
	public static final int REINFORCER_STATUS_CHANGED = 10;
	public static final int PUNCHER_STATUS_CHANGED = 11;
	public static final int DEVICE_MODEL_CHANGED = 12;
	public static final int DESTINATION_QUEUE_CHANGED = 13;
	
	/**
	 * A new device type should take 15. Reusing a value would make two kinds of change
	 * indistinguishable to listeners.
	 */
	public static final int ACCOUNTING_CHANGED = 14;
		
	
    /**
     * Constructor
     *
     * @param pSource This is likely to be the source of the message
     * @param pType the type of the device event
     * @param pData the data associated to the event
     */
    public PortEntityDeviceEvent(Object pSource, int pType, Object pData)
    {
        super(pSource, pType, pData);
    }
}
