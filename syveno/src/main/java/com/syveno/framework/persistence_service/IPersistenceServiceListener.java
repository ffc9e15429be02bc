package com.syveno.framework.persistence_service;

import com.syveno.util.IListener;

/**
 * This interface is the listener of persistence service events : it has to be
 * defined in order for classes to be notified of events like "object
 * has been stored".
 * <BR>
 */
public interface IPersistenceServiceListener extends IListener
{
   /**
    * This method is called when an object has been restored from memory.
    * @param pEvent the PersistenceEvent encapsulating useful informations.
    */
    public void objectRestored(PersistenceEvent pEvent);

   /**
    * This method is called when an object has been stored.
    * @param pEvent the PersistenceEvent encapsulating useful informations.
    */
    public void objectStored(PersistenceEvent pEvent);

   /**
    * This method is called when objects have been stored (basicaly, persistence
    * area is on a filesystem).
    * @param pEvent the PersistenceEvent encapsulating useful informations.
    */
    public void objectsStored(PersistenceEvent pEvent);
}
