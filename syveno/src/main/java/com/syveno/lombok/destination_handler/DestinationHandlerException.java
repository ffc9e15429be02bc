/*
 * Handler exception created from a message key, such as either of the two key constants declared
 * below.
 */
package com.syveno.lombok.destination_handler;

import com.syveno.framework.util.AException;

public class DestinationHandlerException extends AException
{
    public DestinationHandlerException(String key)
    {
        super(key);
    }
    
    
    // Keys for exceptions
    public static String NOT_FOUND = "destination_handler.exc.not_found";
    public static String INVALID_DEFAULT = "destination_handler.exc.invalid_default";
}
