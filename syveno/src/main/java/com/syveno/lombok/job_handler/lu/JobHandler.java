/*
 * Keeps an ordered, capped list of job entities and tells IJobHandlerListener listeners about
 * additions, removals and replacements through the distributor. Adding checks mMaxNumberOfJobs,
 * marks the entity persistent when the handler is, and starts its auto-update; removeJobEntity
 * reverses both before notifying. createJobEntity builds only normal print entities and does not
 * add them to the list. The two caps and the collection itself make up the persisted data, and a
 * restore restarts auto-update on each stored entity. stopService empties and nulls the
 * collection, so later calls that use it dereference null.
 */
package com.syveno.lombok.job_handler.lu;

import com.syveno.framework.lu.AEntity;
import com.syveno.framework.lu.AService;
import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.framework.util.InvalidIndexException;
import com.syveno.framework.util.InvalidParameterException;
import com.syveno.framework.util.VectorCollection;
import com.syveno.job_module.IJobAttributes;
import com.syveno.job_module.IJobTypes;
import com.syveno.job_module.NotAllowedTypeOfJobException;
import com.syveno.job_module.UnknownJobAttributeException;
import com.syveno.lombok.job_handler.IJobEntity;
import com.syveno.lombok.job_handler.IJobHandler;
import com.syveno.lombok.job_handler.IJobHandlerListener;
import com.syveno.lombok.job_handler.INormalPrintJobEntity;
import com.syveno.lombok.job_handler.IPersistentJobHandler;
import com.syveno.lombok.job_handler.JobEntityAddedEvent;
import com.syveno.lombok.job_handler.JobEntityRemovedEvent;
import com.syveno.lombok.job_handler.JobEntityReplacedEvent;
import com.syveno.lombok.job_handler.JobHandlerEvent;
import com.syveno.lombok.job_handler.MaxNumberOfJobsException;
import com.syveno.util.ConstantString;
import com.syveno.util.IEvent;
import com.syveno.util.IEventDispatcher;
import com.syveno.util.IListener;
import com.syveno.util.Log;

import java.util.Date;
import java.util.Enumeration;

public class JobHandler extends AService implements IJobHandler,IEventDispatcher
{
    /**
     * Default 30. addJobEntity refuses when the count is already at or above it, so with 30
     * entries the 31st add throws.
     */
    private int mMaxNumberOfJobs=30;
    /**
     * Passed only to entities built by createJobEntity.
     */
    private int mMaxNumberOfDocuments=100;
    /**
     * Created in the constructor, replaced by setInternalData and set to null by stopService.
     */
    private VectorCollection mJobCollection=null;

    /**
     * The lock is held only while the enumeration is obtained, not while the caller walks it.
     */
    public Enumeration getJobEntities()
    {
        synchronized (this)
        {
            return mJobCollection.getObjects();
        }        
    }
    
    /**
     * Rejects null; MaxNumberOfJobsException from the cap check reaches the caller unchanged.
     */
    public void addJobEntityRequest(IJobEntity job)
    {
        if(job == null)
        {
            throw new NullPointerException();
        }
            
        try
        {
            addJobEntity(job);
        }
        catch(MaxNumberOfJobsException e)
        {
            throw e;
        }
    }

    /**
     * Unlike removeJobEntity, this is not synchronized and leaves the entity's persistence flag
     * and auto-update as they were; it only removes the entity and notifies.
     */
    protected void removeJobEntityRequest(IJobEntity job)
    {
        if(job == null)
        {
            throw new NullPointerException();
        }
            
        try
        {
            // Read before removal, so the event carries the index the entity had; an entity not in
            // the list ends as ArrayIndexOutOfBoundsException.
            int position = mJobCollection.getPosition(job);
            mJobCollection.removeObject(job);
            JobEntityRemovedEvent event = new JobEntityRemovedEvent(this, job, position);
            getDistributor().distribute(event);
        }
        catch(InvalidIndexException e)
        {
            throw new ArrayIndexOutOfBoundsException();
        }
        catch(InvalidParameterException e2)
        {
            throw new RuntimeException();
        }
    }
    
