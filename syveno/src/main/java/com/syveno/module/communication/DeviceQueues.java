package com.syveno.module.communication;

import com.syveno.device_module.QueueFilter;
import com.syveno.job_module.IJob;

import java.io.IOException;

/**
 * Provides access to device queue information.
 * Note that it is responsibility of UI Module to cache queues when necessary.
 * Note also that it is responsibility of the UI to override the equals() function
 * so that IJobs can be manipulated in the communications module.
 *
 */
public interface DeviceQueues
{
	/**
	 * Gets device queue information.
	 * @return an array of IJob objects which have complete queue information.
	 * @throws IOException if there is a problem in the device access
	 */
	IJob[] getJobsQueue() throws IOException;

	
	/**
	 * Gets the processing queue information, filtered by a queue filter
	 * @param filter the queue filter.
	 * @return an array of IJob objects which has the filtered queue information.
	 * @throws IOException if there is a problem in the device access
	 */
	IJob[] getFilteredJobsQueue( QueueFilter filter ) throws IOException;
	
	/**
	 * Disposes currently cached information.
	 * This method should be invoked by the owner of the instance
	 * whenever the instance will not be used anymore to help on garbage collection.
	 */
	void dispose();
}
