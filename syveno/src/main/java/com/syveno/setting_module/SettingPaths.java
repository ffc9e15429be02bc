/*
 * Builds a fixed set of SettingPath constants once, when the class is initialized. Each constant
 * is built from a class loaded by its fully qualified name, and often also from a previously built
 * constant passed as the first argument. Each initializer reads a static Class cache field and
 * calls loadClass only while that field is still null, so a class named by several constants is
 * loaded once and the same Class object is reused. Static initializers run in textual order, so a
 * constant used as a first argument is always built before the constants that use it. Two arrays
 * at the end gather selected constants into job-level and document-level groups.
 */
package com.syveno.setting_module;

/**
 * Has only static members and nothing here creates an instance. The Class fields have no
 * initializer, so each starts as null and is filled as a side effect of the first constant
 * initializer that needs it. They are declared above the constants, so any initializer later given
 * to one of them would run before the constants fill it, not after.
 */
public class SettingPaths {

    /**
     * Caches for the job-level stamp tree. Each is written once, by the constant whose initializer
     * finds it null. They are raw Class references with package access, so other classes in
     * com.syveno.setting_module can read the same cached values.
     */
    static Class jobStampsClass;
    static Class jobStampClass;
    static Class jobStampTextClass;
    static Class jobStampOffsetXClass;
    static Class jobStampOffsetYClass;
    static Class jobStampAnchorClass;
    static Class jobStampFontClass;
    static Class jobStampFontSizeClass;
    static Class jobStampFontStyleClass;
    static Class jobStampFontColorClass;
    static Class jobStampRotationClass;
    static Class jobStampRotationAngleClass;

    /**
     * Caches for the document stamp tree, whose classes come from the stamps package rather than
     * job_settings. Each of these fields is used by exactly one constant below, so the cache check
     * here only ever sees null.
     */
    static Class docStampsClass;
    static Class docStampClass;
    static Class docStampTextClass;
    static Class docStampOffsetXClass;
    static Class docStampOffsetYClass;
    static Class docStampAnchorClass;
    static Class docStampFontClass;
    static Class docStampFontSizeClass;
    static Class docStampFontStyleClass;
    static Class docStampFontColorClass;
    static Class docStampRotationClass;
    static Class docStampRotationAngleClass;

    /**
     * Caches for the delivery, emulation, finishing, general and color classes. None of the fields
     * in this block is read by more than one constant. SP_FINISHING_CUT_SIZE does the first load
     * into sizeYClass, which is declared further down.
     */
    static Class depositFoldedClass;
    static Class depositUnfoldedClass;
    static Class emulationClass;
    static Class originHpgl2Class;
    static Class mergeHpgl2Class;
    static Class spEofHpgl2Class;
    static Class plotterTypeClass;
    static Class originHpglClass;
    static Class mergeHpglClass;
    static Class spEofHpglClass;
    static Class originCalcompClass;
    static Class mergeCalcompClass;
    static Class checkClass;
    static Class doubleSyncClass;
    static Class stepSizeClass;
    static Class eomClass;
    static Class syncClass;
    static Class marginLeftClass;
    static Class marginRightClass;
    static Class marginTopClass;
    static Class marginBottomClass;
    static Class lineClass;
    static Class eolClass;
    static Class fontSizeClass;
    static Class pageSizeClass;
    static Class pjlClass;
    static Class resolutionClass;
    static Class foldClass;
    static Class foldMethodClass;
    static Class foldOrientationClass;
    static Class foldWidthClass;
    static Class foldLengthClass;
    static Class foldBindingEdgeClass;
    static Class bindingEdgeWidthClass;
    static Class reinforceClass;
    static Class punchClass;
    static Class cutMethodClass;
    static Class copiesClass;
    static Class collateClass;
    static Class qualityClass;
    static Class contentTypeClass;
    static Class printerColorModeClass;
    static Class colorFeelClass;
    static Class rgbInputDataClass;
    static Class cmykInputDataClass;
    static Class renderingIntentClass;

    /**
     * flagsheetNameClass, flagsheetPositionClass and flagsheetRepeatClass are each shared by two
     * constants: the SP_GENERAL_FLAGSHEET_* one, which is initialized first and does the load, and
     * the matching SP_JOB_SETTINGS_FLAGSHEET_* one, which takes the cached class.
     */
    static Class longPlotClass;
    static Class mediaSaverClass;
    static Class stampClass;
    static Class stampNumberClass;
    static Class stampPositionClass;
    static Class stampFontSizeClass;
    static Class stampGreyScaleClass;
    static Class flagsheetClass;
    static Class flagsheetNameClass;
    static Class flagsheetPositionClass;
    static Class flagsheetRepeatClass;
    /**
     * rollNumberClass, trayNumberClass and mediaSourceClass each back three constants, in the
     * general flagsheet, job flagsheet and media groups. For example, mediaSourceClass is null
     * when SP_GENERAL_FLAGSHEET_MEDIA_SOURCE initializes, so MediaSource is loaded there.
     * SP_JOB_SETTINGS_FLAGSHEET_MEDIA_SOURCE and SP_MEDIA_MEDIA_SOURCE then reuse that Class.
     */
    static Class rollNumberClass;
    static Class trayNumberClass;
    static Class mediaSourceClass;

    /**
     * Caches for the job-level root settings. Each is referenced by a single constant in the
     * JobSettings block.
     */
    static Class jobCopiesClass;
    static Class jobCollateClass;
    static Class jobReverseOrderClass;
    static Class jobHoldClass;
    static Class jobAccountingClass;
    static Class jobFlagsheetClass;

    static Class printAreaClass;
    static Class alignmentClass;

    static Class horizontalShiftClass;
    /**
     * sizeXClass backs four constants, the X child of each layout shift and strip, and
     * SP_LAYOUT_HORIZONTAL_SHIFT_X loads it. sizeYClass backs five: the four matching Y children
     * plus SP_FINISHING_CUT_SIZE, which is initialized before any of them and does the single load
     * of general.SizeY.
     */
    static Class sizeXClass;
    static Class sizeYClass;
    static Class verticalShiftClass;


    /**
     * Caches for the two strip parents. Their X and Y children use the shared sizeXClass and
     * sizeYClass instead of fields of their own.
     */
    static Class leadingStripClass;
    static Class trailingStripClass;

    /**
     * Caches for the media feed, size, type and weight classes. The media source, roll and tray
     * classes reuse fields declared with the flagsheet caches.
     */
    static Class mediaFeedClass;
    static Class mediaSizeClass;
    static Class mediaTypeClass;
    static Class mediaWeightClass;

    /**
     * Caches for the pen mode parent and its three children in the Pens block.
     */
    static Class penModeClass;
    static Class penColorModeClass;
    static Class monochromePensClass;
    static Class colorPensClass;

    static Class printModeClass;

