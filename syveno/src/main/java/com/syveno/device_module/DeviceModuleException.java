package com.syveno.device_module;

/**
 * Exception for the DeviceManager classes.
 */
public class DeviceModuleException extends java.lang.Exception
{
    public static final String INVALID_MODEL = "device_module.exc.invalid_model";

    /**
     * infos is kept as the message, so getMessage() of this exception returns it.
     */
    public DeviceModuleException(String infos)
    {
        super(infos);
    }
}
