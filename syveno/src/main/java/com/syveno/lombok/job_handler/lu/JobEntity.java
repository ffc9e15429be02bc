/*
 * Wraps an IJob and ties it to a destination entity, so that the job's settings follow that
 * destination's template and device. Setting changes go through the destination's device for
 * validation before they are stored back on the job. Attribute and destination changes are sent to
 * job entity listeners through the distributor, and dispatchEvent routes each event to the
 * listener callback that matches its concrete type. Once auto-update is started, an inner listener
 * on the destination reloads the template defaults and re-adapts the settings whenever the
 * destination's model and options change. Most methods call mJob directly, so a job must be set
 * before they are used.
 */
package com.syveno.lombok.job_handler.lu;

import com.syveno.device_module.ADevice;
import com.syveno.device_module.ExtraprintDevice;
import com.syveno.framework.lu.AEntity;
import com.syveno.framework.util.NullParameterException;
import com.syveno.job_module.IJob;
import com.syveno.job_module.INormalPrintJob;
import com.syveno.job_module.IOptimizationMode;
import com.syveno.job_module.UnknownJobAttributeException;
import com.syveno.lombok.destination_handler.DestinationEntityEvent;
import com.syveno.lombok.destination_handler.DestinationNameEvent;
import com.syveno.lombok.destination_handler.DestinationTemplateEvent;
import com.syveno.lombok.destination_handler.IDestinationEntity;
import com.syveno.lombok.destination_handler.IDestinationEntityListener;
import com.syveno.lombok.job_handler.DocumentAddedEvent;
import com.syveno.lombok.job_handler.DocumentAttributeEvent;
import com.syveno.lombok.job_handler.DocumentMovedEvent;
import com.syveno.lombok.job_handler.DocumentRemovedEvent;
import com.syveno.lombok.job_handler.DocumentSettingEvent;
import com.syveno.lombok.job_handler.DocumentSettingSetEvent;
import com.syveno.lombok.job_handler.IJobEntity;
import com.syveno.lombok.job_handler.IJobEntityListener;
import com.syveno.lombok.job_handler.INormalPrintJobEntity;
import com.syveno.lombok.job_handler.JobEntityAttributeEvent;
import com.syveno.lombok.job_handler.JobEntityDestinationEvent;
import com.syveno.lombok.job_handler.JobEntityEvent;
import com.syveno.lombok.job_handler.JobEntitySettingEvent;
import com.syveno.lombok.job_handler.JobEntityTemplateReplacedEvent;
import com.syveno.lombok.job_handler.JobSettings;
import com.syveno.lombok.template_handler.ITemplateEntity;
import com.syveno.setting_module.IJobSetting;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;
import com.syveno.util.IEvent;
import com.syveno.util.IEventDispatcher;
import com.syveno.util.IListener;
import com.syveno.util.Log;

import java.util.Enumeration;

