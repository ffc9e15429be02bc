/*
 * Defines the NGC 9600 R2 model by tailoring a class-wide settings template once, in the static
 * initializer, from a clone of the NGC template. Option, delivery, fold, binding-edge,
 * media-source and rotate settings get this model's value domains and applicability there. The
 * public constructor seeds each instance from a clone of that template. The protected constructor
 * and getP9600R2Template let subclasses start from the same tailored settings. Because every init
 * call runs during class initialization, any failure leaves the class unusable rather than partly
 * configured.
 */
package com.syveno.device_module;

import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.setting_module.finishing.BindingEdgeWidth;
import com.syveno.setting_module.finishing.FoldLength;
import com.syveno.setting_module.finishing.FoldMethod;
import com.syveno.setting_module.finishing.FoldOrientation;
import com.syveno.setting_module.finishing.FoldWidth;
import com.syveno.setting_module.media.RollNumber;
import com.syveno.setting_module.media.TrayNumber;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

/**
 * Model class for the NGC 9600 R2 device.
 */
public class P_9600_R2 extends NgcDevice {
  /**
   * Built from a clone of the NGC template; the block below narrows options, delivery, finishing,
   * media and rotate for this model.
   */
  private static final SettingSet P_9600_R2_TEMPLATE = NgcDevice.getNgcTemplate();

