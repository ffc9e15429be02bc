package com.syveno.device_module;

/**
 * Exception for the DeviceManager classes.
 */
public class DeviceException extends java.lang.Exception {
    public static final String NO_DEVICE_OPTIONS= "device_module.exc.no_device_options";

    /**
     * The infos argument is passed to the superclass, so getMessage() returns it for these
     * exceptions.
     */
    public DeviceException(String infos){
        super(infos);
    }
}
