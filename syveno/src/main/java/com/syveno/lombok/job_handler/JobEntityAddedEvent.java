package com.syveno.lombok.job_handler;

/**
 * Carries the added job and its index in the handler's list.
 */
public class JobEntityAddedEvent extends JobHandlerJobEvent {
    /** Constructor with the source of the event, the entity and the index of this entity */
    public JobEntityAddedEvent(Object source, IJobEntity entity, int index) {
        super(source, entity, index);
    }
}
