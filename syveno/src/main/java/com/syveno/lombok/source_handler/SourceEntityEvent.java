/*
 * Event carrying its source object and an integer event type that is set once in the constructor
 * and only read afterwards.
 */
package com.syveno.lombok.source_handler;

import com.syveno.framework.util.AEventObject;

public class SourceEntityEvent extends AEventObject
{
	private int mEventType = 0;

	public SourceEntityEvent(Object pSource, int pEventType)
	{
		super(pSource);
		mEventType = pEventType;
	}

	public int getEventType()
	{
		return mEventType;
	}
}
