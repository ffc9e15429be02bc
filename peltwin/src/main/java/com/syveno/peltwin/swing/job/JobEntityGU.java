/*
 * Static helpers that translate between a job entity's settings and the plain values the job
 * panels use. Getters look up a setting by its class on the entity and compare its value with that
 * setting's on or user-defined constant. The matching SettingValue methods turn a panel value back
 * into the object the setting expects. User and account ids are read as sub-settings of the
 * accounting setting.
 */
package com.syveno.peltwin.swing.job;

import com.syveno.lombok.destination_handler.IDestinationEntity;
import com.syveno.lombok.job_handler.IJobEntity;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.IntegerValueRange;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.job_settings.JobAccountId;
import com.syveno.setting_module.job_settings.JobAccounting;
import com.syveno.setting_module.job_settings.JobCollate;
import com.syveno.setting_module.job_settings.JobCopies;
import com.syveno.setting_module.job_settings.JobHold;
import com.syveno.setting_module.job_settings.JobReverseOrder;
import com.syveno.setting_module.job_settings.JobUserId;
import com.syveno.util.ConstantString;

public class JobEntityGU
  implements JobResourceDefinition
{
  /**
   * The cast assumes the JOB_NAME attribute holds a String.
   */
  public static String getName(IJobEntity jobEntity)
  {
    return (String) jobEntity.getJobEntityAttribute(IJobEntity.JOB_NAME);
  }




  /**
   * Ignores both arguments and returns an empty string.
   */
  public static String getIcon(IJobEntity jobEntity, boolean selected)
  {
    return "";
  }




  /**
   * Unboxes the copies value, so the setting must hold a non-null Integer.
   */
  public static int getNumberOfCopies(IJobEntity jobEntity)
  {
    ISetting copiesSetting = (ISetting) jobEntity.getJobEntitySetting(JobCopies.class);
    Integer numberOfCopies = (Integer) copiesSetting.getValue();

    return numberOfCopies.intValue();
  }




  public static Object getNumberOfCopiesSettingValue(int numberOfCopies)
  {
    return new Integer(numberOfCopies);
  }




  public static int getMinimumNumberOfCopies(IJobEntity jobEntity)
  {
    // The copies value domain must be an IntegerValueRange; the maximum below is read from the
    // same range.
    JobCopies copiesSetting = (JobCopies) jobEntity.getJobEntitySetting(JobCopies.class);
    IntegerValueRange range = (IntegerValueRange) copiesSetting.getValueDomain();
    return range.getMin();
  }




  public static int getMaximumNumberOfCopies(IJobEntity jobEntity)
  {
    JobCopies copiesSetting = (JobCopies) jobEntity.getJobEntitySetting(JobCopies.class);
    IntegerValueRange range = (IntegerValueRange) copiesSetting.getValueDomain();
    return range.getMax();
  }




  /**
   * True only when the value equals COLLATE_ON; any other value reads as off.
   */
  public static boolean getCollateCopies(IJobEntity jobEntity)
  {
    ISetting collateSetting = (ISetting) jobEntity.getJobEntitySetting(JobCollate.class);
    ConstantString collate = (ConstantString) collateSetting.getValue();

    boolean collateCopies = collate.equals(JobCollate.COLLATE_ON);

    return collateCopies;
  }




  public static String getCollateCopiesResourceId(boolean collateCopies)
  {
    String resourceId = (collateCopies) ? "job_management.collate.copies.on" : "job_management.collate.copies.off";

    return resourceId;
  }




  public static Object getCollateCopiesSettingValue(boolean collateCopies)
  {
    return (collateCopies) ? JobCollate.COLLATE_ON : JobCollate.COLLATE_OFF;
  }




  /**
   * A RuntimeException during the lookup, including a null setting reaching isVisible, yields
   * false; otherwise the setting's visibility decides.
   */
  public static boolean isJobOnHoldSupported(IJobEntity jobEntity)
  {
    try
    {
      ISetting jobEntitySetting = (ISetting) jobEntity.getJobEntitySetting(JobHold.class);

      return jobEntitySetting.isVisible();
    }
    catch (RuntimeException except)
    {
      return false;
    }
  }




  public static boolean getJobOnHold(IJobEntity jobEntity)
  {
    // Unlike isJobOnHoldSupported, this lookup catches no exception.
    ISetting jobHoldSetting = (ISetting) jobEntity.getJobEntitySetting(JobHold.class);
    boolean jobOnHold = jobHoldSetting.getValue().equals(JobHold.JOB_HOLD_ON);

    return jobOnHold;
  }




  public static Object getJobOnHoldSettingValue(boolean jobOnHold)
  {
    return (jobOnHold) ? JobHold.JOB_HOLD_ON : JobHold.JOB_HOLD_OFF;
  }




  /**
   * True only for JOB_REVERSE_ORDER_ON; any other value reads as off.
   */
  public static boolean getReverseDocumentOrder(IJobEntity jobEntity)
  {
    ISetting reverseOrderSetting = (ISetting) jobEntity.getJobEntitySetting(JobReverseOrder.class);
    Object reverse = reverseOrderSetting.getValue();

    boolean reverseDocumentOrder = reverse.equals(JobReverseOrder.JOB_REVERSE_ORDER_ON);

    return reverseDocumentOrder;
  }




  public static Object getReverseDocumentOrderSettingValue(boolean reverseDocumentOrder)
  {
    return (reverseDocumentOrder) ? JobReverseOrder.JOB_REVERSE_ORDER_ON : JobReverseOrder.JOB_REVERSE_ORDER_OFF;
  }




  /**
   * Same pattern as isJobOnHoldSupported: any RuntimeException means accounting is not supported.
   */
  public static boolean isAccountingSupported(IJobEntity jobEntity)
  {
    try
    {
      ISetting jobEntitySetting = (ISetting) jobEntity.getJobEntitySetting(JobAccounting.class);

      return jobEntitySetting.isVisible();
    }
    catch (RuntimeException except)
    {
      return false;
    }
  }




  /**
   * Accounting counts as enabled only for the user-defined value; the printer-defined value and
   * any other value read as disabled.
   */
  public static boolean isAccountingEnabled(IJobEntity jobEntity)
  {
    ISetting accountingSetting = (ISetting) jobEntity.getJobEntitySetting(JobAccounting.class);


    boolean accountingEnabled = accountingSetting.getValue().equals(JobAccounting.JOB_ACCOUNTING_USER_DEFINED);

    return accountingEnabled;
  }




  /**
   * Disabled maps to the printer-defined value rather than to an off value.
   */
  public static Object getAccountingEnabledSettingValue(boolean accountingEnabled)
  {
    return (accountingEnabled) ? JobAccounting.JOB_ACCOUNTING_USER_DEFINED : JobAccounting.JOB_ACCOUNTING_PRINTER_DEFINED;
  }




  /**
   * A SettingException from the sub-setting lookup is rethrown as an unchecked RuntimeException
   * carrying its toString text; the value is cast to String.
   */
  public static String getUserId(IJobEntity jobEntity)
  {

    try
    {
      ISetting accountingSetting = (ISetting) jobEntity.getJobEntitySetting(JobAccounting.class);

      ISetting userIdSetting = accountingSetting.getSubSetting(JobUserId.class);

      String userId = (String) userIdSetting.getValue();

      return userId;
    }
    catch (SettingException except)
    {
      throw new RuntimeException(except.toString());
    }

  }




  /**
   * The String copy constructor throws NullPointerException for a null id.
   */
  public static Object getUserIdSettingValue(String userId)
  {
    return new String(userId);
  }




  /**
   * Same lookup as getUserId, reading the account id sub-setting instead.
   */
  public static String getAccountId(IJobEntity jobEntity)
  {
    try
    {
      ISetting accountingSetting = (ISetting) jobEntity.getJobEntitySetting(JobAccounting.class);

      ISetting accountIdSetting = accountingSetting.getSubSetting(JobAccountId.class);

      String accountId = (String) accountIdSetting.getValue();

      return accountId;
    }
    catch (SettingException except)
    {
      throw new RuntimeException(except.toString());
    }

  }




  public static Object getAccountIdSettingValue(String accountId)
  {
    return new String(accountId);
  }


  public static IDestinationEntity getAssociatedDestination(IJobEntity jobEntity)
  {
    return jobEntity.getAssociatedDestination();
  }


  public static int getNumberOfDocuments(IJobEntity jobEntity)
  {
    return jobEntity.getNumberOfDocuments();
  }

}
