/*
 * Builds a shared settings template for Frisco devices. It starts from the generic device template
 * and re-initialises many settings with Frisco value domains and applicability flags, once, at
 * class load. Each instance registers three dependency agents, keyed by the PostScript, Rolls and
 * Emulation setting paths. Each agent applies the requested value, calls a protected adapt hook
 * that reshapes a dependent setting, and returns both settings in a new SettingSet, or an empty
 * one on failure. The Emulation domain, the RollNumber domain and the PenMode visibility are the
 * dependent settings. DEPENDENCY_ORDER is passed to setDependencyOrder, so PostScript and Rolls
 * come before the Media Source and Emulation settings they adapt.
 */
package com.syveno.device_module;

import com.syveno.device_module.device.PostScript;
import com.syveno.device_module.device.Rolls;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.IValueDomain;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingPath;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.setting_module.emulation.Emulation;
import com.syveno.setting_module.emulation.Eol;
import com.syveno.setting_module.emulation.FontSize;
import com.syveno.setting_module.emulation.Line;
import com.syveno.setting_module.emulation.MarginBottom;
import com.syveno.setting_module.emulation.MarginLeft;
import com.syveno.setting_module.emulation.MarginRight;
import com.syveno.setting_module.emulation.MarginTop;
import com.syveno.setting_module.emulation.Merge_HPGL;
import com.syveno.setting_module.emulation.PlotterType;
import com.syveno.setting_module.emulation.Sync;
import com.syveno.setting_module.general.SizeX;
import com.syveno.setting_module.general.SizeY;
import com.syveno.setting_module.media.MediaFeed;
import com.syveno.setting_module.media.MediaSource;
import com.syveno.setting_module.media.MediaWeight;
import com.syveno.setting_module.media.RollNumber;
import com.syveno.setting_module.pens.MonochromePens;
import com.syveno.setting_module.pens.PenMode;
import com.syveno.setting_module.transformations.Extra180;
import com.syveno.util.Log;

/**
 * Abstract class for the Frisco device.
 */
public abstract class FriscoDevice extends GenericDevice {
  /**
   * Order in which dependencies are applied during value initialization.
   */
  private static final SettingPath[] DEPENDENCY_ORDER = {
    DeviceSettingPaths.SP_OPTIONS_POSTSCRIPT,
    DeviceSettingPaths.SP_OPTIONS_ROLLS,
    SettingPaths.SP_MEDIA_MEDIA_SOURCE,
    SettingPaths.SP_EMULATION_EMULATION
  };

  /**
   * Template SettingSet from which all FriscoDevice instances are created.
   * Use {@link #getFriscoTemplate()} to retrieve a copy.
   */
  private static final SettingSet FRISCO_TEMPLATE = GenericDevice
    .getGenericTemplate();

