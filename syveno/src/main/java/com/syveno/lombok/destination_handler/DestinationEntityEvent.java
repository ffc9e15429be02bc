/*
 * Base event about one destination, holding only its source object.
 */
package com.syveno.lombok.destination_handler;

import com.syveno.framework.util.AEventObject;

public class DestinationEntityEvent extends AEventObject
{
	public DestinationEntityEvent(Object source)
	{
		super(source);
	}
	
}
