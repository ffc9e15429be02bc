/*
 * Models a laser device built on the Frisco base template. The static block enables the zoom
 * transformation and sets the content type to the laser domain, both applicable and visible.
 * Instances and subclasses get clones of the finished template.
 */
package com.syveno.device_module;

import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

/**
 * Model class for the Oce 9300
 */
public class P_9300_R1 extends FriscoDevice {
  /**
   * The field initializer runs before the static block below, so the template exists when the
   * block edits it.
   */
  private static final SettingSet P_9300_R1_TEMPLATE = FriscoDevice.getFriscoTemplate();

  static {
    try {
      final ISetting Zoom = P_9300_R1_TEMPLATE.getSetting(SettingPaths.SP_TRANSFORMATIONS_ZOOM);
      Zoom.init(ValueDomainsTransformations.VD_TRANSFORMATIONS_ZOOM,
                ISetting.APPLICABLE_AND_VISIBLE);
      
      final ISetting my_class = P_9300_R1_TEMPLATE.getSetting(SettingPaths.SP_GENERAL_CONTENT_TYPE);
      my_class.init(ValueDomainsGeneral.VD_GENERAL_CONTENT_TYPE_FRISCO_LASER, 
                    ISetting.APPLICABLE_AND_VISIBLE);
    } catch (SettingSetException e) {
      Log.logError(P_9300_R1.class, e.toString());
      // Throwing here fails class initialization, so no instance is built from a partly set up
      // template.
      throw new IllegalArgumentException(e.toString());
    }
  }

  public P_9300_R1() {
    this((SettingSet)P_9300_R1_TEMPLATE.clone());
  }

  public ConstantString getModel() {
    return IDeviceModels.P9300R1;
  }

  protected P_9300_R1(SettingSet settings_) {
    super(settings_);
  }

  protected static final SettingSet getP9300R1Template() {
    return (SettingSet)P_9300_R1_TEMPLATE.clone();
  }

}
