package com.syveno.framework.persistence_service;

import com.syveno.framework.IService;
import com.syveno.framework.ObjectID;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * This interface defines the common functionalities of a persistence service.
 * <BR>
 */
public interface IPersistenceService extends IService
{
    //-----------------------------------------------------------------------
    // Object
    //-----------------------------------------------------------------------

   /**
    * Retrieves a persistent object from its #ObjectID.
    * @param pID the #ObjectID the object belongs to.
    * @return an IPersistentObject whith a well definded #ObjectID.
    */
    public IPersistentObject getObject(ObjectID pID)
    throws PersistenceException;

   /**
    * Retrieves a persistent object from its name.
    * @param pName the name.
    * @return an IPersistentObject whith a well definded name.
    */
    public IPersistentObject getObject(String pName)
    throws PersistenceException;

   /**
    * Stores the object in the persistence area, using the factory to get
    * the data to be stored.
    * @param pObject the object to store.
    */
    public void storeObject(IPersistentObject pObject)
    throws PersistenceException;

   /**
    * We force here the object immediate storing and the persistent data immediately
    * (not lazy storing, only valid if the persistence area is a file system).
    */
    public void storeObjects()
    throws PersistenceException;

   /**
    * Adds a persistent object to the persistence area. Add == Store.
    * @param pObject the object to add.
    */
    public void addObject(IPersistentObject pObject);

   /**
    * Remove the object reference from the persistence service (conversely to add)
    * but do not delete the object ... an req to life (ie under java is it worth toº
    * call System.gc()) is done.
    * @param pObject the object to remove.
    */
    public void removeObject(IPersistentObject pObject);

   /**
    * Removes the persistent object from the persistence area, so calling
    * System.gc() do not keep in memory this object.
    * @param pObject the object to delete.
    */
    public void deleteObject(IPersistentObject pObject)
    throws PersistenceException;

   /**
    * Purifies the persistence area deleting unused objects,
    * until every object is referenced.
    */
    public void purifyPersistenceArea();

    //-----------------------------------------------------------------------
    // Info
    //-----------------------------------------------------------------------

   /**
    * Returns the number of stored objects.
    * @return an int, the number of stored objects in the persistence area.
    */
    public int getNbStoredObjects();

   /**
    * Returns the number of registered objects.
    * @return an int, the number of registered in the persistence service objects.
    */
    public int getNbRegisteredObjects();

    //-----------------------------------------------------------------------
    // Listeners
    //-----------------------------------------------------------------------

   /**
    * Adds the specified listener.
    * @param pListener a persistence service listener.
    */
    public void addPersistenceServiceListener(IPersistenceServiceListener pListener);

   /**
    * Removes the specified listener.
    * @param pListener an already registered persistence service listener.
    */
    public void removePersistenceServiceListener(IPersistenceServiceListener pListener);

    //-----------------------------------------------------------------------
    // Import/Export
    //-----------------------------------------------------------------------

   /**
    * Imports some objects in this persistence service.
    * @param pFileNames the names of the files in which the objects to
    * import are stored.
    */
    public void importObjects(String[] pFileNames)
    throws PersistenceException;

   /**
    * Imports an object.
    * @param pClass the class of the object to import.
    * @param pSource the source file.
    * @return the imported object.
    */
    public IPersistentObject importObject(Class pClass, InputStream pSource)
    throws PersistenceException;

   /**
    * Exports an object.
    * @param pObject the object to export.
    * @param pDest the destination file.
    */
    public void exportObject(IPersistentObject pObject, OutputStream pDest)
    throws PersistenceException;

    //-----------------------------------------------------------------------
    // Options
    //-----------------------------------------------------------------------
    
   /**
    * Sets automatic zipping
    * @param pValue whether the persistence area has to be zipped or not
    */
    public void setPerformZip(boolean pValue);
}
