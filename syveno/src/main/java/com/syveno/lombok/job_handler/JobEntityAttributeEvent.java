package com.syveno.lombok.job_handler;

import com.syveno.util.ConstantString;

/**
 * The changed object must be a ConstantString, or getAttributeKey throws ClassCastException.
 */
public class JobEntityAttributeEvent extends JobEntityEvent {

    /** Constructor with the source and the key of the changed attribute */
    public JobEntityAttributeEvent(Object source, Object changedObject) {
        super(source, changedObject);
    }

    /** Returns the key of the changed attribute */
    public ConstantString getAttributeKey() {
        return (ConstantString)getChangedObject();
    }
}
