/*
 * Browses a destination's default document setting set and sends every change through the device
 * behind that destination. The device entity is read from the destination once, in the
 * constructor, so a later device change on the destination is not seen here. setValue and
 * setValues let the device work out the resulting settings, merge them into the browsed set and
 * return them to the caller. Equality needs the same destination, the same device and equal
 * setting contents.
 */
package com.syveno.lombok.destination_handler;

import com.syveno.lombok.device_manager.IDeviceEntity;
import com.syveno.setting_module.ISettingSet;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetBrowser;

public final class DefaultDocumentSettings extends SettingSetBrowser
{
    // Constructors
    public DefaultDocumentSettings(IDestinationEntity destination)
    {
        super(destination.getDefaultDocumentSettingSet());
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
        SettingSet result = mDevice.getDevice().onSetDocumentSettingValue(mSettings, value);
        // Merging keeps the browsed set in step with the set handed back to the caller.
        mSettings.mergeWith(result);
        return result;
    }
    
    public ISettingSet setValues(SettingDescription[] values)
    {
        SettingSet result = mDevice.getDevice().onSetDocumentSettingValues(mSettings, values);
        mSettings.mergeWith(result);
        return result;
    }
    
    // Overiding methods
    public boolean equals(Object o)
    {
        boolean equals = (o instanceof DefaultDocumentSettings);
        if (equals)
        {
            DefaultDocumentSettings settings = (DefaultDocumentSettings)o;
            // instanceof has already rejected null and other types; all three parts must be equal.
            equals = (settings.mDestination.equals(mDestination) && settings.mDevice.equals(mDevice) && settings.mSettings.equals(mSettings));
        }
        return equals;
    }
    
    // Instance variables
    private IDestinationEntity mDestination;
    private IDeviceEntity     mDevice;
}