    /**
     * Caches for the transformation classes. sizeClass holds general.Size, which only
     * SP_TRANSFORMATIONS_ZOOM_SIZE uses, while zoomXClass and zoomYClass hold
     * transformation-package classes.
     */
    static Class zoomClass;
    static Class sizeClass;
    static Class zoomXClass;
    static Class zoomYClass;
    static Class rotateClass;
    static Class extra180Class;
    static Class mirrorClass;

    /**
     * Every initializer follows the same pattern. If the cache field is null, it assigns
     * loadClass's result to the field, and the assignment expression itself yields that Class.
     * Otherwise it yields the cached field. SP_JOB_SETTINGS_STAMPS is built from its class alone,
     * and the job stamp constants below chain from it.
     */
    public static final SettingPath SP_JOB_SETTINGS_STAMPS = new SettingPath(
            jobStampsClass == null ? (jobStampsClass = loadClass("com.syveno.setting_module.job_settings.JobStamps")) : jobStampsClass);

    /**
     * Passes SP_JOB_SETTINGS_STAMPS as first argument, so it must stay below that constant. If it
     * were moved above, the compiler would reject the simple-name reference as an illegal forward
     * reference.
     */
    public static final SettingPath SP_JOB_SETTINGS_STAMP = new SettingPath(
            SP_JOB_SETTINGS_STAMPS,
            jobStampClass == null ? (jobStampClass = loadClass("com.syveno.setting_module.job_settings.JobStamp")) : jobStampClass);

    /**
     * Text, X offset, Y offset, anchor, font and rotation all take SP_JOB_SETTINGS_STAMP as first
     * argument, so they sit side by side one level under the stamp.
     */
    public static final SettingPath SP_JOB_SETTINGS_STAMP_TEXT = new SettingPath(
            SP_JOB_SETTINGS_STAMP,
            jobStampTextClass == null ? (jobStampTextClass = loadClass("com.syveno.setting_module.job_settings.JobStampText")) : jobStampTextClass);

    public static final SettingPath SP_JOB_SETTINGS_STAMP_POSITION_X = new SettingPath(
            SP_JOB_SETTINGS_STAMP,
            jobStampOffsetXClass == null ? (jobStampOffsetXClass = loadClass("com.syveno.setting_module.job_settings.JobStampOffsetX")) : jobStampOffsetXClass);

    public static final SettingPath SP_JOB_SETTINGS_STAMP_POSITION_Y = new SettingPath(
            SP_JOB_SETTINGS_STAMP,
            jobStampOffsetYClass == null ? (jobStampOffsetYClass = loadClass("com.syveno.setting_module.job_settings.JobStampOffsetY")) : jobStampOffsetYClass);

    /**
     * The anchor constant's name starts with SP_JOB_SETTINGS_STAMPS_, yet it is built from
     * SP_JOB_SETTINGS_STAMP like its text and offset siblings.
     */
    public static final SettingPath SP_JOB_SETTINGS_STAMPS_ANCHOR = new SettingPath(
            SP_JOB_SETTINGS_STAMP,
            jobStampAnchorClass == null ? (jobStampAnchorClass = loadClass("com.syveno.setting_module.job_settings.JobStampAnchor")) : jobStampAnchorClass);

    /**
     * SP_JOB_SETTINGS_STAMPS_FONT is built from SP_JOB_SETTINGS_STAMP and is itself the first
     * argument of the size, style and color constants below. That gives a four-step chain: STAMPS,
     * then STAMP, then FONT, then FONT_SIZE.
     */
    public static final SettingPath SP_JOB_SETTINGS_STAMPS_FONT = new SettingPath(
            SP_JOB_SETTINGS_STAMP,
            jobStampFontClass == null ? (jobStampFontClass = loadClass("com.syveno.setting_module.job_settings.JobStampFont")) : jobStampFontClass);

    /**
     * Font size, style and color hang off the font constant rather than the stamp, so moving them
     * means changing their first argument, not just their position in the file.
     */
    public static final SettingPath SP_JOB_SETTINGS_STAMPS_FONT_SIZE = new SettingPath(
            SP_JOB_SETTINGS_STAMPS_FONT,
            jobStampFontSizeClass == null ? (jobStampFontSizeClass = loadClass("com.syveno.setting_module.job_settings.JobStampFontSize")) : jobStampFontSizeClass);

    public static final SettingPath SP_JOB_SETTINGS_STAMPS_FONT_STYLE = new SettingPath(
            SP_JOB_SETTINGS_STAMPS_FONT,
            jobStampFontStyleClass == null ? (jobStampFontStyleClass = loadClass("com.syveno.setting_module.job_settings.JobStampFontStyle")) : jobStampFontStyleClass);

    public static final SettingPath SP_JOB_SETTINGS_STAMPS_FONT_COLOR = new SettingPath(
            SP_JOB_SETTINGS_STAMPS_FONT,
            jobStampFontColorClass == null ? (jobStampFontColorClass = loadClass("com.syveno.setting_module.job_settings.JobStampFontColor")) : jobStampFontColorClass);

    /**
     * The rotation type is the parent argument of SP_JOB_SETTINGS_STAMPS_ROTATION_ANGLE, so it
     * must be declared first.
     */
    public static final SettingPath SP_JOB_SETTINGS_STAMPS_ROTATION_TYPE = new SettingPath(
            SP_JOB_SETTINGS_STAMP,
            jobStampRotationClass == null ? (jobStampRotationClass = loadClass("com.syveno.setting_module.job_settings.JobStampRotation")) : jobStampRotationClass);

    public static final SettingPath SP_JOB_SETTINGS_STAMPS_ROTATION_ANGLE = new SettingPath(
            SP_JOB_SETTINGS_STAMPS_ROTATION_TYPE,
            jobStampRotationAngleClass == null ? (jobStampRotationAngleClass = loadClass("com.syveno.setting_module.job_settings.JobStampRotationAngle")) : jobStampRotationAngleClass);

    //Stamps

    public static final SettingPath SP_DOC_SETTINGS_STAMPS = new SettingPath(
            docStampsClass == null ? (docStampsClass = loadClass("com.syveno.setting_module.stamps.DocStamps")) : docStampsClass);

    /**
     * The document stamp tree has the same shape as the job stamp tree. It uses distinct cache
     * fields and distinct class names from the stamps package, so no Class object is shared
     * between the two trees.
     */
    public static final SettingPath SP_DOC_SETTINGS_STAMP = new SettingPath(
            SP_DOC_SETTINGS_STAMPS,
            docStampClass == null ? (docStampClass = loadClass("com.syveno.setting_module.stamps.DocStamp")) : docStampClass);

    public static final SettingPath SP_DOC_SETTINGS_STAMP_TEXT = new SettingPath(
            SP_DOC_SETTINGS_STAMP,
            docStampTextClass == null ? (docStampTextClass = loadClass("com.syveno.setting_module.stamps.DocStampText")) : docStampTextClass);

    public static final SettingPath SP_DOC_SETTINGS_STAMP_POSITION_X = new SettingPath(
            SP_DOC_SETTINGS_STAMP,
            docStampOffsetXClass == null ? (docStampOffsetXClass = loadClass("com.syveno.setting_module.stamps.DocStampOffsetX")) : docStampOffsetXClass);

