package com.syveno.lombok.job_handler;

/**
 * The new job sits in the base event's entity and the old one is kept here; both share one index.
 */
public class JobEntityReplacedEvent extends JobHandlerJobEvent {
    /** The old job*/
    private IJobEntity mOldJob=null;

    /** Constructor
     *@param source The source of the event
     *@param oldJob The old job
     *@param job The new job
     *@param index The index of the jobs
     */
    public JobEntityReplacedEvent(Object source, IJobEntity oldJob, IJobEntity job, int index) {
        super(source, job, index);
        mOldJob=oldJob;
    }

    /** Returns the old job */
    public IJobEntity getOldEntity() {
        return mOldJob;
    }
}
