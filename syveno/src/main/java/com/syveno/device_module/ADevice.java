package com.syveno.device_module;

import com.syveno.module.accounting.AccountingDeviceInfo;
import com.syveno.module.accounting.IAccountingDeviceInfo;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingPath;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetBrowser;
import com.syveno.setting_module.SettingSetException;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;
import com.syveno.util.jdk.VectorHelper;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <p>Abstract device class designed for device inheritance.</p>
 */

public abstract class ADevice implements IDevice, Serializable {
	/**the hashtable of the setting normalizers*/
	private Hashtable mNormalizers;
  /**the hashtable of the dependency agents*/
	protected Hashtable mAgents;
  /**
   * Each device starts with its own AccountingDeviceInfo built with false. clone() does not
   * replace this field, so a clone shares the same object with its source.
   */
  protected IAccountingDeviceInfo mAccountingDeviceInfo = new AccountingDeviceInfo(false);
  /**the default agent: used when no agent is registered for a setting path*/
	public static final DependencyAgent DEFAULT_AGENT = new DefaultAgent();
  /**the default normalizer: used when no normalizer is registered for a setting path*/
	public static final ISettingNormalizer DEFAULT_NORMALIZER = new DefaultNormalizer();
  /**the setting set template containing the setting values of the device*/
  SettingSet mTemplate;
	/**the dependency table*/
  protected SettingPath[] mDependencyOrder;

  /**
   * Creates an ADevice from a setting set template.
   * @param template The device template used to initialize the internal device settings value.
   */
  public ADevice(SettingSet template) {
    mAgents = new Hashtable();
  	mNormalizers = new Hashtable();
  	// The template is stored as given, not copied.
  	mTemplate = template;
  	// An empty dependency order is the starting state. setSettingValues then orders roots only by
  	// Hashtable enumeration, which is unspecified.
  	mDependencyOrder = new SettingPath[0];
  }

  /**
   * Fill a <code>DeviceOptions</code> object which contains all the device settings.
   * @return the device options of the device.
   * @see DeviceOptions
   */
  public DeviceOptions getDeviceOptions() {
    return new DeviceOptions(this);
  }

  /**
   * Gives the setting set template.
   * @return the setting set template
   */
  public SettingSet getSettingTemplate() {
    return mTemplate;
  }

