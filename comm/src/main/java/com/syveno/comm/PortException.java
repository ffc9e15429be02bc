package com.syveno.comm;

/**
 * Thrown when no local source port can be bound; only com.syveno.comm can construct it.
 */
public class PortException extends JCGException {
        PortException() {super();}
}
