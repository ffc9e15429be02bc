package com.syveno.framework;

import com.syveno.framework.util.AException;

public class StartServiceException extends AException {

    /**
     * Predefined message value for this exception.
     */
    public static final String CANNOT_START = "txt_service_exc_cannot_start";

    /*
     * It's the constructor
     *
     * @param	message specify the message
     */
    public StartServiceException(String message) {
        super(message);
    }
}
