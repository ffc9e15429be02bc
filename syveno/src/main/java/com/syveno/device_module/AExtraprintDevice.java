package com.syveno.device_module;

import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingPath;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetBrowser;
import com.syveno.util.ConstantString;

/**
 * <p>Abstract decorator class <code>AExtraprintDevice</code> that allows to add extra functionalities
 * to an ADevice instance.</p>
 */
public abstract class AExtraprintDevice extends ADevice {

  /**
   * The decorated device. Most overrides forward to it, so its template, agents, normalizers and
   * dependency order are the ones used.
   */
  protected ADevice mADevice;

	/**
	 * Gets the ADevice object decorated by the AExtraprintDevice object.
	 */
  public ADevice getDevice() {
    return mADevice;
  }

	/**
	 * Creates an AExtraprintDevice with an instance object of ADevice.
	 * @param device : an instance object of ADevice.
	 */
  public AExtraprintDevice(ADevice device) {
    // The inherited template is built from the wrapped device's browser at construction.
    // getSettingTemplate and setAccountingAttributes forward to the wrapped device, as the reads do.
    super(device.getTemplateBrowser().toSettingSet());
    mADevice = device;
  }

  public ConstantString getModel()  {
    // setDeviceOptions checks incoming options against this forwarded model.
    return mADevice.getModel();
  }

  public int getTicketVersion() {
    return mADevice.getTicketVersion();
  }

  public SettingSet getSettingTemplate() {
    return mADevice.getSettingTemplate();
  }

  public void setAccountingAttributes(ISetting setting) {
    mADevice.setAccountingAttributes(setting);
  }

  /**
   * Gets the job settings.
   * @return a copy of jobsettings.
   * @see IDevice#getJobSettings()
   */
  public SettingSet getJobSettings()  {
    // Read from the wrapped device, so the result reflects its template rather than the inherited
    // one.
    return mADevice.getJobSettings();
  }

  /**
   * Gets the document settings.
   * @return a copy of documentsettings
   * @see IDevice#getDocumentSettings()
   */
  public SettingSet getDocumentSettings()  {
    return mADevice.getDocumentSettings();
  }

  /**
   * Set the value on one device setting.
   * @return a <code>SettingSet</code> which only contains the device settings property that have changed.
   * @param deviceOption the device option property.
   * @see IDevice#setDeviceOptionValue(SettingDescription)
   */
  public SettingSet setDeviceOptionValue(SettingDescription deviceOption) {
    return mADevice.setDeviceOptionValue(deviceOption);
  }

  /**
   * Set several device settings.
   * @return a <code>SettingSet</code> which only contains the device settings property that have changed.
   * @param deviceOptions the array of device option property.
   * @see IDevice#setDeviceOptionValues(SettingDescription[])
   */
  public SettingSet setDeviceOptionValues(SettingDescription[] deviceOptions) {
    return mADevice.setDeviceOptionValues(deviceOptions);
  }

  /**
   * Set the value on one job setting.
   * @return modified settingset.
   * @param setjobsetting the set of settings.
   * @param jobSetting the job setting.
   * @see IDevice#onSetJobSettingValue(SettingSet,SettingDescription)
   */
  public SettingSet onSetJobSettingValue(SettingSet setjobsetting,SettingDescription jobSetting) {
    return mADevice.onSetJobSettingValue(setjobsetting,jobSetting);
  }

  /**
   * Set several job settings.
   * @return modified settingset.
   * @param setjobsetting the setof setting.
   * @param jobSettings the array of job setting.
   * @see IDevice#onSetJobSettingValues(SettingSet,SettingDescription [])
   */
  public SettingSet onSetJobSettingValues(SettingSet setjobsetting, SettingDescription[] jobSettings) {
   return mADevice.onSetJobSettingValues(setjobsetting, jobSettings);
  }

  /**
   * Set the value on one document setting.
   * @return modified settingset.
   * @param setDocumentSetting the set of document settings.
   * @param documentSetting the document setting.
   * @see IDevice#onSetDocumentSettingValue(SettingSet,SettingDescription)
   */
  public SettingSet onSetDocumentSettingValue(SettingSet setDocumentSetting,SettingDescription documentSetting) {
    return mADevice.onSetDocumentSettingValue(setDocumentSetting,documentSetting);
  }

  /**
   * Set several document settings.
   * @return modified settingset.
   * @param setDocumentSetting the set of document settings.
   * @param documentSettings the array of job documentsetting.
   * @see IDevice#onSetDocumentSettingValues(SettingSet,SettingDescription[])
   */
  public SettingSet onSetDocumentSettingValues(SettingSet setDocumentSetting, SettingDescription[] documentSettings) {
   return mADevice.onSetDocumentSettingValues(setDocumentSetting, documentSettings);
  }

