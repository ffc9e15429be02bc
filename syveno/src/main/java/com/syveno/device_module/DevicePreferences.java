/*
 * An empty subclass, so every member and behaviour comes unchanged from DeviceModule.
 */
package com.syveno.device_module;

public class DevicePreferences extends DeviceModule
{
}