   /**
    * Adds a setting to the job accounting setting of the device template.
    */
   public void setAccountingAttributes(ISetting setting)
    {
      // Any exception here is only logged at debug level, and the caller gets no sign that the
      // setting was not added.
      try{
        this.mTemplate.getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING).addSubSetting(setting);
      }
      catch(Exception e){
      Log.logDebug(this, "Failed to set accounting attributes on device template");
      }
    
    }

  /**
   * Gives the accounting configuration read from the printer.
   * @return the accounting device info
   */
  public IAccountingDeviceInfo getAccountingDeviceInfo() {
    return mAccountingDeviceInfo;
  }

  /**
   * Keeps the accounting configuration read from the printer.
   * @param accountingDeviceInfo the accounting device info
   */
  public void setAccountingDeviceInfo(IAccountingDeviceInfo accountingDeviceInfo) {
    mAccountingDeviceInfo = accountingDeviceInfo;
  }

  /**
   * Gives a copy of the device job settings.
   * @return a copy of jobsettings.
   */
  public SettingSet getJobSettings() {
    return this.mTemplate.getSubSettingSet(SettingPaths.JOB_SETTINGS);
  }

  /**
   * Gives a copy of the device document settings.
   * @return a copy of documentsettings.
   */
  public SettingSet getDocumentSettings() {
    return this.mTemplate.getSubSettingSet(SettingPaths.DOCUMENT_SETTINGS);
  }

  /**
   * Updates all the <code>Device</code> settings (job and device settings)
   * with the <code>deviceOptions</code> parameter.
   * @param deviceOptions The <code>deviceOptions</code> which contain all the device settings
   * value updated.
   * @exception IllegalArgumentException.
   * @see #getDeviceOptions()
   */
  public synchronized void setDeviceOptions(DeviceOptions deviceOptions) {
    // The options must come from a device of the same model, compared with equals. On a mismatch
    // the template is left unchanged and IllegalArgumentException is thrown.
    if (!deviceOptions.getDevice().getModel().equals(getModel())) {
      String msgexc = "Cannot replace the options of a device by the options of another device";
      Log.logError(this, msgexc);
      throw new IllegalArgumentException(msgexc);
    }

    // The template is replaced, not merged, so settings held only by the old template are dropped.
    // Only this method is synchronized; the other setters use mTemplate without that lock.
    mTemplate = deviceOptions.toSettingSet();
    // add job and document settings separately
      mTemplate.putAll(deviceOptions.getJobSettings());
      mTemplate.putAll(deviceOptions.getDocumentSettings());
  }

  /**
   * Modifies one device settings.
   * Updates the device setting value with the <code>deviceSetting</code> parameter.
   * @param deviceSetting the <code>SettingDescription</code> used to change the device setting.
   * @return a <code>SettingSet</code> which only contains the device settings property that
   * have changed.
   * @see #getSettingTemplate()
   */
  public SettingSet setDeviceOptionValue(SettingDescription deviceSetting) {
    // The live template is passed, so every change made by the agent stays in this device. Only
    // entries under DEVICE_OPTIONS are returned.
    SettingSet characteristics = setSettingValue(mTemplate, deviceSetting);
    characteristics.retainAll(DeviceSettingPaths.DEVICE_OPTIONS);
    return characteristics;
  }

  /**
   * Modifies several device settings.
   * Updates the device settings with the <code>deviceSettings</code> parameter array.
   * @param deviceSettings the <code>SettingDescription</code> array used to change the device
   * settings.
   * @return a settingset which only contains the device settings property that
   * have changed.
   * @see #getSettingTemplate()
   */
  public SettingSet setDeviceOptionValues(SettingDescription[] deviceSettings) {
    // Same as setDeviceOptionValue, with the values applied in dependency order.
    SettingSet characteristics = setSettingValues(mTemplate, deviceSettings);
    characteristics.retainAll(DeviceSettingPaths.DEVICE_OPTIONS);
    return characteristics;
  }

  /**
   * Use to change ONE item's job setting.
   * @param jobSetting The <code>SettingDescription</> of the new value to set
   * @param jobSettingSet set containing the job settings
   * @return modified settingSet
   * @see #getJobSettings()
   */
  public SettingSet onSetJobSettingValue(SettingSet jobSettingSet,SettingDescription jobSetting) {
    SettingSet jobSettings = jobSettingSet.getSubSettingSet(SettingPaths.JOB_SETTINGS);
    // Work on a clone of the device template rather than mTemplate. The caller's job settings are
    // laid over it first, so the new value is set against the job's current state, not the device
    // defaults.
    SettingSet deviceSettings = (SettingSet)mTemplate.clone();
    deviceSettings.putAll(jobSettings);
    SettingSet characteristics = setSettingValue(deviceSettings, jobSetting);
    // Settings outside the job subtree may change in the clone but are not returned.
    characteristics.retainAll(SettingPaths.JOB_SETTINGS);
    return characteristics;
  }

  /**
   * Use to change several job settings.
   * @param jobSettingSet the job settingSet.
   * @param jobSettings The SettingDescriptions of new value to set.
   * @return modified settingSet
   * @see #getJobSettings()
   */
  public SettingSet onSetJobSettingValues(SettingSet jobSettingSet, SettingDescription[] jobSettings) {
    SettingSet modifiedJobSettings =jobSettingSet.getSubSettingSet(SettingPaths.JOB_SETTINGS);
    // Same steps as onSetJobSettingValue, with the values applied in dependency order.
    SettingSet deviceSettings = (SettingSet)mTemplate.clone();
    deviceSettings.putAll(modifiedJobSettings);
    SettingSet characteristics =  setSettingValues(deviceSettings, jobSettings);
    characteristics.retainAll(SettingPaths.JOB_SETTINGS);
    return characteristics;
  }

  /**
   * Use to change One item's document Setting.
   * @param docSettingSet: the documentSettingSet
   * @param docSetting The SettingDescriptions of the new value to set
   * @return modified settingSet
   * @see #getDocumentSettings()
   */
  public SettingSet onSetDocumentSettingValue(SettingSet docSettingSet,SettingDescription docSetting) {
    SettingSet documentSettings = docSettingSet.getSubSettingSet(SettingPaths.DOCUMENT_SETTINGS);
    // Same steps as onSetJobSettingValue, for the document settings subtree.
    SettingSet deviceSettings = (SettingSet)mTemplate.clone();
    deviceSettings.putAll(documentSettings);
    SettingSet characteristics = setSettingValue(deviceSettings, docSetting);
    characteristics.retainAll(SettingPaths.DOCUMENT_SETTINGS);
    return characteristics;
  }

  /**
   * Use  to change several document Setting.
   * @param docSettingSet the document SettingSet
   * @param docSettings The SettingDescriptions of new value to set.
   * @return modified settingSet
   * @see #getDocumentSettings()
   */
  public SettingSet onSetDocumentSettingValues(SettingSet docSettingSet, SettingDescription[] docSettings) {

    SettingSet modifiedDocSettings = docSettingSet.getSubSettingSet(SettingPaths.DOCUMENT_SETTINGS);
    // Same steps as onSetJobSettingValues, for the document settings subtree.
    SettingSet deviceSettings = (SettingSet)mTemplate.clone();
    deviceSettings.putAll(modifiedDocSettings);
    SettingSet characteristics =  setSettingValues(deviceSettings, docSettings);
    characteristics.retainAll(SettingPaths.DOCUMENT_SETTINGS);
    return characteristics;
  }

  /**
   * Adjusts the settings values held on this device to some new values.
   * For which, we want to know settings values specific to this device (eg. Some job settings
   * values are incompatibles with some device constraints.)
   * @param templateToAdapt The templateToAdapt contains some job device setings
   * @return a <code>SettingSet</code> which contains some job device setings values dedicated to this device.
   */
  public SettingSet onAdaptJobSettings(SettingSet templateToAdapt) {
    SettingDescription[] jobSettings   = templateToAdapt.getSubSettingSet(SettingPaths.JOB_SETTINGS).toSettingDescriptions();
    // Unlike the onSet methods, the caller's values are not overlaid first. Each one is replayed
    // onto a plain clone of the device template through the agents and normalizers, and comes back
    // as the value this device accepts.
    SettingSet clonedDeviceSettings    = (SettingSet)mTemplate.clone();
    SettingSet characteristics         = setSettingValues(clonedDeviceSettings, jobSettings);
    characteristics.retainAll(SettingPaths.JOB_SETTINGS);
    return characteristics;
  }

  /**
   * Adjusts the settings values held on this device to some new values.
   * For which, we want to know settings values specific to this device (eg. Some document
   * settings values are incompatibles with some device constraints.)
   * @param templateToAdapt The templateToAdapt contains some document device setings
   * @return a <code>SettingSet</code> which contains some document device setings values dedicated to this device.
   */
  public SettingSet onAdaptDocumentSettings(SettingSet templateToAdapt) {
    SettingDescription[] docSettings = templateToAdapt.getSubSettingSet(SettingPaths.DOCUMENT_SETTINGS).toSettingDescriptions();
    // Same as onAdaptJobSettings, for the document settings subtree.
    SettingSet clonedDeviceSettings  = (SettingSet)mTemplate.clone();
    SettingSet characteristics       = setSettingValues(clonedDeviceSettings, docSettings);
    characteristics.retainAll(SettingPaths.DOCUMENT_SETTINGS);
    return characteristics;
  }

  /**
   * Get the device type.
   * @return Device type, good val is "adevice"
   */
  public String getType() {
    return "adevice";
  }

  /**
   * Clones the device.
   * @return Returned the clone object.
   */
  public Object clone() {
    try {
      // super.clone copies fields shallowly. The agent and normalizer tables get new Hashtables
      // but share the same agent and normalizer objects, and mAccountingDeviceInfo stays shared.
      ADevice clone = (ADevice) super.clone();
      clone.mAgents = (Hashtable) this.mAgents.clone();
      clone.mDependencyOrder = this.mDependencyOrder.clone();
      clone.mNormalizers = (Hashtable) this.mNormalizers.clone();
      clone.mTemplate = (SettingSet) this.mTemplate.clone();
      return clone;
    }
    catch(CloneNotSupportedException cne) {
      // The cause survives only as text in the RuntimeException message.
      throw new RuntimeException(cne.toString());
    }
  }

  /**
   * Instantiates an abstract setting set browser from a device.
   * @return an abstract setting set browser instantiate from a device template.
   */
  public SettingSetBrowser getTemplateBrowser() {
    return new SettingSetBrowser(mTemplate);
  }

  /**
   * For each setting path in the device, associates an agent with this one.
   * @param path The setting path.
   * @param agent The agent <code>DependencyAgent</code>.
   */
  void putAgent(SettingPath path, DependencyAgent agent) {
    // Keyed by SettingPath, so lookups rely on its equals and hashCode. A second put for the same
    // path replaces the agent, and a null path or agent makes Hashtable throw
    // NullPointerException.
    mAgents.put(path, agent);
  }

  /**
   * Gives the agent used for a setting path.
   * @param path The setting path
   * @return The associated agent <code>DependencyAgent</code>.
   */
  DependencyAgent getAgent(SettingPath path) {
    DependencyAgent agent = (DependencyAgent) mAgents.get(path);
    if (agent == null) {
      // Paths with no registered agent fall back to DEFAULT_AGENT, which sets only the given
      // setting.
      agent = DEFAULT_AGENT;
    }
    return agent;
  }

  /**
   * Removes the agent from the setting path
   * @param path The setting path.
   */
  void removeAgent(SettingPath path) {
    // After removal the path uses DEFAULT_AGENT again.
    mAgents.remove(path);
  }

  /**
   * Defines the internal settings dependency order
   * @param dependencyOrder The  dependency order
   */
  void setDependencyOrder(SettingPath[] dependencyOrder) {
    // The array is stored, not copied, so later edits by the caller change the order used. Entries
    // are matched against each setting's root path.
    mDependencyOrder = dependencyOrder;
  }

  /**
   * For each setting path in the device, associates a normalizer with this one
   * @param path <code>An</code> setting path.
   * @param normalizer The normalizer <code>ISettingNormalizer </code>.
   */
  void putNormalizer(SettingPath path,ISettingNormalizer normalizer) {
      // normalizeSetting looks the normalizer up by the path of a root setting.
      mNormalizers.put(path,normalizer);
  }

  /**
   * Gives the normalizer used for a setting path.
   * @param path <code>An</code> setting path.
   * @return The associated normalizer <code>ISettingNormalizer </code>.
   */
  ISettingNormalizer getNormalizer(SettingPath path) {
    ISettingNormalizer normalizer = (ISettingNormalizer) mNormalizers.get(path);
    if (normalizer == null) {
      // Missing entries fall back to DEFAULT_NORMALIZER, which always returns 0.
      normalizer = DEFAULT_NORMALIZER;
    }
    return normalizer;
  }

  /**
   * Removes the normalizer from the setting path in the device.
   * @param path <code>An</code> setting path.
   */
  void removeNormalizer(SettingPath path) {
    mNormalizers.remove(path);
  }

  /**
   * Gives the device model.
   * @return the DevicesModel object applied to this Device.
   */
  public abstract ConstantString getModel();

  /**
   * Gives the device ticket version.
   * @return the ticket version applied to this Device.
   */
  public abstract int getTicketVersion();

  /**
   * Changes a setting value type.
   * @param template The setting set containing the settings.
   * @param typedSetting The typed setting, from wich the value is taken.
   * @return a <code>SettingSet</code> containing all the entities or sub-entities which depend
   * of the modification.
   */
  SettingSet setSettingValue(SettingSet template, SettingDescription typedSetting) {
    SettingSet retSettingSet;

    // A path with no parent is a root and goes through its dependency agent. A deeper path is set
    // directly, and then only its root is normalized.
    if (typedSetting.getSettingPath().getParent() == null) {
      retSettingSet = setRootSettingValue(template, typedSetting);
    }
    else {
      retSettingSet = setSubSettingValue(template, typedSetting);
    }
    return retSettingSet;
  }

  /**
   * Sets several setting values, in the order of the dependency table.
   * @param template The setting set containing the settings.
   * @param typedSettings The typed settings, from wich the values are taken.
   * @return a setting setcontaining all the entities or sub-entities which depend
   * of the modification.
   */
  SettingSet setSettingValues(SettingSet template, SettingDescription[] typedSettings) {
    SettingSet modifiedSettings = new SettingSet();
    // Settings are grouped by root. Roots named in mDependencyOrder come first, in that order,
    // then the rest. Within a root, shallower paths come first.
    SettingDescription[] orderedSettings = new SettingSetDescription(typedSettings).getOrderedSettingDescriptions(mDependencyOrder);

    for (int i = 0; i < orderedSettings.length; i++) {
      // All settings act on the same template, so each later setting sees the earlier changes. The
      // results are merged into one set.
      modifiedSettings.putAll(setSettingValue(template, orderedSettings[i]));
    }
     return modifiedSettings;
  }

  /**
   * Sets one value of a root setting.
   * @param template The template containing the settings.
   * @param typedSetting The typed setting to take the value from.
   * @return a <code>SettingSet</code> containing all the entities or sub-entities which depend of the modification.
   */
  SettingSet setRootSettingValue(SettingSet template, SettingDescription typedSetting) {
    // The agent decides which settings change together. Each setting it returns is then
    // normalized.
    SettingSet dependentSettingSet = getAgent(typedSetting.getSettingPath()).setValue(template, typedSetting);

    normalizeSettings(dependentSettingSet);
    return dependentSettingSet;
  }

  /**
   * Sets one value of a sub setting.
   * @param template The <code>SettingSet</code> containing the settings.
   * @param typedSetting The typed setting to take the value from.
   * @return A <code>SettingSet</code> containing all the entities or sub-entities which depend of the modification.
   */
  SettingSet setSubSettingValue(SettingSet template, SettingDescription typedSetting) {
    SettingSet dependentSettingSet;

    try {
      ISetting settingToSet= template.getSetting(typedSetting.getSettingPath());

      // An out-of-range value is snapped to the nearest valid one rather than rejected.
      settingToSet.setNearestValidValue(typedSetting.getSettingValue());
      ISetting parent = settingToSet;
      // Climb to the root, since normalizers are registered per root path.
      while(parent.getParent() != null) {
        parent = parent.getParent();
      }

      // 1: the normalizer changed the root setting
      if (normalizeSetting(parent) == 1) {
        // The corrected root is pushed through its agent as if it had been set directly, so its
        // dependents follow. That path normalizes again.
        dependentSettingSet = setRootSettingValue(template, new SettingDescription(parent));
      }
      else {
        dependentSettingSet = new SettingSet();
        // Any other result, including DEFAULT_NORMALIZER's 0, reports the whole root setting as
        // changed.
        dependentSettingSet.setSetting(parent);
      }
    }
    catch(SettingSetException sse) {
        // A path missing from the template yields an empty set; the error is only logged.
        Log.logError(this, sse.toString());
        dependentSettingSet = new SettingSet();
    }
    return dependentSettingSet;
  }

  /**
   * Normalises all setting values.
   * @param template The <code>SettingSet</code> containing the settings.
   */
  void normalizeSettings(SettingSet template) {

    // Each element is normalized in turn. The normalizer results are ignored here.
    java.util.Enumeration rootSettingEnumeration = template.getElements();
    while(rootSettingEnumeration.hasMoreElements()) {
      normalizeSetting((ISetting) rootSettingEnumeration.nextElement());
    }
  }

  /**
   * Normalizes a setting value.
   * @param rootSetting The root setting to normalize.
   * @return the result of the normalizer registered for the setting path.
   */
  int normalizeSetting(ISetting rootSetting) {
    // The lookup key is built from the setting itself, so it must equal the path passed to
    // putNormalizer.
    SettingPath rootSettingPath = new SettingPath(rootSetting);
    ISettingNormalizer normalizer = getNormalizer(rootSettingPath);
    return normalizer.normalize(rootSetting);
  }

  /**
   * Describes a set of setting description, ordered by their setting path satisfying the dependency table ordering.
  */
  protected final class SettingSetDescription {
    /**
     * Maps a root SettingPath to a Hashtable, which maps a path depth (Integer) to a Vector of the
     * descriptions at that depth.
     */
    private Hashtable mRoots;

    /**
     * Creates a setting set description.
     * @param typedSettings The <code>SettingDescription</code> to use in order to create the setting set.
     */
    public SettingSetDescription( SettingDescription[] typedSettings) {
        mRoots = new Hashtable();
        for (int i = 0; i < typedSettings.length; i++) {
            SettingDescription modifiedSetting = typedSettings[i];
            SettingPath rootSettingPath = modifiedSetting.getSettingPath().getRoot();
            Hashtable modifiedRootSettings = (Hashtable) mRoots.get(rootSettingPath);
            if (modifiedRootSettings == null) {
                modifiedRootSettings = new Hashtable();
                mRoots.put(rootSettingPath, modifiedRootSettings);
            }
            // Descriptions with equal depth share one Vector in input order. Repeats of the same
            // path are kept and applied in turn.
            Integer depth = new Integer(modifiedSetting.getSettingPath().getPathCount());
            Vector depthSettings = (Vector) modifiedRootSettings.get(depth);
            if (depthSettings == null) {
                depthSettings = new Vector();
                modifiedRootSettings.put(depth, depthSettings);
            }
            depthSettings.addElement(modifiedSetting);
        }
    }

    /**
     * Gives an array of the root settings, ordered by their setting path satisfying the dependency table ordering.
     * @param dependencyOrder The dependency oprder.
     * @return The ordering description array.
     */
    public SettingDescription[] getOrderedSettingDescriptions(SettingPath[] dependencyOrder) {
      Vector workingVector = new Vector();
      int i = 0;
      Hashtable handledRootSettings;
      // Work on a clone so the removals below leave mRoots intact and the method can be called
      // again.
      Hashtable table = (Hashtable) mRoots.clone();

      for (i = 0; i < dependencyOrder.length; i++) {
        // remove makes each root handled once even if it is listed twice. Listed roots with no
        // settings are skipped.
        handledRootSettings = (Hashtable) table.remove(dependencyOrder[i]);
        if (handledRootSettings != null) {
          addSettingDescriptions(handledRootSettings, workingVector);
        }
      }

      // Roots not in dependencyOrder follow in Hashtable enumeration order, which is unspecified.
      Enumeration otherTables = table.elements();
      while(otherTables.hasMoreElements()) {
        addSettingDescriptions((Hashtable) otherTables.nextElement(), workingVector);
      }

      SettingDescription[] descriptions = new SettingDescription[workingVector.size()];
      VectorHelper.toArray(workingVector, descriptions);
      return descriptions;
    }

    /**
     * Adds setting description into a table.
     * @param rootSettings The hashtable containning the root settings.
     * @param descriptions The vector of <code>SettingDescription</code> to be added to the table.
     */
    private final void addSettingDescriptions(Hashtable rootSettings, Vector descriptions) {
      Integer currentDepth = new Integer(0);
      SettingDescription currentDescription;
      // The loop runs once per depth bucket, and each pass skips ahead to the next depth present.
      // Example: depths {2, 4} give i=0 → depth 2, then i=1 → skips 3 → depth 4.
      for (int i = 0; i < rootSettings.size(); i++) {
        while(! rootSettings.containsKey(currentDepth)) {
          currentDepth = new Integer(currentDepth.intValue() + 1);
        }
        Vector currentDepthSettings = (Vector) rootSettings.get(currentDepth);
        for (int j = 0; j < currentDepthSettings.size(); j++) {
          currentDescription = (SettingDescription) currentDepthSettings.elementAt(j);
          // A new SettingDescription is built from the same path and value.
          descriptions.addElement(new SettingDescription(currentDescription.getSettingPath(), currentDescription.getSettingValue()));
        }
        currentDepth = new Integer(currentDepth.intValue() + 1);
      }
    }
  }

  /**
   * A default implementation of a dependency agent, setting only the given setting.
   */
  private final static class DefaultAgent implements DependencyAgent {
    /**
     * Only the addressed setting is set and returned. A missing path logs the error and returns an
     * empty set.
     */
    public SettingSet setValue(SettingSet template, SettingDescription typedSetting) {
      SettingSet modifiedSettings = new SettingSet();
      try {
        ISetting foundSetting = template.getSetting(typedSetting.getSettingPath());
        foundSetting.setNearestValidValue(typedSetting.getSettingValue());
        modifiedSettings.setSetting(foundSetting);
      }
      catch(SettingSetException sse) {
          Log.logError(this, sse.toString());
      }
      return modifiedSettings;
    }
  }

  /**
   * A default implementation of a normalizer doing nothing.
   */
  private final static class DefaultNormalizer implements ISettingNormalizer {
    public int normalize(ISetting setting) {
      // setSubSettingValue treats 0 as "root unchanged", so no agent re-run follows.
      return 0;
    }
  }

}
