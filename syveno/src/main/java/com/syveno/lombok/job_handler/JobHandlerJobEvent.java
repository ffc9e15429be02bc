package com.syveno.lombok.job_handler;

public class JobHandlerJobEvent extends JobHandlerEvent {
    /** The job entity of the event */
    private IJobEntity mJobEntity=null;

    /** The index of the job entity */
    private int mJobEntityIndex=-1;

    /** Constructor with the source of the event and the job entity */
    public JobHandlerJobEvent(Object source, IJobEntity entity) {
        // The index stays -1 with this constructor, so -1 means no index was given, not a position
        // in the list.
        super(source);
        mJobEntity=entity;
    }

    /** Constructor with the source of the event, the job entity and the index of the job entity */
    public JobHandlerJobEvent(Object source, IJobEntity entity, int index) {
        super(source);
        mJobEntity=entity;
        mJobEntityIndex=index;
    }

    /** Returns the job entity */
    public IJobEntity getEntity() {
        return mJobEntity;
    }

    /** Returns the index of the job entity */
    public int getJobEntityIndex() {
        return mJobEntityIndex;
    }
}