    public static final SettingPath SP_DOC_SETTINGS_STAMP_POSITION_Y = new SettingPath(
            SP_DOC_SETTINGS_STAMP,
            docStampOffsetYClass == null ? (docStampOffsetYClass = loadClass("com.syveno.setting_module.stamps.DocStampOffsetY")) : docStampOffsetYClass);

    /**
     * The anchor, font and rotation constants of the document tree mirror their job counterparts.
     * Font again groups size, style and color beneath it.
     */
    public static final SettingPath SP_DOC_SETTINGS_STAMPS_ANCHOR = new SettingPath(
            SP_DOC_SETTINGS_STAMP,
            docStampAnchorClass == null ? (docStampAnchorClass = loadClass("com.syveno.setting_module.stamps.DocStampAnchor")) : docStampAnchorClass);

    public static final SettingPath SP_DOC_SETTINGS_STAMPS_FONT = new SettingPath(
            SP_DOC_SETTINGS_STAMP,
            docStampFontClass == null ? (docStampFontClass = loadClass("com.syveno.setting_module.stamps.DocStampFont")) : docStampFontClass);

    public static final SettingPath SP_DOC_SETTINGS_STAMPS_FONT_SIZE = new SettingPath(
            SP_DOC_SETTINGS_STAMPS_FONT,
            docStampFontSizeClass == null ? (docStampFontSizeClass = loadClass("com.syveno.setting_module.stamps.DocStampFontSize")) : docStampFontSizeClass);

    public static final SettingPath SP_DOC_SETTINGS_STAMPS_FONT_STYLE = new SettingPath(
            SP_DOC_SETTINGS_STAMPS_FONT,
            docStampFontStyleClass == null ? (docStampFontStyleClass = loadClass("com.syveno.setting_module.stamps.DocStampFontStyle")) : docStampFontStyleClass);

    public static final SettingPath SP_DOC_SETTINGS_STAMPS_FONT_COLOR = new SettingPath(
            SP_DOC_SETTINGS_STAMPS_FONT,
            docStampFontColorClass == null ? (docStampFontColorClass = loadClass("com.syveno.setting_module.stamps.DocStampFontColor")) : docStampFontColorClass);

    public static final SettingPath SP_DOC_SETTINGS_STAMPS_ROTATION_TYPE = new SettingPath(
            SP_DOC_SETTINGS_STAMP,
            docStampRotationClass == null ? (docStampRotationClass = loadClass("com.syveno.setting_module.stamps.DocStampRotation")) : docStampRotationClass);

    /**
     * SP_DOC_SETTINGS_STAMPS_ROTATION_ANGLE closes the document stamp tree. Only its root,
     * SP_DOC_SETTINGS_STAMPS, is listed in DOCUMENT_SETTINGS.
     */
    public static final SettingPath SP_DOC_SETTINGS_STAMPS_ROTATION_ANGLE = new SettingPath(
            SP_DOC_SETTINGS_STAMPS_ROTATION_TYPE,
            docStampRotationAngleClass == null ? (docStampRotationAngleClass = loadClass("com.syveno.setting_module.stamps.DocStampRotationAngle")) : docStampRotationAngleClass);


    // Delivery
    public static final SettingPath SP_DELIVERY_DEPOSIT_FOLDED = new SettingPath(
            depositFoldedClass == null ? (depositFoldedClass = loadClass("com.syveno.setting_module.delivery.DepositFolded")) : depositFoldedClass);
    /**
     * The folded and unfolded deposit paths are each built without a parent argument, and
     * DOCUMENT_SETTINGS lists both as separate entries.
     */
    public static final SettingPath SP_DELIVERY_DEPOSIT_UNFOLDED = new SettingPath(
            depositUnfoldedClass == null ? (depositUnfoldedClass = loadClass("com.syveno.setting_module.delivery.DepositUnfolded")) : depositUnfoldedClass);

    // Emulation

