/*
 * Wraps one ISetting and exposes read-only views of it: value, value domain, family, unit,
 * visibility and applicability, plus navigation to the parent and children. toSetting climbs to
 * the root, clones the whole tree, and walks back down the cloned tree along the setting's class
 * path. The setting it returns therefore belongs to the clone and not to the browsed tree.
 */
package com.syveno.setting_module;

import com.syveno.setting_module.pens.PenCollection;
import com.syveno.util.ConstantString;

public class SettingBrowser {
  protected ISetting mSetting = null;
  public SettingBrowser(ISetting setting) {
    mSetting = setting;
  }
  public ISetting toSetting() {
    // Find the root of the current setting
    ISetting toSetting = mSetting;

    while (toSetting.getParent() != null) {
      toSetting = toSetting.getParent();
    }

    // Clone the root
    toSetting = (ISetting) toSetting.clone();

    // Extract the path from this setting to the root
    SettingPath path = new SettingPath(mSetting);

    // Find the setting identified in the root copy
    Class[] settings = path.getPath();
    try {
      // Index 0 names the root, which is already the starting point, so it is skipped. Each later
      // class selects one level down in the copy.
      for (int i = 1; i < settings.length; i++) {
        toSetting = toSetting.getSubSetting(settings[i]);
      }

      return toSetting;
    }
    catch (SettingException e) {
      // A path that cannot be followed in the copy is turned into an unchecked exception, so
      // callers need no checked handler.
      throw new RuntimeException(e.toString());
    }
  }
  public SettingBrowser[] getChildrens() {
    return mSetting.getChildren();
  }
  public SettingBrowser getParent() {
    // For a root setting the new browser wraps a null setting.
    return new SettingBrowser(mSetting.getParent());
  }
  public Object getValue() {
    Object value = mSetting.getValue();

    // Pen collections are handed out as clones, so callers never receive the setting's own pen
    // collection object.
    if (value instanceof PenCollection) {
      value = ((PenCollection) value).clone();
    }

    return value;
  }
  public AValueDomain getValueDomain() {
    return (AValueDomain) mSetting.getValueDomain();
  }
  public ConstantString getFamily() {
    return mSetting.getFamily();
  }
  public ConstantString getUnit() {
    return mSetting.getUnit();
  }
  public boolean isApplicable() {
    return mSetting.isApplicable();
  }
  public boolean isVisible() {
    return mSetting.isVisible();
  }
  public boolean equals(Object obj) {
    return obj instanceof SettingBrowser ? mSetting.equals(((SettingBrowser) obj).mSetting) : false;
  }
}