  static {
    // The block runs once when the class loads. Any SettingSetException or SettingException is
    // logged and rethrown as IllegalStateException, which Java reports as an
    // ExceptionInInitializerError, so the class never becomes usable with a half-built template.
    try {
      /**
       * Set the default values for the new settings specific for Frisco.
       */
      FRISCO_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_ROLLS)
                            .init(ValueDomainsOptions.VD_OPTIONS_ROLLS_1_2,
                                  ISetting.APPLICABLE_AND_VISIBLE);
      // PostScript starts with a yes/no domain and is applicable and visible. PostScriptAgent
      // later reads it to choose the Emulation domain.
      FRISCO_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_POSTSCRIPT)
                            .init(ValueDomainsOptions.VD_OPTIONS_POSTSCRIPT_YES_NO,
                                  ISetting.APPLICABLE_AND_VISIBLE);
      ISetting emulation = FRISCO_TEMPLATE
        .getSetting(SettingPaths.SP_EMULATION_EMULATION);
      ISetting plotterType = emulation
        .getSubSetting(PlotterType.class);
      ISetting mergeHpgl = emulation
        .getSubSetting(Merge_HPGL.class);
      ISetting bits = emulation
        .getSubSetting(Sync.class);
      ISetting line = emulation
        .getSubSetting(Line.class);
      ISetting eol = emulation
        .getSubSetting(Eol.class);
      ISetting fontSize = emulation.
        getSubSetting(FontSize.class);
      ISetting marginTop = emulation
        .getSubSetting(MarginTop.class);
      ISetting marginBottom = emulation
        .getSubSetting(MarginBottom.class);
      ISetting marginLeft = emulation
        .getSubSetting(MarginLeft.class);
      ISetting marginRight = emulation
        .getSubSetting(MarginRight.class);
      plotterType.init(ValueDomainsEmulation.VD_EMULATION_PLOTTER_TYPE,
                               ISetting.NEVER_APPLICABLE);
      mergeHpgl.init(ValueDomainsEmulation.VD_EMULATION_MERGE_HPGL,
                               ISetting.NEVER_APPLICABLE);
      // The Sync sub-setting, held in the variable named bits, is the only Emulation sub-setting
      // here left applicable, though hidden. Plotter type, merge, line, end of line, font size and
      // all four margins are never applicable.
      bits.init(ValueDomainsEmulation.VD_EMULATION_SYNC_0_63, ISetting.APPLICABLE_BUT_NOT_VISIBLE);
      line.init(ValueDomainsEmulation.VD_EMULATION_LINE, ISetting.NEVER_APPLICABLE);
      eol.init(ValueDomainsEmulation.VD_EMULATION_EOL, ISetting.NEVER_APPLICABLE);
      fontSize.init(ValueDomainsEmulation.VD_EMULATION_FONT_SIZE,
                              ISetting.NEVER_APPLICABLE);
      marginTop.init(ValueDomainsEmulation.VD_EMULATION_MARGIN_TOP,
                             ISetting.NEVER_APPLICABLE);
      marginBottom.init(ValueDomainsEmulation.VD_EMULATION_MARGIN_BOTTOM,
                                ISetting.NEVER_APPLICABLE);
      marginLeft.init(ValueDomainsEmulation.VD_EMULATION_MARGIN_LEFT,
                              ISetting.NEVER_APPLICABLE);
      marginRight.init(ValueDomainsEmulation.VD_EMULATION_MARGIN_RIGHT,
                               ISetting.NEVER_APPLICABLE);
      // Emulation starts with the plain Frisco domain. PostScriptAgent switches it to the
      // PostScript variant when PostScript is applicable and set to YES.
      emulation.init(ValueDomainsEmulation.VD_EMULATION_EMULATION_FRISCO,
                             ISetting.APPLICABLE_AND_VISIBLE);
      /**
       * Set the default values for the settings which overwrite the ranges of
       * GenericDevice.
       */
      FRISCO_TEMPLATE
      .getSetting(SettingPaths.SP_GENERAL_COPIES)
      .init(ValueDomainsGeneral.VD_GENERAL_COPIES_1_99, ISetting.APPLICABLE_AND_VISIBLE);

      // Long plot is turned off entirely for Frisco by marking it never applicable.
      FRISCO_TEMPLATE
        .getSetting(SettingPaths.SP_GENERAL_LONG_PLOT)
        .init(ValueDomainsGeneral.VD_GENERAL_LONG_PLOT, ISetting.NEVER_APPLICABLE);

      FRISCO_TEMPLATE
        .getSetting(SettingPaths.SP_GENERAL_MEDIA_SAVER)
        .init(ValueDomainsGeneral.VD_GENERAL_MEDIA_SAVER, ISetting.APPLICABLE_AND_VISIBLE);

      FRISCO_TEMPLATE
        .getSetting(SettingPaths.SP_LAYOUT_ALIGNMENT)
        .init(ValueDomainsLayout.VD_LAYOUT_ALIGNMENT_CENTER_AND_MACHINE,
                      ISetting.APPLICABLE_AND_VISIBLE);

      // Only the SizeY sub-setting of the cut method is re-initialised, and it is never
      // applicable. The parent uses a domain named as having no custom cut.
      ISetting cutMethod = FRISCO_TEMPLATE
        .getSetting(SettingPaths.SP_FINISHING_CUT_METHOD);
      ISetting sizeY = cutMethod
        .getSubSetting(SizeY.class);
      sizeY.init(ValueDomainsFinishing.VD_FINISHING_CUSTOM_CUT_SIZE_210_15000,
                         ISetting.NEVER_APPLICABLE);
      cutMethod.init(ValueDomainsFinishing.VD_FINISHING_CUT_METHOD_NO_CUSTOM, ISetting.APPLICABLE_AND_VISIBLE);

