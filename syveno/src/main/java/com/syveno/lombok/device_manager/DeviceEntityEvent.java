/*
 * Event passed to IDeviceEntityListener.deviceEntityChanged, carrying an integer code for which
 * aspect of a device changed and an untyped payload whose meaning depends on that code.
 */
package com.syveno.lombok.device_manager;

import com.syveno.framework.util.AEventObject;

public class DeviceEntityEvent extends AEventObject {

	/**
	 * Starts at 0, which matches no constant, but the constructor always overwrites it.
	 */
	private int mType = 0;

	public static final int DEVICE_OPTIONS_CHANGED    = 1;
	public static final int DEVICE_ATTRIBUTES_CHANGED = 2;
	public static final int DEVICE_STATUS_CHANGED     = 3;
	public static final int DEVICE_FEED_STATUS_CHANGED = 4;
	
    public static final int DEVICE_JOB_QUEUE_CHANGED 	= 5;
    
	public static final int CONN_STATUS_CHANGED = 6;

    public static final int DEVICE_LANGUAGE_CHANGED = 7;
    
    /**
     * Codes 8 to 11 lack final, so they can be reassigned at run time and cannot serve as switch
     * case labels.
     */
    public static int PRINTER_STATUS_CHANGED = 8;
    public static int FOLDER_STATUS_CHANGED = 9;
    public static int REINFORCER_STATUS_CHANGED = 10;
    public static int PUNCHER_STATUS_CHANGED = 11;
	
    public static final int DEVICE_MODEL_CHANGED = 12;
    
    public static final int DESTINATION_QUEUE_CHANGED = 13;
    
    private Object mData = null;
	public DeviceEntityEvent(Object source, int type, Object data){
		super(source);
		mData = data;
		mType = type;
	}
	
	public Object getData(){
		return mData;
	}

	public int getType (){
		return mType;
	}
	
}
