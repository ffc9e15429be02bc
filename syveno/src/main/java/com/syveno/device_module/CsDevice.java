/*
 * Builds, once when the class is loaded, the settings template shared by cs devices and hands out
 * clones of it to subclasses. The template starts from the generic template; the static block
 * makes the rolls option and the emulation target applicable and visible, and marks many
 * emulation, finishing, layout, media and transformation settings and their sub-settings never
 * applicable, each with a value domain. Sub-settings are found by their setting class, which is
 * loaded by name through classForName and cached in a static field. A settings failure during
 * setup is logged and rethrown, so the class fails to initialize.
 */
package com.syveno.device_module;

import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.util.Log;

/**
 * Base class for all cs devices,
 */
public abstract class CsDevice extends GenericDevice {

    /**
     * Static initializers run in textual order, so this field already holds the generic template
     * when the static block below adjusts it. The block changes this one object; getCsTemplate
     * then returns clones of it.
     */
    private final static SettingSet CS_TEMPLATE = GenericDevice.getGenericTemplate();

    // lazily resolved setting classes
    static Class<?> originHpgl2Class;
    static Class<?> mergeHpgl2Class;
    static Class<?> spEofHpgl2Class;
    static Class<?> plotterTypeClass;
    static Class<?> originHpglClass;
    static Class<?> mergeHpglClass;
    static Class<?> spEofHpglClass;
    static Class<?> originCalcompClass;
    static Class<?> mergeCalcompClass;
    static Class<?> checkClass;
    /**
     * Like every field in this list, it stays null until the static block first needs the class.
     * Each field is package-private rather than private, so other classes in the package can read
     * or overwrite it.
     */
    static Class<?> doubleSyncClass;
    static Class<?> stepSizeClass;
    static Class<?> eomClass;
    static Class<?> syncClass;
    static Class<?> lineClass;
    static Class<?> eolClass;
    static Class<?> fontSizeClass;
    static Class<?> marginTopClass;
    static Class<?> marginBottomClass;
    static Class<?> marginLeftClass;
    static Class<?> marginRightClass;
    static Class<?> sizeYClass;
    static Class<?> sizeXClass;
    static Class<?> mediaFeedClass;
    static Class<?> rollNumberClass;
    static Class<?> trayNumberClass;
    static Class<?> mediaWeightClass;
    /**
     * Read only by the zoom setup in the static block, where it selects the Size sub-setting of
     * the zoom setting.
     */
    static Class<?> sizeClass;
    static Class<?> zoomXClass;
    static Class<?> zoomYClass;
    static Class<?> extra180Class;
    /**
     * Used only by the two catch blocks, where it names this class as the source of the logged
     * error.
     */
    static Class<?> csDeviceClass;

