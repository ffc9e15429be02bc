package com.syveno.lombok.job_handler;

import com.syveno.lombok.destination_handler.IDestinationEntity;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetBrowser;

/**
 * Job-level settings bound to the job and to the destination it had at construction; edits are
 * routed through that destination's device.
 */
public class JobSettings extends SettingSetBrowser {

   /********** Attributs **********/

   /** The associated destination entity */
   private IDestinationEntity mDestinationEntity;

   /** The Job Entity associated to the object*/
   private IJobEntity mJob;

   /********** Methods **********/
   /**Constructor with the associated job entity*/
   public JobSettings(IJobEntity job) {
      super(job.getJobEntitySettingSet());
      mJob=job;
      // Captured only once, so build a new JobSettings after the job's destination changes.
      mDestinationEntity=job.getAssociatedDestination();
   }

   /**Returns the Job associated with the settings*/
   public IJobEntity getJob() {
      return mJob;
   }

   /**Returns the destination of the JobSettings*/
   public IDestinationEntity getDestinationEntity() {
      return mDestinationEntity;
   }

   /** Modifies the value of a setting
    * @param description the description representing the modification
    * @return the merged setting set
    */
   public SettingSet setValue(SettingDescription description) {
      // The device sees the settings before the change, and its reply is merged in; the whole
      // merged set is returned, unlike DocumentSettings.
      SettingSet set = mDestinationEntity.getDevice().onSetJobSettingValue(mSettings,description);
      mSettings.mergeWith(set);
      return mSettings;
   }

   /** Modifies the value of a a list of settings
    * @param descriptions the descriptions representing the modifications
    * @return the merged setting set
    */
   public SettingSet setValues(SettingDescription[] descriptions) {
      SettingSet set = mDestinationEntity.getDevice().onSetJobSettingValues(mSettings, descriptions);
      mSettings.mergeWith(set);
      return mSettings;
   }

   /** Methods for testing the the equality between two objects
    * @param obj The object to be compared with
    */
   public boolean equals(Object obj) {
      boolean tmp=obj instanceof JobSettings;
      if (tmp) {
         JobSettings j=(JobSettings)obj;
         // Equal only when job, destination and the base class's settings all match; this object's
         // fields must be non-null.
         tmp=mJob.equals(j.mJob)&&
               mDestinationEntity.equals(j.mDestinationEntity)&&
               super.equals(j);
      }
      return tmp;
   }
}
