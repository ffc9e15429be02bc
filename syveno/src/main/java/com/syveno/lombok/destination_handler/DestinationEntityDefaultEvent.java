/*
 * Event carrying the destination entity that is now the default.
 */
package com.syveno.lombok.destination_handler;

public class DestinationEntityDefaultEvent extends DestinationHandlerEvent
{
	public DestinationEntityDefaultEvent(Object source, IDestinationEntity entity)
	{
		super(source, entity);
	}
}
