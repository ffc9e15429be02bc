package com.syveno.comm;

/**
 * Thrown when the print server does not acknowledge a command; only com.syveno.comm can construct it.
 */
public class NoAckException extends JCGException {
        NoAckException() {super();}
}
