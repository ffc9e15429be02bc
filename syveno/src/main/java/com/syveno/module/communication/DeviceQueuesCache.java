package com.syveno.module.communication;

import com.syveno.device_module.QueueFilter;
import com.syveno.job_module.IJob;
import com.syveno.job_module.IJobAttributes;
import com.syveno.job_module.QueueAttributes;
import com.syveno.util.Log;

import java.io.IOException;
import java.util.Vector;

/**
 * Provides access to cached device queues information.
 * The queue is fetched once and then kept up to date through the
 * add, replace, delete and move notifications of the owner.
 */
public class DeviceQueuesCache implements DeviceQueues
{
	/**
	 * Null means not cached. The next access then reads the whole queue from the source again.
	 */
	private Vector          mJobsQueueVector = null;
	private DeviceQueues    mDeviceQueues    = null;
	
	/**
	 * Holds the IDs of hidden jobs as Integer objects, in order, and does not reject duplicates.
	 * clearAll and dispose leave this list intact.
	 */
	private Vector        mHiddenJobs          = new Vector();
	
	/**
	 * Creates a cache for the queue of the given source. The queue is requested
	 * when first accessed and kept until the cache is cleared or disposed.
	 * @param deviceQueues the object where the queue information will be retrieved
	 */
	public DeviceQueuesCache(DeviceQueues deviceQueues)
	{
		mDeviceQueues = deviceQueues;
	}
	
	/**
	 * Caches device queue information.
	 * @throws IOException if there is a problem in the device access
	 */
	public void cacheJobsQueue() throws IOException
	{
		if(mJobsQueueVector == null)
		{
			// The vector is assigned after the read. If the read throws, nothing is cached, and
			// the next call asks the device again.
			IJob[] jobs=null;
			if (mDeviceQueues instanceof OciCommunication)
			{
				// Only an OciCommunication receives the hidden-job list and the visible-job limit.
				// Any other source returns its full queue.
				jobs = ((OciCommunication)mDeviceQueues).getJobsQueue(mHiddenJobs, OciCommunicationCache.getMaxVisibleJobs());
			}
			else
			{
				Log.logError(this,"mDeviceCache is not an OciCommunication instance. Cannot handle hidden jobs!!");
				jobs = mDeviceQueues.getJobsQueue();	
			}
			mJobsQueueVector = new Vector();
			for(int i=0; i<jobs.length; i++)
				mJobsQueueVector.addElement(jobs[i]);
		}
	}

	/**
	 * Returns the cached queue, reading it from the device first if it is not cached.
	 * @return an array of IJob objects which have complete queue information.
	 * @throws IOException if there is a problem in the device access
	 */
	public IJob[] getJobsQueue() throws IOException
	{
		cacheJobsQueue();
		int size = mJobsQueueVector.size();
		// Returns a copy, so changing the array does not change the cache.
		IJob[] retValue = new IJob[size];
		for(int i=0; i<size; i++)
			retValue[i]=(IJob)mJobsQueueVector.elementAt(i);
		return retValue;
	}
	
	/**
	 * Returns the jobs of the cached queue accepted by the filter.
	 * 
	 * @param filter
	 * @return an array of IJob objects which has the filtered queue information.
	 * @throws IOException if there is a problem in the device access
	 */
	public IJob[] getFilteredJobsQueue( QueueFilter filter )
		throws IOException
	{
		IJob[] jobs = getJobsQueue();
		Vector filteredJobs = new Vector( jobs.length );
		IJob currentJob;
		for( int i = 0; i < jobs.length; i++ )
		{
			currentJob = jobs[i];
			// Queue order is kept. A null filter throws NullPointerException.
			if( filter.isJobValid( currentJob ) )
				filteredJobs.addElement( currentJob );
		}
		IJob[] retValue = new IJob[filteredJobs.size()];
		for(int i=0; i < filteredJobs.size(); i++)
			retValue[i] = (IJob)filteredJobs.elementAt(i);
		return retValue;
	}

	
	
	////////////////////////
	///// CacheDeviceQueue
	////////////////////////
	
	/**
	 * Adds a job to the cached queue. Clears the cache if the device cannot be read
	 * @param job the job to add
	 */
	public void addJob(IJob job)
	{
		try
		{
			cacheJobsQueue();
			mJobsQueueVector.addElement(job);
		}
		catch (IOException e)
		{
			clearAll();
		}
	}
	
