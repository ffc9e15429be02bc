/*
 * Defines the ConstantString keys for job attributes, each built with ConstantString.fromString
 * from text equal to its field name. IJob extends this interface, so every job contract inherits
 * these keys.
 */
package com.syveno.job_module;

import com.syveno.util.ConstantString;

public abstract interface IJobAttributes
{
  public static final ConstantString JOB_CREATION_DATE = ConstantString.fromString("JOB_CREATION_DATE");
  public static final ConstantString JOB_USER_NAME = ConstantString.fromString("JOB_USER_NAME");
  public static final ConstantString JOB_NAME = ConstantString.fromString("JOB_NAME");
  public static final ConstantString JOB_ACCOUNT_NAME = ConstantString.fromString("JOB_ACCOUNT_NAME");
  public static final ConstantString JOB_ENABLE_ACCOUNTING = ConstantString.fromString("JOB_ENABLE_ACCOUNTING");
  public static final ConstantString JOB_NOTES = ConstantString.fromString("JOB_NOTES");
  public static final ConstantString JOB_CLASS = ConstantString.fromString("JOB_CLASS");
  /**
   * IJob also declares setQueueInformation and getQueueInformation, and neither interface ties
   * those accessors to this key.
   */
  public static final ConstantString JOB_QUEUE_INFORMATION = ConstantString.fromString("JOB_QUEUE_INFORMATION");
  public static final ConstantString JOB_ASSOCIATED_DEVICE = ConstantString.fromString("JOB_ASSOCIATED_DEVICE");
  public static final ConstantString JOB_HOST_NAME = ConstantString.fromString("JOB_HOST_NAME");
  public static final ConstantString JOB_FORCE_BASIC_ACCOUNTING = ConstantString.fromString("JOB_FORCE_BASIC_ACCOUNTING");
  public static final ConstantString JOB_SETTINGS_CHANGED = ConstantString.fromString("JOB_SETTINGS_CHANGED");
  public static final ConstantString JOB_CLIENT_LANG = ConstantString.fromString("JOB_CLIENT_LANG");
  public static final ConstantString JOB_ACCOUNTING_VALUES = ConstantString.fromString("JOB_ACCOUNTING_VALUES");
  /**
   * IJob likewise has getJobLoggedOnUser and setJobLoggedOnUser, and neither interface links those
   * accessors to this key.
   */
  public static final ConstantString JOB_LOGGED_ON_USER = ConstantString.fromString("JOB_LOGGED_ON_USER");
}
