/*
 * Converts a PersistentData tree to and from the stored stream format and reads or writes it for
 * one object's storage entry. Each stored object is two StringMaps in order: a main map with class
 * name, framework version, object version and ID, then a map of internal data built by the
 * subclass. setObjectID must be called before the no-argument read and write, since it creates the
 * helper those use. Referenced persistent objects are written either as an ID or, when the data
 * carries an EXPORT marker, inline as a nested branch.
 */
package com.syveno.framework.persistence_service.factory;

import com.syveno.framework.ObjectID;
import com.syveno.framework.lu.Framework;
import com.syveno.framework.persistence_service.IPersistenceService;
import com.syveno.framework.persistence_service.IPersistentObject;
import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.framework.storage.IStorageEntry;
import com.syveno.framework.storage.RestoreException;
import com.syveno.framework.storage.StoreException;
import com.syveno.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

/**
 * Subclasses supply the object version and the conversion of their internal data between StringMap
 * and PersistentData.
 */
public abstract class APersistentDataFactory implements IPersistentDataFactory
{
   /**
    * Only main maps whose framework version equals this string can be read back; any other value
    * makes readPersistentData fail with VERSION_TOO_OLD.
    */
   public static final String FRAMEWORK_VERSION = "1.0";

   /**
    * Null until setObjectID runs.
    */
   private PersistenceHelper mPersistenceHelper = null;

   private IPersistenceService mPersistenceService = null;

   /**
    * Reads this object's own entry; StreamException and RestoreException become a
    * PersistenceException carrying only their message, while a PersistenceException passes through
    * unchanged.
    */
   public final PersistentData readPersistentData()
   throws PersistenceException
   {
      try
      {
         return readPersistentData(mPersistenceHelper.getInputStream(), false);
      }
      catch (StreamException e)
      {
         throw new PersistenceException(e.getMessage());
      }
      catch(RestoreException e)
      {
         throw new PersistenceException(e.getMessage());
      }
      catch(PersistenceException e)
      {
         throw e;
      }
   }

   /**
    * Writes to this object's own entry with the export marker not added, so referenced objects are
    * written as IDs.
    */
   public final void writePersistentData(PersistentData pData)
   throws PersistenceException
   {
      try
      {
         writePersistentData(pData, mPersistenceHelper.getOutputStream(), false);
      }
      catch(StreamException e)
      {
         throw new PersistenceException(e.getMessage());
      }
      catch(StoreException e)
      {
         throw new PersistenceException(e.getMessage());
      }
      catch(PersistenceException e)
      {
         throw e;
      }
   }

   /**
    * The ID entry must be present, since its toString is called, and the class name and versions
    * must be Strings or the cast fails.
    */
   private final StringMap format(PersistentData pData)
   {
      String frameworkVersion = null;
      String objectVersion = null;
      StringMap stringMap = new StringMap(IPersistentObject.KEY_MAIN_DATA);

      stringMap.addLeaf(IPersistentObject.KEY_CLASS_NAME, (String)pData.getData(IPersistentObject.KEY_CLASS_NAME));
      stringMap.addLeaf(IPersistentObject.KEY_FRAMEWORK_VERSION, (String)pData.getData(IPersistentObject.KEY_FRAMEWORK_VERSION));
      stringMap.addLeaf(IPersistentObject.KEY_OBJECT_VERSION, (String)pData.getData(IPersistentObject.KEY_OBJECT_VERSION));
      stringMap.addLeaf(IPersistentObject.KEY_OBJECT_ID, ((ObjectID)pData.getData(IPersistentObject.KEY_OBJECT_ID)).toString());

      return stringMap;
   }

   /**
    * Inverse of format for framework version 1.0: copies the three string leaves and parses the ID
    * leaf back into an ObjectID.
    */
   private final PersistentData formatFrom_1_0(StringMap pStringMap)
   {
      String objectVersion = null;
      String javaObjectClassName  = null;
      PersistentData persistentData = new PersistentData(IPersistentObject.KEY_MAIN_DATA);

      persistentData.addData(IPersistentObject.KEY_CLASS_NAME, pStringMap.getLeaf(IPersistentObject.KEY_CLASS_NAME));
      persistentData.addData(IPersistentObject.KEY_FRAMEWORK_VERSION, pStringMap.getLeaf(IPersistentObject.KEY_FRAMEWORK_VERSION));
      persistentData.addData(IPersistentObject.KEY_OBJECT_VERSION, pStringMap.getLeaf(IPersistentObject.KEY_OBJECT_VERSION));
      persistentData.addData(IPersistentObject.KEY_OBJECT_ID, ObjectID.fromString(pStringMap.getLeaf(IPersistentObject.KEY_OBJECT_ID)));

      return persistentData;
   }