  static {
    try {
      // All seven settings are looked up before any is initialized, so if a lookup throws, none of
      // these seven is initialized.
      final ISetting options =  P_9600_R2_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_POSTSCRIPT);
      final ISetting trays =    P_9600_R2_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_TRAYS);
      final ISetting cdt =      P_9600_R2_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_CDT);
      final ISetting folder =   P_9600_R2_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_FOLDER);
      final ISetting stalk =    P_9600_R2_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_REINFORCEMENT);
      final ISetting belts =    P_9600_R2_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_BELTS);
      final ISetting irt =      P_9600_R2_TEMPLATE.getSetting(SettingPaths.SP_DELIVERY_DEPOSIT_UNFOLDED);

      final ISetting belt_stacker =   P_9600_R2_TEMPLATE.getSetting(SettingPaths.SP_DELIVERY_DEPOSIT_FOLDED);

      options.init(ValueDomainsOptions.VD_OPTIONS_POSTSCRIPT_YES_NO,
                   ISetting.APPLICABLE_AND_VISIBLE);
      trays.init(ValueDomainsOptions.VD_OPTIONS_TRAYS_0_3,
                 ISetting.APPLICABLE_AND_VISIBLE);
      folder.init(ValueDomainsOptions.VD_OPTIONS_FOLDER_YES_NO,
                  ISetting.APPLICABLE_AND_VISIBLE);
      cdt.init(ValueDomainsOptions.VD_OPTIONS_CDT_YES_NO,
               ISetting.APPLICABLE_AND_VISIBLE);
      // Reinforcement and belts stay applicable but are hidden, so they still take part in the
      // settings without being offered for display.
      stalk.init(ValueDomainsOptions.VD_OPTIONS_REINFORCEMENT_YES_NO,
                 ISetting.APPLICABLE_BUT_NOT_VISIBLE);
      belts.init(ValueDomainsOptions.VD_OPTIONS_BELTS_0_1,
                 ISetting.APPLICABLE_BUT_NOT_VISIBLE);

      // Unfolded deposit is limited to the IRT-only domain, while folded deposit gets the no-belt
      // domain and is marked not applicable.
      irt.init(ValueDomainsDelivery.VD_DELIVERY_DEPOSIT_UNFOLDED_IRT_ONLY,
               ISetting.APPLICABLE_AND_VISIBLE);
      belt_stacker.init(ValueDomainsDelivery.VD_DELIVERY_DEPOSIT_FOLDED_NO_BELT,
                        ISetting.NOT_APPLICABLE);

      // The fold sub-settings are reached through the fold setting, keyed by their setting classes
      // rather than by paths.
      final ISetting fold = P_9600_R2_TEMPLATE.getSetting(SettingPaths.SP_FINISHING_FOLD);
      final ISetting method =              fold.getSubSetting(FoldMethod.class);
      final ISetting orientation =         fold.getSubSetting(FoldOrientation.class);
      final ISetting width =               fold.getSubSetting(FoldWidth.class);
      final ISetting length =              fold.getSubSetting(FoldLength.class);    

      // All four fold sub-settings are marked not applicable, in line with fold itself being
      // forced always off below.
      method.init(ValueDomainsFinishing.VD_FINISHING_FOLD_METHOD,
                  ISetting.NOT_APPLICABLE);
      orientation.init(ValueDomainsFinishing.VD_FINISHING_FOLD_ORIENTATION,
                       ISetting.NOT_APPLICABLE);
      width.init(ValueDomainsFinishing.VD_FINISHING_FOLD_WIDTH,
                 ISetting.NOT_APPLICABLE);
      length.init(ValueDomainsFinishing.VD_FINISHING_FOLD_LENGTH,
                  ISetting.NOT_APPLICABLE);

      // Fold is initialized after its sub-settings and then forced always off; reinforce and
      // binding edge are forced off the same way.
      fold.init(ValueDomainsFinishing.VD_FINISHING_FOLD_ALWAYS_OFF,
                ISetting.NOT_APPLICABLE);

      // Reinforce is forced off on its own, independent of the reinforcement option above, which
      // stays applicable.
      final ISetting reinforce = P_9600_R2_TEMPLATE.getSetting(SettingPaths.SP_FINISHING_REINFORCE);
      reinforce.init(ValueDomainsFinishing.VD_FINISHING_REINFORCE_ALWAYS_OFF,
                     ISetting.NOT_APPLICABLE);

      final ISetting fold_binding_edge = P_9600_R2_TEMPLATE.getSetting(SettingPaths.SP_FINISHING_FOLD_BINDING_EDGE);
      final ISetting edge_width =              fold_binding_edge.getSubSetting(BindingEdgeWidth.class);

      edge_width.init(ValueDomainsFinishing.VD_FINISHING_BINDING_EDGE_WIDTH_15_30,
                      ISetting.NOT_APPLICABLE);

      // As with fold, the width sub-setting is initialized before its parent.
      fold_binding_edge.init(ValueDomainsFinishing.VD_FINISHING_FOLD_BINDING_EDGE_ALWAYS_OFF,
                             ISetting.NOT_APPLICABLE);
  
      // The media-source sub-settings are keyed by class, as with fold.
      final ISetting media = P_9600_R2_TEMPLATE.getSetting(SettingPaths.SP_MEDIA_MEDIA_SOURCE);
      final ISetting roll =             media.getSubSetting(RollNumber.class);
      final ISetting tray =             media.getSubSetting(TrayNumber.class);

      // Roll numbers 1 to 2 remain applicable but hidden.
      roll.init(ValueDomainsMedia.VD_MEDIA_ROLL_NUMBER_1_2,
                ISetting.APPLICABLE_BUT_NOT_VISIBLE);
      // Tray number gets the 0_0 domain and is marked not applicable, while the trays option above
      // keeps its 0 to 3 domain.
      tray.init(ValueDomainsMedia.VD_MEDIA_TRAY_NUMBER_0_0,
                ISetting.NOT_APPLICABLE);

      final ISetting rotate = P_9600_R2_TEMPLATE.getSetting(SettingPaths.SP_TRANSFORMATIONS_ROTATE);
      // Unlike the other calls here, the second init argument is the literal 3 rather than a named
      // ISetting constant.
      rotate.init(ValueDomainsTransformations.VD_TRANSFORMATIONS_ROTATE_AND_AUTO_ROTATE ,
                  3);
     

    } catch (SettingSetException e) {
      // The error is logged before rethrowing, so the cause is recorded even though class
      // initialization then fails.
      Log.logError(P_9600_R2.class, e.toString());
      // Both exception types are rethrown as IllegalArgumentException, which aborts class
      // initialization, so the model cannot be loaded.
      throw new IllegalArgumentException(e.toString());
    } catch (SettingException e) {
      // SettingException is handled the same way as SettingSetException: logged, then rethrown as
      // IllegalArgumentException.
      Log.logError(P_9600_R2.class, e.toString());
      throw new IllegalArgumentException(e.toString());
    } 
  }

  public P_9600_R2() {
    // Each instance starts from its own clone of the template, not the shared static one.
    this((SettingSet)P_9600_R2_TEMPLATE.clone());
  }

  /**
   * Reports this model's identity constant; the name P9600_NGC_21 is used as it stands.
   */
  public ConstantString getModel() {
    return IDeviceModels.P9600_NGC_21;
  }

  /**
   * Fixed at 2 for this model; a subclass needing another value must override it.
   */
  public int getTicketVersion() {
    return 2;
  }

  /**
   * Used by the public constructor and by subclasses that pass in a settings set built from
   * getP9600R2Template.
   */
  protected P_9600_R2(SettingSet settings_) {
    super(settings_);
  }

  /**
   * Hands out a clone, never the static template itself, mirroring how the public constructor
   * seeds each instance.
   */
  protected static final SettingSet getP9600R2Template() {
    return (SettingSet)P_9600_R2_TEMPLATE.clone();
  }

}
