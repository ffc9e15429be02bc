package com.syveno.lombok.job_encoder;

import com.syveno.framework.util.AException;

/**
 * Base type for this package's exceptions. EncodingException extends it, so catching this type
 * also catches encoding failures.
 */
public class JobEncoderException extends AException {

    /**
     * Constructor
     */
    public JobEncoderException() {
        super();
    }

    /**
     * Constructor
     * @param message Error message
     */
    public JobEncoderException(String message) {
        super(message);
    }

    /**
     * Constructor
     * @param message Error message
     * @param cause Original cause
     */
    public JobEncoderException(String message, Exception cause) {
        super(message, cause);
    }

}
