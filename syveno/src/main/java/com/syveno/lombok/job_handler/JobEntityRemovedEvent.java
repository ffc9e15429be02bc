package com.syveno.lombok.job_handler;

/**
 * Carries the removed job and its index in the handler's list.
 */
public class JobEntityRemovedEvent extends JobHandlerJobEvent {
    /** Constructor with the source of the event, the entity and the index of this entity */
    public JobEntityRemovedEvent(Object source, IJobEntity entity, int index) {
        super(source, entity, index);
    }
}
