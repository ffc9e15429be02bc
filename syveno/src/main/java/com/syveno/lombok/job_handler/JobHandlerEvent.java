package com.syveno.lombok.job_handler;

import com.syveno.framework.util.AEventObject;

/**
 * Base for handler-level events; it carries nothing beyond the source.
 */
public class JobHandlerEvent extends AEventObject {

    /** Constructor of the source of the event */
    public JobHandlerEvent(Object source) {
        super(source);
    }
}
