/*
 * Event carrying the destination entity that was added, plus its source.
 */
package com.syveno.lombok.destination_handler;

public class DestinationEntityAddedEvent extends DestinationHandlerEvent
{
	public DestinationEntityAddedEvent(Object source, IDestinationEntity entity)
	{
		super(source, entity);
	}
	
}