   /**
    * Reads the first map of this object's entry and closes the stream, if it was opened, before
    * rethrowing. Runtime exceptions are rethrown as they are, and any other non-persistence
    * exception is logged and replaced by RESTORING.
    */
   private final StringMap readStringMap()
   throws PersistenceException
   {
      StringMap result = null;
      PersistInputStream pis = null;
      PersistenceException registered = null;
      RuntimeException unexpectedRegistered = null;

      try
      {
          pis = mPersistenceHelper.getPersistInputStream();
          result = pis.readStringMap();
      }
      catch(RuntimeException e)
      {
          unexpectedRegistered = e;
      }
      catch(PersistenceException e1)
      {
          registered = e1;
      }
      catch(Exception e2)
      {
          Log.logError(this, "Restoring exception occured");
          Log.logDebug(this, e2);
          registered = new PersistenceException(PersistenceException.RESTORING);
      }

      if(pis != null)
      {
         pis.close();
      }

      if(unexpectedRegistered != null)
      {
          throw unexpectedRegistered;
      }
      
      if(registered != null)
      {
         throw registered;
      }

      return result;
   }

   protected final String getFrameworkVersion()
   {
      return FRAMEWORK_VERSION;
   }

   /**
    * Version of the subclass's data layout; on read, formatStringMap gets the version stored in
    * the stream instead, which may differ.
    */
   protected abstract String getObjectVersion();

   /**
    * pObjectVersion is the version read from the main map, so the subclass can choose how to parse
    * older layouts.
    */
   protected abstract PersistentData formatStringMap(StringMap pStringMap, String pObjectVersion)
   throws PersistenceException;

   protected abstract StringMap formatPersistentData(PersistentData pData)
   throws PersistenceException;

   protected IPersistenceService getPersistenceService()
   {
      return mPersistenceService;
   }

   /**
    * Reads only the first map of the entry named by the ID string, without building the object; a
    * non-runtime read failure is logged and reported as OBJECT_NOT_FOUND.
    */
   public final static String getObjectClassName(ObjectID pID)
   throws PersistenceException
   {
      StringMap stringMap = null;
      PersistenceHelper persistenceHelper = new PersistenceHelper(pID.toString());
      PersistInputStream pis = null;
      PersistenceException registered = null;
      RuntimeException unexpectedRegistered = null;

      try
      {
         pis = persistenceHelper.getPersistInputStream();
         stringMap = pis.readStringMap();
      }
      catch(RuntimeException e)
      {
         unexpectedRegistered = e;
      }
      catch(PersistenceException e1)
      {
         registered = e1;
      }
      catch(Exception e2)
      {
         // A static method has no this to give the logger, so the class object is looked up once
         // and cached in the static field.
         Log.logError(aPersistentDataFactoryClass == null ? (aPersistentDataFactoryClass = classForName("com.syveno.framework.persistence_service.factory.APersistentDataFactory")) : aPersistentDataFactoryClass, "Storing exception occured");
         Log.logDebug(aPersistentDataFactoryClass == null ? (aPersistentDataFactoryClass = classForName("com.syveno.framework.persistence_service.factory.APersistentDataFactory")) : aPersistentDataFactoryClass, e2);
         registered = new PersistenceException(PersistenceException.OBJECT_NOT_FOUND);
      }

      if(pis != null)
      {
         pis.close();
      }

      if(unexpectedRegistered != null)
      {
          throw unexpectedRegistered;
      }

      if(registered != null)
      {
         throw registered;
      }

      return stringMap.getLeaf(IPersistentObject.KEY_CLASS_NAME);
   }

   /**
    * Scans every storage entry: the key up to its first '.' is parsed as an ObjectID and that
    * entry's class name compared, returning the first match. Keys without a '.', unparsable IDs
    * and unreadable entries are skipped silently; if nothing matches a warning is logged and
    * OBJECT_NOT_FOUND thrown.
    */
   public static ObjectID findObject(String pClassName)
   throws PersistenceException
   {
      Enumeration enumeration = PersistenceHelper.getEntries();
      String entryKey = null;
      String objectID = null;
      IStorageEntry entry = null;

      while(enumeration.hasMoreElements())
      {
         entry = (IStorageEntry)enumeration.nextElement();
         entryKey = entry.getKey();

         try
         {
            objectID = (entryKey.substring(0, entryKey.indexOf('.')));
            ObjectID id = ObjectID.fromString(objectID);

            if(getObjectClassName(id).equals(pClassName))
            {
               return id;
            }
         }
         catch(Exception e1)
         {
         }
      }
      Log.logWarning(aPersistentDataFactoryClass == null ? (aPersistentDataFactoryClass = classForName("com.syveno.framework.persistence_service.factory.APersistentDataFactory")) : aPersistentDataFactoryClass,  new StringBuffer().append("Did not found any object of class <").append(pClassName).append(">").toString());
      throw new PersistenceException(PersistenceException.OBJECT_NOT_FOUND);
   }