public abstract class JobEntity extends AEntity implements IJobEntity , IEventDispatcher, IOptimizationMode {
/**
 * Shared by every subclass and incremented only in the public constructor; nothing here decrements
 * it.
 */
protected static int mJobCount = 0;
/**
 * Defaults to 100; it is only stored and returned here and is not checked against the document
 * count.
 */
protected int mMaxNumberOfDocuments = 100;
protected int mDisposeCount = 0;  
/**
 * The inner listener currently registered on mAssociatedDestination; null means auto-update is
 * off, and start/stopAutoUpdate test it so the listener is never registered twice.
 */
private DestinationEntityListener mDestinationEntityListener = null;  
protected IJob mJob = null;
protected IDestinationEntity mAssociatedDestination = null;

public JobEntity()
{
    super();
    mJobCount++;
}


/**
 * Builds an entity around a clone of the other entity's job only; the destination and document cap
 * are not copied, mJobCount is not incremented, and a NullParameterException from setJob is only
 * printed.
 */
private JobEntity(JobEntity job) {
    super();
        
    try {
        setJob(job.getJob().getClonedJob());
    }
    catch (NullParameterException e) {
        e.printStackTrace();
    }
}

/**
 * The job is updated before the event is built, so listeners read the new value; an
 * UnknownJobAttributeException from the job propagates and no event is sent.
 */
public void setJobEntityAttribute(ConstantString attribute, Object value)
{
    try
    {
        mJob.setJobAttribute(attribute, value);
    
        JobEntityAttributeEvent event = new JobEntityAttributeEvent(this, attribute);
        getDistributor().distribute(event);
    }
    catch (UnknownJobAttributeException e)
    {
        throw e;
    }

}

/**
 * May throw UnknownJobAttributeException for an attribute the job does not know, which
 * JobHandler.isJobNameUsed catches.
 */
public Object getJobEntityAttribute(ConstantString attribute)
{
    return mJob.getJobAttribute(attribute);
}

/**
 * Passing null detaches the listener and drops the destination without an event; passing a
 * destination equal to the current one does nothing; a new one is switched to, the job is reloaded
 * from it, and then a JobEntityDestinationEvent is sent.
 */
public synchronized void setAssociatedDestination(IDestinationEntity destEntity)
{
    if(destEntity == null)
    {
        // Must run before the field is cleared, because stopAutoUpdate removes the listener from
        // the destination still held in mAssociatedDestination.
        stopAutoUpdate();
        mAssociatedDestination = null;
    }
    else
    {
        if(!destEntity.equals(mAssociatedDestination))
        {
            // Detaches from the old destination first; startAutoUpdate then registers a fresh
            // listener on the new one, since it only registers while the field is null.
            stopAutoUpdate();
            mAssociatedDestination = destEntity;
            startAutoUpdate();
            // Loads the new destination's template as defaults and validates the current settings
            // against its device before listeners are told.
            updateJobFromDestination();
            JobEntityDestinationEvent idee = new JobEntityDestinationEvent(this, destEntity);
            getDistributor().distribute(idee);
        }
        
        
    }
    
}        

public IDestinationEntity getAssociatedDestination() {
    return mAssociatedDestination;
}

/**
 * Only accepts settings built for this entity and for its current destination; anything else is
 * logged and rejected with IllegalArgumentException before the job is touched.
 */
public void setJobSettings(JobSettings settings) 
{
    if(!settings.getJob().equals(this) || !settings.getDestinationEntity().equals(mAssociatedDestination))
    {
        String error;
        error = "Cannot set job settings that does not match the capabilities of the device";
        Log.logError(this, error);   
        throw (new IllegalArgumentException(error));
    }
    
    // Replaces the job's whole setting set without asking the device, unlike setJobEntitySetting.
    mJob.setJobSettingSet(settings.toSettingSet());   
}

public JobSettings getJobSettings()
{
    // Returns a new JobSettings built from this entity on each call.
    return new JobSettings(this);
}

public IJob getJob()
{
    return mJob;
}

public SettingSet getJobEntitySettingSet()
{
    return mJob.getJobSettingSet();    
}

public SettingSet getDefaultSettingSet()
{
    return mJob.getDefaultSettingSet();    
}

public void setMaxNumberOfDocuments(int maxNb)
{
    mMaxNumberOfDocuments = maxNb;
}

public IJobEntity getClonedJobEntity() 
{
    return (IJobEntity)clone();
}

public int getMaxNumberOfDocuments()
{
    return mMaxNumberOfDocuments;
}

/**
 * Only INormalPrintJobEntity subclasses report a count, by casting mJob to INormalPrintJob; every
 * other entity reports 0.
 */
public int getNumberOfDocuments()
{
    if(this instanceof INormalPrintJobEntity)
    {
        INormalPrintJob normJob = (INormalPrintJob)mJob;
        return normJob.getNumberOfDocuments();
    }
    return 0;
}

public IJobSetting getJobEntitySetting(Class setting)
{
    return mJob.getJobSetting(setting);
}

/**
 * Needs an associated destination, whose device gets the current set plus a description of the one
 * setting and returns the validated values; these are merged into the current set, which is stored
 * back. No event is sent here.
 */
public void setJobEntitySetting(IJobSetting settingToSet)
{
    
    SettingDescription settingDescription = new SettingDescription(settingToSet);       
    ADevice device = mAssociatedDestination.getDevice();
    SettingSet jobSettings = mJob.getJobSettingSet();
    
    SettingSet validatedSettings = device.onSetJobSettingValue(jobSettings, settingDescription);
    
    jobSettings.mergeWith(validatedSettings);
    
    mJob.setJobSettingSet(jobSettings);

}
/**
 * Stores the set as given, with no device validation and no event.
 */
public void setJobSettingSet(SettingSet settingSet)
{
    mJob.setJobSettingSet(settingSet);
}

public abstract boolean hasUnknownEmulation();

public abstract boolean hasUnsupportedEmulation();

public abstract ConstantString getOptimizationMode();

public abstract void setOptimizationMode(ConstantString optMode);

public void addJobEntityListener(IJobEntityListener listener)
{
    getDistributor().addListener(listener);
}
public void removeJobEntityListener(IJobEntityListener listener)
{
    getDistributor().removeListener(listener);
}
/**
 * The casts throw ClassCastException for a listener that is not an IJobEntityListener or an event
 * that is not a JobEntityEvent. The instanceof tests run in order and only the first match is
 * delivered; an event of none of these types is dropped.
 */
public void dispatchEvent(IEvent event, IListener listener)
{
    IJobEntityListener jobEntityListener = (IJobEntityListener) listener;

    JobEntityEvent jobEvent = (JobEntityEvent) event;

    if(jobEvent instanceof DocumentAddedEvent)
    {
        jobEntityListener.documentAdded((DocumentAddedEvent)jobEvent);
    }
    else if(jobEvent instanceof DocumentRemovedEvent)
    {
        jobEntityListener.documentRemoved((DocumentRemovedEvent)jobEvent);
    }
    else if(jobEvent instanceof DocumentMovedEvent)
    {
        jobEntityListener.documentMoved((DocumentMovedEvent)jobEvent);
    }
    else if(jobEvent instanceof DocumentSettingEvent)
    {
        jobEntityListener.documentSettingChanged((DocumentSettingEvent)jobEvent);
    }
    else if(jobEvent instanceof DocumentSettingSetEvent)
    {
        jobEntityListener.documentSettingSetChanged((DocumentSettingSetEvent)jobEvent);
    }
    else if(jobEvent instanceof DocumentAttributeEvent)
    {
        jobEntityListener.documentAttributeChanged((DocumentAttributeEvent)jobEvent);
    }
    else if(jobEvent instanceof JobEntityAttributeEvent)
    {
        jobEntityListener.jobEntityAttributeChanged((JobEntityAttributeEvent)jobEvent);
    }
    else if(jobEvent instanceof JobEntityTemplateReplacedEvent)
    {
        jobEntityListener.jobEntityTemplateReplaced((JobEntityTemplateReplacedEvent)jobEvent);
    }
    else if(jobEvent instanceof JobEntitySettingEvent)
    {
        jobEntityListener.jobEntitySettingChanged((JobEntitySettingEvent)jobEvent);
    }
    else if(jobEvent instanceof JobEntityDestinationEvent)
    {
        jobEntityListener.jobEntityDestinationChanged((JobEntityDestinationEvent)jobEvent);
    }   
}

/**
 * The copy is given its own cloned job so the two entities do not change the same IJob. Its
 * listener field is reset so that start/stopAutoUpdate on the copy do not act on the original's
 * registration; mAssociatedDestination is not changed here.
 */
public Object clone()
{
    JobEntity cloneJobEntity = (JobEntity) super.clone();
    try
    {
        cloneJobEntity.setJob(getJob().getClonedJob());
        cloneJobEntity.mDestinationEntityListener = null;
    }
    catch(NullParameterException e)
    {
        // If the cloned job is null, setJob throws and the failure is only printed; the copy is
        // still returned.
        e.printStackTrace();
    }
    return cloneJobEntity;
}

public void setQueueInformation(Object queueInformation)
{
    mJob.setQueueInformation(queueInformation);
}

public Object getQueueInformation()
{
    return mJob.getQueueInformation();
}
 
/**
 * Rejects null; otherwise swaps the job without touching the destination or the listener.
 */
public void setJob(IJob job) throws NullParameterException
{
    if(job == null)
    {
        throw new NullParameterException();
    }    
    
    mJob = job;
}

/**
 * Validates the current job settings against the given device and stores the result.
 */
protected void adaptToDevice(ADevice anADevice) 
{
    // Works on the job's live current set, which is stored back at the end.
    SettingSet currentSettings = mJob.getJobSettingSet();

    // The job-settings branch of the defaults is the base the device validates against, so the
    // defaults must already be loaded, as updateJobFromDestination does just before calling this.
    SettingSet matchingSettings = mJob.getDefaultSettingSet().getSubSettingSet(SettingPaths.JOB_SETTINGS);
    SettingSet validatedSettings = anADevice.onSetJobSettingValues(matchingSettings, currentSettings.toSettingDescriptions());
    currentSettings.putAll(validatedSettings);
    
    mJob.setJobSettingSet(currentSettings);
}

/**
 * Rejects a null source; it adopts the source only when no job is set yet and otherwise keeps the
 * existing job.
 */
private void updateJob(IJob source) throws NullParameterException
{
    if(source == null)
    {
        throw new NullParameterException();
    }

    if(mJob == null)
    {
        setJob(source);
    }
}

/**
 * Copies into the target only the elements that are IJobSetting; a nested SettingSet that is not
 * also an IJobSetting only prints a message. Each element must be an ISetting or the cast throws.
 */
private void addSubSettings(SettingSet setting, Enumeration subSettings)
{
    while(subSettings.hasMoreElements())
    {
        ISetting subSetting = (ISetting) subSettings.nextElement();

        if(subSetting instanceof SettingSet)
        {
            System.out.println("subSettings detected... need further implementation");
        }

        if(subSetting instanceof IJobSetting)
        {
        	setting.setSetting(subSetting);
        }
    }
}

public void removeNonVisibleSettings()
{
	mJob.removeNonVisibleSettings();
}
/**
 * Takes the destination template as default settings and adapts the job to the destination device.
 */
protected void updateJobFromDestination()
{
    // Requires a destination. This runs both when a destination is associated and on each
    // model/options change; the defaults must be replaced before adaptToDevice reads them.
    SettingSet template = mAssociatedDestination.getTemplate();
    
    mJob.setDefaultSettingSet(template);                          
    adaptToDevice(mAssociatedDestination.getDevice());            
}

/**
 * Registers only when no listener is registered and a destination exists, so repeated calls are
 * harmless; JobHandler calls it when adding or restoring entities.
 */
public void startAutoUpdate()
{
    if(mDestinationEntityListener == null && mAssociatedDestination != null)
    {
        mDestinationEntityListener = new DestinationEntityListener();
        mAssociatedDestination.addDestinationEntityListener(mDestinationEntityListener);   
    }
}
public void stopAutoUpdate()
{
    // Does nothing unless both are present; clearing the field lets a later startAutoUpdate
    // register again.
    if(mAssociatedDestination != null && mDestinationEntityListener != null)
    {
        mAssociatedDestination.removeDestinationEntityListener(mDestinationEntityListener);
        mDestinationEntityListener = null;
    }
}

public void applyTemplateEntity(ITemplateEntity sourceTemplate)
{
    // The check compares references; a template from another destination is only logged at debug
    // level and is still applied.
    if(sourceTemplate.getAssociatedDestinationEntity() != mAssociatedDestination)
    {
        Log.logDebug(this, "The template that will be applied has a destination entity different from the job destination");
    }
    
    // The values are copied into settings built for this entity, and the result still goes through
    // setJobSettings and its match check.
    JobSettings jobSettings = getJobSettings();
    jobSettings.setValues(sourceTemplate.browseJobSettings().toSettingDescriptions());
    setJobSettings(jobSettings);
}

public void setExtraprintJobEntitySetting(IJobSetting settingToSet)
{        
    SettingDescription sd;     
    Enumeration subSettings = null;
    ISetting sett = null;    
        
    ExtraprintDevice extraprintDevice = null;
    ADevice device = mAssociatedDestination.getDevice();
    SettingSet validatedSettings = null;
    
    // A device that is not an ExtraprintDevice is wrapped in a new ExtraprintDevice on every call.
    if(device instanceof ExtraprintDevice)
    {
        extraprintDevice = (ExtraprintDevice) device;
    }
    else
    {
        extraprintDevice = new ExtraprintDevice(device);
    }
            
    SettingSet jobSettings = mJob.getJobSettingSet();
    
    sd = new SettingDescription(settingToSet);
    // Validates the top-level setting first; jobSettings is then updated in place, so each
    // sub-setting below is validated against the result of the one before it.
    validatedSettings = extraprintDevice.onSetJobSettingValue(jobSettings, sd);
    jobSettings.mergeWith(validatedSettings);
        
    try 
    {
        if(settingToSet.hasSubSettings())
        {
            subSettings = settingToSet.getSubSettings();
            
            while(subSettings.hasMoreElements())
            {
                sett = (ISetting) subSettings.nextElement();
                sd = new SettingDescription(sett);
                validatedSettings = extraprintDevice.onSetJobSettingValue(jobSettings, sd);
                jobSettings.mergeWith(validatedSettings);
            }
        }
    } 
    catch(SettingException e) 
    {
        Log.logWarning(this, "could not retrieve subsettings for setting " + settingToSet.getType());
    }
            
    mJob.setJobSettingSet(jobSettings);
}

/**
 * A non-static inner class, so its callbacks call the enclosing entity's updateJobFromDestination.
 */
public class DestinationEntityListener implements IDestinationEntityListener
{

    public DestinationEntityListener()
    {
        super();
    }    
    /**
     * Name changes do not touch the job.
     */
    public void destinationNameChanged(DestinationNameEvent event) 
    {
        //not important
    }

    /**
     * Reloads the template and re-adapts the settings, because the destination's device may now
     * differ.
     */
    public void destinationModelAndOptionsChanged(DestinationEntityEvent event)
    {
        updateJobFromDestination();
    }
    
    /**
     * Template changes do not trigger a reload here; only model/options changes do.
     */
    public void destinationTemplateChanged(DestinationTemplateEvent event) 
    {
        //not important
    }
    
}

}
