/*
 * Reports what a device model supports and builds its setting sets by wrapping one ADevice. That
 * device comes from DeviceModule.createDevice or, for an unknown model or a failed creation, from
 * a shared basic device with an empty setting set. Static helpers answer from fixed model tables,
 * or build a temporary instance to read a model's emulation choices and options. Instance methods
 * mostly hand job, document and device-option values to the wrapped device and merge the sets it
 * returns back in with putAll. Emulation values are moved under the document's emulation setting,
 * run through the device's document-setting checks, and then cut into HPGL, HPGL2, Calcomp and
 * ASCII groups by forcing each emulation in turn and cloning its sub-settings.
 */
package com.syveno.peltwin;

import com.syveno.device_module.ADevice;
import com.syveno.device_module.DeviceModule;
import com.syveno.device_module.DeviceModuleException;
import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.AValueDomain;
import com.syveno.setting_module.EnumeratedValueRange;
import com.syveno.setting_module.FloatValueRange;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.IValueDomain;
import com.syveno.setting_module.IntegerValueRange;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingPath;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.setting_module.emulation.Check;
import com.syveno.setting_module.emulation.DoubleSync;
import com.syveno.setting_module.emulation.Emulation;
import com.syveno.setting_module.emulation.Eol;
import com.syveno.setting_module.emulation.Eom;
import com.syveno.setting_module.emulation.FontSize;
import com.syveno.setting_module.emulation.Line;
import com.syveno.setting_module.emulation.MarginBottom;
import com.syveno.setting_module.emulation.MarginLeft;
import com.syveno.setting_module.emulation.MarginRight;
import com.syveno.setting_module.emulation.MarginTop;
import com.syveno.setting_module.emulation.Merge_Calcomp;
import com.syveno.setting_module.emulation.Merge_HPGL;
import com.syveno.setting_module.emulation.Merge_HPGL2;
import com.syveno.setting_module.emulation.Origin_Calcomp;
import com.syveno.setting_module.emulation.Origin_HPGL;
import com.syveno.setting_module.emulation.Origin_HPGL2;
import com.syveno.setting_module.emulation.PlotterType;
import com.syveno.setting_module.emulation.Sp_eof_HPGL;
import com.syveno.setting_module.emulation.Sp_eof_HPGL2;
import com.syveno.setting_module.emulation.StepSize;
import com.syveno.setting_module.emulation.Sync;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DeviceCapabilities {

  /**
   * The device that every instance method delegates to. switchToDevice and setDeviceModel replace
   * it outright, so a set obtained before such a call came from the previous device.
   */
  private ADevice mDevice;

  /**
   * Fallback for DEVICE_UNKNOWN and for failed device creation: an ADevice over an empty
   * SettingSet that reports model DEVICE_UNKNOWN and ticket version 0. It is one static object, so
   * option values set through one instance that uses it are seen by every other instance that uses
   * it.
   */
  private static final ADevice sBasicDevice = new ADevice(new SettingSet()) {
    public ConstantString getModel() { return DeviceModule.DEVICE_UNKNOWN; }
    public int getTicketVersion() { return 0; }
  };

  /**
   * Models offered to callers, in the order getSupportedDeviceModels returns them. This list is
   * separate from sFeedbackCapabilitiesMap, so a model added to one table is not added to the
   * other.
   */
  private static final List sSupportedModels = new ArrayList(Arrays.asList(
    new ConstantString[] { DeviceModule.TCS400_NGC_90, DeviceModule.TCS400_NGC_80,
      DeviceModule.TCS400_NGC_71, DeviceModule.TCS400_NGC_70, DeviceModule.TCS400_NGC_62,
      DeviceModule.TCS400_NGC_61, DeviceModule.TCS400_NGC_60, DeviceModule.TCS400_NGC_1090,
      DeviceModule.TCS500_NGC_1201, DeviceModule.TCS500_NGC_1200, DeviceModule.TCS500_NGC_1430,
      DeviceModule.TCS500_NGC_90, DeviceModule.TDS800_NGC_90, DeviceModule.TDS800_NGC_801,
      DeviceModule.TDS800_NGC_80, DeviceModule.TDS800_NGC_62, DeviceModule.TDS800_NGC_61,
      DeviceModule.TDS800_NGC_60, DeviceModule.TDS800_NGC_50, DeviceModule.TDS800_NGC_40,
      DeviceModule.TDS800_NGC_30, DeviceModule.TDS800_NGC_1090, DeviceModule.TDS860_NGC_1080,
      DeviceModule.TDS860_NGC_1090, DeviceModule.TDS860_NGC_90, DeviceModule.TDS700_NGC_1200,
      DeviceModule.TDS700_NGC_1350, DeviceModule.TDS700_NGC_1430, DeviceModule.TDS600_NGC_1080,
      DeviceModule.TDS600_NGC_1090, DeviceModule.TDS600_NGC_90, DeviceModule.TDS600_NGC_801,
      DeviceModule.TDS600_NGC_80, DeviceModule.TDS600_NGC_62, DeviceModule.TDS600_NGC_61,
      DeviceModule.TDS600_NGC_60, DeviceModule.TDS600_NGC_50, DeviceModule.TDS600_NGC_40,
      DeviceModule.TDS600_NGC_30, DeviceModule.TDS400_NGC_1430, DeviceModule.TDS400_NGC_1200,
      DeviceModule.TDS400_NGC_1100, DeviceModule.TDS400_NGC_1090, DeviceModule.TDS400_NGC_90,
      DeviceModule.TDS400_NGC_801, DeviceModule.TDS400_NGC_80, DeviceModule.TDS400_NGC_62,
      DeviceModule.TDS400_NGC_61, DeviceModule.TDS400_NGC_60, DeviceModule.TDS400_NGC_50,
      DeviceModule.TDS400_NGC_40, DeviceModule.TDS400_NGC_22, DeviceModule.TDS320_NGC_1080,
      DeviceModule.TDS320_NGC_1090, DeviceModule.TDS320_NGC_1060, DeviceModule.TDS300_NGC_90,
      DeviceModule.TDS300_NGC_1090, DeviceModule.TDS300_NGC_80, DeviceModule.P9800,
      DeviceModule.P9700, DeviceModule.P9600_NGC_21, DeviceModule.P9400II, DeviceModule.P9400R4,
      DeviceModule.P9300R1, DeviceModule.P5250, DeviceModule.P5200, DeviceModule.P5150,
      DeviceModule.P5120, DeviceModule.CS5090, DeviceModule.CS5070, DeviceModule.CS5050
    })
  );

  /**
   * Maps a model to Boolean.TRUE or Boolean.FALSE. The static block below fills it, and afterwards
   * hasFeedbackCapabilities only reads it; a model with no entry counts as false.
   */
  private static final Map sFeedbackCapabilitiesMap = new HashMap();
  
  static {
    sFeedbackCapabilitiesMap.put(DeviceModule.TCS400_NGC_90, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TCS400_NGC_80, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TCS400_NGC_71, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TCS400_NGC_70, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TCS400_NGC_62, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TCS400_NGC_61, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TCS400_NGC_60, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TCS400_NGC_1090, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TCS500_NGC_1201, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TCS500_NGC_1200, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TCS500_NGC_1430, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TCS500_NGC_90, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS800_NGC_90, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS800_NGC_801, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS800_NGC_80, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS800_NGC_62, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS800_NGC_61, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS800_NGC_60, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS800_NGC_50, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS800_NGC_40, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS800_NGC_1090, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS860_NGC_1080, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS860_NGC_1090, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS860_NGC_90, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS700_NGC_1350, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS700_NGC_1430, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS700_NGC_1200, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS800_NGC_30, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS600_NGC_1080, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS600_NGC_1090, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS600_NGC_90, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS600_NGC_801, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS600_NGC_80, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS600_NGC_62, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS600_NGC_61, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS600_NGC_60, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS600_NGC_50, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS600_NGC_40, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS600_NGC_30, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS400_NGC_1200, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS400_NGC_1090, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS400_NGC_1430, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS400_NGC_1100, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS400_NGC_90, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS400_NGC_801, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS400_NGC_80, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS400_NGC_62, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS400_NGC_61, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS400_NGC_60, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS400_NGC_50, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS400_NGC_40, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS400_NGC_22, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS320_NGC_1080, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS320_NGC_1090, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS320_NGC_1060, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS300_NGC_90, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS300_NGC_80, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.TDS300_NGC_1090, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.P9800, Boolean.FALSE);
    sFeedbackCapabilitiesMap.put(DeviceModule.P9700, Boolean.FALSE);
    sFeedbackCapabilitiesMap.put(DeviceModule.P9600_NGC_21, Boolean.TRUE);
    sFeedbackCapabilitiesMap.put(DeviceModule.P9400II, Boolean.FALSE);
    sFeedbackCapabilitiesMap.put(DeviceModule.P9400R4, Boolean.FALSE);
    sFeedbackCapabilitiesMap.put(DeviceModule.P9300R1, Boolean.FALSE);
    sFeedbackCapabilitiesMap.put(DeviceModule.P5250, Boolean.FALSE);
    sFeedbackCapabilitiesMap.put(DeviceModule.P5200, Boolean.FALSE);
    sFeedbackCapabilitiesMap.put(DeviceModule.P5150, Boolean.FALSE);
    sFeedbackCapabilitiesMap.put(DeviceModule.P5120, Boolean.FALSE);
    sFeedbackCapabilitiesMap.put(DeviceModule.CS5090, Boolean.FALSE);
    sFeedbackCapabilitiesMap.put(DeviceModule.CS5070, Boolean.FALSE);
    sFeedbackCapabilitiesMap.put(DeviceModule.CS5050, Boolean.FALSE);
  }

  /**
   * Copies the list into a new array on each call, so a caller that changes the array does not
   * change sSupportedModels; the ConstantString elements themselves are shared.
   */
  public static final ConstantString[] getSupportedDeviceModels() {
    ConstantString[] result = new ConstantString[sSupportedModels.size()];
    sSupportedModels.toArray(result);
    return result;
  }

  /**
   * A null model throws NullPointerException at the first equals call. The three models tested
   * first are also mapped to TRUE in sFeedbackCapabilitiesMap, so they return true by either
   * route. Any other model returns its map entry, and one with no entry, such as DEVICE_UNKNOWN,
   * returns false.
   */
  public static final boolean hasFeedbackCapabilities(ConstantString model) {
    // these TCS400 models always report feedback capabilities
    if (model.equals(DeviceModule.TCS400_NGC_60) ||
      model.equals(DeviceModule.TCS400_NGC_61) ||
      model.equals(DeviceModule.TCS400_NGC_70))
      return true;
    // get returns null for a model missing from the map, and the next line turns that into false
    // instead of unboxing null.
    Boolean hasFBCapabilities = (Boolean) sFeedbackCapabilitiesMap.get(model);
    return ((hasFBCapabilities == null) ? false : hasFBCapabilities.booleanValue());
  }

  /**
   * Builds a throwaway instance for the model and options and reads the enumerated value range of
   * the emulation setting in its default document settings. It returns the elements of that range
   * in enumeration order, leaving out UNKNOWN and UNSUPPORTED.
   */
  public static final ConstantString[] getSupportedEmulations(
    ConstantString model, SettingDescription[] deviceOptions) {
    ConstantString[] emulations;
    try {
      // The casts expect the setting at SP_EMULATION_EMULATION to be an Emulation whose value
      // domain is an EnumeratedValueRange; only SettingSetException is caught below.
      EnumeratedValueRange valueRange = (EnumeratedValueRange) (((Emulation)
        new DeviceCapabilities(model, deviceOptions)
          .settingSetOfDefaultDocumentSettings()
            .getSetting(SettingPaths.SP_EMULATION_EMULATION))
              .getValueDomain());
      final Enumeration elements = valueRange.Elements();
      final List supportedEmulations = new LinkedList();
      while(elements.hasMoreElements()) {
        final ConstantString element = (ConstantString) elements.nextElement();
        if (!element.equals(Emulation.UNKNOWN) && !element.equals(Emulation.UNSUPPORTED))
          supportedEmulations.add(element);
      }
      emulations = new ConstantString[supportedEmulations.size()];
      supportedEmulations.toArray(emulations);
    } catch (SettingSetException e) {
      // A failed lookup gives an empty array rather than null, so callers can loop over the result
      // without a null check.
      emulations = new ConstantString[0];
    }
    return emulations;
  }
  
  /**
   * Returns true as soon as one visible device option offers a choice. Example: an
   * IntegerValueRange with min 2 and max 2 gives false and the scan goes on, while min 0 and max 3
   * gives true and ends the loop. Hidden options, and options whose value domain is none of the
   * three range types, never set the result.
   */
  public static final boolean hasOptions(ConstantString model) {
    boolean result = false;
    // The temporary instance is built with an empty option array, so the options are judged as the
    // device holds them after setDeviceOptionValues with no entries.
    final Enumeration options =
        (new DeviceCapabilities(model)).settingSetOfDeviceOptions().getElements();
    // Each visible option overwrites result, but a true value stops the loop before the next
    // option, so a true is never replaced by false.
    while (options.hasMoreElements() && !result) {
      final ASetting option = (ASetting) options.nextElement();
      if (option.isVisible()) {
        final IValueDomain valueRange = option.getValueDomain();
        if (valueRange instanceof EnumeratedValueRange) {
          result = (((EnumeratedValueRange) valueRange).getSize() > 1);
        } else if (valueRange instanceof IntegerValueRange) {
          final IntegerValueRange ivr = (IntegerValueRange) valueRange;
          result = (ivr.getMin() != ivr.getMax());
        } else if (valueRange instanceof FloatValueRange) {
          final FloatValueRange fvr = (FloatValueRange) valueRange;
          // Float bounds are compared exactly with !=, so bounds that differ by any amount count
          // as a choice.
          result = (fvr.getMin() != fvr.getMax());
        }
      }
    }
    return result;
  }

  /**
   * Returns a map from each group to a new SettingSet holding the settings of settingSet whose
   * getFamily() equals that group. Settings of unlisted families are dropped, and a group with no
   * settings keeps an empty set. A group listed twice still gets one set, because the second put
   * replaces the first empty set.
   */
  public static final Map dispatchSettingsInGroups(SettingSet settingSet, ConstantString[] groups) {
    final Map result = new HashMap();
    for (int i = 0; i < groups.length; i++)
      result.put(groups[i], new SettingSet());
    final Enumeration elements = settingSet.getElements();
    while (elements.hasMoreElements()) {
      final ISetting setting = (ISetting) elements.nextElement();
      // A family that is not a key gives null here, and that null is what makes the setting be
      // skipped.
      final SettingSet settings = ((SettingSet) result.get(setting.getFamily()));
      if (settings != null)
        settings.setSetting(setting);
    }
    return result;
  }

  /**
   * Same as passing DEVICE_UNKNOWN, so the instance wraps the shared basic device.
   */
  public DeviceCapabilities() {
    this(DeviceModule.DEVICE_UNKNOWN);
  }

  public DeviceCapabilities(Printer printer) {
    this(printer.getCommittedPrinterModel(), printer.getCommittedPrinterOptions());
  }

  public DeviceCapabilities(ConstantString model) {
    this(model, new SettingDescription[0]);
  }

  /**
   * DEVICE_UNKNOWN skips DeviceModule.createDevice and goes straight to the shared basic device.
   * Any other model for which createDevice throws DeviceModuleException is logged and also falls
   * back to that device.
   */
  public DeviceCapabilities(ConstantString model, SettingDescription[] options) {
    if (model.equals(DeviceModule.DEVICE_UNKNOWN)) {
      mDevice = sBasicDevice;
    } else {
      try {
        mDevice = DeviceModule.createDevice(model);
      } catch (DeviceModuleException e) {
        Log.logError(this, e.toString());
        Log.logWarning(this, "Fallback scenario: use basic device");
        mDevice = sBasicDevice;
      }
    }
    // Options are applied after the device is chosen, including on the fallback. A caller passing
    // options for an unknown model therefore sets them on the shared basic device.
    mDevice.setDeviceOptionValues(options);
	}

  public ConstantString getDeviceModel() {
    return mDevice.getModel();
  }

  public SettingDescription[] getDeviceOptions() {
    return mDevice.getDeviceOptions().toSettingDescriptions();
  }

  public SettingDescription[] getDefaultJobSettings() {
    return mDevice.getJobSettings().toSettingDescriptions();
  }

  public SettingDescription[] getDefaultDocumentSettings() {
    return mDevice.getDocumentSettings().toSettingDescriptions();
  }

  /**
   * The new device gets an empty option array rather than the option values of the previous
   * device.
   */
  public void setDeviceModel(ConstantString model) {
    switchToDevice(model, new SettingDescription[0]);
  }

  public void putDeviceOptions(SettingDescription[] options) {
    mDevice.setDeviceOptionValues(options);
  }

  /**
   * Unlike the constructor, this does not test for DEVICE_UNKNOWN first. That model is also passed
   * to DeviceModule.createDevice, and only a DeviceModuleException leads to the shared basic
   * device.
   */
  public void switchToDevice(ConstantString model, SettingDescription[] options) {
    try {
      mDevice = DeviceModule.createDevice(model);
    } catch (DeviceModuleException e) {
      Log.logError(this, e.toString());
      Log.logWarning(this, "Fallback scenario: use basic device");
      mDevice = sBasicDevice;
    }
    mDevice.setDeviceOptionValues(options);
  }

  /**
   * Starts from the device's template as a setting set, applies the given values as job settings
   * and then as document settings, and merges each device result back with putAll. The document
   * pass runs on a set that already holds the merged job results, so swapping the two steps could
   * change the outcome where job and document settings depend on each other.
   */
  public SettingSet createSettingSet(SettingDescription[] settings) {
    SettingSet settingSet = mDevice.getTemplateBrowser().toSettingSet();
    settingSet.putAll(mDevice.onSetJobSettingValues(settingSet, settings));
    settingSet.putAll(mDevice.onSetDocumentSettingValues(settingSet, settings));
    return settingSet;
  }

  /**
   * Looks the path up in the device template and builds a setting from it. getValueDomainOf and
   * getUnitOf treat a null result as a path with no setting and return null.
   */
  public ASetting createSetting(SettingPath path) {
    return (ASetting) mDevice.getTemplateBrowser().getSettingBrowser(path).toSetting();
  }

  public AValueDomain getValueDomainOf(SettingPath path) {
    ASetting setting = createSetting(path);
    return ((setting == null) ? null : (AValueDomain) setting.getValueDomain());
  }

  public ConstantString getUnitOf(SettingPath path) {
    ASetting setting = createSetting(path);
    return ((setting == null) ? null : setting.getUnit());
  }

  /**
   * Returns the device defaults with the given values applied, as descriptions; see
   * settingSetOfJobSettings.
   */
  public SettingDescription[] adaptJobSettings(SettingDescription[] settings) {
    return settingSetOfJobSettings(settings).toSettingDescriptions();
  }

  public SettingDescription[] adaptDocumentSettings(SettingDescription[] settings) {
    return settingSetOfDocumentSettings(settings).toSettingDescriptions();
  }

  public SettingSet settingSetOfDeviceOptions() {
    return mDevice.getDeviceOptions().toSettingSet();
  }

  public SettingSet settingSetOfDefaultJobSettings() {
    return mDevice.getJobSettings();
  }

  public SettingSet settingSetOfDefaultDocumentSettings() {
    return mDevice.getDocumentSettings();
  }

  /**
   * The set returned by getJobSettings is itself updated with the device's adapted values and then
   * returned. Entries the device does not return keep their default values.
   */
  public SettingSet settingSetOfJobSettings(SettingDescription[] jobSettings) {
    SettingSet defaultSettings = mDevice.getJobSettings();
    defaultSettings.putAll(mDevice.onSetJobSettingValues(
      defaultSettings, jobSettings));
    return defaultSettings;
  }

  /**
   * Same steps as settingSetOfJobSettings, using the device's document settings and
   * document-setting checks.
   */
  public SettingSet settingSetOfDocumentSettings(SettingDescription[] documentSettings) {
    SettingSet defaultSettings = mDevice.getDocumentSettings();
    defaultSettings.putAll(mDevice.onSetDocumentSettingValues(
      defaultSettings, documentSettings));
    return defaultSettings;
  }

  /**
   * Moves the emulation values under SP_EMULATION_EMULATION, applies them to the default document
   * settings, and returns the four emulation groups cut from the result. Unlike
   * onSetEmulationSettingValues, it starts from defaults and has no current state to restore.
   */
  public SettingSet settingSetOfEmulationSettings(SettingDescription[] emulationSettings) {
    // repack emulation parameters from incoming value set into document setting wrapper
    SettingDescription[] wrappedEmulationSettings =
              convertEmulationSettingsToDocumentSettings(emulationSettings);
    // retrieve default documents settings
    SettingSet defaultSettings = mDevice.getDocumentSettings();
    defaultSettings.putAll(mDevice.onSetDocumentSettingValues(
      defaultSettings, wrappedEmulationSettings));
    // buildEmulationSettingSetFrom merges HPGL2 first and ASCII last, so if two groups share a
    // path, the setting from the later group wins.
    return buildEmulationSettingSetFrom(defaultSettings);
  }

  public SettingSet setDeviceOptionValue(SettingDescription deviceOption) {
    return mDevice.setDeviceOptionValue(deviceOption);
  }

  public SettingSet setDeviceOptionValues(SettingDescription[] deviceOptions) {
    return mDevice.setDeviceOptionValues(deviceOptions);
  }

  public SettingSet onSetJobSettingValue(SettingSet currentSettings, SettingDescription jobSetting) {
    // hand over incoming value set and return the device's result
    return mDevice.onSetJobSettingValue(currentSettings, jobSetting);
  }

  public SettingSet onSetJobSettingValues(SettingSet currentSettings,
                                        SettingDescription[] jobSettings) {
    // hand over incoming value set and return the device's result
    return mDevice.onSetJobSettingValues(currentSettings, jobSettings);
  }

  public SettingSet onSetDocumentSettingValue(SettingSet currentSettings,
                                            SettingDescription documentSetting) {
    // hand over incoming value set and return the device's result
    return mDevice.onSetDocumentSettingValue(currentSettings, documentSetting);
  }

  public SettingSet onSetDocumentSettingValues(SettingSet currentSettings,
                                            SettingDescription[] documentSettings) {
    // hand over incoming value set and return the device's result
    return mDevice.onSetDocumentSettingValues(currentSettings, documentSettings);
  }

  /**
   * Wraps the single setting in an array, so one change and many changes take the same two-pass
   * path.
   */
  public SettingSet onSetEmulationSettingValue(SettingSet currentSettings,
                                            SettingDescription emulationSetting) {
    // delegate operation to value set appropriate method
    return onSetEmulationSettingValues(currentSettings, new SettingDescription[] { emulationSetting });
  }

  /**
   * Works in two passes on the default document settings. The current emulation values are applied
   * first to rebuild the present state, then the new values are applied on top, and the merged set
   * is cut into the four groups.
   */
  public SettingSet onSetEmulationSettingValues(SettingSet currentSettings,
                                            SettingDescription[] emulationSettings) {
    // repack emulation parameters from incoming value set into document setting wrapper
    SettingDescription[] wrappedEmulationSettings =
        convertEmulationSettingsToDocumentSettings(currentSettings.toSettingDescriptions());

    // First pass: without it, the new values would be checked against bare defaults, and the state
    // held in currentSettings would be lost.
    SettingSet defaultSettings = mDevice.getDocumentSettings();
    defaultSettings.putAll(mDevice.onSetDocumentSettingValues(
      defaultSettings, wrappedEmulationSettings));

    // apply new incoming emulation setting values
    wrappedEmulationSettings =
        convertEmulationSettingsToDocumentSettings(emulationSettings);
    // The new emulation values are checked against the defaults that already carry the current
    // state. What the device returns here is merged over them, and the four groups are cut from
    // that merged set.
    defaultSettings.putAll(mDevice.onSetDocumentSettingValues(
      defaultSettings, wrappedEmulationSettings));
    SettingSet adaptedSettings = defaultSettings;

    // build emulation only value set and take over adapted parameters
    final SettingSet result = new SettingSet();
    // Merged in the order HPGL, HPGL2, Calcomp, ASCII, which differs from
    // buildEmulationSettingSetFrom. For a path that appears in more than one group, the group
    // merged last wins.
    result.putAll(buildHpglSettingSetFrom(adaptedSettings));
    result.putAll(buildHpgl2SettingSetFrom(adaptedSettings));
    result.putAll(buildCalcompSettingSetFrom(adaptedSettings));
    result.putAll(buildAsciiSettingSetFrom(adaptedSettings));
    return result;
  }

  public SettingSet onAdaptJobSettings(SettingSet currentSettings) {
    // hand over incoming value set for consistency use case
    return mDevice.onAdaptJobSettings(currentSettings);
  }

  public SettingSet onAdaptDocumentSettings(SettingSet currentSettings) {
    // hand over incoming value set for consistency use case
    return mDevice.onAdaptDocumentSettings(currentSettings);
  }

  /**
   * Passes the current settings both as state and as new values, so both passes apply the same
   * values and the groups hold the device's adapted form of them.
   */
  public SettingSet onAdaptEmulationSettings(SettingSet currentSettings) {
    // delegate operation to value set appropriate method
    return onSetEmulationSettingValues(currentSettings,
      currentSettings.toSettingDescriptions());
  }

  /**
   * Has the device set the emulation to HPGL on the given set, then clones the origin, merge and
   * Sp_eof sub-settings of the resulting Emulation setting into a new set. A SettingSetException
   * or SettingException is logged, and the set built so far is returned, which may be empty or
   * partial.
   */
  private final SettingSet buildHpglSettingSetFrom(final SettingSet settingSet) {
    final SettingSet hpgl = new SettingSet();
    try {
      Emulation settingToClone = (Emulation) mDevice
        .onSetDocumentSettingValue(settingSet, new SettingDescription(
          SettingPaths.SP_EMULATION_EMULATION, Emulation.HPGL))
            .getSetting(SettingPaths.SP_EMULATION_EMULATION);
      Origin_HPGL origin = (Origin_HPGL) settingToClone.getSubSetting(Origin_HPGL.class);
      Merge_HPGL merge = (Merge_HPGL) settingToClone.getSubSetting(Merge_HPGL.class);
      Sp_eof_HPGL spEof = (Sp_eof_HPGL) settingToClone.getSubSetting(Sp_eof_HPGL.class);
      // Clones are stored rather than the sub-setting objects held by the Emulation setting the
      // device returned.
      hpgl.setSetting((ASetting) origin.clone());
      hpgl.setSetting((ASetting) merge.clone());
      hpgl.setSetting((ASetting) spEof.clone());
    } catch (SettingSetException e) {
      Log.logError(this, e.toString());
    } catch (SettingException e) {
      Log.logError(this, e.toString());
    }
    return hpgl;
  }

  /**
   * Same steps as the HPGL builder with HPGL2 forced, adding PlotterType as a fourth setting.
   */
  private final SettingSet buildHpgl2SettingSetFrom(final SettingSet settingSet) {
    final SettingSet hpgl2 = new SettingSet();
    try {
      Emulation settingToClone = (Emulation) mDevice
        .onSetDocumentSettingValue(settingSet, new SettingDescription(
          SettingPaths.SP_EMULATION_EMULATION, Emulation.HPGL2))
            .getSetting(SettingPaths.SP_EMULATION_EMULATION);
      Origin_HPGL2 origin = (Origin_HPGL2) settingToClone.getSubSetting(Origin_HPGL2.class);
      Merge_HPGL2 merge = (Merge_HPGL2) settingToClone.getSubSetting(Merge_HPGL2.class);
      Sp_eof_HPGL2 spEof = (Sp_eof_HPGL2) settingToClone.getSubSetting(Sp_eof_HPGL2.class);
      PlotterType plotter = (PlotterType) settingToClone.getSubSetting(PlotterType.class);
      hpgl2.setSetting((ASetting) origin.clone());
      hpgl2.setSetting((ASetting) merge.clone());
      hpgl2.setSetting((ASetting) spEof.clone());
      hpgl2.setSetting((ASetting) plotter.clone());
    } catch (SettingSetException e) {
      Log.logError(this, e.toString());
    } catch (SettingException e) {
      Log.logError(this, e.toString());
    }
    return hpgl2;
  }

  /**
   * Same steps with CALCOMP forced. Seven sub-settings are cloned: Origin_Calcomp, Merge_Calcomp,
   * Check, DoubleSync, StepSize, Eom and Sync.
   */
  private final SettingSet buildCalcompSettingSetFrom(final SettingSet settingSet) {
    final SettingSet calcomp = new SettingSet();
    try {
      Emulation settingToClone = (Emulation) mDevice
        .onSetDocumentSettingValue(settingSet, new SettingDescription(
          SettingPaths.SP_EMULATION_EMULATION, Emulation.CALCOMP))
            .getSetting(SettingPaths.SP_EMULATION_EMULATION);
      Origin_Calcomp origin = (Origin_Calcomp) settingToClone.getSubSetting(Origin_Calcomp.class);
      Merge_Calcomp merge = (Merge_Calcomp) settingToClone.getSubSetting(Merge_Calcomp.class);
      Check check = (Check) settingToClone.getSubSetting(Check.class);
      DoubleSync doubleSync = (DoubleSync) settingToClone.getSubSetting(DoubleSync.class);
      StepSize stepSize = (StepSize) settingToClone.getSubSetting(StepSize.class);
      Eom eom = (Eom) settingToClone.getSubSetting(Eom.class);
      Sync sync = (Sync) settingToClone.getSubSetting(Sync.class);
      calcomp.setSetting((ASetting) origin.clone());
      calcomp.setSetting((ASetting) merge.clone());
      calcomp.setSetting((ASetting) check.clone());
      calcomp.setSetting((ASetting) doubleSync.clone());
      calcomp.setSetting((ASetting) stepSize.clone());
      calcomp.setSetting((ASetting) eom.clone());
      calcomp.setSetting((ASetting) sync.clone());
    } catch (SettingSetException e) {
      Log.logError(this, e.toString());
    } catch (SettingException e) {
      Log.logError(this, e.toString());
    }
    return calcomp;
  }

  /**
   * Same steps with ASCII forced, cloning the four margin settings, Line, Eol and FontSize.
   */
  private final SettingSet buildAsciiSettingSetFrom(final SettingSet settingSet) {
    final SettingSet ascii = new SettingSet();
    try {
      Emulation settingToClone = (Emulation) mDevice
        .onSetDocumentSettingValue(settingSet, new SettingDescription(
          SettingPaths.SP_EMULATION_EMULATION, Emulation.ASCII))
            .getSetting(SettingPaths.SP_EMULATION_EMULATION);
      MarginLeft left = (MarginLeft) settingToClone.getSubSetting(MarginLeft.class);
      MarginRight right = (MarginRight) settingToClone.getSubSetting(MarginRight.class);
      MarginTop top = (MarginTop) settingToClone.getSubSetting(MarginTop.class);
      MarginBottom bottom = (MarginBottom) settingToClone.getSubSetting(MarginBottom.class);
      Line line = (Line) settingToClone.getSubSetting(Line.class);
      Eol eol = (Eol) settingToClone.getSubSetting(Eol.class);
      FontSize size = (FontSize) settingToClone.getSubSetting(FontSize.class);
      ascii.setSetting((ASetting) left.clone());
      ascii.setSetting((ASetting) right.clone());
      ascii.setSetting((ASetting) top.clone());
      ascii.setSetting((ASetting) bottom.clone());
      ascii.setSetting((ASetting) line.clone());
      ascii.setSetting((ASetting) eol.clone());
      ascii.setSetting((ASetting) size.clone());
    } catch (SettingSetException e) {
      Log.logError(this, e.toString());
    } catch (SettingException e) {
      Log.logError(this, e.toString());
    }
    return ascii;
  }

  /**
   * Each builder forces its own emulation starting from the same input set. A builder that failed
   * adds only what it had collected, so the result can lack some emulation settings without any
   * exception reaching the caller.
   */
  private final SettingSet buildEmulationSettingSetFrom(SettingSet settingSet) {
    SettingSet hpgl2Settings = buildHpgl2SettingSetFrom(settingSet);
    SettingSet hpglSettings = buildHpglSettingSetFrom(settingSet);
    SettingSet calcompSettings = buildCalcompSettingSetFrom(settingSet);
    SettingSet asciiSettings = buildAsciiSettingSetFrom(settingSet);
    SettingSet emulationSettings = new SettingSet();
    emulationSettings.putAll(hpgl2Settings);
    emulationSettings.putAll(hpglSettings);
    emulationSettings.putAll(calcompSettings);
    emulationSettings.putAll(asciiSettings);
    return emulationSettings;
  }

  /**
   * The output has the same length and order as the input, and an empty input gives an empty
   * array. Each new path is built from SP_EMULATION_EMULATION plus the setting type of the
   * incoming path. The value is passed through unchanged.
   */
  private final SettingDescription[] convertEmulationSettingsToDocumentSettings(
                           SettingDescription[] emulationSettings) {
    final SettingDescription[] wrappedSettings = new SettingDescription[emulationSettings.length];
    for (int i = 0; i < emulationSettings.length; i++) {
      // Everything the incoming path held above its setting type is dropped. An emulation value
      // addressed under any parent therefore lands under the emulation setting of the document
      // settings, where the device's document checks can reach it.
      SettingPath path = new SettingPath(
        SettingPaths.SP_EMULATION_EMULATION, emulationSettings[i].getSettingPath().getSettingType());
      Object value = emulationSettings[i].getSettingValue();
      wrappedSettings[i] = new SettingDescription(path, value);
    }
    return wrappedSettings;
  }

}
