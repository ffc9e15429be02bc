package com.syveno.lombok.job_handler;

import com.syveno.lombok.destination_handler.IDestinationEntity;

/**
 * The changed object must be an IDestinationEntity or null, because getDestination casts it.
 */
public class JobEntityDestinationEvent extends JobEntityEvent {

    /** Constructor with the source and the new destination */
    public JobEntityDestinationEvent(Object source, Object object) {
        super(source, object);
    }

    /** Returns the new destination */
    public IDestinationEntity getDestination() {
        return (IDestinationEntity)getChangedObject();
    }

}
