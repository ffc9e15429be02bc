package com.syveno.peltwin;

import com.syveno.comm.IProtocolTypes;
import com.syveno.lombok.port_manager.IPortEntity;
import com.syveno.module.communication.DeviceAttributes;
import com.syveno.module.communication.LPRSubmissionPort;
import com.syveno.module.communication.OciCommunication;
import com.syveno.module.communication.OciCommunicationCache;
import com.syveno.setting_module.SettingDescription;
import com.syveno.util.ConstantString;

import java.io.IOException;

/**
 * Port type for a PowerLogic submission
 */
public class PowerLogicPort extends PrinterPort {
    /**
     * Constructs a new PowerLogic Port.
     * 
     * @param lpServerName The line printer server name.
     */
    public PowerLogicPort(String lpServerName) {
        // The port entity is built in a static helper because no instance code can run before this
        // constructor call.
        this(createPortEntity(lpServerName));
    }
    
    /**
     * Gets the name of the server where job is printed.
     * 
     * @return The name of the server where job is printed.
     */
    public String getName() {
        // The cast holds for ports built by createPortEntity, whose submission port is an LPR
        // port. A port entity with another submission type throws ClassCastException.
        LPRSubmissionPort lpr =
            (LPRSubmissionPort)getPortEntity().getSubmissionPort();
            
        return lpr.getServerName();
    }
    
    /**
     * Gets the connection type for this port.
     * 
     * @return The type of connection.
     */
    public ConstantString getConnectionType() {
        return PORT_POWER_LOGIC;
    }
    
    /**
     * Connects to a device.
     * 
	 * @exception IOException if the feedback could not be established.
	 */
	public void connectToDevice() throws IOException {
	    // The device info is the OciCommunicationCache given when the entity was created. Connect,
	    // disconnect and the read methods all go through that same cache.
	    OciCommunicationCache cache =
	        (OciCommunicationCache)getPortEntity().getDeviceInfo();
	    cache.connect();
	}      
    
    /**
     * Queries the device model.
     * 
     * @return The reported model of the device.
     * @exception IOException if the model could not be retrieved.
     */
    public ConstantString readDeviceModel() throws IOException {
        OciCommunicationCache cache =
            (OciCommunicationCache)getPortEntity().getDeviceInfo();
            
        return cache.readDeviceModel();
    }
    
    /**
     * Queries the device options.
     * 
     * @return The reported device options for this port.
     * @exception IOException if the device options could not be retrieved
     */
	public SettingDescription[] readDeviceOptions() throws IOException {
	    OciCommunicationCache cache =
	        (OciCommunicationCache)getPortEntity().getDeviceInfo();
	        
		return cache.readDeviceOptions();
	}
	
	/**
	 * Queries the device attributes.
	 * 
	 * @return The detailed device attributes.
	 * @exception IOException if the device attributes could not be retrieved
	 */
	public DeviceAttributes readDeviceAttributes() throws IOException {
	    OciCommunicationCache cache =
	        (OciCommunicationCache)getPortEntity().getDeviceInfo();
	        
		return cache.readDeviceAttributes();
	}    
	
	/**
	 * Disconnects from a device.
	 * 
	 * @exception IOException if the feedback could not be disconnected from
	 */
	public void disconnect() throws IOException {
	    OciCommunicationCache cache =
	        (OciCommunicationCache)getPortEntity().getDeviceInfo();
	    cache.disconnect();
	}        
    
    /**
     * Constructs a PowerLogic port from a port entity.
     * 
     * @param portEntity The port entity.
     */
    protected PowerLogicPort(IPortEntity portEntity) {
        super(portEntity);
    }
    
    /**
     * Creates a port entity from a line printer server name.
     * 
     * @param lpServerName The name of the line printer server.
     * @return A corresponding port entity.
     */
    private static final IPortEntity createPortEntity(String lpServerName) {
        // Jobs are submitted over LPR to the given server on a fixed queue name. Feedback uses a
        // separate OCI connection to the same server.
        LPRSubmissionPort lprSubmission =
            new LPRSubmissionPort(lpServerName,
            "PlcSpecialQueueName");
            
        OciCommunication ociCom =
            new OciCommunication(lpServerName);
        OciCommunicationCache ociCache = new OciCommunicationCache(ociCom);
            
        // The same cache object is passed for both device-related arguments, so both refer to one
        // object.
        return sPortManager.createPortEntity(IProtocolTypes.LPR,
            lprSubmission, ociCache, ociCache);
    }    
}
