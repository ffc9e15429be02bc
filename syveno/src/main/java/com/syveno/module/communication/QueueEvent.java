package com.syveno.module.communication;

import com.syveno.job_module.IJob;

/**
 * Class describing an event in the queue.
 *
 */
public class QueueEvent
{
    private IJob mJob = null;
    /**
     * This stays null when the one-job constructor is used, so callers of getJob2 must allow for
     * null.
     */
    private IJob mJob2 = null;
    
    /**
     * Return the IJob associated with this event.
     * 
     * @return the IJob associated with this event
     */
    public IJob getJob() { return mJob; }
    /**
     * Return the second IJob associated with this event.
     * 
     * @return the second IJob associated with this event.
     */
    public IJob getJob2() { return mJob2; }

    /**
     * QueueEvent constructor, with one job. 
     * @param job the job for this event
     */
    public QueueEvent(IJob job)
    {
        super();
        mJob = job;
    }
    
    /**
     * Neither job is checked here; either may be null.
     */
    public QueueEvent(IJob job, IJob job2)
    {
        super();
        mJob = job;
        mJob2 = job2;
    }
}
