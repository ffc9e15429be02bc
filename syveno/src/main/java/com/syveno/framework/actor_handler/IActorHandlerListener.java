/*
 * Empty listener interface for the actor handler, declaring no callbacks.
 */
package com.syveno.framework.actor_handler;

public interface IActorHandlerListener {

}
