package com.syveno.module.communication;

import com.syveno.job_module.IJob;

/**
 * The <code>IDeviceQueuesListener</code> interface must be implemented
 * by the applications willing to be notified of queue changes.
 *
 */
public interface IDeviceQueuesListener
{
	
	/**
	 *  Tells the listener that the 1st time device queues were received.
	 *  Thus it would be likely to be added only once.
	 *  @param jobs IJob[]
	 */
	public void deviceQueuesChanged(IJob[] jobs);
	
	/**
	 * Event that indicates that a new job appeared in the device queue.
	 * @param jobInfo a {@link com.syveno.module.communication.QueueEvent QueueEvent} object
	 * @see com.syveno.module.communication.QueueEvent
	 */
	public void jobNew(QueueEvent jobInfo);
	
	/**
	 * Event that indicates that a job attribute has changed in the device queue.
	 * @param jobInfo a {@link com.syveno.module.communication.QueueEvent QueueEvent} object
	 * @see com.syveno.module.communication.QueueEvent
	 */
	public void jobAttrChanged(QueueEvent jobInfo);
	
	/**
	 * Event that indicates that a job status has changed in the device queue.
	 * @param jobInfo a {@link com.syveno.module.communication.QueueEvent QueueEvent} object
	 * @see com.syveno.module.communication.QueueEvent
	 */
	public void jobStatusChanged(QueueEvent jobInfo);
	
	/**
	 * Event that indicates that a job has been deleted in the device queue.
	 * @param jobInfo a {@link com.syveno.module.communication.QueueEvent QueueEvent} object
	 * @see com.syveno.module.communication.QueueEvent
	 */
	public void jobDeleted(QueueEvent jobInfo);
	
	/**
	 * Event that indicates that the scheduling of a job has changed in the device queue.
	 * @param jobInfo a {@link com.syveno.module.communication.QueueEvent QueueEvent} object
	 * @see com.syveno.module.communication.QueueEvent
	 */
	public void jobSchedChanged(QueueEvent jobInfo);
	
	/**
	 * Event that indicates that a job has moved in the device queue.
	 * 
	 * @param jobInfo a {@link com.syveno.module.communication.QueueEvent QueueEvent} object
	 * @see com.syveno.module.communication.QueueEvent
	 */
	public void jobMove(QueueEvent jobInfo);
}
