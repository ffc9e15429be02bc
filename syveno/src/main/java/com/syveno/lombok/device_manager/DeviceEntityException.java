/*
 * Device entity exception carrying a composed message key that is passed to AException, with
 * INVALID_PORT and NO_DEVICE_OPTIONS as the keys defined here.
 */
package com.syveno.lombok.device_manager;

import com.syveno.framework.util.AException;

public class DeviceEntityException extends AException {

    public static String INVALID_PORT = "device_manager.exc.invalid_port";
    public static String NO_DEVICE_OPTIONS = "device_manager.exc.no_device_options";


    public DeviceEntityException(String composedMessageKey)                                                                        {
        super(composedMessageKey);
    }
}
