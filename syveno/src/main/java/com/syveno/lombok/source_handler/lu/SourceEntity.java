/*
 * Represents one source as a named entity tied to a device. Its port is not stored: each call
 * fetches it from that device. The name starts as a fixed label until setName replaces it.
 */
package com.syveno.lombok.source_handler.lu;

import com.syveno.framework.lu.AEntity;
import com.syveno.lombok.device_manager.IDeviceEntity;
import com.syveno.lombok.port_manager.IPortEntity;
import com.syveno.lombok.source_handler.ISourceEntity;
import com.syveno.lombok.source_handler.ISourceEntityListener;
import com.syveno.util.IEvent;
import com.syveno.util.IEventDispatcher;
import com.syveno.util.IListener;

public class SourceEntity extends AEntity implements ISourceEntity, IEventDispatcher {
	private String mSourceEntityName = "File System";
	/**
	 * Set only by the constructor. If it is null, getPortEntity throws NullPointerException.
	 */
	private IDeviceEntity mDeviceEntity = null;

	public SourceEntity(IDeviceEntity iDeviceEntity) {
		mDeviceEntity = iDeviceEntity;
	}

	@Override
	public void dispatchEvent(IEvent iEvent, IListener iListener) {
		// Throws ClassCastException if the listener does not implement ISourceEntityListener.
		ISourceEntityListener eventListener = (ISourceEntityListener)iListener;

		
	}

	@Override
	public void addSourceEntityListener(ISourceEntityListener iSourceEntityListener) {
		
	}

	@Override
	public void removeSourceEntityListener(ISourceEntityListener iSourceEntityListener) {
		
	}

	@Override
	public void setName(String iName) {
		mSourceEntityName = iName;
	}

	@Override
	public String getName() {
		return mSourceEntityName;
	}
	@Override
	public IPortEntity getPortEntity() {
		return mDeviceEntity.getPortEntity();
	}
}
