package com.syveno.lombok.destination_handler;

import com.syveno.device_module.ADevice;
import com.syveno.device_module.DeviceOptions;
import com.syveno.framework.IEntity;
import com.syveno.lombok.device_manager.IDeviceEntity;
import com.syveno.module.communication.SystemStatus;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

/**
 * A named destination bound to a device entity, holding its device template, its default document
 * and job settings, and its connection and system status.
 */
public interface IDestinationEntity
  extends IEntity
{

  void setName(String name);

  String getName();

  void setDeviceEntity(IDeviceEntity device);

  /**
   * DefaultDocumentSettings and DefaultJobSettings send every setValue call through this device
   * entity.
   */
  IDeviceEntity getDeviceEntity();

  /**
   * getDeviceTemplate return a the device template.
   *
   * @return SettingSet
   */
  SettingSet getDeviceTemplate();

  /**
   * resetToDeviceTemplate setup the document and job attribute values with the device template.
   */
  void resetToDeviceTemplate();

  /**
   * Replaces the document settings view; that view keeps the device entity that was current when
   * it was built.
   */
  void setDefaultDocumentSettings(DefaultDocumentSettings settings);

  DefaultDocumentSettings getDefaultDocumentSettings();

  /**
   * Replaces the job settings view; that view keeps the device entity that was current when it was
   * built.
   */
  void setDefaultJobSettings(DefaultJobSettings settings);

  DefaultJobSettings getDefaultJobSettings();

  // Convenience methods (extracted attributes from the device template)
  SettingSet getTemplate();

  /**
   * Seeds a DefaultDocumentSettings when it is constructed for this destination.
   */
  SettingSet getDefaultDocumentSettingSet();

  /**
   * Seeds a DefaultJobSettings when it is constructed for this destination.
   */
  SettingSet getDefaultJobSettingSet();

  /**
   * isDefault reports this flag.
   */
  void setAsDefault(boolean asDefault);

    /**
     * 
     * @return true if the destination entity is the default one
     */
  boolean isDefault();

    /**
     * add an IDestinationEntityListener
     * @param listener - the IDestinationEntityListener to add
     */
  void addDestinationEntityListener(IDestinationEntityListener listener);

    /**
     * remove an IDestinationEntityListener
     * @param listener - the IDestinationEntityListener to remove
     */
  void removeDestinationEntityListener(IDestinationEntityListener listener);

    /**
     * returns the device system status
     * @return the SystemStatus object describing the device system status
     */
  SystemStatus getSystemStatus();
  
    /**
     * returns the destination entity connection status
     * @return OFFLINE, CONNECTING or ONLINE
     */
  ConstantString getConnectionStatus();
  
    /**
     * set the connection status
     * @param connectionStatus - OFFLINE, CONNECTING or ONLINE
     */
  void setConnectionStatus(ConstantString connectionStatus);

    /**
     * returns the device options
     * @return the device options
     */
  DeviceOptions getDeviceOptions();
  
    /**
     * set the device options
     * @param options - the device options
     */
  void setDeviceOptions(DeviceOptions options);

    /**
     * get the device model
     * @return the device model
     */
  ConstantString getDeviceModel();

    /**
     * set the device model (warning: must correspond to a remote device)
     * @param model - the devide model
     */
  void setDeviceModel(ConstantString model);

    /**
     * set the device system status
     * @param status - the SystemStatus object describing the device system status
     */
  void setSystemStatus(SystemStatus status);

    /**
     * returns the actual device
     * @return the ADevice representing the remote device
     */
  ADevice getDevice();

    /**
     * switch auto update mode on or off
     * @param on - true for on / false for off
     */
  void setAutoUpdateMode(boolean on);

    /**
     * returns the auto update mode
     * @return the auto update mode on or off
     */
  boolean isAutoUpdateMode();

    /**
     * set the device model and options
     * @param model - the device model
     * @param options - the device options
     */
  void setDeviceModelAndOptions(ConstantString model, SettingDescription[] options);

  /**
   * set the device model and options
   * @param model - the device model
   * @param options - the device options
   * @param listener - the listener to set the device preference values.
   */
  public void setDeviceModelAndOptions(ConstantString model, SettingDescription[] options, IDestinationEntityUpdateListener listener);


    /**
     * dynamically set the job attributes
     * @param name - the name of the attribute to set
     * @param value - the value of the attribute to set
     */
  void setJobAttribute(ConstantString name, Object value);

    /**
     * returns the value of a given attribute
     * @param name
     * @return null if the attribute is not found
     */
  Object getJobAttribute(ConstantString name);
}