    /**
     * Full teardown: remove, clear persistence, stop following the destination, then notify with
     * the old index.
     */
    public synchronized void removeJobEntity(IJobEntity job)
    {
        if(job == null)
        {
            throw new NullPointerException();
        }
            
        try
        {
            int position = mJobCollection.getPosition(job);
            mJobCollection.removeObject(job);
            // Only AEntity subclasses have a persistence flag to clear.
            if(job instanceof AEntity)
            {
                ((AEntity)job).setPersistent(false);    
            }    
            // Detaches the destination listener so the removed entity no longer reloads on
            // destination changes.
            job.stopAutoUpdate();            
            JobEntityRemovedEvent event = new JobEntityRemovedEvent(this, job, position);
            getDistributor().distribute(event);
        }
        catch(InvalidIndexException e)
        {
            throw new ArrayIndexOutOfBoundsException();
        }
        catch(InvalidParameterException e2)
        {
            throw new RuntimeException();
        }
    }
    
    public JobHandler()
    {
        super();
        mJobCollection=new VectorCollection();
    }


    
    /**
     * The cap is checked before insertion. Any exception raised after that, whether from the
     * collection, the entity or a listener, becomes a RuntimeException without a message.
     */
    public synchronized IJobEntity addJobEntity(IJobEntity job)
    {
        if(mJobCollection.getNbObjects() >= mMaxNumberOfJobs)
        {
            throw new MaxNumberOfJobsException();                
        }
            
        try
        {
            mJobCollection.addObject(job);
            // An entity becomes persistent only when this handler is persistent.
            if(isPersistent() && job instanceof AEntity)
            {
                ((AEntity)job).setPersistent(true);                                            
            }
            
            job.startAutoUpdate();

            // The position is looked up after insertion, so the event carries the index where the
            // entity landed.
            JobEntityAddedEvent event = new JobEntityAddedEvent(this, job, mJobCollection.getPosition(job));
            getDistributor().distribute(event);
        }
        catch(Exception e2)
        {
            throw new RuntimeException();
        }
            
        return job;
    }

    /**
     * These are separate if tests, not else-if, so an event that is an instance of more than one
     * of these types reaches each matching callback.
     */
    public void dispatchEvent(IEvent event, IListener listener)
    {
        IJobHandlerListener jobHandlerListener= (IJobHandlerListener)listener;
        JobHandlerEvent ev = (JobHandlerEvent)event;
        if(ev instanceof JobEntityAddedEvent)
        {
            JobEntityAddedEvent jeae = (JobEntityAddedEvent) ev;
            jobHandlerListener.jobEntityAdded(jeae);
        }
        if(ev instanceof JobEntityRemovedEvent)
        {
            JobEntityRemovedEvent jeae = (JobEntityRemovedEvent) ev;
            jobHandlerListener.jobEntityRemoved(jeae);
        }
        if(ev instanceof JobEntityReplacedEvent)
        {
            JobEntityReplacedEvent jeae = (JobEntityReplacedEvent) ev;
            jobHandlerListener.jobEntityReplaced(jeae);
        }
    }
    
