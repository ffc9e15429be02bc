/*
 * Pairs a SettingPath with a value so that a setting's identity and value can be carried as plain
 * serialisable data. The ISetting constructors derive the path from the setting and either read
 * its current value or take an explicit one. The static helpers search an array of descriptions by
 * path, or split it into parallel arrays of paths and values.
 */
package com.syveno.setting_module;

import java.io.Serializable;

public class SettingDescription implements Serializable {
  private Object mValue;
  private SettingPath mSettingPath = null;
  public SettingDescription(ISetting setting) {
      // The value is read once, at construction; the description keeps that object and holds no
      // link back to the setting.
      this(new SettingPath(setting), setting.getValue());
  }
  public SettingDescription(ISetting setting, Object value) {
      this(new SettingPath(setting), value);
  }
  public SettingDescription(SettingPath settingPath, Object value) {
      mSettingPath = settingPath;
      mValue = value;
  }
  public SettingPath getSettingPath() {
      return mSettingPath;
  }
  public Object getSettingValue() {
      return mValue;
  }
  public String toString() {
      StringBuffer stringBuffer = new StringBuffer("Setting: ");
      stringBuffer.append(mSettingPath.toString());
      stringBuffer.append(" , value: ");
      // A null mValue is written as "null".
      stringBuffer.append(String.valueOf(mValue));
      return stringBuffer.toString();
  }
  /**
   * Linear search that returns the first description whose path equals settingPath. It returns
   * null when none matches or the array is empty. The loop stops at the first hit, so with
   * duplicate paths the earlier entry wins.
   */
  public static final SettingDescription lookup(SettingPath settingPath, SettingDescription[] settingDescriptions) {
      SettingDescription result=null;
      for (int i=0; (i<settingDescriptions.length) && (result == null); i++) {
          SettingDescription settingDescription = settingDescriptions[i];
          if (settingDescription.getSettingPath().equals(settingPath)) {
              result = settingDescription;
          }
      }
      return result;
  }
  /**
   * Element i of the result always comes from element i of the input, so the arrays from
   * toSettingPaths and toSettingValues stay index-aligned.
   */
  public static final SettingPath[] toSettingPaths(SettingDescription[] settingDescriptions) {
      SettingPath[] settingPaths = new SettingPath[settingDescriptions.length];
      for (int i=0; i<settingDescriptions.length; i++) {
          settingPaths[i] = settingDescriptions[i].getSettingPath();
      }
      return settingPaths;
  }
  public static final Object[] toSettingValues(SettingDescription[] settingDescriptions) {
      Object[] settingValues = new Object[settingDescriptions.length];
      for (int i=0; i<settingDescriptions.length; i++) {
          settingValues[i] = settingDescriptions[i].getSettingValue();
      }
      return settingValues;
  }
}