    public static final SettingPath SP_EMULATION_EMULATION = new SettingPath(
            emulationClass == null ? (emulationClass = loadClass("com.syveno.setting_module.emulation.Emulation")) : emulationClass);
    /**
     * Every emulation constant from here to the margins takes SP_EMULATION_EMULATION as first
     * argument. The HPGL2, HPGL and Calcomp origin and merge classes, and the HPGL2 and HPGL
     * Sp_eof classes, are distinct names, each with its own cache.
     */
    public static final SettingPath SP_EMULATION_ORIGIN_HPGL2 = new SettingPath(
            SP_EMULATION_EMULATION, originHpgl2Class == null ? (originHpgl2Class = loadClass("com.syveno.setting_module.emulation.Origin_HPGL2")) : originHpgl2Class);
    public static final SettingPath SP_EMULATION_MERGE_HPGL2 = new SettingPath(
            SP_EMULATION_EMULATION, mergeHpgl2Class == null ? (mergeHpgl2Class = loadClass("com.syveno.setting_module.emulation.Merge_HPGL2")) : mergeHpgl2Class);
    public static final SettingPath SP_EMULATION_SP_EOF_HPGL2 = new SettingPath(
            SP_EMULATION_EMULATION, spEofHpgl2Class == null ? (spEofHpgl2Class = loadClass("com.syveno.setting_module.emulation.Sp_eof_HPGL2")) : spEofHpgl2Class);
    public static final SettingPath SP_EMULATION_PLOTTER_TYPE = new SettingPath(
            SP_EMULATION_EMULATION, plotterTypeClass == null ? (plotterTypeClass = loadClass("com.syveno.setting_module.emulation.PlotterType")) : plotterTypeClass);
    public static final SettingPath SP_EMULATION_ORIGIN_HPGL = new SettingPath(
            SP_EMULATION_EMULATION, originHpglClass == null ? (originHpglClass = loadClass("com.syveno.setting_module.emulation.Origin_HPGL")) : originHpglClass);
    public static final SettingPath SP_EMULATION_MERGE_HPGL = new SettingPath(
            SP_EMULATION_EMULATION, mergeHpglClass == null ? (mergeHpglClass = loadClass("com.syveno.setting_module.emulation.Merge_HPGL")) : mergeHpglClass);
    public static final SettingPath SP_EMULATION_SP_EOF_HPGL = new SettingPath(
            SP_EMULATION_EMULATION, spEofHpglClass == null ? (spEofHpglClass = loadClass("com.syveno.setting_module.emulation.Sp_eof_HPGL")) : spEofHpglClass);
    public static final SettingPath SP_EMULATION_ORIGIN_CALCOMP = new SettingPath(
            SP_EMULATION_EMULATION, originCalcompClass == null ? (originCalcompClass = loadClass("com.syveno.setting_module.emulation.Origin_Calcomp")) : originCalcompClass);
    public static final SettingPath SP_EMULATION_MERGE_CALCOMP = new SettingPath(
            SP_EMULATION_EMULATION, mergeCalcompClass == null ? (mergeCalcompClass = loadClass("com.syveno.setting_module.emulation.Merge_Calcomp")) : mergeCalcompClass);
    public static final SettingPath SP_EMULATION_CHECK = new SettingPath(
            SP_EMULATION_EMULATION, checkClass == null ? (checkClass = loadClass("com.syveno.setting_module.emulation.Check")) : checkClass);
    public static final SettingPath SP_EMULATION_DOUBLE_SYNC = new SettingPath(
            SP_EMULATION_EMULATION, doubleSyncClass == null ? (doubleSyncClass = loadClass("com.syveno.setting_module.emulation.DoubleSync")) : doubleSyncClass);
    public static final SettingPath SP_EMULATION_STEP_SIZE = new SettingPath(
            SP_EMULATION_EMULATION, stepSizeClass == null ? (stepSizeClass = loadClass("com.syveno.setting_module.emulation.StepSize")) : stepSizeClass);
    public static final SettingPath SP_EMULATION_EOM = new SettingPath(
            SP_EMULATION_EMULATION, eomClass == null ? (eomClass = loadClass("com.syveno.setting_module.emulation.Eom")) : eomClass);
    public static final SettingPath SP_EMULATION_SYNC = new SettingPath(
            SP_EMULATION_EMULATION, syncClass == null ? (syncClass = loadClass("com.syveno.setting_module.emulation.Sync")) : syncClass);
    /**
     * The four margin constants are siblings under SP_EMULATION_EMULATION. Each has its own class
     * and cache field.
     */
    public static final SettingPath SP_EMULATION_MARGIN_LEFT = new SettingPath(
            SP_EMULATION_EMULATION, marginLeftClass == null ? (marginLeftClass = loadClass("com.syveno.setting_module.emulation.MarginLeft")) : marginLeftClass);
    public static final SettingPath SP_EMULATION_MARGIN_RIGHT = new SettingPath(
            SP_EMULATION_EMULATION, marginRightClass == null ? (marginRightClass = loadClass("com.syveno.setting_module.emulation.MarginRight")) : marginRightClass);
    public static final SettingPath SP_EMULATION_MARGIN_TOP = new SettingPath(
            SP_EMULATION_EMULATION, marginTopClass == null ? (marginTopClass = loadClass("com.syveno.setting_module.emulation.MarginTop")) : marginTopClass);
    public static final SettingPath SP_EMULATION_MARGIN_BOTTOM = new SettingPath(
            SP_EMULATION_EMULATION, marginBottomClass == null ? (marginBottomClass = loadClass("com.syveno.setting_module.emulation.MarginBottom")) : marginBottomClass);
    public static final SettingPath SP_EMULATION_LINE = new SettingPath(
            SP_EMULATION_EMULATION, lineClass == null ? (lineClass = loadClass("com.syveno.setting_module.emulation.Line")) : lineClass);
    public static final SettingPath SP_EMULATION_EOL = new SettingPath(
            SP_EMULATION_EMULATION, eolClass == null ? (eolClass = loadClass("com.syveno.setting_module.emulation.Eol")) : eolClass);
    public static final SettingPath SP_EMULATION_FONT_SIZE = new SettingPath(
            SP_EMULATION_EMULATION, fontSizeClass == null ? (fontSizeClass = loadClass("com.syveno.setting_module.emulation.FontSize")) : fontSizeClass);
    public static final SettingPath SP_EMULATION_PAGE_SIZE = new SettingPath(
            SP_EMULATION_EMULATION, pageSizeClass == null ? (pageSizeClass = loadClass("com.syveno.setting_module.emulation.PageSize")) : pageSizeClass);
    /**
     * SP_EMULATION_PJL is built from its class alone, unlike the other emulation children.
     * DOCUMENT_SETTINGS lists it right after SP_EMULATION_EMULATION.
     */
    public static final SettingPath SP_EMULATION_PJL = new SettingPath(
            pjlClass == null ? (pjlClass = loadClass("com.syveno.setting_module.emulation.PJL")) : pjlClass);
    public static final SettingPath SP_EMULATION_RESOLUTION = new SettingPath(
            SP_EMULATION_EMULATION, resolutionClass == null ? (resolutionClass = loadClass("com.syveno.setting_module.emulation.Resolution")) : resolutionClass);

    // Finishing

    public static final SettingPath SP_FINISHING_FOLD = new SettingPath(
            foldClass == null ? (foldClass = loadClass("com.syveno.setting_module.finishing.Fold")) : foldClass);
    /**
     * Method, orientation, width and length take SP_FINISHING_FOLD as first argument and are not
     * listed in DOCUMENT_SETTINGS; only their parent is.
     */
    public static final SettingPath SP_FINISHING_FOLD_METHOD = new SettingPath(
            SP_FINISHING_FOLD, foldMethodClass == null ? (foldMethodClass = loadClass("com.syveno.setting_module.finishing.FoldMethod")) : foldMethodClass);
    public static final SettingPath SP_FINISHING_FOLD_ORIENTATION = new SettingPath(
            SP_FINISHING_FOLD, foldOrientationClass == null ? (foldOrientationClass = loadClass("com.syveno.setting_module.finishing.FoldOrientation")) : foldOrientationClass);
    public static final SettingPath SP_FINISHING_FOLD_WIDTH = new SettingPath(
            SP_FINISHING_FOLD, foldWidthClass == null ? (foldWidthClass = loadClass("com.syveno.setting_module.finishing.FoldWidth")) : foldWidthClass);
    public static final SettingPath SP_FINISHING_FOLD_LENGTH = new SettingPath(
            SP_FINISHING_FOLD, foldLengthClass == null ? (foldLengthClass = loadClass("com.syveno.setting_module.finishing.FoldLength")) : foldLengthClass);
    /**
     * SP_FINISHING_FOLD_BINDING_EDGE is built with no parent argument and is itself the parent of
     * SP_FINISHING_FOLD_BINDING_EDGE_WIDTH. DOCUMENT_SETTINGS lists it as its own entry after
     * SP_FINISHING_FOLD.
     */
    public static final SettingPath SP_FINISHING_FOLD_BINDING_EDGE = new SettingPath(
            foldBindingEdgeClass == null ? (foldBindingEdgeClass = loadClass("com.syveno.setting_module.finishing.FoldBindingEdge")) : foldBindingEdgeClass);
    public static final SettingPath SP_FINISHING_FOLD_BINDING_EDGE_WIDTH = new SettingPath(
            SP_FINISHING_FOLD_BINDING_EDGE, bindingEdgeWidthClass == null ? (bindingEdgeWidthClass = loadClass("com.syveno.setting_module.finishing.BindingEdgeWidth")) : bindingEdgeWidthClass);
    /**
     * Reinforce, punch and cut method are built from their class alone, and each has its own entry
     * in DOCUMENT_SETTINGS.
     */
    public static final SettingPath SP_FINISHING_REINFORCE = new SettingPath(
            reinforceClass == null ? (reinforceClass = loadClass("com.syveno.setting_module.finishing.Reinforce")) : reinforceClass);
    public static final SettingPath SP_FINISHING_PUNCH = new SettingPath(
            punchClass == null ? (punchClass = loadClass("com.syveno.setting_module.finishing.Punch")) : punchClass);
    public static final SettingPath SP_FINISHING_CUT_METHOD = new SettingPath(
            cutMethodClass == null ? (cutMethodClass = loadClass("com.syveno.setting_module.finishing.CutMethod")) : cutMethodClass);
    /**
     * Uses the general.SizeY class under SP_FINISHING_CUT_METHOD. Here is the trace: sizeYClass is
     * still null, so loadClass runs once and stores the result. The four layout Y constants
     * further down then find it set and reuse it.
     */
    public static final SettingPath SP_FINISHING_CUT_SIZE = new SettingPath(
            SP_FINISHING_CUT_METHOD, sizeYClass == null ? (sizeYClass = loadClass("com.syveno.setting_module.general.SizeY")) : sizeYClass);

