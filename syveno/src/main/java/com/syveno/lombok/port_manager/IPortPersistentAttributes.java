/*
 * Shared keys under which port entities and their factories store and look up port data, so the
 * writer and the reader must use the same constant.
 */
package com.syveno.lombok.port_manager;

/**
 * Keys of the persistent port attributes.
 */
public interface IPortPersistentAttributes 
{
    public final static String LPR_PORT = "lpr_port";
    public final static String CX_PORT = "cx_port";
    public final static String DEMO_PORT = "demo_port";    
    public final static String SUBMISSION_PORT = "submit_port";    
    public final static String DEVICE_INFO = "device_info";        
    public final static String QUEUES_INFO = "queues_info";            
}
