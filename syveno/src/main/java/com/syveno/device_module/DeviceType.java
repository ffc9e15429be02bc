package com.syveno.device_module;

/**
 * This holds the reference to the different type of device
 * For example adevice and aextraprintdevice
 */
public class DeviceType
{

    /*===========================
     * Statics
     *============================*/

    public static final String ADEVICE = "adevice";

    /**
     * Plain string tags. Compare them with equals, since strings read at run time need not be the
     * same instances.
     */
    public static final String AEXTRAPRINTDEVICE = "aextraprintdevice";
}
