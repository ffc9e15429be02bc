package com.syveno.framework.actor_handler.lu;

import com.syveno.framework.ObjectID;
import com.syveno.framework.actor_handler.IActorEntity;
import com.syveno.framework.persistence_service.IPersistentObject;
import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.framework.persistence_service.factory.APersistentDataFactory;
import com.syveno.framework.persistence_service.factory.StringMap;

/**
 * Persists the handler's current actor as a reference: only its ObjectID string is written, and
 * the actor is loaded separately through the persistence service.
 */
public class ActorHandlerFactory_1_0 
  extends APersistentDataFactory {

/*------------------------------------------------------------------------*/
/*-----------------------------  METHODS  --------------------------------*/
/*------------------------------------------------------------------------*/

/**
   * @return the version tag for this persistent factory.
   */
  protected String getObjectVersion() {
    return "1.0";
  }


/*------------------------------------------------------------------------*/
/*-----------------------------  IMPL. METHODS  --------------------------*/
/*------------------------------------------------------------------------*/

  /**
   * This method is used to return a persistent data object representation
   * of this object.
   *
   * @param inData the string map representation of the object.
   * @return the persistent data object representing the object.
   * @exception PersistenceException Thrown in case of errors.
   */
  protected PersistentData formatStringMap(StringMap inData,
                                           String in_version)
    throws PersistenceException {

    // node name
    final String NODE_NAME = "actor_entity";

    // create the persistent data.
    PersistentData data = new PersistentData(NODE_NAME);

    //add current actor

    String tmp = inData.getLeaf(ActorHandler.KEY_CURRENT_ACTOR);
    // The leaf holds the string written by formatPersistentData. ObjectID.toString and fromString
    // must round-trip for the actor to be found again.
    ObjectID id = ObjectID.fromString(tmp);

    // get Actor
    IActorEntity actor = (IActorEntity)super.getPersistenceService().getObject(id);

    data.addData(
      ActorHandler.KEY_CURRENT_ACTOR, actor);

    return data;
  }

  /**
   * This method is used to return a string map representation
   * of this object.
   *
   * @param inData the persistent data object representation of
   *               the object.
   * @return the string map representing the object.
   * @exception PersistenceException Thrown in case of errors.
   */
  protected StringMap formatPersistentData(PersistentData inData) 
    throws PersistenceException {

    // create the persistent data.
    StringMap map = new StringMap("actor_handler");

    //add current actor
    String key = ActorHandler.KEY_CURRENT_ACTOR;

    IPersistentObject actor = (IPersistentObject)inData.getData(key);
    
    // The current actor must also implement IPersistentObject, otherwise this cast fails.
    map.addLeaf(key, actor.getObjectID().toString());

    return map;
  }


}
