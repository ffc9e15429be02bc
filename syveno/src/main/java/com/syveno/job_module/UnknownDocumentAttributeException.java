/*
 * Unchecked exception for a Document attribute name that is not recognised.
 */
package com.syveno.job_module;

/**
 * Unknown Attribute for a <code>Document</code> object.
 */
public class UnknownDocumentAttributeException extends RuntimeException {

    public UnknownDocumentAttributeException() {
        super();
    }

    /**
     * The message given here is what getMessage returns.
     */
    public UnknownDocumentAttributeException(String message) {
        super(message);
    }
}