    public IJobEntity createJobEntity(ConstantString type)
    {
        IJobEntity newJob = null;
        int currentNbElements = mJobCollection.getNbObjects();
        // A null type throws NullPointerException here. Every type except NORMAL_PRINT_JOB ends in
        // NotAllowedTypeOfJobException.
        if(type.equals(IJobTypes.SIMPLE_JOB))
        {
            throw new NotAllowedTypeOfJobException();
        }
        else if(type.equals(IJobTypes.NORMAL_PRINT_JOB))
        {
            newJob = new NormalPrintJobEntity();
            try
            {
            	// Name, date and cap share one try, so if the name is rejected the date and the
            	// cap are skipped, the error is printed, and the entity is still returned.
            	newJob.setJobEntityAttribute(IJobAttributes.JOB_NAME,"Job["+"ALEXIS HAS TO SET THE NAME PROPERLY"+"]");
            	newJob.setJobEntityAttribute(IJobAttributes.JOB_CREATION_DATE,new Date());
            	((NormalPrintJobEntity)newJob).setMaxNumberOfDocuments(mMaxNumberOfDocuments);
            }
            catch(UnknownJobAttributeException e)
            {
            	e.printStackTrace();
            }
        }
        else if(type.equals(IJobTypes.NORMAL_SCAN_JOB))
        {
            throw new NotAllowedTypeOfJobException();
        }
        else if(type.equals(IJobTypes.MATRIX_PRINT_JOB))
        {
            throw new NotAllowedTypeOfJobException();
        }        
        else
        {
            throw new NotAllowedTypeOfJobException();
        }
        
        return newJob;
    }
    

    public void addJobHandlerListener(IJobHandlerListener listener)
    {
        getDistributor().addListener(listener);
    }
    
    public void removeJobHandlerListener(IJobHandlerListener listener)
    {
        getDistributor().removeListener(listener);
    }

    public Enumeration getJobEntitiesRequest()
    {
        return getJobEntities();
    }

    /**
     * The created entity is discarded; it is neither returned nor added.
     */
    public void createNormalPrintJobEntityRequest()
    {
        try
        {
            createJobEntity(IJobTypes.NORMAL_PRINT_JOB);
        }
        catch(NotAllowedTypeOfJobException e)
        {
            e.printStackTrace();   
        }
    }
    
    /**
     * Returns a bare entity with no name, date or document cap, not added to the list.
     */
    public INormalPrintJobEntity createNormalPrintJobEntity()
    {
    	int currentNbElements = mJobCollection.getNbObjects();    	    	
    	return new NormalPrintJobEntity();
    }

    /**
     * Existing entries are kept; a cap below the current count only blocks further adds.
     */
    public void setMaxNumberOfJobs(int maxNb)
    {
        mMaxNumberOfJobs = maxNb;
    }
    
    /**
     * Only entities created afterwards by createJobEntity get the new value.
     */
    public void setMaxNumberOfDocuments(int maxNb)
    {
    	mMaxNumberOfDocuments = maxNb;
    }
    
    /**
     * The new entity takes the old one's index. Neither entity's persistence flag or auto-update
     * is changed here; an old entity not in the list ends as ArrayIndexOutOfBoundsException.
     */
    public synchronized void updateJob(IJobEntity oldJob, IJobEntity newJob)
    {
        try
        {
            int oldPosition = mJobCollection.getPosition(oldJob);
            mJobCollection.removeObjectAt(oldPosition);
            mJobCollection.insertObjectAt(newJob, oldPosition);

            JobEntityReplacedEvent event = new JobEntityReplacedEvent(this, oldJob, newJob, oldPosition);
            getDistributor().distribute(event);
        }
        catch(InvalidIndexException e)
        {
            throw new ArrayIndexOutOfBoundsException();
        }
        catch(InvalidParameterException e2)
        {
            throw new RuntimeException();
        }
        
    }

    public int getMaxNumberOfJobs() 
    {
        return mMaxNumberOfJobs;
    }
    
    public int getNumberOfJobs()
    {
        return mJobCollection.getNbObjects();
    }

    /**
     * Nothing to start; the collection already exists from the constructor.
     */
    public void startService() 
    {

    }

    public void stopService()
    {
        mJobCollection.removeAllObjects();
        mJobCollection = null;
    }
    
