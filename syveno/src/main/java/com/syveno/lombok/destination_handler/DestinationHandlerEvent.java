/*
 * Base for handler events: besides the source, it keeps the destination entity concerned, which
 * getEntity returns unchanged.
 */
package com.syveno.lombok.destination_handler;

import com.syveno.framework.util.AEventObject;

public class DestinationHandlerEvent extends AEventObject
{
	public DestinationHandlerEvent(Object source, IDestinationEntity entity)
	{
		super(source);
		mDestinationEntity = entity;
	}
	
	public IDestinationEntity getEntity()
	{
		return mDestinationEntity;
	}
	
	private IDestinationEntity mDestinationEntity;
}
