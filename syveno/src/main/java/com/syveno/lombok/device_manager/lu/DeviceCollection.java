/*
 * Stores device entities in a hashtable-backed collection keyed by each entity's object ID, so
 * adding, removing and looking up all go through that ID.
 */
package com.syveno.lombok.device_manager.lu;

import com.syveno.framework.ObjectID;
import com.syveno.framework.util.HashtableCollection;
import com.syveno.framework.util.InvalidParameterException;
import com.syveno.lombok.device_manager.IDeviceEntity;

public class DeviceCollection extends HashtableCollection
{
	public void addDeviceEntity( IDeviceEntity newDevice ) throws InvalidParameterException
	{
		addObject( newDevice.getObjectID(), newDevice );
	}
	
	public void removeDeviceEntity( IDeviceEntity oldDevice ) throws InvalidParameterException
	{
		removeObject( oldDevice.getObjectID() );
	}
	
	public IDeviceEntity getDeviceEntity( ObjectID id ) throws InvalidParameterException
	{
		// The cast assumes the stored object is an IDeviceEntity, which holds when entries are
		// added only through addDeviceEntity.
		return (IDeviceEntity)getObject(id);
	}
}
