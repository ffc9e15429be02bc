package com.syveno.lombok.source_handler;

import com.syveno.util.IListener;

/**
 * Source Entity Event Listener.
 */
public interface ISourceEntityListener extends IListener
{
}
