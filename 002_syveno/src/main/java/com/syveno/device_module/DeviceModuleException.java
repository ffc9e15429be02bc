package com.syveno.device_module;

/**
 * Exception for the DeviceManager classes.
 */
public class DeviceModuleException extends java.lang.Exception
{
    public static final String INVALID_MODEL = "device_module.exc.invalid_model";

    /**
     * As in DeviceException, infos is not kept, so getMessage() of this exception returns null.
     */
    public DeviceModuleException(String infos)
    {
    }
}