	/**
	 * Replaces a job in the queue. Clears the cache if the device cannot be read
	 * @param job the job to replace
	 */
	public void replaceJob(IJob job)
	{
		try
		{	
			cacheJobsQueue();
			// The job is matched by job ID, not by equals. If no cached job has that ID, the queue
			// is left as it is.
			int position = mJobsQueueVector.indexOf(getJob(getJobId(job)));
			if (position != -1)
				mJobsQueueVector.setElementAt(job,position);
		}
		catch (IOException e)
		{
			clearAll();
		}
	}
	
	/**
	 * Deletes a job from the cached queue. Clears the cache if the device cannot be read
	 * @param job the job to delete
	 */
	public void deleteJob(IJob job)
	{
		try
		{
			cacheJobsQueue();
			// Removal here uses equals, while replaceJob and moveJob match by job ID. This is why
			// IJob implementations need equals.
			mJobsQueueVector.removeElement(job);
		}
		catch (IOException e)
		{
			clearAll();
		}
	}
	
	/**
	 * Moves a job in the cached queue. Clears the cache if the device cannot be read.
	 * @param job the job to move
	 * @param after the job after which the given job should be moved.
	 * 		  Equals null if job should be moved to position zero.
	 */
	public void moveJob(IJob job, IJob after)
	{
		try
		{
			cacheJobsQueue();
			
			// First removes the job from its old position
			mJobsQueueVector.removeElement(getJob(getJobId(job)));
			// The target index is looked up after the job is removed. Example: moving C after A in
			// [A, B, C] removes C, finds A at 0 and inserts at 1, giving [A, C, B]. An after job
			// that is not cached gives -1 + 1 = 0, so the job goes to the front.
			int afterIndex = 0;
			if (after != null)
			{
				afterIndex = mJobsQueueVector.indexOf(getJob(getJobId(after)));
				
				// After is to be inserted at the next position.
				afterIndex = afterIndex + 1;
			}
			
			// afterIndex is either 0 or indicates the position
			// where the element is to be inserted.
			mJobsQueueVector.insertElementAt(job, afterIndex);
		}
		catch (IOException e)
		{
			clearAll();
		}
	}
	
	/**
	 * Gets the job corresponding to the specified job id
	 * @param jobId the job Id to check
	 * @return the job corresponding to a given job id
	 */
	public IJob getJob(int jobId)
	{
		// Does not load the queue, and throws NullPointerException when nothing is cached.
		for(int i=0; i<mJobsQueueVector.size(); i++)
		{
			IJob job = (IJob)mJobsQueueVector.elementAt(i);
			if (jobId == getJobId(job))
				return job;
		}
		return null;
	}
	
	
	public void dumpQueueCache()
	{
		try
		{
			// Reads the queue from the device if it is not cached. An IOException is silently
			// ignored.
			IJob[] queue = getJobsQueue();
			for (int i = 0; i < queue.length; i++)
			{				
				Log.logDebug(OciCommunication.class, i + ": "
						+ queue[i].getJobName() + " "
						+  queue[i].getJobAttribute(IJobAttributes.JOB_USER_NAME) + " "
						+ ((QueueAttributes)queue[i].getQueueInformation()).getJobReason() + " "
						+ ((QueueAttributes)queue[i].getQueueInformation()).getJobSchedule() + " "
						+ ((QueueAttributes)queue[i].getQueueInformation()).getJobUsesManFeed());
			}
		}
		catch (IOException e)
		{
		}
	}
	
	/**
	 * get the job ID of a given job
	 * @param job the job to get the ID from
	 * @return the jobID of a given job
	 */
	public static final int getJobId( IJob job )
	{
		// The queue information must be QueueAttributes and its job ID an Integer, otherwise a
		// ClassCastException is thrown.
		return ((Integer)((QueueAttributes)job.getQueueInformation()).getJobID()).intValue();
	}
	
	
	public void clearAll()
	{
		mJobsQueueVector = null;
	}

	///////////////////////////////////////////
	///// CacheDeviceQueue Queue management
	///////////////////////////////////////////

	public int getJobsCount()
	{
		// Throws NullPointerException when the queue is not cached.
		return mJobsQueueVector.size();
	}
	
	public IJob removeJob(int index)
	{
		try
		{
			// getJob treats the argument as a job ID, not as a position.
			IJob jobToDelete = getJob(index);
			if(jobToDelete==null)
				return null;
			
			deleteJob(jobToDelete);
			return jobToDelete;
		}
		catch (java.lang.ArrayIndexOutOfBoundsException e)
		{
			return null;
		}
	}
	
	public IJob removeLastJob()
	{
		try
		{
			cacheJobsQueue();
			// An empty queue gives index -1, and the resulting ArrayIndexOutOfBoundsException is
			// not caught.
			return (IJob)mJobsQueueVector.remove(mJobsQueueVector.size()-1);
		}
		catch (IOException e)
		{
			clearAll();
			return null;
		}
	}
	
