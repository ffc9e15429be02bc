package com.syveno.framework.persistence_service;

import com.syveno.framework.ObjectID;

/**
 * This interface defines the common functionalities of a framework
 * persistent object.
 * <BR>
 */
public interface IPersistentObject
{
   /** The name of the object version tag */
    final static String KEY_OBJECT_VERSION = "object_version";
   /** The name of the framework version tag */
    final static String KEY_FRAMEWORK_VERSION = "framework_version";
   /** The name of the object id tag */
    final static String KEY_OBJECT_ID = "object_id";
   /** The name of the class name tag */
    final static String KEY_CLASS_NAME = "class_name";
   /** The name of the internal data tag */
    final static String KEY_INTERNAL_DATA = "internal_data";
   /** The name of the main data tag */
    final static String KEY_MAIN_DATA = "main_data";

    //-----------------------------------------------------------------------
    // Attributes
    //-----------------------------------------------------------------------

   /**
    * Sets the persitent state of this object.
    * @param pIsPersitent if this object is going to be persisted.
    */
    public void setPersistent(boolean pIsPersitent);

   /**
    * Tells if this object is persisent or not.
    * @return whether this object is persitented.
    */
    public boolean isPersistent();

   /**
    * Gets the internal persistent data of this object.
    * This is like an object leaf AND an internal data branch.
    * @return A PersistentData which define the internal state of this object.
    */
    public PersistentData getPersistentData()
    throws PersistenceException;

   /**
    * Sets the internal persistent data of this object.
    * @param pData the PersistentData to restore this object state.
    */
    public void setPersistentData(PersistentData pData)
    throws PersistenceException;

   /**
    * Sets the ObjectID of this object. The ObjectID is a key which makes the
    * object is unique in the system and stable java session to java session.
    * @param pObjID the new ObjectID.
    */
    public void setObjectID(ObjectID pObjID);

   /**
    * Returns the ObjectID of this object. The ObjectID is a key which makes the
    * object is unique in the system and stable java session to java session.
    * @return the ObjectID that defines this object.
    */
    public ObjectID getObjectID();

   /**
    * Returns the object version of this object.
    * @return a String and no more !
    */
    public String getObjectVersion();

   /**
    * Returns the framework version of this object.
    * @return a String and no more !
    */
    public String getFrameworkVersion();

   /**
    * Returns the class name of this object.
    * This is sometimes needed at object construction time.
    * @return a String and no more !
    */
    public String getClassName();

    //-----------------------------------------------------------------------
    // Import & Export
    //-----------------------------------------------------------------------

   /**
    * Sets the internal persistent data of this object.
    * @param pData the PersistentData to restore this object state.
    * @param pIsImportExport whether or not the operation is an import/export
    */
    public void setPersistentData(PersistentData pData, boolean pIsImportExport)
    throws PersistenceException;
}
