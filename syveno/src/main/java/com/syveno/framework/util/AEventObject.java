package com.syveno.framework.util;

import com.syveno.util.IEvent;

import java.util.EventObject;

/**
 * Title:		    AEventObject
 * Description:     All the framework events must extend this
 *
 */
public abstract class AEventObject extends EventObject implements IEvent
{
	/**
	 * EventObject throws IllegalArgumentException for a null source.
	 */
	public AEventObject(Object source)
	{
		super(source);
	}

	public Object getSource()
	{
		return super.getSource();
	}
}
