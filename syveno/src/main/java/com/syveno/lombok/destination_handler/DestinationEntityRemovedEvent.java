/*
 * Event carrying the destination entity that was removed, plus its source.
 */
package com.syveno.lombok.destination_handler;

public class DestinationEntityRemovedEvent extends DestinationHandlerEvent
{
	public DestinationEntityRemovedEvent(Object source, IDestinationEntity entity)
	{
		super(source, entity);
	}
}
