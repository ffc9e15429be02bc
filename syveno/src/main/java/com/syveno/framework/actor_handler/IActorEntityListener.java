package com.syveno.framework.actor_handler;

/**
 * This interface is to be implemented when listener
 * has to be informed about changes about an actor
 * entity.
 */

public interface IActorEntityListener {
    /**
     * Takes no arguments, so listeners must query the entity themselves to learn what changed.
     */
    public void actorEntityChanged();
}
