package com.syveno.comm;

/**
 * Thrown when an attribute key is absent; only com.syveno.comm can construct it.
 */
public class MissingAttributeException extends JCGException {
        MissingAttributeException(String msg) {super(msg);}
        MissingAttributeException() {super();}
}
