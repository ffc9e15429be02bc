package com.syveno.util;

/**
 * Marker of the events a {@link Distributor} carries.
 */
public interface IEvent
{
}
