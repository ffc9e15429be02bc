/*
 * Signals a network communication failure as an IOException, so callers that catch IOException
 * also catch it. The only constructor passes its text straight through as the exception message.
 */
package com.syveno.module.communication;

import java.io.IOException;

/**
 * Exception for network communications.
 */
public class NetworkException
        extends IOException
{
    private int mType;

    /**
     * These dotted key strings are static and shared. Nothing in this class ties them to a given
     * exception; the constructor accepts any message text.
     */
    public static String DEFAULT_TYPE    = "port_manager.exc.default_type";

    public static String CANNOT_CONNECT    = "port_manager.exc.cannot_connect";

    public static String NO_PORT_AVAILABLE = "port_manager.exc.no_port_available";

    public static String SOCKET_CLOSED    = "port_manager.exc.socket_closed";

    public static String DATA_STREAM_ERROR    = "port_manager.exc.data_stream_error";

    public static String LOCAL_HOST_NOT_RESOLVED    = "port_manager.exc.local_host_not_resolved";

    public static String NO_ACKNOLEDGE    = "port_manager.exc.no_acknowledge";


    public NetworkException(String message)
    {
        super(message);
    }
}