   /**
    * Binds this factory to the entry named by the ID string, replacing any previous binding.
    */
   public final void setObjectID(ObjectID pID)
   {
      mPersistenceHelper = new PersistenceHelper(pID.toString());
   }

   public final void setPersistenceService(IPersistenceService pPersistenceService)
   {
      mPersistenceService = pPersistenceService;
   }

   /**
    * Reads the main map, then the second map, storing the subclass's conversion of it under
    * KEY_INTERNAL_DATA. A PersistenceException is rethrown as it is; any other exception, runtime
    * ones included, is logged and wrapped as RESTORING.
    */
   public final PersistentData readPersistentData(InputStream pIs, boolean pIsImportExport)
   throws PersistenceException
   {
      PersistentData persistentData = null;

      String objectVersion = null;
      String frameworkVersion = null;
      String classname = null;
      StringMap mainStringMap = null;
      StringMap specificStringMap = null;
      PersistInputStream pis = null;
      PersistenceException registered = null;

      try
      {
         pis = new PersistInputStream(pIs);
         mainStringMap =  pis.readStringMap();

         frameworkVersion = mainStringMap.getLeaf(IPersistentObject.KEY_FRAMEWORK_VERSION);
         objectVersion = mainStringMap.getLeaf(IPersistentObject.KEY_OBJECT_VERSION);

         // Any other version stops before the internal map is read; a missing version leaf throws
         // NullPointerException, which ends up as RESTORING.
         if(frameworkVersion.equals(FRAMEWORK_VERSION))
         {
            persistentData = formatFrom_1_0(mainStringMap);
         }
         else
         {
            Log.logWarning(this, new StringBuffer().append("Cannot read this object framework version <").append(frameworkVersion).append(">").toString());
            registered = new PersistenceException(PersistenceException.VERSION_TOO_OLD);
         }

         if(registered == null)
         {
            persistentData.addData(IPersistentObject.KEY_INTERNAL_DATA, formatStringMap(pis.readStringMap(), objectVersion));
         }
      }
      catch(PersistenceException e1)
      {
         registered = e1;
      }
      catch(Exception e2)
      {
         Log.logError(this, "Restoring exception occured");
         Log.logDebug(this, e2);
         registered = new PersistenceException(PersistenceException.RESTORING, e2);
      }

      if(pis != null)
      {
         pis.close();
      }

      if(registered != null)
      {
         throw registered;
      }

      return persistentData;
   }

   /**
    * Writes the main map, then the subclass's internal map, then flushes and closes pOs even after
    * a failure. With pIsImportExport the internal data is first marked EXPORT=ON, which makes
    * writeObject inline referenced objects; the marker is added to the caller's PersistentData and
    * stays there.
    */
   public final void writePersistentData(PersistentData pData, OutputStream pOs, boolean pIsImportExport)
   throws PersistenceException
   {
      PersistOutputStream pos = null;
      PersistenceException registered = null;
      RuntimeException unexpectedRegistered = null;

      try
      {
         pos = new PersistOutputStream(pOs);
         pos.writeStringMap(format(pData));
         if (pIsImportExport)
         {
            ((PersistentData)pData.getData(IPersistentObject.KEY_INTERNAL_DATA)).addData("EXPORT", "ON");
         }
         pos.writeStringMap(formatPersistentData((PersistentData)pData.getData(IPersistentObject.KEY_INTERNAL_DATA)));
      }
      catch(RuntimeException e)
      {
          unexpectedRegistered = e;
      }
      catch(PersistenceException e1)
      {
          registered = e1;
      }
      catch(Exception exc)
      {
         Log.logError(this, "Storing exception occured");
         Log.logDebug(this, exc);
         registered = new PersistenceException(PersistenceException.STORING, exc);
      }

      // This also runs when writing failed, so part of the data may already have been written.
      if(pos != null)
      {
         pos.flush();
         pos.close();
      }

      if(unexpectedRegistered != null)
      {
          throw unexpectedRegistered;
      }

      if(registered != null)
      {
         throw registered;
      }
   }

