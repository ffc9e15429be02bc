package com.syveno.job_module;

/**
 * Unknown Attribute for a job object.
 */
public class UnknownJobAttributeException extends RuntimeException {

    public UnknownJobAttributeException() {
        super();
    }

    /**
     * The message becomes the detail text returned by getMessage.
     */
    public UnknownJobAttributeException(String message) {
        super(message);
    }
}