      // The horizontal shift keeps its right and left amounts in sub-settings looked up by the
      // SizeX and SizeY classes. The parent and both parts are never applicable.
      ISetting horizontalShift = FRISCO_TEMPLATE
        .getSetting(SettingPaths.SP_LAYOUT_HORIZONTAL_SHIFT);

      ISetting rightShift = horizontalShift
        .getSubSetting(SizeX.class);
      ISetting leftShift = horizontalShift
        .getSubSetting(SizeY.class);
      rightShift.init(ValueDomainsLayout.VD_LAYOUT_RIGHT_SHIFT, ISetting.NEVER_APPLICABLE);
      leftShift.init(ValueDomainsLayout.VD_LAYOUT_LEFT_SHIFT,ISetting.NEVER_APPLICABLE);
      horizontalShift.init(ValueDomainsLayout.VD_LAYOUT_HORIZONTAL_SHIFT, ISetting.NEVER_APPLICABLE);

      // The vertical shift follows the same pattern: SizeX holds the up amount and SizeY the down
      // amount, and all three are never applicable.
      ISetting verticalShift = FRISCO_TEMPLATE
        .getSetting(SettingPaths.SP_LAYOUT_VERTICAL_SHIFT);
      ISetting upShift = verticalShift
        .getSubSetting(SizeX.class);
      ISetting downShift = verticalShift
        .getSubSetting(SizeY.class);
      upShift.init(ValueDomainsLayout.VD_LAYOUT_UP_SHIFT, ISetting.NEVER_APPLICABLE);
      downShift.init(ValueDomainsLayout.VD_LAYOUT_DOWN_SHIFT, ISetting.NEVER_APPLICABLE);
      verticalShift.init(ValueDomainsLayout.VD_LAYOUT_VERTICAL_SHIFT, ISetting.NEVER_APPLICABLE);

      ISetting leadingStrip = FRISCO_TEMPLATE
        .getSetting(SettingPaths.SP_LAYOUT_LEADING_STRIP);
      ISetting addLeadingStrip = leadingStrip
        .getSubSetting(SizeX.class);
      ISetting removeLeadingStrip = leadingStrip
        .getSubSetting(SizeY.class);
      // The strip settings take literal flag values rather than named ISetting constants. The add
      // part and the parent get the same value, and the remove part gets another.
      addLeadingStrip.init(ValueDomainsLayout
                                 .VD_LAYOUT_ADD_LEADING_STRIP_0_80,3);
      removeLeadingStrip.init(ValueDomainsLayout
                                    .VD_LAYOUT_REMOVE_LEADING_STRIP_0_400,0);
      leadingStrip.init(ValueDomainsLayout
                              .VD_LAYOUT_LEADING_STRIP_ADD_ONLY,3);

      // The trailing strip mirrors the leading strip exactly, with the same sub-setting classes,
      // matching domains and the same flag values.
      ISetting trailingStrip = FRISCO_TEMPLATE
        .getSetting(SettingPaths.SP_LAYOUT_TRAILING_STRIP);
      ISetting addTrailingStrip = trailingStrip
        .getSubSetting(SizeX.class);
      ISetting removeTrailingStrip = trailingStrip
        .getSubSetting(SizeY.class);
      addTrailingStrip.init(ValueDomainsLayout
                                 .VD_LAYOUT_ADD_TRAILING_STRIP_0_80,3);
      removeTrailingStrip.init(ValueDomainsLayout
                                    .VD_LAYOUT_REMOVE_TRAILING_STRIP_0_400,0);
      trailingStrip.init(ValueDomainsLayout
                              .VD_LAYOUT_TRAILING_STRIP_ADD_ONLY,3);

      // The feed is never applicable. RollNumber starts with the single-roll domain, applicable
      // but hidden, and RollsAgent widens that domain when Rolls changes.
      ISetting mediaSource = FRISCO_TEMPLATE
        .getSetting(SettingPaths.SP_MEDIA_MEDIA_SOURCE);
      ISetting feed = mediaSource.getSubSetting(MediaFeed.class);
      ISetting rollNumber = mediaSource
        .getSubSetting(RollNumber.class);
      feed.init(ValueDomainsMedia.VD_MEDIA_MEDIA_FEED_NO_SMALLER,ISetting.NEVER_APPLICABLE);
      rollNumber.init(ValueDomainsMedia.VD_MEDIA_ROLL_NUMBER_1_1, ISetting.APPLICABLE_BUT_NOT_VISIBLE);

