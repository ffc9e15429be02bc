package com.syveno.lombok.template_handler;

import com.syveno.framework.util.AException;

/**
 * It contains the message that should appear in templates bundle
 */
public class TemplateHandlerException extends AException {

    /** Raised when an invalid ObjectID has been passed */
    public static String INVALID_OBJECTID = "invalid.objectid";

    /**
     * Raised when a Template could not be found given its ObjectUID or
     * ObjectID.
     */
    public static String TEMPLATE_ENTITY_NOT_FOUND = "template.entity.not.found";

    /**
     * Constructor for TemplateHandlerException.
     *
     * @param aExceptionFlag_p String
     */
    public TemplateHandlerException(String aExceptionFlag_p) {
        // aExceptionFlag_p is one of the bundle keys above, INVALID_OBJECTID or
        // TEMPLATE_ENTITY_NOT_FOUND, and is passed unchanged to AException.
        super(aExceptionFlag_p);
    }
}
