package com.syveno.comm;

/**
 * Constructors are package-private, so only com.syveno.comm classes create it.
 */
public class InvalidAttributeException extends JCGException {
        InvalidAttributeException(String msg) {super(msg);}
        InvalidAttributeException(){super();}
}
