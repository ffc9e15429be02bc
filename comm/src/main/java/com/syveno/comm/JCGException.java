package com.syveno.comm;

/**
 * Base of the gateway exceptions; only com.syveno.comm classes can construct one.
 */
public class JCGException extends Exception {
        JCGException(String msg) {super(msg);}
        JCGException() {super();}
}