    /**
     * A linear scan of each entity's JOB_NAME attribute, cast to String. The count is read once
     * before the loop, and the method is not synchronized. A collection or attribute error is
     * logged and the scan ends with false.
     */
    public boolean isJobNameUsed(String jobName)
    {
        IJobEntity job = null;
        boolean isUsed = false;
        int nbJobs = mJobCollection.getNbObjects();
        String currentName;
        
        try
        {
            for(int i=0; i<nbJobs; i++)
            {
                job = (IJobEntity) mJobCollection.getObjectAt(i);
                
                currentName = (String) job.getJobEntityAttribute(IJobAttributes.JOB_NAME);
                if(jobName.equals(currentName))
                {
                	return true;
                }
            }
        }
        catch(InvalidIndexException e)
        {
            getFramework().getLogService().log(e.toString());
        }
        catch(UnknownJobAttributeException e)
        {
            getFramework().getLogService().log(e.toString());
        }
        
        return isUsed;
    }
    
    public IJobEntity getJobEntityAt(int index)
    {
        try 
        {
            // Maps the collection's index error to ArrayIndexOutOfBoundsException.
            return(IJobEntity)mJobCollection.getObjectAt(index);
        } catch (InvalidIndexException e) 
        {
            throw new ArrayIndexOutOfBoundsException();
        }
    }

    public int getJobEntityIndex(IJobEntity jobEntity)
    {
        try 
        {
            // An entity not in the list ends as ArrayIndexOutOfBoundsException rather than a
            // sentinel index.
            int index = mJobCollection.getPosition(jobEntity);
            return index;
        } catch (InvalidIndexException e) 
        {
            throw new ArrayIndexOutOfBoundsException();
        }
    }
    
    protected void setInternalData(PersistentData aDataset) throws PersistenceException
    {
        String nbString;
        
        // Each cap must be stored as a decimal string; text that is not a number throws
        // NumberFormatException.
        nbString = (String)aDataset.getData(IPersistentJobHandler.MAX_NB_DOC);
        mMaxNumberOfDocuments = new Integer (nbString).intValue();
        
        nbString = (String)aDataset.getData(IPersistentJobHandler.MAX_NB_JOB);
        mMaxNumberOfJobs = new Integer (nbString).intValue();
                            
        // The restored collection replaces the current one outright, and each entity in it then
        // has auto-update restarted so it follows its destination again.
        mJobCollection = (VectorCollection)aDataset.getData(IPersistentJobHandler.JOB_COLLECTION);
        
        int currentNbElements = getNumberOfJobs();
        for(int i = 0; i < currentNbElements; i++)
        {
            getJobEntityAt(i).startAutoUpdate();
        }        
    }

    protected PersistentData getInternalData() throws PersistenceException
    {
        // Stores the live collection object under the dataset name "JobHandler", next to the two
        // caps.
        PersistentData ds=new PersistentData("JobHandler");
        ds.addData(IPersistentJobHandler.MAX_NB_DOC,new Integer(mMaxNumberOfDocuments));
        ds.addData(IPersistentJobHandler.MAX_NB_JOB,new Integer(mMaxNumberOfJobs));
        ds.addData(IPersistentJobHandler.JOB_COLLECTION,mJobCollection);
        return ds;
    }

    /**
     * A failed move is only logged as a warning, and no listener is notified in either case.
     */
    public void moveJobEntityBefore(IJobEntity movedJob,IJobEntity position)
    {
        try
        {
            mJobCollection.moveObjectBefore(movedJob,position);
        }
        catch(InvalidParameterException e2)
        {
            Log.logWarning(this, "Could not move Job before");
            Log.logDebug(this, e2);
        }
    }

    /**
     * A failure is logged only at debug level, with the same text as moveJobEntityBefore; no event
     * is sent.
     */
    public void moveJobEntityAfter(IJobEntity movedJob,IJobEntity position)
    {
        try
        {
            mJobCollection.moveObjectAfter(movedJob,position);
        }
        catch(InvalidParameterException e2)
        {
            Log.logDebug(this, "Could not move Job before");
            Log.logDebug(this, e2);
        }
    }
}