    static {
        // A single try covers the whole setup, so the first settings failure stops every later
        // step. Throughout the block, a parent setting's init comes after the init of its
        // sub-settings; for example, the emulation sub-settings are set up before emulation
        // itself.
        try {
            // set default settings in the template
            CS_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_ROLLS)
                       .init(ValueDomainsOptions.VD_OPTIONS_ROLLS_1_1, ISetting.APPLICABLE_AND_VISIBLE);

            // emulation
            final ISetting emul = CS_TEMPLATE.getSetting(SettingPaths.SP_EMULATION_EMULATION);
            // Each lookup uses the same pattern. If the cached field is null, the class is loaded
            // and stored, and the assignment expression yields it. Otherwise the cached class is
            // used. For example, SizeY is first loaded for the cut method and then reused by all
            // four layout settings below.
            final ISetting orig_hpgl2 = emul.getSubSetting( //
                (originHpgl2Class == null ? (originHpgl2Class =
                classForName("com.syveno.setting_module.emulation.Origin_HPGL2")) : originHpgl2Class));
            final ISetting merge_hpgl2 = emul.getSubSetting( //
                (mergeHpgl2Class == null ? (mergeHpgl2Class =
                classForName("com.syveno.setting_module.emulation.Merge_HPGL2")) : mergeHpgl2Class));
            final ISetting sp_eof_hpgl2 = emul.getSubSetting( //
                (spEofHpgl2Class == null ? (spEofHpgl2Class =
                classForName("com.syveno.setting_module.emulation.Sp_eof_HPGL2")) : spEofHpgl2Class));
            final ISetting plotterType = emul.getSubSetting( //
                (plotterTypeClass == null ? (plotterTypeClass =
                classForName("com.syveno.setting_module.emulation.PlotterType")) : plotterTypeClass));
            final ISetting origin_hpgl = emul.getSubSetting( //
                (originHpglClass == null ? (originHpglClass =
                classForName("com.syveno.setting_module.emulation.Origin_HPGL")) : originHpglClass));
            final ISetting merge_hpgl = emul.getSubSetting( //
                (mergeHpglClass == null ? (mergeHpglClass =
                classForName("com.syveno.setting_module.emulation.Merge_HPGL")) : mergeHpglClass));
            final ISetting sp_eof_hpgl = emul.getSubSetting( //
                (spEofHpglClass == null ? (spEofHpglClass =
                classForName("com.syveno.setting_module.emulation.Sp_eof_HPGL")) : spEofHpglClass));
            final ISetting origin_calcomp = emul.getSubSetting( //
                (originCalcompClass == null ? (originCalcompClass =
                classForName("com.syveno.setting_module.emulation.Origin_Calcomp")) : originCalcompClass));
            final ISetting merge_calcomp = emul.getSubSetting( //
                (mergeCalcompClass == null ? (mergeCalcompClass =
                classForName("com.syveno.setting_module.emulation.Merge_Calcomp")) : mergeCalcompClass));
            final ISetting check = emul.getSubSetting( //
                (checkClass == null ? (checkClass =
                classForName("com.syveno.setting_module.emulation.Check")) : checkClass));
            final ISetting doubleSync = emul.getSubSetting( //
                (doubleSyncClass == null ? (doubleSyncClass =
                classForName("com.syveno.setting_module.emulation.DoubleSync")) : doubleSyncClass));
            final ISetting stepSize = emul.getSubSetting( //
                (stepSizeClass == null ? (stepSizeClass =
                classForName("com.syveno.setting_module.emulation.StepSize")) : stepSizeClass));
            final ISetting eom = emul.getSubSetting( //
                (eomClass == null ? (eomClass =
                classForName("com.syveno.setting_module.emulation.Eom")) : eomClass));
            final ISetting sync = emul.getSubSetting( //
                (syncClass == null ? (syncClass =
                classForName("com.syveno.setting_module.emulation.Sync")) : syncClass));
            final ISetting line = emul.getSubSetting( //
                (lineClass == null ? (lineClass =
                classForName("com.syveno.setting_module.emulation.Line")) : lineClass));
            final ISetting eol = emul.getSubSetting( //
                (eolClass == null ? (eolClass =
                classForName("com.syveno.setting_module.emulation.Eol")) : eolClass));
            final ISetting fontSize = emul.getSubSetting( //
                (fontSizeClass == null ? (fontSizeClass =
                classForName("com.syveno.setting_module.emulation.FontSize")) : fontSizeClass));
            final ISetting marginTop = emul.getSubSetting( //
                (marginTopClass == null ? (marginTopClass =
                classForName("com.syveno.setting_module.emulation.MarginTop")) : marginTopClass));
            final ISetting marginBottom = emul.getSubSetting( //
                (marginBottomClass == null ? (marginBottomClass =
                classForName("com.syveno.setting_module.emulation.MarginBottom")) : marginBottomClass));
            final ISetting marginLeft = emul.getSubSetting( //
                (marginLeftClass == null ? (marginLeftClass =
                classForName("com.syveno.setting_module.emulation.MarginLeft")) : marginLeftClass));
            final ISetting marginRight = emul.getSubSetting( //
                (marginRightClass == null ? (marginRightClass =
                classForName("com.syveno.setting_module.emulation.MarginRight")) : marginRightClass));
            // All 21 emulation sub-settings get their own domain and become never applicable. The
            // parent emulation setting is set applicable and visible with the cs domain, so it
            // stays the only emulation choice left open.
            orig_hpgl2.init(ValueDomainsEmulation.VD_EMULATION_ORIGIN_HPGL2, ISetting.NEVER_APPLICABLE);
            merge_hpgl2.init(ValueDomainsEmulation.VD_EMULATION_MERGE_HPGL2, ISetting.NEVER_APPLICABLE);
            sp_eof_hpgl2.init(ValueDomainsEmulation.VD_EMULATION_SP_EOF_HPGL2, ISetting.NEVER_APPLICABLE);
            plotterType.init(ValueDomainsEmulation.VD_EMULATION_PLOTTER_TYPE, ISetting.NEVER_APPLICABLE);
            origin_hpgl.init(ValueDomainsEmulation.VD_EMULATION_ORIGIN_HPGL, ISetting.NEVER_APPLICABLE);
            merge_hpgl.init(ValueDomainsEmulation.VD_EMULATION_MERGE_HPGL, ISetting.NEVER_APPLICABLE);
            sp_eof_hpgl.init(ValueDomainsEmulation.VD_EMULATION_SP_EOF_HPGL, ISetting.NEVER_APPLICABLE);
            origin_calcomp.init(ValueDomainsEmulation.VD_EMULATION_ORIGIN_CALCOMP, ISetting.NEVER_APPLICABLE);
            merge_calcomp.init(ValueDomainsEmulation.VD_EMULATION_MERGE_CALCOMP, ISetting.NEVER_APPLICABLE);
            check.init(ValueDomainsEmulation.VD_EMULATION_CHECK, ISetting.NEVER_APPLICABLE);
            doubleSync.init(ValueDomainsEmulation.VD_EMULATION_DOUBLE_SYNC, ISetting.NEVER_APPLICABLE);
            stepSize.init(ValueDomainsEmulation.VD_EMULATION_STEP_SIZE, ISetting.NEVER_APPLICABLE);
            eom.init(ValueDomainsEmulation.VD_EMULATION_EOM_0_31, ISetting.NEVER_APPLICABLE);
            sync.init(ValueDomainsEmulation.VD_EMULATION_SYNC_0_127, ISetting.NEVER_APPLICABLE);
            line.init(ValueDomainsEmulation.VD_EMULATION_LINE, ISetting.NEVER_APPLICABLE);
            eol.init(ValueDomainsEmulation.VD_EMULATION_EOL, ISetting.NEVER_APPLICABLE);
            fontSize.init(ValueDomainsEmulation.VD_EMULATION_FONT_SIZE, ISetting.NEVER_APPLICABLE);
            marginTop.init(ValueDomainsEmulation.VD_EMULATION_MARGIN_TOP, ISetting.NEVER_APPLICABLE);
            marginBottom.init(ValueDomainsEmulation.VD_EMULATION_MARGIN_BOTTOM, ISetting.NEVER_APPLICABLE);
            marginLeft.init(ValueDomainsEmulation.VD_EMULATION_MARGIN_LEFT, ISetting.NEVER_APPLICABLE);
            marginRight.init(ValueDomainsEmulation.VD_EMULATION_MARGIN_RIGHT, ISetting.NEVER_APPLICABLE);
            // emulation target
            emul.init(ValueDomainsEmulation.VD_EMULATION_EMULATION_CS, ISetting.APPLICABLE_AND_VISIBLE);

            // finishing
            final ISetting cut_method = CS_TEMPLATE.getSetting(SettingPaths.SP_FINISHING_CUT_METHOD);
            // This is the first use of SizeY, so the class is loaded here. Under the cut method it
            // carries the custom cut size domain, and both it and the cut method become never
            // applicable.
            cut_method.getSubSetting((sizeYClass == null ? (sizeYClass =
                classForName("com.syveno.setting_module.general.SizeY")) : sizeYClass))
                      .init(ValueDomainsFinishing.VD_FINISHING_CUSTOM_CUT_SIZE_210_15000, ISetting.NEVER_APPLICABLE);
            cut_method.init(ValueDomainsFinishing.VD_FINISHING_CUT_METHOD, ISetting.NEVER_APPLICABLE);

            // layout
            CS_TEMPLATE.getSetting(SettingPaths.SP_LAYOUT_ALIGNMENT)
                       .init(ValueDomainsLayout.VD_LAYOUT_ALIGNMENT, ISetting.NEVER_APPLICABLE);
            // The same SizeX and SizeY classes act as keys for the two sub-settings of horizontal
            // shift. SizeX gets the right-shift domain and SizeY gets the left-shift domain.
            final ISetting hshift = CS_TEMPLATE.getSetting(SettingPaths.SP_LAYOUT_HORIZONTAL_SHIFT);
            final ISetting hshiftx = hshift.getSubSetting((sizeXClass == null ? (sizeXClass =
                classForName("com.syveno.setting_module.general.SizeX")) : sizeXClass));
            final ISetting hshifty = hshift.getSubSetting((sizeYClass == null ? (sizeYClass =
                classForName("com.syveno.setting_module.general.SizeY")) : sizeYClass));
            hshiftx.init(ValueDomainsLayout.VD_LAYOUT_RIGHT_SHIFT, ISetting.NEVER_APPLICABLE);
            hshifty.init(ValueDomainsLayout.VD_LAYOUT_LEFT_SHIFT, ISetting.NEVER_APPLICABLE);
            hshift.init(ValueDomainsLayout.VD_LAYOUT_HORIZONTAL_SHIFT, ISetting.NEVER_APPLICABLE);
            // For vertical shift, SizeX gets the up-shift domain and SizeY gets the down-shift
            // domain, mirroring the horizontal case above.
            final ISetting vshift = CS_TEMPLATE.getSetting(SettingPaths.SP_LAYOUT_VERTICAL_SHIFT);
            final ISetting vshiftx = vshift.getSubSetting((sizeXClass == null ? (sizeXClass =
                classForName("com.syveno.setting_module.general.SizeX")) : sizeXClass));
            final ISetting vshifty = vshift.getSubSetting((sizeYClass == null ? (sizeYClass =
                classForName("com.syveno.setting_module.general.SizeY")) : sizeYClass));
            vshiftx.init(ValueDomainsLayout.VD_LAYOUT_UP_SHIFT, ISetting.NEVER_APPLICABLE);
            vshifty.init(ValueDomainsLayout.VD_LAYOUT_DOWN_SHIFT, ISetting.NEVER_APPLICABLE);
            vshift.init(ValueDomainsLayout.VD_LAYOUT_VERTICAL_SHIFT, ISetting.NEVER_APPLICABLE);
            // For the leading strip, SizeX takes the add domain (0 to 100 by its name) and SizeY
            // takes the remove domain (0 to 400 by its name). The parent gets the add/remove
            // choice.
            final ISetting lead_strip = CS_TEMPLATE.getSetting(SettingPaths.SP_LAYOUT_LEADING_STRIP);
            final ISetting lead_stripx = lead_strip.getSubSetting((sizeXClass == null ? (sizeXClass =
                classForName("com.syveno.setting_module.general.SizeX")) : sizeXClass));
            final ISetting lead_stripy = lead_strip.getSubSetting((sizeYClass == null ? (sizeYClass =
                classForName("com.syveno.setting_module.general.SizeY")) : sizeYClass));
            lead_stripx.init(ValueDomainsLayout.VD_LAYOUT_ADD_LEADING_STRIP_0_100, ISetting.NEVER_APPLICABLE);
            lead_stripy.init(ValueDomainsLayout.VD_LAYOUT_REMOVE_LEADING_STRIP_0_400, ISetting.NEVER_APPLICABLE);
            lead_strip.init(ValueDomainsLayout.VD_LAYOUT_LEADING_STRIP_ADD_REMOVE, ISetting.NEVER_APPLICABLE);
            // For the trailing strip, both the add domain on SizeX and the remove domain on SizeY
            // are named 0 to 400, unlike the narrower add range of the leading strip.
            final ISetting trail_strip = CS_TEMPLATE.getSetting(SettingPaths.SP_LAYOUT_TRAILING_STRIP);
            final ISetting trail_stripx = trail_strip.getSubSetting((sizeXClass == null ? (sizeXClass =
                classForName("com.syveno.setting_module.general.SizeX")) : sizeXClass));
            final ISetting trail_stripy = trail_strip.getSubSetting((sizeYClass == null ? (sizeYClass =
                classForName("com.syveno.setting_module.general.SizeY")) : sizeYClass));
            trail_stripx.init(ValueDomainsLayout.VD_LAYOUT_ADD_TRAILING_STRIP_0_400, ISetting.NEVER_APPLICABLE);
            trail_stripy.init(ValueDomainsLayout.VD_LAYOUT_REMOVE_TRAILING_STRIP_0_400, ISetting.NEVER_APPLICABLE);
            trail_strip.init(ValueDomainsLayout.VD_LAYOUT_TRAILING_STRIP_ADD_REMOVE, ISetting.NEVER_APPLICABLE);

            //media
            final ISetting media_source = CS_TEMPLATE.getSetting(SettingPaths.SP_MEDIA_MEDIA_SOURCE);
            // Media source has three sub-settings: feed, roll number and tray number. The roll
            // domain is named 1 to 1, matching the rolls option set at the start of the block, and
            // the tray domain is named 0 to 0.
            final ISetting feed = media_source.getSubSetting((mediaFeedClass == null ? (mediaFeedClass =
                classForName("com.syveno.setting_module.media.MediaFeed")) : mediaFeedClass));
            final ISetting roln = media_source.getSubSetting((rollNumberClass == null ? (rollNumberClass =
                classForName("com.syveno.setting_module.media.RollNumber")) : rollNumberClass));
            final ISetting trayn = media_source.getSubSetting((trayNumberClass == null ? (trayNumberClass =
                classForName("com.syveno.setting_module.media.TrayNumber")) : trayNumberClass));
            feed.init(ValueDomainsMedia.VD_MEDIA_MEDIA_FEED, ISetting.NEVER_APPLICABLE);
            roln.init(ValueDomainsMedia.VD_MEDIA_ROLL_NUMBER_1_1, ISetting.NEVER_APPLICABLE);
            trayn.init(ValueDomainsMedia.VD_MEDIA_TRAY_NUMBER_0_0, ISetting.NEVER_APPLICABLE);
            media_source.init(ValueDomainsMedia.VD_MEDIA_MEDIA_SOURCE, ISetting.NEVER_APPLICABLE);
            final ISetting media_type = CS_TEMPLATE.getSetting(SettingPaths.SP_MEDIA_MEDIA_TYPE);
            // Media weight is a sub-setting of media type, while media size is fetched with no
            // sub-settings. All three are set to their automatic or plain domains and made never
            // applicable.
            final ISetting media_weight = media_type.getSubSetting((mediaWeightClass == null ? (mediaWeightClass =
                classForName("com.syveno.setting_module.media.MediaWeight")) : mediaWeightClass));
            final ISetting media_size = CS_TEMPLATE.getSetting(SettingPaths.SP_MEDIA_MEDIA_SIZE);
            media_weight.init(ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_PLAIN_64_75_110, ISetting.NEVER_APPLICABLE);
            media_type.init(ValueDomainsMedia.VD_MEDIA_MEDIA_TYPE_AUTO, ISetting.NEVER_APPLICABLE);
            media_size.init(ValueDomainsMedia.VD_MEDIA_MEDIA_SIZE_AUTO, ISetting.NEVER_APPLICABLE);

            // transformations
            final ISetting zoom = CS_TEMPLATE.getSetting(SettingPaths.SP_TRANSFORMATIONS_ZOOM);
            // Size, ZoomX and ZoomY under zoom all receive the same custom zoom domain. Only the
            // parent zoom setting gets the zoom selection domain.
            final ISetting zoomsize = zoom.getSubSetting((sizeClass == null ? (sizeClass =
                classForName("com.syveno.setting_module.general.Size")) : sizeClass));
            final ISetting zoomx = zoom.getSubSetting((zoomXClass == null ? (zoomXClass =
                classForName("com.syveno.setting_module.transformations.ZoomX")) : zoomXClass));
            final ISetting zoomy = zoom.getSubSetting((zoomYClass == null ? (zoomYClass =
                classForName("com.syveno.setting_module.transformations.ZoomY")) : zoomYClass));
            zoomsize.init(ValueDomainsTransformations.VD_TRANSFORMATIONS_CUSTOM_ZOOM, ISetting.NEVER_APPLICABLE);
            zoomx.init(ValueDomainsTransformations.VD_TRANSFORMATIONS_CUSTOM_ZOOM, ISetting.NEVER_APPLICABLE);
            zoomy.init(ValueDomainsTransformations.VD_TRANSFORMATIONS_CUSTOM_ZOOM, ISetting.NEVER_APPLICABLE);
            zoom.init(ValueDomainsTransformations.VD_TRANSFORMATIONS_ZOOM, ISetting.NEVER_APPLICABLE);
            final ISetting rotate = CS_TEMPLATE.getSetting(SettingPaths.SP_TRANSFORMATIONS_ROTATE);
            // Extra180 hangs under rotate and is set up before rotate itself, following the same
            // child-then-parent order. Mirror, which has no sub-setting here, is handled last.
            final ISetting extra = rotate.getSubSetting((extra180Class == null ? (extra180Class =
                classForName("com.syveno.setting_module.transformations.Extra180")) : extra180Class));
            extra.init(ValueDomainsTransformations.VD_TRANSFORMATIONS_EXTRA_180, ISetting.NEVER_APPLICABLE);
            rotate.init(ValueDomainsTransformations.VD_TRANSFORMATIONS_ROTATE, ISetting.NEVER_APPLICABLE);
            CS_TEMPLATE.getSetting(SettingPaths.SP_TRANSFORMATIONS_MIRROR)
                       .init(ValueDomainsTransformations.VD_TRANSFORMATIONS_MIRROR, ISetting.NEVER_APPLICABLE);
        } catch (final SettingSetException ex) {
            // The class for the log entry is resolved with the same cached lookup. The exception
            // is then rethrown as an IllegalStateException carrying only its text. Because this
            // runs in a static initializer, the JVM reports it as an ExceptionInInitializerError,
            // and later uses of CsDevice fail.
            Log.logError((csDeviceClass == null ? (csDeviceClass =
                classForName("com.syveno.device_module.CsDevice")) : csDeviceClass), ex.toString());
            throw new IllegalStateException(ex.toString());
        } catch (final SettingException ex) {
            // This handles SettingException exactly as SettingSetException is handled above: log
            // with the class, then rethrow as IllegalStateException.
            Log.logError((csDeviceClass == null ? (csDeviceClass =
                classForName("com.syveno.device_module.CsDevice")) : csDeviceClass), ex.toString());
            throw new IllegalStateException(ex.toString());
        }
    }
    
    /**
     * Returns a fixed value for every cs device. The method is public and not final, so a subclass
     * can override it.
     */
    public int getTicketVersion() {
        return 7;
    }

    /**
     * Constructor for CsDevice.
     */
    protected CsDevice(final SettingSet settingSet) {
        // Hands the given set unchanged to GenericDevice. Callers pass a clone obtained from a
        // template getter, as the subclass constructors do.
        super(settingSet);
    }
    
    /**
     * @return the cs settings template
     */
    protected static final SettingSet getCsTemplate() {
        // Returns the result of clone on the shared template, cast back to SettingSet. Subclass
        // templates are built by calling this kind of getter in their own static field
        // initializer.
        return (SettingSet) CS_TEMPLATE.clone();
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so
     * lookups can sit inside expressions in the static block. That Error is not caught by the
     * block's settings catch blocks; it propagates as-is and fails class initialization.
     */
    static Class<?> classForName(final String className) {
    	try {
    		// The one-argument Class.forName also initializes the named class, using the class
    		// loader of CsDevice.
    		return Class.forName(className);
    	}
    	catch (ClassNotFoundException e) {
    		// Only the message of the original exception is passed to the new error; the exception
    		// itself is not attached as its cause.
    		throw new NoClassDefFoundError(e.getMessage());
    	}
    }
}