    // General

    public static final SettingPath SP_GENERAL_COPIES = new SettingPath(
            copiesClass == null ? (copiesClass = loadClass("com.syveno.setting_module.general.Copies")) : copiesClass);
    /**
     * Collate, quality, content type and printer color mode, like SP_GENERAL_COPIES, are built
     * without a parent argument, and all five appear in DOCUMENT_SETTINGS.
     */
    public static final SettingPath SP_GENERAL_COLLATE = new SettingPath(
            collateClass == null ? (collateClass = loadClass("com.syveno.setting_module.general.Collate")) : collateClass);
    public static final SettingPath SP_GENERAL_QUALITY = new SettingPath(
            qualityClass == null ? (qualityClass = loadClass("com.syveno.setting_module.general.Quality")) : qualityClass);
    public static final SettingPath SP_GENERAL_CONTENT_TYPE = new SettingPath(
            contentTypeClass == null ? (contentTypeClass = loadClass("com.syveno.setting_module.general.ContentType")) : contentTypeClass);
    public static final SettingPath SP_GENERAL_PRINTER_COLOR_MODE = new SettingPath(
            printerColorModeClass == null ? (printerColorModeClass = loadClass("com.syveno.setting_module.general.PrinterColorMode")) : printerColorModeClass);

    // Color feel settings
    public static final SettingPath SP_COLOR_COLOR_FEEL = new SettingPath(
            colorFeelClass == null ? (colorFeelClass = loadClass("com.syveno.setting_module.color.ColorFeel")) : colorFeelClass);
    /**
     * RGB input data, CMYK input data and rendering intent take SP_COLOR_COLOR_FEEL as first
     * argument. DOCUMENT_SETTINGS lists only SP_COLOR_COLOR_FEEL, not these three.
     */
    public static final SettingPath SP_COLOR_RGB_INPUT_DATA = new SettingPath(
            SP_COLOR_COLOR_FEEL, rgbInputDataClass == null ? (rgbInputDataClass = loadClass("com.syveno.setting_module.color.RGBInputData")) : rgbInputDataClass);
    public static final SettingPath SP_COLOR_CMYK_INPUT_DATA = new SettingPath(
            SP_COLOR_COLOR_FEEL, cmykInputDataClass == null ? (cmykInputDataClass = loadClass("com.syveno.setting_module.color.CMYKInputData")) : cmykInputDataClass);
    public static final SettingPath SP_COLOR_RENDERING_INTENT = new SettingPath(
            SP_COLOR_COLOR_FEEL, renderingIntentClass == null ? (renderingIntentClass = loadClass("com.syveno.setting_module.color.RenderingIntent")) : renderingIntentClass);

    /**
     * Long plot and media saver are parentless general settings. They sit after the color block
     * here but before SP_GENERAL_STAMP in DOCUMENT_SETTINGS.
     */
    public static final SettingPath SP_GENERAL_LONG_PLOT = new SettingPath(
            longPlotClass == null ? (longPlotClass = loadClass("com.syveno.setting_module.general.LongPlot")) : longPlotClass);
    public static final SettingPath SP_GENERAL_MEDIA_SAVER = new SettingPath(
            mediaSaverClass == null ? (mediaSaverClass = loadClass("com.syveno.setting_module.general.MediaSaver")) : mediaSaverClass);
    /**
     * SP_GENERAL_STAMP is the parent argument of the number, position, font size and grey scale
     * constants below. These classes come from the general package and are separate from both
     * stamp trees above.
     */
    public static final SettingPath SP_GENERAL_STAMP = new SettingPath(
            stampClass == null ? (stampClass = loadClass("com.syveno.setting_module.general.Stamp")) : stampClass);
    public static final SettingPath SP_GENERAL_STAMP_NUMBER = new SettingPath(
            SP_GENERAL_STAMP, stampNumberClass == null ? (stampNumberClass = loadClass("com.syveno.setting_module.general.StampNumber")) : stampNumberClass);
    public static final SettingPath SP_GENERAL_STAMP_POSITION = new SettingPath(
            SP_GENERAL_STAMP, stampPositionClass == null ? (stampPositionClass = loadClass("com.syveno.setting_module.general.StampPosition")) : stampPositionClass);
    public static final SettingPath SP_GENERAL_STAMP_FONT_SIZE = new SettingPath(
            SP_GENERAL_STAMP, stampFontSizeClass == null ? (stampFontSizeClass = loadClass("com.syveno.setting_module.general.StampFontSize")) : stampFontSizeClass);
    public static final SettingPath SP_GENERAL_STAMP_GREY_SCALE = new SettingPath(
            SP_GENERAL_STAMP, stampGreyScaleClass == null ? (stampGreyScaleClass = loadClass("com.syveno.setting_module.general.StampGreyScale")) : stampGreyScaleClass);
    /**
     * The flagsheet children below take their classes from the job_settings and media packages,
     * though they use SP_GENERAL_FLAGSHEET as parent. They are the first to load FlagsheetName,
     * FlagsheetPosition and FlagsheetRepeat.
     */
    public static final SettingPath SP_GENERAL_FLAGSHEET = new SettingPath(
            flagsheetClass == null ? (flagsheetClass = loadClass("com.syveno.setting_module.general.Flagsheet")) : flagsheetClass);
    public static final SettingPath SP_GENERAL_FLAGSHEET_NAME = new SettingPath(
            SP_GENERAL_FLAGSHEET, flagsheetNameClass == null ? (flagsheetNameClass = loadClass("com.syveno.setting_module.job_settings.FlagsheetName")) : flagsheetNameClass);
    public static final SettingPath SP_GENERAL_FLAGSHEET_POSITION = new SettingPath(
            SP_GENERAL_FLAGSHEET, flagsheetPositionClass == null ? (flagsheetPositionClass = loadClass("com.syveno.setting_module.job_settings.FlagsheetPosition")) : flagsheetPositionClass);
    public static final SettingPath SP_GENERAL_FLAGSHEET_REPEAT = new SettingPath(
            SP_GENERAL_FLAGSHEET, flagsheetRepeatClass == null ? (flagsheetRepeatClass = loadClass("com.syveno.setting_module.job_settings.FlagsheetRepeat")) : flagsheetRepeatClass);
    /**
     * Roll number, tray number and media source load here for the first time. Later constants
     * naming these classes get the cached Class objects.
     */
    public static final SettingPath SP_GENERAL_FLAGSHEET_ROLL_NUMBER = new SettingPath(
            SP_GENERAL_FLAGSHEET, rollNumberClass == null ? (rollNumberClass = loadClass("com.syveno.setting_module.media.RollNumber")) : rollNumberClass);
    public static final SettingPath SP_GENERAL_FLAGSHEET_TRAY_NUMBER = new SettingPath(
            SP_GENERAL_FLAGSHEET, trayNumberClass == null ? (trayNumberClass = loadClass("com.syveno.setting_module.media.TrayNumber")) : trayNumberClass);
    public static final SettingPath SP_GENERAL_FLAGSHEET_MEDIA_SOURCE = new SettingPath(
            SP_GENERAL_FLAGSHEET, mediaSourceClass == null ? (mediaSourceClass = loadClass("com.syveno.setting_module.media.MediaSource")) : mediaSourceClass);

