/*
 * Adds no members to IDevice; it serves only as a distinct type.
 */
package com.syveno.device_module.device;

import com.syveno.device_module.IDevice;

public interface IScanner extends IDevice
{
}
