package com.syveno.lombok.port_manager;

/**
 * Thrown when a protocol type is not supported.
 */
public class InvalidProtocolTypeException extends RuntimeException
{

}