    // JobSettings
    public static final SettingPath SP_JOB_SETTINGS_JOB_COPIES = new SettingPath(
            jobCopiesClass == null ? (jobCopiesClass = loadClass("com.syveno.setting_module.job_settings.JobCopies")) : jobCopiesClass);
    /**
     * Like SP_JOB_SETTINGS_JOB_COPIES, the collate, reverse order, hold and accounting constants
     * are parentless. All of them are listed in JOB_SETTINGS.
     */
    public static final SettingPath SP_JOB_SETTINGS_JOB_COLLATE = new SettingPath(
            jobCollateClass == null ? (jobCollateClass = loadClass("com.syveno.setting_module.job_settings.JobCollate")) : jobCollateClass);
    public static final SettingPath SP_JOB_SETTINGS_JOB_REVERSE_ORDER = new SettingPath(
            jobReverseOrderClass == null ? (jobReverseOrderClass = loadClass("com.syveno.setting_module.job_settings.JobReverseOrder")) : jobReverseOrderClass);
    public static final SettingPath SP_JOB_SETTINGS_JOB_HOLD = new SettingPath(
            jobHoldClass == null ? (jobHoldClass = loadClass("com.syveno.setting_module.job_settings.JobHold")) : jobHoldClass);
    public static final SettingPath SP_JOB_SETTINGS_JOB_ACCOUNTING = new SettingPath(
            jobAccountingClass == null ? (jobAccountingClass = loadClass("com.syveno.setting_module.job_settings.JobAccounting")) : jobAccountingClass);
    /**
     * SP_JOB_SETTINGS_JOB_FLAGSHEET is the parent argument of the six flagsheet constants that
     * follow. Those six trigger no class loading, because every cache they read was filled by the
     * general flagsheet block.
     */
    public static final SettingPath SP_JOB_SETTINGS_JOB_FLAGSHEET = new SettingPath(
            jobFlagsheetClass == null ? (jobFlagsheetClass = loadClass("com.syveno.setting_module.job_settings.JobFlagsheet")) : jobFlagsheetClass);
    public static final SettingPath SP_JOB_SETTINGS_FLAGSHEET_NAME = new SettingPath(
            SP_JOB_SETTINGS_JOB_FLAGSHEET, flagsheetNameClass == null ? (flagsheetNameClass = loadClass("com.syveno.setting_module.job_settings.FlagsheetName")) : flagsheetNameClass);
    public static final SettingPath SP_JOB_SETTINGS_FLAGSHEET_POSITION = new SettingPath(
            SP_JOB_SETTINGS_JOB_FLAGSHEET, flagsheetPositionClass == null ? (flagsheetPositionClass = loadClass("com.syveno.setting_module.job_settings.FlagsheetPosition")) : flagsheetPositionClass);
    public static final SettingPath SP_JOB_SETTINGS_FLAGSHEET_REPEAT = new SettingPath(
            SP_JOB_SETTINGS_JOB_FLAGSHEET, flagsheetRepeatClass == null ? (flagsheetRepeatClass = loadClass("com.syveno.setting_module.job_settings.FlagsheetRepeat")) : flagsheetRepeatClass);
    /**
     * The roll, tray and media source children reuse the media-package classes cached earlier. The
     * same Class objects therefore appear under the job flagsheet, the general flagsheet and the
     * media source paths.
     */
    public static final SettingPath SP_JOB_SETTINGS_FLAGSHEET_ROLL_NUMBER = new SettingPath(
            SP_JOB_SETTINGS_JOB_FLAGSHEET, rollNumberClass == null ? (rollNumberClass = loadClass("com.syveno.setting_module.media.RollNumber")) : rollNumberClass);
    public static final SettingPath SP_JOB_SETTINGS_FLAGSHEET_TRAY_NUMBER = new SettingPath(
            SP_JOB_SETTINGS_JOB_FLAGSHEET, trayNumberClass == null ? (trayNumberClass = loadClass("com.syveno.setting_module.media.TrayNumber")) : trayNumberClass);
    public static final SettingPath SP_JOB_SETTINGS_FLAGSHEET_MEDIA_SOURCE = new SettingPath(
            SP_JOB_SETTINGS_JOB_FLAGSHEET, mediaSourceClass == null ? (mediaSourceClass = loadClass("com.syveno.setting_module.media.MediaSource")) : mediaSourceClass);
            

