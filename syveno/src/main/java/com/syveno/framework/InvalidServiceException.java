/*
 * Exception declared by IFramework.lookupService; its four string constants name the reasons a
 * service id could not be resolved, and the constructor passes the message to AException.
 */
package com.syveno.framework;

import com.syveno.framework.util.AException;

public class InvalidServiceException extends AException {

    public static final String SERVICE_NOT_FOUND = "txt_service_exc_not_found";

    public static final String INVALID_SERIVICE_NAME = "txt_service_exc_invalid_name";

    public static final String NOT_A_SERVICE = "txt_service_exc_not_a_service";

    public static final String SERVICE_CLASS_ACCESS =
            "txt_service_exc_class_access";

    /*
     * It's the constructor
     *
     * @param	message specify the message
     */

    public InvalidServiceException(String message) {
        super(message);
    }
}