      ISetting mediaType = FRISCO_TEMPLATE
        .getSetting(SettingPaths.SP_MEDIA_MEDIA_TYPE);
      // Media weight, media type and media size all get automatic or fixed domains and are never
      // applicable.
      ISetting weight = mediaType.getSubSetting(MediaWeight.class);
      weight.init(ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_PLAIN_75_110,ISetting.NEVER_APPLICABLE);
      mediaType.init(ValueDomainsMedia.VD_MEDIA_MEDIA_TYPE_AUTO, ISetting.NEVER_APPLICABLE);

      FRISCO_TEMPLATE
        .getSetting(SettingPaths.SP_MEDIA_MEDIA_SIZE)
        .init(ValueDomainsMedia.VD_MEDIA_MEDIA_SIZE_AUTO, ISetting.NEVER_APPLICABLE);

      ISetting penMode = FRISCO_TEMPLATE
        .getSetting(SettingPaths.SP_PENS_PEN_MODE);
      ISetting monochromePens = penMode
        .getSubSetting(MonochromePens.class);
      // PenMode starts applicable but hidden. EmulationAgent later shows it only for certain
      // emulations.
      penMode.init(ValueDomainsPens.VD_PENS_PEN_MODE,
                       ISetting.APPLICABLE_BUT_NOT_VISIBLE);
      monochromePens.init(ValueDomainsPens.VD_PENS_MONOCHROME_PENS_FRISCO,
                                  ISetting.APPLICABLE_BUT_NOT_VISIBLE);

      FRISCO_TEMPLATE
        .getSetting(SettingPaths.SP_TRANSFORMATIONS_ZOOM)
        .init(ValueDomainsTransformations.VD_TRANSFORMATIONS_ZOOM_NO_SCALE_TO_MEDIA_SIZE,
                      ISetting.APPLICABLE_AND_VISIBLE);

      // The extra 180-degree rotation is never applicable, while the main rotate setting stays
      // applicable and visible.
      ISetting rotate = FRISCO_TEMPLATE
        .getSetting(SettingPaths.SP_TRANSFORMATIONS_ROTATE);
      ISetting extra180 = rotate
        .getSubSetting(Extra180.class);
      extra180.init(ValueDomainsTransformations.VD_TRANSFORMATIONS_EXTRA_180, ISetting.NEVER_APPLICABLE);
      rotate.init(ValueDomainsTransformations.VD_TRANSFORMATIONS_ROTATE, ISetting.APPLICABLE_AND_VISIBLE);