   /**
    * Without an EXPORT marker in pData, only the ObjectID string of the object under pKey is
    * written as a leaf. With it, pMap gets EXPORT=ON and a branch with the object's internal data,
    * converted by its own factory, plus the class name needed to recreate it. Any failure there is
    * only logged, leaving pKey absent.
    */
   public void writeObject(PersistentData pData, StringMap pMap, String pKey)
   {
      if (pData.getData("EXPORT") == null)
      {	
         pMap.addLeaf(pKey, ((IPersistentObject)pData.getData(pKey)).getObjectID().toString());
      }
      else
      {
         try
         {
            PersistentData objectPersistentData = null;
            APersistentDataFactory factory = null;
            IPersistentObject cParam = null;
            StringMap subTree = null;
            PersistentData internalData = null;
            
            pMap.addLeaf("EXPORT", "ON");
            cParam = (IPersistentObject)pData.getData(pKey);
            objectPersistentData = cParam.getPersistentData();
            factory = (APersistentDataFactory)PersistenceFactory.getDataFactory(cParam, Framework.getFramework().getPersistenceService());
            internalData = (PersistentData)objectPersistentData.getData("internal_data");
            // Marking the nested data makes references inside that object be inlined as well, so
            // exporting recurses through the objects it reaches.
            internalData.addData("EXPORT", "ON");
            subTree = factory.writeData(internalData);
            subTree.addLeaf("object_class_name", cParam.getClassName());
            
            pMap.addBranch(pKey, subTree);
         }
         catch(Throwable exc)
         {
            Log.logError(this, "Storing exception occured: " + exc);
         }
      }
  }

   /**
    * Inverse of writeObject. Without an EXPORT leaf in pMap the leaf is an ID resolved through the
    * persistence service; otherwise the branch becomes a new instance of the recorded class filled
    * with its data. As EXPORT is one leaf per map, every reference in a map is read the same way.
    * Failures are only logged and leave pKey unset.
    */
   public void readObject(PersistentData pData, StringMap pMap, String pKey, String pObjectVersion)
   {
      ObjectID objectID = null;
      
      try
      {
         if (pMap.getLeaf("EXPORT") == null)
         {       
            objectID = ObjectID.fromString(pMap.getLeaf(pKey));
            pData.addData(pKey, getPersistenceService().getObject(objectID));
         }
         else
         {
            try
            {
               StringMap objectStringMap = pMap.getBranch(pKey);
               // The recorded class is built by reflection, so it needs an accessible no-argument
               // constructor.
               IPersistentObject cParam = (IPersistentObject)Class.forName(objectStringMap.getLeaf("object_class_name")).newInstance();
               IPersistentDataFactory factory = PersistenceFactory.getDataFactory(cParam, Framework.getFramework().getPersistenceService());
               PersistentData internalData = ((APersistentDataFactory)factory).readData(objectStringMap, pObjectVersion);
               PersistentData exportedData = new PersistentData("exported_datas");
               exportedData.addData("internal_data", internalData);
               // The data is wrapped under internal_data, the shape writeObject took from
               // getPersistentData.
               cParam.setPersistentData(exportedData, false);
               // The exported branch holds no ID, so the imported object always gets a new one.
               cParam.setObjectID(ObjectID.getObjectID());
               pData.addData(pKey, cParam);
            }
            catch(Throwable exc)
            {
               Log.logError(this, "Restoring exception occured: " + exc);
            }
         }
     }
     catch(PersistenceException exc)
     {
        Log.logError(this, "Restoring exception occured: " + exc);
     }
  }

  /**
   * Public so another factory's readObject and writeObject can convert nested object data through
   * the subclass conversions.
   */
  public PersistentData readData(StringMap pMap, String pObjectVersion)
  throws PersistenceException
  {
     return formatStringMap(pMap, pObjectVersion);
  }

  public StringMap writeData(PersistentData pData)
  throws PersistenceException
  {
     return formatPersistentData(pData);
  }

  static Class aPersistentDataFactoryClass; // Cached class used as log source

  /**
   * Turns a missing class into the unchecked NoClassDefFoundError, so callers need not declare
   * ClassNotFoundException.
   */
  static Class classForName(String pClassName)
  {
     try
     {
        return Class.forName(pClassName);
     } 
     catch (ClassNotFoundException e) 
     {
        throw new NoClassDefFoundError(e.getMessage());
     }
  }
}
