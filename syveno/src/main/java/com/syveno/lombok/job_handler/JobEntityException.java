package com.syveno.lombok.job_handler;

import com.syveno.framework.util.AException;

/**
 * Parent of NormalPrintJobEntityException, so catching this type also catches that one.
 */
public class JobEntityException extends AException {
    /** Constructor */
    public JobEntityException() {
        super();
    }

    /** Constructor of the message of the exception */
    public JobEntityException(String message) {
        super(message);
    }
}
