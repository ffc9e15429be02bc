/*
 * Replacement event: getEntity returns the new destination and getOldDestination the one it
 * replaced.
 */
package com.syveno.lombok.destination_handler;

public class DestinationEntityReplacedEvent extends DestinationHandlerEvent
{
	private IDestinationEntity mOldDestination;

	public DestinationEntityReplacedEvent(Object source, IDestinationEntity oldDestination, IDestinationEntity newDestination)
	{
		// The superclass stores the new destination.
		super(source, newDestination);
		mOldDestination = oldDestination;
	}
	
	public IDestinationEntity getOldDestination()
	{
		return mOldDestination;
	}
	
}
