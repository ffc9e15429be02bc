/*
 * Base event pairing a source with an optional device entity; the one-argument constructor leaves
 * the entity null, so getEntity() may return null.
 */
package com.syveno.lombok.device_manager;

import com.syveno.framework.util.AEventObject;

public class DeviceManagerEvent extends AEventObject {

	private IDeviceEntity mEntity = null;

	public DeviceManagerEvent(Object o) {
		this(o,null);
	}
	
	public DeviceManagerEvent(Object o, IDeviceEntity entity) {
		super(o);
		mEntity = entity;
	}
	
	public IDeviceEntity getEntity(){
		return mEntity;	
	}
}
