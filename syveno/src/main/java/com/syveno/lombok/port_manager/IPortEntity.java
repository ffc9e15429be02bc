package com.syveno.lombok.port_manager;

import com.syveno.framework.IEntity;
import com.syveno.module.communication.DeviceInfo;
import com.syveno.module.communication.DeviceQueues;
import com.syveno.module.communication.SubmissionPort;

/**
 * Represents an abstract entity to be used in the port structure.
 */
public interface IPortEntity extends IEntity, DeviceInfo, 
	SubmissionPort, DeviceQueues
{
    /**
     * Get the submission port
     *
     * @return SubmissionPort
     * 		the port object
     */
    public SubmissionPort getSubmissionPort();

	/**
	 * Registers an IPortEntity listener
	 *
	 * @param pListener Listener to be registered
	 */
	public abstract void addPortEntityListener(IPortEntityListener pListener);

	/**
	 * Deregisters an IPortEntity listener
	 *
	 * @param pListener Listener to be deregistered
	 */
	public abstract void removePortEntityListener(
		IPortEntityListener pListener);

    /**
     * @return boolean
     *      boolean determining if the port is valid
     */
    public boolean isValid();

	/**
	 * Get entity as a device info element
	 */
	public DeviceInfo getDeviceInfo();

	/**
	 * Get entity as a device queues element
	 */
	public DeviceQueues getDeviceQueues();

    /**
     * Enable the distribution of events
     */
    public void enableEventDistribution();

    /**
     * Disable the distribution of events
     */
    public void disableEventDistribution();
}
