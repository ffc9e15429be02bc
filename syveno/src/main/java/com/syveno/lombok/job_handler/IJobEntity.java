package com.syveno.lombok.job_handler;

import com.syveno.framework.IEntity;
import com.syveno.job_module.IJobAttributes;
import com.syveno.job_module.IJobTypes;
import com.syveno.lombok.destination_handler.IDestinationEntity;
import com.syveno.lombok.template_handler.ITemplateEntity;
import com.syveno.setting_module.IJobSetting;
import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

/**
 * A job with attributes keyed by ConstantString, settings keyed by Class, a document count bounded
 * by a settable maximum, and listeners for its changes. A JobSettings built from this job captures
 * the associated destination at construction. After setAssociatedDestination, build a new
 * JobSettings for edits to reach the new destination's device. Edits made through JobSettings ask
 * that device first and then merge its reply into the settings being browsed. Queue information is
 * typed Object and passed through as given.
 */
public interface IJobEntity extends IEntity, IJobTypes, IJobAttributes {

   /** Sets an attribute of the job entity
    *@param key The key of the attribute
    *@param value value The value of the attribute
    */
   public void setJobEntityAttribute(ConstantString key, Object value);

   /** Returns an attribute of the job entity
    *@param key The key of the attribute
    *@return the value of the attribute defined by key
    */
   public Object getJobEntityAttribute(ConstantString key);

   /**  Sets the associated destination
    * @param destination the associated destination
    */
   public void setAssociatedDestination(IDestinationEntity destination);

   /** Returns the associated destination
    * @return the associated destination
    */
   public IDestinationEntity getAssociatedDestination();

   /** Sets the job settings
    * @param settings the JobSettings
    */
   public void setJobSettings(JobSettings settings);

   /** Returns the job settings
    * @return the job settings
    */
   public JobSettings getJobSettings();

   /** Sets the job settings
    *@param settingSet the jobsetting set
    */
   public void setJobSettingSet(SettingSet settingSet);

   /** Returns the entire setting set of the job
    *@return the setting set of the job
    */
   public SettingSet getJobEntitySettingSet();

   /** Sets the maximum number of documents
    *@param maxNbOfDocuments The new maximum number of documents
    */
   public void setMaxNumberOfDocuments(int maxNbOfDocuments);

   /** Returns the maximum number of documents
    *@return The maximum number of documents
    */
   public int getMaxNumberOfDocuments();

   /** Returns the number of documents contained in the job
    *@return the number of documents
    */
   public int getNumberOfDocuments();

   /** Clones the Job Entity
    *@return the cloned Job Entity
    */
   public IJobEntity getClonedJobEntity();

    /** sets a job set
     *@param setting the setting to be applied on
     */
   public void setJobEntitySetting(IJobSetting setting);

   /** Returns a job setting
    * @param key the setting key which is give by the getClass of the setting
    * @return the job setting associated with the key
    */
   public IJobSetting getJobEntitySetting(Class key);

   /** Returns the default setting set associated to the job entity
    *@return the default setting set
    */
   public SettingSet getDefaultSettingSet();

   /** Returns true if the job has unknown emulations
    *@return true if the job has unknown emulation, false otherwise
    */
   public boolean hasUnknownEmulation();

   /** Returns true if the job has unsupported emulations
    *@return true if the job has unsupported emulation, false otherwise
    */
   public boolean hasUnsupportedEmulation();

   /** Adds a listener of events
    *@param listener The listener of events
    */
   public void addJobEntityListener(IJobEntityListener listener);

   /** Removes a listener of events
    *@param listener The listener of events
    */
   public void removeJobEntityListener(IJobEntityListener listener);

   /** Returns the queue information describing where the job is stored in the queue
    *@return The queue information
    */
   public Object getQueueInformation();

   /** Sets the queue information describing where the job will be stored in the queue
    *@param qInfo The queue information
    */
   public void setQueueInformation(Object qInfo);

   /** Removes the non visible settings*/
   public void removeNonVisibleSettings();

   /** Applies the given engine template
    *@param template The engine template
    */
   public void applyTemplateEntity(ITemplateEntity template);

   /** Starts the auto update of the job*/
   public void startAutoUpdate();

   /** Stops the auto update of the job*/
   public void stopAutoUpdate();

}
