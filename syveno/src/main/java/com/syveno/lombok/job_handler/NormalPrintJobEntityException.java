package com.syveno.lombok.job_handler;

/**
 * Subclass of JobEntityException, so catching that type also catches this one.
 */
public class NormalPrintJobEntityException extends JobEntityException {
    /** Constructor */
    public NormalPrintJobEntityException() {
            super();
    }
    /** Constructor with the message of the exception */
    public NormalPrintJobEntityException(String str) {
            super(str);
    }
}
