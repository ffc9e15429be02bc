/*
 * Describes a job in terms of a name, a logged-on user, queue information, keyed job attributes
 * and three SettingSets (current, delta and default), with setting lookup by class and cloning. It
 * inherits the job-type and job-attribute ConstantString constants from IJobTypes and
 * IJobAttributes, so implementations see those keys unqualified. Clone support comes both from the
 * Cloneable marker and from getClonedJob.
 */
package com.syveno.job_module;

import com.syveno.setting_module.IJobSetting;
import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

public abstract interface IJob extends IJobTypes, IJobAttributes, Cloneable
{
  public abstract String getJobName();

  public abstract void setJobName(String jobName);

  public abstract SettingSet getJobSettingSet();

  public abstract void setJobSettingSet(SettingSet settingSet);

  public abstract SettingSet getJobDeltaSettingSet();

  public abstract void setJobDeltaSettingSet(SettingSet deltaSettingSet);

  public abstract void setDefaultSettingSet(SettingSet defaultSettingSet);

  public abstract SettingSet getDefaultSettingSet();

  public abstract Object getJobAttribute(ConstantString key);

  public abstract void setJobAttribute(ConstantString key, Object value);

  public abstract IJob getClonedJob();

  /**
   * The lookup key is a raw Class, so any class object can be passed and no generic type checks
   * the result.
   */
  public abstract IJobSetting getJobSetting(Class settingClass);

  public abstract void setJobSetting(IJobSetting jobSetting);

  public abstract void setQueueInformation(Object queueInformation);

  public abstract Object getQueueInformation();

  public abstract void removeNonVisibleSettings();

  public abstract String getJobLoggedOnUser();
  
  public abstract void setJobLoggedOnUser(String loggedOnUser);
}
