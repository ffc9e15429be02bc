package com.syveno.lombok.template_handler;

import com.syveno.framework.util.AException;

/**
 * It contains the message that should appear in templates bundle
 */
public class TemplateEntityException
        extends AException {

    /** Raised when an invalid ObjectID has been passed */
    public static String INVALID_OBJECTID = "invalid.objectid";

    /**
     * Constructor for TemplateEntityException.
     *
     * @param aExceptionFlag_p String
     */
    public TemplateEntityException(String aExceptionFlag_p) {
        // The flag is a bundle key such as INVALID_OBJECTID, not a display message.
        super(aExceptionFlag_p);
    }
}
