/*
 * Browses a destination's default job setting set and sends every change through the device behind
 * that destination. The device entity is read from the destination once, in the constructor, so a
 * later device change on the destination is not seen here. setValue and setValues let the device
 * work out the resulting job settings, merge them into the browsed set and return them. Equality
 * needs the same destination, the same device and equal setting contents.
 */
package com.syveno.lombok.destination_handler;

import com.syveno.lombok.device_manager.IDeviceEntity;
import com.syveno.setting_module.ISettingSet;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetBrowser;

public final class DefaultJobSettings extends SettingSetBrowser
{
    // Constructors
    public DefaultJobSettings(IDestinationEntity destination)
    {
        super(destination.getDefaultJobSettingSet());
        mDestination = destination;
        mDevice = destination.getDeviceEntity();
    }
    
    // Accessor methods
    public IDestinationEntity getDestination()
    {
        return mDestination;
    }
    
    public IDeviceEntity getDevice()
    {
        return mDevice;
    }
    
    // Implementation of ISettingSet interface
    public ISettingSet setValue(SettingDescription value)
    {
        SettingSet result = mDevice.getDevice().onSetJobSettingValue(mSettings, value);
        // Merging keeps the browsed set in step with the set handed back to the caller.
        mSettings.mergeWith(result);
        return result;
    }
    
    public ISettingSet setValues(SettingDescription[] values)
    {
        SettingSet result = mDevice.getDevice().onSetJobSettingValues(mSettings, values);
        mSettings.mergeWith(result);
        return result;
    }
    
    // Overiding methods
    public boolean equals(Object o)
    {
        boolean equals = (o instanceof DefaultJobSettings);
        if (equals)
        {
            DefaultJobSettings settings = (DefaultJobSettings)o;
            // instanceof has already rejected null and other types; all three parts must be equal.
            equals = (settings.mDestination.equals(mDestination) && settings.mDevice.equals(mDevice) && settings.mSettings.equals(mSettings));
        }
        return equals;
    }
    
    // Instance variables
    private IDestinationEntity mDestination;
    private IDeviceEntity     mDevice;
}
