package com.syveno.util;

import java.util.EventListener;

/**
 * Parent of every listener an {@link Distributor} hands events to.
 */
public interface IListener extends EventListener
{
}
