/*
 * Service whose one added call returns the current actor entity.
 */
package com.syveno.framework.actor_handler;

import com.syveno.framework.IService;

public interface IActorHandler extends IService {
    public IActorEntity getCurrentActor();

}
