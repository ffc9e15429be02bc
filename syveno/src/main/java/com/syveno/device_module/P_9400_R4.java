/*
 * Models a laser device derived from the 9300 that links media source to rotation. Its template is
 * a clone of the 9300 one. Each instance registers an agent for the media source setting and sets
 * the dependency order. When the agent sets a media source, it also recomputes rotate visibility
 * and returns both settings.
 */
package com.syveno.device_module;

import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingPath;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.setting_module.media.MediaSource;
import com.syveno.setting_module.transformations.Rotate;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

/**
 * Model class for the 9400 R4, base class of P_9400_II.
 */
public class P_9400_R4 extends P_9300_R1 {
  private static final SettingSet P_9400_R4_TEMPLATE = P_9300_R1.getP9300R1Template();

  /**
   * Only the media source path is listed, matching the single agent registered in the constructor.
   */
  private static final SettingPath[] DEPENDENCY_ORDER = {
    SettingPaths.SP_MEDIA_MEDIA_SOURCE,
  };

  public P_9400_R4() {
    this((SettingSet)P_9400_R4_TEMPLATE.clone());
  }

  public ConstantString getModel() {
    return IDeviceModels.P9400R4;
  }

  protected P_9400_R4(SettingSet settings_) {
    super(settings_);
    // Registration happens after super, so every instance has the agent whichever constructor
    // built it, including subclass ones.
    this.putAgent(SettingPaths.SP_MEDIA_MEDIA_SOURCE,
                  new P_9400_R4.MediaSourceAgent());
    this.setDependencyOrder(DEPENDENCY_ORDER);
  }

  protected static final SettingSet getP9400R4Template() {
    return (SettingSet)P_9400_R4_TEMPLATE.clone();
  }

  /**
   * For example, an applicable source set to AUTO hides rotate. A non-AUTO or non-applicable
   * source shows it.
   */
  protected void adaptRotate(MediaSource media_source_,
                             Rotate rotate_) throws SettingException {
    final boolean auto_source =
      media_source_.isApplicable() &&
      media_source_.getValue().equals(MediaSource.AUTO);

    if (auto_source) {
      rotate_.setVisibility(false);
    } else {
      rotate_.setVisibility(true);
    }
  }

  /**
   * Returns only the settings it changed. On any settings failure it returns an empty set rather
   * than a partial one.
   */
  private final class MediaSourceAgent implements DependencyAgent {
    public SettingSet setValue(SettingSet settings_, SettingDescription arg_) {
      final SettingSet new_settings = new SettingSet();

      try {
        final ISetting media_source = settings_.getSetting(SettingPaths.SP_MEDIA_MEDIA_SOURCE);
        final ISetting rotate = settings_.getSetting(SettingPaths.SP_TRANSFORMATIONS_ROTATE);

        // The requested value may be adjusted to the nearest value the domain accepts.
        media_source.setNearestValidValue(arg_.getSettingValue());
        // The casts rely on the settings at these paths being MediaSource and Rotate instances.
        adaptRotate((MediaSource)media_source, (Rotate)rotate);
        new_settings.setSetting(media_source);
        new_settings.setSetting(rotate);

      } catch (SettingSetException e) {
        Log.logError(this, e.toString());
        new_settings.removeAllSettings();
      } catch (SettingException e) {
        Log.logError(this, e.toString());
        new_settings.removeAllSettings();
      }

      return new_settings;
    }
  }
}
