package com.syveno.util.socket;

/**
 * The exception to deal with a timeout expired.
 * When using sockets, continuous reading on the socket is done while
 * there is no this kind of exception.
 */

public class TimeoutException extends RuntimeException{
}
