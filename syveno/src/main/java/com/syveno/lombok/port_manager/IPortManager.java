package com.syveno.lombok.port_manager;

import com.syveno.framework.IService;
import com.syveno.framework.util.InvalidParameterException;
import com.syveno.module.communication.DeviceInfo;
import com.syveno.module.communication.DeviceQueues;
import com.syveno.module.communication.SubmissionPort;
import com.syveno.util.ConstantString;

import java.util.Enumeration;

/**
 * PortManager abstraction that will be defined for any platform implementation
 */
public interface IPortManager extends IService
{
	/**
	 * Add a new IPortEntity to the list of current port entities
	 *
	 * @param pEntity IPortEntity to be added 
	 * @exception InvalidParameterException Input Entity is null
	 */
	public void addPortEntity(IPortEntity pEntity) 
		throws InvalidParameterException;


	/**
	 * Remove an IPortEntity from the list of current port entities
	 *
	 * @param pEntity IPortEntity to be removed 
	 * @exception InvalidParameterException 
	 * 		input Entity is not present in the current list
	 */
	public void removePortEntity(IPortEntity pEntity) 
		throws InvalidParameterException;
	
	/**
	 * Removes all the current Port Entities
	 */
	public void removeAllPortEntities();

    /**
     *  Asks for an equivalent port existance
     *
     *	@param entity IPortEntity to check against all the current list
     *	@return true if an equivalent port exists false otherwise
     */
    public boolean doesPortAlreadyExist(IPortEntity entity);

    
    /**
     * Creates an IPortEntity associated to the passed protocol type, 
     * submission port, device info and queue information
     * 
     * @param pProtocolType 
     * 		the protocol type
     * @param pSubPort
     * 		the submission port
     * @param pDeviceInfo
     * 		the device information
     * @param pDeviceQueue 
     * 		the queue information (queues and filters)
     * @return a instance of the IPortEntity
     * @exception InvalidProtocolTypeException 
     * 		if the given type of port is not supported
     */
	public IPortEntity createPortEntity(ConstantString pProtocolType,
		SubmissionPort pSubPort, DeviceInfo pDeviceInfo,
		DeviceQueues pDeviceQueue) throws InvalidProtocolTypeException;
	
    /**
     * Creates an IPortEntity associated the passed submission port, device 
     * info and queue information
     * 
     * @param pSubPort 
     * 		the submission port
     * @param pDeviceInfo
     * 		the device information
     * @param pDeviceQueue 
     * 		the queue information (queues and filters)
     * @return a instance of the IPortEntity
     * @exception InvalidProtocolTypeException 
     * 		if the given type of port is not supported 
     */	
    public IPortEntity createPortEntity(SubmissionPort pSubPort, 
		DeviceInfo pDeviceInfo, DeviceQueues pDeviceQueue) 
		throws InvalidProtocolTypeException;
    
    /**
     * Creates an IPortEntity associated the passed submission port
     * 
     * @param pSubPort 
     * 		the submission port
     * @return a instance of the IPortEntity
     * @exception InvalidProtocolTypeException 
     * 		if the given type of port is not supported and hence it cannot be 
     * 		created
     */	    
    public IPortEntity createPortEntity(SubmissionPort pSubPort) 
    	throws InvalidProtocolTypeException;

    /**
     * Get an enumeration containing the list of current port entities
     *
     * @return Enumeration
     * 		the enumeration take the current elements
     */
    public Enumeration getPortEntities();

	/**
	 * Registers an IPortManager listener
	 *
	 * @param pListener Listener to be registered
	 */
	public void addPortManagerListener(IPortManagerListener pListener);

	/**
	 * Replaces a port entity with another one
	 *
	 * @param pOld the port entity to be replaced
	 * @param pNew the replacing port entity
	 */
	public void updatePort(IPortEntity pOld, IPortEntity pNew);	

	/**
	 * Deregisters an IPortManager listener
	 *
	 * @param pListener Listener to be deregistered
	 */
	public void removePortManagerListener(IPortManagerListener pListener);

	/**
	 * Get a CX port entity on a given host
	 *
	 * @param pHost
	 * 		the identifier of the host where the CX port entity should be reached
	 * @return a port entity on the requested host
	 * @exception PortEntityException 
	 * 		If the port entity is not a valid one or if it is cannot be accessed 
	 */
	public IPortEntity getCxPortEntity(String pHost)
		throws PortEntityException;
		
	/**
	 * Enable the distribution of the device event
	 */
	public void enableEventDistribution();

	/**
	 * Disable the distribution of the device event
	 */
	public void disableEventDistribution();
	
	/**
	 * Looks up a current port entity by key. This interface does not fix the key format, so
	 * callers must use the key the implementation registers entities under. They should not assume
	 * a result exists for a key that was never added.
	 */
	public IPortEntity findPortEntity(String pKey);
	
	/**
	 * Starts feedback for the managed ports. It takes no arguments and returns nothing, so any
	 * outcome can only reach callers through side effects such as events sent to registered
	 * listeners.
	 */
	public void startFeedback();

}
