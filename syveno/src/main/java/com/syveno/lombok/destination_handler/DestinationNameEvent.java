/*
 * Event carrying the new name of a destination.
 */
package com.syveno.lombok.destination_handler;

public class DestinationNameEvent extends DestinationEntityEvent
{

	/**
	 * Leaves the name null, so getName returns null.
	 */
	public DestinationNameEvent(Object source)
	{
		super(source);
	}

	public DestinationNameEvent(Object source, String name)
	{
		super(source);
		mName = name;
	}
	
	public String getName()
	{
		return mName;
	}
	
	private String mName; // The new name of the destination
}