  /**
   * Adjust job setting.
   * @return modified settingset.
   * @param jobSettings the set of job settings.
   * @see IDevice#onAdaptJobSettings(SettingSet)
   */
  public SettingSet onAdaptJobSettings(SettingSet jobSettings) {
    return mADevice.onAdaptJobSettings(jobSettings);
  }

  /**
   * Adjust document setting.
   * @return modified settingset.
   * @param documentSettings the set of document settings.
   * @see IDevice#onAdaptDocumentSettings(SettingSet)
   */
  public SettingSet onAdaptDocumentSettings(SettingSet documentSettings) {
    return mADevice.onAdaptDocumentSettings(documentSettings);
  }

  /**
   * Get the type.
   * @return "aextraprintdevice".
   * @see IDevice#getType()
   */
  public String getType() {
    return "aextraprintdevice";
  }

  /**
   * the clone
   * @return deviceaextraprint clone.
   * @see ADevice#clone()
   */
  public Object clone() {
    // super.clone copies this object's own tables and template. The wrapped device is then cloned
    // too, so the copy forwards to its own device instead of sharing one.
    AExtraprintDevice deviceAextraprint = (AExtraprintDevice)super.clone();
    deviceAextraprint.mADevice = (ADevice)this.mADevice.clone();
    return deviceAextraprint;
  }

  void putAgent(SettingPath path, DependencyAgent agent){
    // Registrations go to the wrapped device, where the forwarded setters look them up.
    mADevice.putAgent(path, agent);
  }

  /**
   * Get a dependency agent.
   * @param  path the setting path
   * @return DependencyAgenr.
   */
  DependencyAgent getAgent(SettingPath path) {
    return mADevice.getAgent(path);
  }

  /**
   * Remove a dependency agent.
   * @param path the setting path
   */
  void removeAgent(SettingPath path) {
    mADevice.removeAgent(path);
  }

  /**
   * Set the dependency order.
   * @param order the setting path.
   */
  final void setDependencyOrder(SettingPath[] order) {
    // Like the normalizer methods below, this is final, so subclasses cannot send these calls
    // anywhere but the wrapped device.
    mADevice.setDependencyOrder(order);
  }

  /**
   * Put a normalizer.
   * @param path the setting path
   * @param normalizer the normalizer
   */
  final void putNormalizer(SettingPath path,ISettingNormalizer normalizer) {
    mADevice.putNormalizer(path,normalizer);
  }

  /**
   * Get a normalizer.
   * @param path the setting path
   * @return ISettingNormalizer.
   */
  final ISettingNormalizer getNormalizer(SettingPath path) {
    return mADevice.getNormalizer(path);
  }

  /**
   * Remove a setting normalizer.
   * @param path the setting path.
   */
  final void removeNormalizer(SettingPath path) {
    mADevice.removeNormalizer(path);
  }

  /**
   * Set the value on one setting.
   * @return a <code>SettingSet</code> which only contains property that have changed and their dependencies.
   * @param template the setting set
   * @param typedSetting the typed setting
   */
  SettingSet setSettingValue(SettingSet template, SettingDescription typedSetting) {
    return mADevice.setSettingValue(template,typedSetting);
  }

  /**
   * Set the value on many setting.
   * @return a <code>SettingSet</code> which only contains property that have changed and their dependencies.
   * @param template the setting set
   * @param typedSettings the array of typed setting.
   */
  SettingSet setSettingValues(SettingSet template, SettingDescription[] typedSettings) {
    return mADevice.setSettingValues(template,typedSettings);
  }

  /**
   * Set the value on one root setting.
   * @return a <code>SettingSet</code> which only contains property that have changed and dependencies.
   * @param template the setting set
   * @param typedSetting the typed setting.
   */
  SettingSet setRootSettingValue(SettingSet template, SettingDescription typedSetting) {
    return mADevice.setRootSettingValue(template,typedSetting);
  }

  /**
   * Set the value on one sub setting.
   * @return a <code>SettingSet</code> which only contains property that have changed and dependencies.
   * @param template the setting set
   * @param typedSetting the typed setting.
   */
  SettingSet setSubSettingValue(SettingSet template, SettingDescription typedSetting) {
    return mADevice.setSubSettingValue(template,typedSetting);
  }

  /**
   * Normalize a <code>SettingSet</code>.
   * @param template the setting set.
   */
  final void normalizeSettings(SettingSet template) {
    mADevice.normalizeSettings(template);
  }

  /**
   * Normalize a root setting.
   * @param rootSetting The root setting
   * @return the result of the normalizer.
   */
  int normalizeSetting(ISetting rootSetting) {
    return mADevice.normalizeSetting(rootSetting);
  }

  /**
   * Get the settingset browser.
   * @return abstract setting set browser.
   */
  public SettingSetBrowser getTemplateBrowser(){
    // The browser shows the wrapped device's template.
    return mADevice.getTemplateBrowser();
  }
}