    // Layout
    public static final SettingPath SP_LAYOUT_PRINT_AREA = new SettingPath(
            printAreaClass == null ? (printAreaClass = loadClass("com.syveno.setting_module.layout.PrintArea")) : printAreaClass);
    /**
     * Print area and alignment are parentless layout entries, each listed in DOCUMENT_SETTINGS.
     */
    public static final SettingPath SP_LAYOUT_ALIGNMENT = new SettingPath(
            alignmentClass == null ? (alignmentClass = loadClass("com.syveno.setting_module.layout.Alignment")) : alignmentClass);
    /**
     * The horizontal shift, vertical shift, leading strip and trailing strip parents each have an
     * X and a Y child, built from the shared general.SizeX and general.SizeY classes.
     */
    public static final SettingPath SP_LAYOUT_HORIZONTAL_SHIFT = new SettingPath(
            horizontalShiftClass == null ? (horizontalShiftClass = loadClass("com.syveno.setting_module.layout.HorizontalShift")) : horizontalShiftClass);
    /**
     * sizeXClass is null at this point, so general.SizeX is loaded here. The other three X
     * children reuse it.
     */
    public static final SettingPath SP_LAYOUT_HORIZONTAL_SHIFT_X = new SettingPath(
            SP_LAYOUT_HORIZONTAL_SHIFT, sizeXClass == null ? (sizeXClass = loadClass("com.syveno.setting_module.general.SizeX")) : sizeXClass);
    /**
     * sizeYClass was already filled by SP_FINISHING_CUT_SIZE, so this initializer and the three
     * later Y initializers only read the cache.
     */
    public static final SettingPath SP_LAYOUT_HORIZONTAL_SHIFT_Y = new SettingPath(
            SP_LAYOUT_HORIZONTAL_SHIFT, sizeYClass == null ? (sizeYClass = loadClass("com.syveno.setting_module.general.SizeY")) : sizeYClass);
    public static final SettingPath SP_LAYOUT_VERTICAL_SHIFT = new SettingPath(
            verticalShiftClass == null ? (verticalShiftClass = loadClass("com.syveno.setting_module.layout.VerticalShift")) : verticalShiftClass);
    public static final SettingPath SP_LAYOUT_VERTICAL_SHIFT_X = new SettingPath(
            SP_LAYOUT_VERTICAL_SHIFT, sizeXClass == null ? (sizeXClass = loadClass("com.syveno.setting_module.general.SizeX")) : sizeXClass);
    public static final SettingPath SP_LAYOUT_VERTICAL_SHIFT_Y = new SettingPath(
            SP_LAYOUT_VERTICAL_SHIFT, sizeYClass == null ? (sizeYClass = loadClass("com.syveno.setting_module.general.SizeY")) : sizeYClass);
    /**
     * The leading and trailing strip parents use their own layout classes. Their X and Y children
     * share the general size classes with the shift constants.
     */
    public static final SettingPath SP_LAYOUT_LEADING_STRIP = new SettingPath(
            leadingStripClass == null ? (leadingStripClass = loadClass("com.syveno.setting_module.layout.LeadingStrip")) : leadingStripClass);
    public static final SettingPath SP_LAYOUT_LEADING_STRIP_X = new SettingPath(
            SP_LAYOUT_LEADING_STRIP, sizeXClass == null ? (sizeXClass = loadClass("com.syveno.setting_module.general.SizeX")) : sizeXClass);
    public static final SettingPath SP_LAYOUT_LEADING_STRIP_Y = new SettingPath(
            SP_LAYOUT_LEADING_STRIP, sizeYClass == null ? (sizeYClass = loadClass("com.syveno.setting_module.general.SizeY")) : sizeYClass);
    public static final SettingPath SP_LAYOUT_TRAILING_STRIP = new SettingPath(
            trailingStripClass == null ? (trailingStripClass = loadClass("com.syveno.setting_module.layout.TrailingStrip")) : trailingStripClass);
    public static final SettingPath SP_LAYOUT_TRAILING_STRIP_X = new SettingPath(
            SP_LAYOUT_TRAILING_STRIP, sizeXClass == null ? (sizeXClass = loadClass("com.syveno.setting_module.general.SizeX")) : sizeXClass);
    public static final SettingPath SP_LAYOUT_TRAILING_STRIP_Y = new SettingPath(
            SP_LAYOUT_TRAILING_STRIP, sizeYClass == null ? (sizeYClass = loadClass("com.syveno.setting_module.general.SizeY")) : sizeYClass);

    // Media
    public static final SettingPath SP_MEDIA_MEDIA_SOURCE = new SettingPath(
            mediaSourceClass == null ? (mediaSourceClass = loadClass("com.syveno.setting_module.media.MediaSource")) : mediaSourceClass);
    /**
     * Feed, roll number and tray number take SP_MEDIA_MEDIA_SOURCE as first argument.
     * SP_MEDIA_MEDIA_SOURCE itself reuses mediaSourceClass, which was filled in the general
     * flagsheet block.
     */
    public static final SettingPath SP_MEDIA_MEDIA_FEED = new SettingPath(
            SP_MEDIA_MEDIA_SOURCE, mediaFeedClass == null ? (mediaFeedClass = loadClass("com.syveno.setting_module.media.MediaFeed")) : mediaFeedClass);
    public static final SettingPath SP_MEDIA_ROLL_NUMBER = new SettingPath(
            SP_MEDIA_MEDIA_SOURCE, rollNumberClass == null ? (rollNumberClass = loadClass("com.syveno.setting_module.media.RollNumber")) : rollNumberClass);
    public static final SettingPath SP_MEDIA_TRAY_NUMBER = new SettingPath(
            SP_MEDIA_MEDIA_SOURCE, trayNumberClass == null ? (trayNumberClass = loadClass("com.syveno.setting_module.media.TrayNumber")) : trayNumberClass);
    /**
     * Media size and media type are parentless and listed in DOCUMENT_SETTINGS. Media weight,
     * below, is a child of media type.
     */
    public static final SettingPath SP_MEDIA_MEDIA_SIZE = new SettingPath(
            mediaSizeClass == null ? (mediaSizeClass = loadClass("com.syveno.setting_module.media.MediaSize")) : mediaSizeClass);
    public static final SettingPath SP_MEDIA_MEDIA_TYPE = new SettingPath(
            mediaTypeClass == null ? (mediaTypeClass = loadClass("com.syveno.setting_module.media.MediaType")) : mediaTypeClass);
    public static final SettingPath SP_MEDIA_MEDIA_WEIGHT = new SettingPath(
            SP_MEDIA_MEDIA_TYPE, mediaWeightClass == null ? (mediaWeightClass = loadClass("com.syveno.setting_module.media.MediaWeight")) : mediaWeightClass);

    // Pens
    public static final SettingPath SP_PENS_PEN_MODE = new SettingPath(
            penModeClass == null ? (penModeClass = loadClass("com.syveno.setting_module.pens.PenMode")) : penModeClass);
    /**
     * Color mode, monochrome pens and color pens all take SP_PENS_PEN_MODE as first argument. Only
     * the pen mode parent is listed in DOCUMENT_SETTINGS.
     */
    public static final SettingPath SP_PENS_PEN_COLOR_MODE = new SettingPath(
            SP_PENS_PEN_MODE, penColorModeClass == null ? (penColorModeClass = loadClass("com.syveno.setting_module.pens.PenColorMode")) : penColorModeClass);
    public static final SettingPath SP_PENS_MONOCHROME_PENS = new SettingPath(
            SP_PENS_PEN_MODE, monochromePensClass == null ? (monochromePensClass = loadClass("com.syveno.setting_module.pens.MonochromePens")) : monochromePensClass);
    public static final SettingPath SP_PENS_COLOR_PENS = new SettingPath(
            SP_PENS_PEN_MODE, colorPensClass == null ? (colorPensClass = loadClass("com.syveno.setting_module.pens.ColorPens")) : colorPensClass);

    // Quality
    public static final SettingPath SP_QUALITY_PRINT_MODE = new SettingPath(
            printModeClass == null ? (printModeClass = loadClass("com.syveno.setting_module.quality.PrintMode")) : printModeClass);