      FRISCO_TEMPLATE
        .getSetting(SettingPaths.SP_TRANSFORMATIONS_MIRROR)
        .init(ValueDomainsTransformations.VD_TRANSFORMATIONS_MIRROR_HORIZONTAL_AND_VERTICAL,
              ISetting.APPLICABLE_AND_VISIBLE);

    } catch (SettingSetException e) {
      // Both catch branches do the same thing. Only these two exception types are converted;
      // anything else thrown in the block propagates as is.
      Log.logError(FriscoDevice.class, e.toString());
      throw new IllegalStateException(e.toString());
    } catch (SettingException e) {
      Log.logError(FriscoDevice.class, e.toString());
      throw new IllegalStateException(e.toString());
    }
  }

  /**
   * Get the version number for the ticket format.
   */
  public int getTicketVersion() {
    // A fixed value of 1 for every Frisco device, unless a subclass overrides it.
    return 1;
  }

  /**
   * The SettingSet goes to GenericDevice unchanged. The agents are then keyed by the setting path
   * whose change should trigger them.
   */
  protected FriscoDevice(SettingSet settings) {
    super(settings);
    /**
     * Register the dependency agents for the settings defined by
     * FriscoDevice.
     */
    putAgent(DeviceSettingPaths.SP_OPTIONS_POSTSCRIPT,
                     new PostScriptAgent());
    putAgent(DeviceSettingPaths.SP_OPTIONS_ROLLS,
                     new RollsAgent());
    putAgent(SettingPaths.SP_EMULATION_EMULATION,
                     new EmulationAgent());

    /**
     * Set the order in which dependencies are applied during
     * initialization.
     */
    setDependencyOrder(DEPENDENCY_ORDER);
  }

  /**
   * Adapt the Emulation range when PostScript is set to YES.
   */
  private final class PostScriptAgent implements DependencyAgent {
    /**
     * Reads PostScript and Emulation from the requested set and applies the init description's
     * value to PostScript. It then adapts Emulation and returns only those two settings. For
     * example, a request for PostScript YES switches Emulation to the PostScript domain, and the
     * returned set carries both changes.
     */
    public SettingSet setValue(SettingSet requestedSettings,
                                     SettingDescription initDescription) {
      SettingSet massagedSettings = new SettingSet();
      try {
        ISetting postScriptSetting = requestedSettings
          .getSetting(DeviceSettingPaths.SP_OPTIONS_POSTSCRIPT);
        ISetting emulationSetting = requestedSettings
          .getSetting(SettingPaths.SP_EMULATION_EMULATION);
        ISetting postScript = postScriptSetting;
        ISetting emulation = emulationSetting;
        // The new PostScript value must be set before adaptEmulation runs, because adaptEmulation
        // reads postScript.getValue() to pick the domain.
        postScript
          .setNearestValidValue(initDescription.getSettingValue());
        // The casts require that the settings at these paths be PostScript and Emulation
        // instances. A ClassCastException is caught by neither catch clause and escapes the agent.
        adaptEmulation((PostScript) postScript,
                                            (Emulation) emulation);
        massagedSettings.setSetting(postScript);
        massagedSettings.setSetting(emulation);
      } catch (SettingSetException sse) {
        Log.logError(this, sse.toString());
        // On failure the partially filled result is cleared, so the caller receives an empty set
        // rather than one of the two settings alone.
        massagedSettings.removeAllSettings();
      } catch (SettingException se) {
        Log.logError(this, se.toString());
        massagedSettings.removeAllSettings();
      }
      return massagedSettings;
    }
  }

  /**
   * The value of Emulation is adapted with respect to a PostScript value change.
   */
  protected void adaptEmulation(PostScript postScript,
                                       Emulation emulation)
    throws SettingException {
    // Both conditions must hold. If PostScript is not applicable, the plain Frisco domain is used
    // even when its stored value is YES. setValueDomainAndAdapt lets Emulation fit its value to
    // the new range.
    emulation.setValueDomainAndAdapt(getEmulationValueDomain(postScript
                                       .isApplicable()
                                       && postScript
                                         .getValue().equals(
                                           PostScript.POSTSCRIPT_YES)));
  }

  /**
   *
   * @param postScript true when PostScript is applicable and set to YES
   * @return  ValueDomain of Emulation for the given PostScript state
   */
  protected IValueDomain getEmulationValueDomain(boolean postScript) {
    // Protected so that subclasses can supply different Emulation domains for the two PostScript
    // states.
    return postScript?ValueDomainsEmulation.VD_EMULATION_EMULATION_FRISCO_PS
                      :ValueDomainsEmulation.VD_EMULATION_EMULATION_FRISCO;
  }

  /**
   * Adapt the RollNumber range of the Media Source when Rolls changes.
   */
  private final class RollsAgent implements DependencyAgent {
    /**
     * Works like PostScriptAgent, but for Rolls. It applies the requested Rolls value, then
     * reshapes the RollNumber sub-setting of Media Source, and returns Rolls and Media Source
     * together, or an empty set on any setting error.
     */
    public SettingSet setValue(SettingSet requestedSettings,
                               SettingDescription initDescription) {
      SettingSet massagedSettings = new SettingSet();
      try {
        ISetting rollsSetting = requestedSettings
          .getSetting(DeviceSettingPaths.SP_OPTIONS_ROLLS);
        ISetting mediaSourceSetting = requestedSettings
          .getSetting(SettingPaths.SP_MEDIA_MEDIA_SOURCE);
        ISetting rolls = rollsSetting;
        ISetting mediaSource = mediaSourceSetting;
        rolls.setNearestValidValue(initDescription.getSettingValue());
        // The Rolls value is applied before this call because adaptMediaSource reads it to choose
        // the RollNumber range.
        adaptMediaSource((Rolls) rolls,
                                            (MediaSource) mediaSource);
        massagedSettings.setSetting(rolls);
        massagedSettings.setSetting(mediaSource);
      } catch (SettingSetException sse) {
        Log.logError(this, sse.toString());
        massagedSettings.removeAllSettings();
      } catch (SettingException se) {
        Log.logError(this, se.toString());
        massagedSettings.removeAllSettings();
      }
      return massagedSettings;
    }
  }

  /**
   * The RollNumber of the Media Source is adapted with respect to a Rolls value change.
   */
  protected void adaptMediaSource(Rolls rolls,
                                         MediaSource mediaSource)
    throws SettingException {
    // The value is unboxed before the applicability check, so Rolls must hold an Integer even when
    // it is not applicable. When Rolls is not applicable, RollNumber keeps whatever domain it
    // already has.
    int value = ((Integer) rolls.getValue()).intValue();
    if (rolls.isApplicable()) {
      // For example, Rolls = 2 gives the ROLL_NUMBER_1_2 domain. setValueDomainAndAdapt then fits
      // the current roll number into that range.
      mediaSource.getSubSetting(RollNumber.class).setValueDomainAndAdapt(getRollNumberValueDomain(value));
    }
  }

  /**
   *
   * @param rolls number of rolls
   * @return ValueDomain of RollNumber for the given number of rolls
   */
  protected IValueDomain getRollNumberValueDomain(int rolls) {
    // Only 1 and 2 are mapped. Any other count throws IllegalArgumentException, which is not a
    // SettingException, so RollsAgent's catch blocks do not stop it.
    switch (rolls) {
      case 1 :
        return ValueDomainsMedia.VD_MEDIA_ROLL_NUMBER_1_1;
      case 2 :
        return ValueDomainsMedia.VD_MEDIA_ROLL_NUMBER_1_2;
      default :
        throw new IllegalArgumentException("Bad number of rolls: " + rolls);
    }
  }

  /**
   * Adapt the PenMode visibility when Emulation changes.
   */
  private final class EmulationAgent implements DependencyAgent {
    /**
     * Applies the requested Emulation value, then updates PenMode from it. Emulation and PenMode
     * are returned together, or an empty set on any setting error.
     */
    public SettingSet setValue(SettingSet requestedSettings,
                               SettingDescription initDescription) {
      SettingSet massagedSettings = new SettingSet();
      try {
        ISetting emulationSetting = requestedSettings
          .getSetting(SettingPaths.SP_EMULATION_EMULATION);
        ISetting penModeSetting = requestedSettings
          .getSetting(SettingPaths.SP_PENS_PEN_MODE);
        ISetting emulation = emulationSetting;
        ISetting penMode = penModeSetting;
        // Emulation must already hold its new value here, because adaptPenMode decides visibility
        // from emulation.getValue().
        emulation.setNearestValidValue(initDescription.getSettingValue());
        adaptPenMode((Emulation) emulation,
                                        (PenMode) penMode);
        massagedSettings.setSetting(emulation);
        massagedSettings.setSetting(penMode);
      } catch (SettingSetException sse) {
        Log.logError(this, sse.toString());
        massagedSettings.removeAllSettings();
      } catch (SettingException se) {
        Log.logError(this, se.toString());
        massagedSettings.removeAllSettings();
      }
      return massagedSettings;
    }
  }

  /**
   * PenMode is shown only for HPGL, HPGL-2 and CalComp emulations.
   */
  protected void adaptPenMode(Emulation emulation,
                                       PenMode penMode)
    throws SettingException {
    // The value is compared with equals on the emulation's own value, so the three constants are
    // matched by equality rather than identity.
    Object value = emulation.getValue();

    // For example, HPGL2 makes PenMode visible, and any emulation other than HPGL, HPGL2 or
    // CalComp hides it.
    if (value.equals(Emulation.HPGL)
        || value.equals(Emulation.HPGL2)
        || value.equals(Emulation.CALCOMP)) {
      // Both branches reset PenMode to the same VD_PENS_PEN_MODE domain, so the emulation changes
      // only PenMode's visibility, never its range.
      penMode.setValueDomainAndAdapt(ValueDomainsPens.VD_PENS_PEN_MODE);
      penMode.setVisibility(true);
    } else {
      penMode.setValueDomainAndAdapt(ValueDomainsPens.VD_PENS_PEN_MODE);
      penMode.setVisibility(false);
    }
  }

  /**
   * Retrieves a copy of the {@link #FRISCO_TEMPLATE}.
   * @return A freshly copied SettingSet, with Frisco features.
   */
  protected static final SettingSet getFriscoTemplate() {
    // Callers receive the result of clone() rather than the shared static template, so each device
    // starts from its own SettingSet object.
    return (SettingSet) FRISCO_TEMPLATE.clone();
  }
}
