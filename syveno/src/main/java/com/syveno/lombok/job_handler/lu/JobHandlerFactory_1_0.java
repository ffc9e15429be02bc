package com.syveno.lombok.job_handler.lu;

import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.framework.persistence_service.factory.APersistentDataFactory;
import com.syveno.framework.persistence_service.factory.StringMap;
import com.syveno.framework.util.VectorCollection;
import com.syveno.framework.util.VectorCollectionPersistenceHelper;
import com.syveno.lombok.job_handler.IPersistentJobHandler;

  /**
   * this class is the persistent data factory for the JobHandler SubSystem.
   *
   */

  public class JobHandlerFactory_1_0 extends APersistentDataFactory
  {
    /**
     * formatStringMap create and fill a PersistentData object with the specified StringMap.
     *
     * @param aStringMap StringMap : StringMap to transform into PersistentData
     * @param aFilName String : path of the associated file
     * @exception PersistenceException  : if failed to format the StringMap.
     * @return PersistentData : the PersistentData object corrsponding to the
     *                          StringMap.
     */
    protected PersistentData formatStringMap ( StringMap aStringMap,
                                               String aFilName )
      throws PersistenceException
    {
            PersistentData                data;
            VectorCollection              collection;
            String                        maxNbDoc;
            String                     maxNbJob;

            // The root name matches the one formatPersistentData gives the StringMap, so both
            // directions use the same tag.
            data = new PersistentData ( "job_handler_service" );
            new JobHandler();

            // Push the job collection into data :
            collection = VectorCollectionPersistenceHelper.fromStringMap ( aStringMap.getBranch ( IPersistentJobHandler.JOB_COLLECTION ),
                                                                      aFilName );
            // The job collection is kept as a nested branch and rebuilt by the helper; aFilName is
            // only passed on to it.
            data.addData( IPersistentJobHandler.JOB_COLLECTION, collection );
            // push MaxNumberOfDocument values :
            maxNbDoc = aStringMap.getLeaf( IPersistentJobHandler.MAX_NB_DOC );
            // Both limits are stored as the raw leaf strings, with no parsing or range check here.
            data.addData ( IPersistentJobHandler.MAX_NB_DOC, maxNbDoc );
            // Push MaxNumberOfJobs values :
            maxNbJob = aStringMap.getLeaf (  IPersistentJobHandler.MAX_NB_JOB );
            data.addData ( IPersistentJobHandler.MAX_NB_JOB, maxNbJob );
            return data;
    }


    /**
     * formatPersistentData create and fill a StringMap object using a PersistentData object.
     * 
     * @param aPrstData PersistentData : data to transform into StringMap.
     * @exception PersistenceException  : if failed to format the StringMap.
     * @return StringMap : the StringMap corresponding to the specified data.
     */
    protected StringMap formatPersistentData ( PersistentData aPrstData )
      throws PersistenceException
    {
            StringMap                    stringMap;
            VectorCollection             collection;
            Integer                      maxNbDoc;
            Integer                      maxNbJob;
            String                       tmpString;

            // Create and push the job collection into StringMap :
            stringMap = new StringMap ( "job_handler_service" );
            // The collection is written back as a branch, mirroring formatStringMap.
            collection = ( VectorCollection ) aPrstData.getData ( IPersistentJobHandler.JOB_COLLECTION );
            stringMap.addBranch ( IPersistentJobHandler.JOB_COLLECTION, VectorCollectionPersistenceHelper.getStringMap ( collection));
            // Push Max Documents number :
            maxNbDoc = ( Integer ) aPrstData.getData ( IPersistentJobHandler.MAX_NB_DOC );
            // Both limits must be held as Integer here: a non-Integer value fails the cast, and a
            // null one fails on toString, with a runtime exception rather than
            // PersistenceException.
            tmpString = maxNbDoc.toString();
            stringMap.addLeaf ( IPersistentJobHandler.MAX_NB_DOC, tmpString );
            // Push Max Jobs number :
            maxNbJob = ( Integer ) aPrstData.getData ( IPersistentJobHandler.MAX_NB_JOB );
            tmpString = maxNbJob.toString();
            stringMap.addLeaf ( IPersistentJobHandler.MAX_NB_JOB, tmpString );
            return stringMap;
    }

    /**
       Returns the version of the data format handled by this factory.
       */
    protected String getObjectVersion()
      {
              // Identifies the format this factory reads and writes; keep it in step with the key
              // layout above.
              return new String( "1.0" );
      }
    }
