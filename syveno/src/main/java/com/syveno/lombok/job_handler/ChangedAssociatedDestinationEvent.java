/*
 * Job entity event whose source is an IJobEntity; it sets no changed object, so getChangedObject
 * returns null.
 */
package com.syveno.lombok.job_handler;

public class ChangedAssociatedDestinationEvent extends JobEntityEvent {
    /** Constructor with the source */
    public ChangedAssociatedDestinationEvent(IJobEntity source) {
        super(source);
    }
}
