package com.syveno.framework.actor_handler.lu;

import com.syveno.framework.actor_handler.IActorEntity;
import com.syveno.framework.actor_handler.IActorHandler;
import com.syveno.framework.lu.AService;
import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;

/**
 * Service that exposes the application's current actor. It starts with an empty ActorEntity until
 * persisted data replaces it.
 */
public class ActorHandler 
  extends AService
  implements IActorHandler {
  
  
  /*------------------------------------------------------------------------*/
/*----------------------------  ATTRIBUTES  ------------------------------*/
/*------------------------------------------------------------------------*/

  /**
   * This is the current actor that uses the application
   */
  private IActorEntity mCurrentActor = new ActorEntity();

/*------------------------------------------------------------------------*/
/*-----------------------------  CONSTANTS  ------------------------------*/
/*------------------------------------------------------------------------*/

  /** key on the persistent base for the current actor */
  public static String KEY_CURRENT_ACTOR="current_actor";


  /*------------------------------------------------------------------------*/
  /*-----------------------------  IService METHODS  ------------------------------*/
  /*------------------------------------------------------------------------*/

    /**
     * Defines the behavior of the service when it is asked to start.
     */

    public void startService() {

      // Start and stop only log; all state lives in mCurrentActor.
      getFramework().getLogService().logDebug("Actor Handler started");
    
    }


   /**
     * Defines the behavior of the service when it is asked to stop.
     */

    public void stopService() {

      getFramework().getLogService().logDebug("Actor Handler stopped");

    }

/*------------------------------------------------------------------------*/
/*-----------------------------  AService METHODS  ------------------------------*/
/*------------------------------------------------------------------------*/

  /**
   * Returns the current actor
   **
   * @returns Object Current Actor
   */

  public IActorEntity getCurrentActor(){
    // Returns the held instance itself, so preference changes made by callers act on the handler's
    // actor directly.
    return mCurrentActor;
  }
      

  protected void setInternalData(PersistentData inData) 
    throws PersistenceException {
      // Replaces the current actor with the restored object, discarding the default one. The
      // stored value must be an IActorEntity.
      mCurrentActor = (IActorEntity)inData.getData(KEY_CURRENT_ACTOR);
  }

  /**
   * Stores the actor object itself. ActorHandlerFactory_1_0 reduces it to its ObjectID when
   * writing.
   */
  protected PersistentData getInternalData()
    throws PersistenceException {

    /* create the persistent map */
    PersistentData data = new PersistentData("ActorHandler");

    // set the data for storage
    data.addData(KEY_CURRENT_ACTOR, getCurrentActor());
    return data;
  }

}