    // Transformations
    public static final SettingPath SP_TRANSFORMATIONS_ZOOM = new SettingPath(
            zoomClass == null ? (zoomClass = loadClass("com.syveno.setting_module.transformations.Zoom")) : zoomClass);
    /**
     * SP_TRANSFORMATIONS_ZOOM_SIZE uses general.Size, cached in sizeClass, which no other constant
     * references.
     */
    public static final SettingPath SP_TRANSFORMATIONS_ZOOM_SIZE = new SettingPath(
            SP_TRANSFORMATIONS_ZOOM, sizeClass == null ? (sizeClass = loadClass("com.syveno.setting_module.general.Size")) : sizeClass);
    /**
     * The X and Y zoom constants pass SP_TRANSFORMATIONS_ZOOM as first argument, not
     * SP_TRANSFORMATIONS_ZOOM_SIZE. They are therefore siblings of the size constant.
     */
    public static final SettingPath SP_TRANSFORMATIONS_ZOOM_SIZE_X = new SettingPath(
            SP_TRANSFORMATIONS_ZOOM, zoomXClass == null ? (zoomXClass = loadClass("com.syveno.setting_module.transformations.ZoomX")) : zoomXClass);
    public static final SettingPath SP_TRANSFORMATIONS_ZOOM_SIZE_Y = new SettingPath(
            SP_TRANSFORMATIONS_ZOOM, zoomYClass == null ? (zoomYClass = loadClass("com.syveno.setting_module.transformations.ZoomY")) : zoomYClass);
    public static final SettingPath SP_TRANSFORMATIONS_ROTATE = new SettingPath(
            rotateClass == null ? (rotateClass = loadClass("com.syveno.setting_module.transformations.Rotate")) : rotateClass);
    /**
     * Extra180 is a child of SP_TRANSFORMATIONS_ROTATE. Mirror, below, is parentless and is the
     * last entry in DOCUMENT_SETTINGS.
     */
    public static final SettingPath SP_TRANSFORMATIONS_EXTRA_180 = new SettingPath(
            SP_TRANSFORMATIONS_ROTATE, extra180Class == null ? (extra180Class = loadClass("com.syveno.setting_module.transformations.Extra180")) : extra180Class);
    public static final SettingPath SP_TRANSFORMATIONS_MIRROR = new SettingPath(
            mirrorClass == null ? (mirrorClass = loadClass("com.syveno.setting_module.transformations.Mirror")) : mirrorClass);

    /**
     * Lists 13 paths in a fixed order. It holds the six job root settings, the job stamp root and
     * the six job flagsheet children, but no individual job stamp child. It is declared after
     * every constant it names, so each element is already built when this initializer runs.
     */
    public static final SettingPath[] JOB_SETTINGS = new SettingPath[] {
            SP_JOB_SETTINGS_JOB_COPIES,
            SP_JOB_SETTINGS_JOB_COLLATE,
            SP_JOB_SETTINGS_JOB_REVERSE_ORDER,
            SP_JOB_SETTINGS_JOB_HOLD,
            SP_JOB_SETTINGS_JOB_ACCOUNTING,
            SP_JOB_SETTINGS_JOB_FLAGSHEET,
            SP_JOB_SETTINGS_STAMPS,
            SP_JOB_SETTINGS_FLAGSHEET_NAME,
            SP_JOB_SETTINGS_FLAGSHEET_POSITION,
            SP_JOB_SETTINGS_FLAGSHEET_REPEAT,
            SP_JOB_SETTINGS_FLAGSHEET_ROLL_NUMBER,
            SP_JOB_SETTINGS_FLAGSHEET_TRAY_NUMBER,
            SP_JOB_SETTINGS_FLAGSHEET_MEDIA_SOURCE
    };

    /**
     * Lists 40 paths, mostly parentless roots, plus SP_EMULATION_PJL,
     * SP_FINISHING_FOLD_BINDING_EDGE and the six general flagsheet children. It names no
     * SP_JOB_SETTINGS_* constant, so the two arrays share no element.
     */
    public static final SettingPath[] DOCUMENT_SETTINGS = new SettingPath[]{
            SP_DELIVERY_DEPOSIT_FOLDED,
            SP_DELIVERY_DEPOSIT_UNFOLDED,
            SP_EMULATION_EMULATION,
            SP_EMULATION_PJL,
            SP_FINISHING_FOLD,
            SP_FINISHING_FOLD_BINDING_EDGE,
            SP_FINISHING_REINFORCE,
            SP_FINISHING_PUNCH,
            SP_FINISHING_CUT_METHOD,
            SP_GENERAL_COPIES,
            SP_GENERAL_COLLATE,
            SP_GENERAL_QUALITY,
            SP_GENERAL_CONTENT_TYPE,
            SP_GENERAL_PRINTER_COLOR_MODE,
            SP_GENERAL_LONG_PLOT,
            SP_GENERAL_MEDIA_SAVER,
            SP_GENERAL_STAMP,
            SP_GENERAL_FLAGSHEET,
            SP_GENERAL_FLAGSHEET_NAME,
            SP_GENERAL_FLAGSHEET_POSITION,
            SP_GENERAL_FLAGSHEET_REPEAT,
            SP_GENERAL_FLAGSHEET_ROLL_NUMBER,
            SP_GENERAL_FLAGSHEET_TRAY_NUMBER,
            SP_GENERAL_FLAGSHEET_MEDIA_SOURCE,
            SP_COLOR_COLOR_FEEL,
            SP_DOC_SETTINGS_STAMPS,
            SP_LAYOUT_PRINT_AREA,
            SP_LAYOUT_ALIGNMENT,
            SP_LAYOUT_HORIZONTAL_SHIFT,
            SP_LAYOUT_VERTICAL_SHIFT,
            SP_LAYOUT_LEADING_STRIP,
            SP_LAYOUT_TRAILING_STRIP,
            SP_MEDIA_MEDIA_SOURCE,
            SP_MEDIA_MEDIA_SIZE,
            SP_MEDIA_MEDIA_TYPE,
            SP_PENS_PEN_MODE,
            SP_QUALITY_PRINT_MODE,
            SP_TRANSFORMATIONS_ZOOM,
            SP_TRANSFORMATIONS_ROTATE,
            SP_TRANSFORMATIONS_MIRROR
    };


    /**
     * Called only from the static initializers above, once per cache field that is still null. It
     * resolves the name with Class.forName(String), which uses the class loader that defined
     * SettingPaths and also initializes the loaded class. That class's static code therefore runs
     * during SettingPaths initialization.
     */
    static Class loadClass(String cName){
        try{
        // Returns the loaded Class directly. The caller stores it in the matching cache field
        // through the assignment expression.
        return Class.forName(cName);
        } catch (ClassNotFoundException e){
            // Static field initializers cannot throw checked exceptions, so the
            // ClassNotFoundException is rethrown as the unchecked NoClassDefFoundError, keeping
            // only its message. Because that is an Error, the JVM propagates it as-is rather than
            // wrapping it in ExceptionInInitializerError. SettingPaths is then left in an
            // erroneous state, and later uses of it fail with NoClassDefFoundError.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