	public void addJobAfter(int index, IJob job)
	{
		try
		{
			cacheJobsQueue();
			// The argument is looked up as a job ID. If it is not found, indexOf(null) gives -1
			// unless the queue holds a null, so the job is inserted at the front.
			int index2 = mJobsQueueVector.indexOf(getJob(index)) + 1;
			mJobsQueueVector.insertElementAt(job, index2);
		}
		catch (IOException e)
		{
			clearAll();
		}
	}
	
	/*
	 * Processing queue hidden jobs management
	 * 
	 * note that the hidden jobs list is not affected by clearing the cached queue
	 */
	

	/**
	 * Check if a job is marked as hidden
	 * @param jobId the job ID to check
	 * @return true if the job is marked as Hidden, false otherwise
	 */
	public boolean isJobHidden(int jobId)
	{
		return mHiddenJobs.indexOf(new Integer(jobId))!=-1;
	}
	
	/**
	 * Gets the number of hidden jobs
	 * @return the number of hidden jobs
	 */
	public int getHiddenJobsCount()
	{
		return mHiddenJobs.size();
	}
	
	public void printHiddenJobList()
	{
		System.out.println(">>>>>>>>> DUMP HIDDEN JOBS");
		for(int i=0; i<mHiddenJobs.size(); i++)
			System.out.println(i+" >> "+mHiddenJobs.elementAt(i).toString());
		System.out.println("<<<<<<<<< DUMP HIDDEN JOBS");
	}
	
	
	public int getHiddenJobIndex(int jobId)
	{
		return mHiddenJobs.indexOf(new Integer(jobId));
	}
	
	/**
	 * Gets the hidden job at position index
	 * @param index position of the queried hidden job
	 * @return the hidden found at above index (null if index is out of array bounds)
	 */
	public Integer getHiddenJobAt(int index)
	{
		try
		{
			return (Integer)this.mHiddenJobs.get(index);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			return null;
		}
	}
	
	/**
	 * Removes a hidden job out of the handled list
	 * @param jobId ID of the hidden job to remove
	 * @return true if the job was successfully removed, false otherwise
	 */
	public boolean removeHiddenJob(int jobId)
	{
		// Passing an Integer object selects Vector.remove(Object), which removes by value. A plain
		// int would select remove(int) and remove by position.
		return mHiddenJobs.remove(new Integer(jobId));
	}
	
	/**
	 * Removes a hidden job found at a given position out of the handled list
	 * @param index position of the hidden job to remove
	 * @return the job removed, or null if the index is out of bounds
	 */
	public Integer removeHiddenJobAt(int index)
	{
		try
		{
			return (Integer)this.mHiddenJobs.remove(index);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			return null;
		}
	}
	
	/**
	 * remove the first hidden job in the array of hidden jobs
	 * @return the first job removed, or null if the array is empty
	 */
	public Integer removeFirstHiddenJob()
	{
		return removeHiddenJobAt(0);
	}
	
	/**
	 * add a new hidden job to the array at the end
	 * @param jobId ID of the job to set as hidden
	 */
	public void addHiddenJob(int jobId)
	{
		this.mHiddenJobs.add(new Integer(jobId));
	}
	
	/**
	 * add a new hidden job to the array at position index
	 * @param index position at which the hidden job is inserted
	 * @param jobId ID of the job to set as hidden
	 * @return true if the job was successfully added, false otherwise
	 */
	public boolean addHiddenJob(int index, int jobId)
	{
		try
		{
			// Valid positions are 0 to size inclusive. Any other position throws, and false is
			// returned.
			this.mHiddenJobs.add(index,new Integer(jobId));
			return true;
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			return false;
		}
	}
	
	/**
	 * Moves a job in the array of hidden jobs to the position after another hidden job
	 * @param fromIndex position of the job to move (fromIndex < mHiddenJobs.size())
	 * @param toJobID ID of the hidden job after which it is placed
	 */
	public void moveHiddenJobAt(int fromIndex, int toJobID)
	{
		// The target is looked up after removal. Example: with [5, 7, 9], moveHiddenJobAt(2, 5)
		// removes 9, finds 5 at 0 and inserts at 1, giving [5, 9, 7]. An unknown toJobID gives
		// position 0.
		Integer job = removeHiddenJobAt(fromIndex);
		if (job!=null)
			addHiddenJob(getHiddenJobIndex(toJobID)+1, job.intValue());
	}

	/**
	 * Disposes the internal cache vector
	 */
	public void dispose()
	{
		// Only the queue is dropped; the hidden-job list survives.
		mJobsQueueVector = null;
	}
}
