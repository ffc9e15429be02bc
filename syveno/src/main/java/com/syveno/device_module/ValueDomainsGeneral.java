/*
 * Declares the allowed-value sets for general job settings such as content type, copies, collate,
 * long plot, stamping, quality, color mode and flag sheets, each as one shared public static final
 * constant built when the class is initialized. Enumerated sets pair an array of ConstantString
 * choices with a default drawn from that array, and integer sets take two bounds. Because the
 * class extends ValueDomainsFinishing, which extends ValueDomainsEmulation, the finishing and
 * emulation constants can also be reached through this one class name.
 */
package com.syveno.device_module;

import com.syveno.setting_module.EnumeratedValueRange;
import com.syveno.setting_module.IntegerValueRange;
import com.syveno.setting_module.StringValueRange;
import com.syveno.setting_module.general.Collate;
import com.syveno.setting_module.general.ContentType;
import com.syveno.setting_module.general.Flagsheet;
import com.syveno.setting_module.general.LongPlot;
import com.syveno.setting_module.general.MediaSaver;
import com.syveno.setting_module.general.PrinterColorMode;
import com.syveno.setting_module.general.Quality;
import com.syveno.setting_module.general.Stamp;
import com.syveno.setting_module.general.StampFontSize;
import com.syveno.setting_module.general.StampGreyScale;
import com.syveno.setting_module.general.StampPosition;
import com.syveno.setting_module.job_settings.FlagsheetPosition;
import com.syveno.setting_module.job_settings.FlagsheetRepeat;
import com.syveno.util.ConstantString;

public class ValueDomainsGeneral extends ValueDomainsFinishing {

    /**
     * The content type domains differ by the suffix in their names. The _AUTO one allows only
     * ContentType.AUTO, so it fixes that setting to a single value.
     */
    public static final EnumeratedValueRange VD_GENERAL_CONTENT_TYPE_AUTO =
            new EnumeratedValueRange(new ConstantString[]{ContentType.AUTO}, ContentType.AUTO);

    public static final EnumeratedValueRange VD_GENERAL_CONTENT_TYPE_NGC_22 = new EnumeratedValueRange(
            new ConstantString[]{ContentType.STANDARD, ContentType.POSTER}, ContentType.STANDARD);

    /**
     * The default need not be the first choice: here AUTO is listed last yet is the default, and
     * in FRISCO_LASER below, STANDARD, the second entry, is the default.
     */
    public static final EnumeratedValueRange VD_GENERAL_CONTENT_TYPE_NGC_40 = new EnumeratedValueRange(
            new ConstantString[]{ContentType.STANDARD, ContentType.TEXT, ContentType.POSTER, ContentType.AUTO},
            ContentType.AUTO);

    public static final EnumeratedValueRange VD_GENERAL_CONTENT_TYPE_GRANADA_R1 = new EnumeratedValueRange(
            new ConstantString[]{ContentType.TEXT, ContentType.AREA_FILLS}, ContentType.TEXT);

    public static final EnumeratedValueRange VD_GENERAL_CONTENT_TYPE_FRISCO_LASER = new EnumeratedValueRange(
            new ConstantString[]{ContentType.POSTER, ContentType.STANDARD}, ContentType.STANDARD);


    /**
     * Two copy count domains that share the lower bound 1 and differ in the upper one, 999 or 99.
     */
    public static final IntegerValueRange VD_GENERAL_COPIES_1_999 = new IntegerValueRange( 1, 999);
    public static final IntegerValueRange VD_GENERAL_COPIES_1_99 = new IntegerValueRange(1, 99);

    /**
     * Collate defaults to on, as does VD_GENERAL_FLAGSHEET_REPEAT, whereas long plot, stamp and
     * flag sheet default to off.
     */
    public static final EnumeratedValueRange VD_GENERAL_COLLATE = new EnumeratedValueRange(
            new ConstantString[]{Collate.COLLATE_ON, Collate.COLLATE_OFF},
            Collate.COLLATE_ON);

    public static final EnumeratedValueRange VD_GENERAL_LONG_PLOT = new EnumeratedValueRange(
            new ConstantString[]{LongPlot.LONG_PLOT_ON, LongPlot.LONG_PLOT_OFF},
            LongPlot.LONG_PLOT_OFF);

    public static final EnumeratedValueRange VD_GENERAL_MEDIA_SAVER = new EnumeratedValueRange(
            new ConstantString[]{MediaSaver.MEDIA_SAVER_MACHINE, MediaSaver.MEDIA_SAVER_BYPASS},
            MediaSaver.MEDIA_SAVER_MACHINE);

    public static final EnumeratedValueRange VD_GENERAL_STAMP_ON_OFF = new EnumeratedValueRange(
            new ConstantString[]{Stamp.STAMP_ON, Stamp.STAMP_OFF},
            Stamp.STAMP_OFF);

    /**
     * Stamp domain with STAMP_OFF as its only choice, which fixes the stamp setting to off.
     */
    public static final EnumeratedValueRange VD_GENERAL_STAMP_OFF = new EnumeratedValueRange(
            new ConstantString[]{Stamp.STAMP_OFF},
            Stamp.STAMP_OFF);

    public static final IntegerValueRange VD_GENERAL_STAMP_NUMBER = new IntegerValueRange(1, 50);

    public static final EnumeratedValueRange VD_GENERAL_STAMP_FONT_SIZE = new EnumeratedValueRange(
            new ConstantString[]{StampFontSize.STAMP_LARGE, StampFontSize.STAMP_SMALL},
            StampFontSize.STAMP_SMALL);

    /**
     * Position defaults to STAMP_POSITION_BOTTOM, the last of three entries, and grey scale below
     * defaults to STAMP_GREY, the third of four.
     */
    public static final EnumeratedValueRange VD_GENERAL_STAMP_POSITION = new EnumeratedValueRange(
            new ConstantString[]{StampPosition.STAMP_POSITION_TOP, StampPosition.STAMP_POSITION_MIDDLE, StampPosition.STAMP_POSITION_BOTTOM},
            StampPosition.STAMP_POSITION_BOTTOM);

    public static final EnumeratedValueRange VD_GENERAL_STAMP_GREY_SCALE = new EnumeratedValueRange(
            new ConstantString[]{StampGreyScale.STAMP_BLACK, StampGreyScale.STAMP_DARK_GREY, StampGreyScale.STAMP_GREY, StampGreyScale.STAMP_LIGHT_GREY},
            StampGreyScale.STAMP_GREY);

    public static final EnumeratedValueRange VD_GENERAL_QUALITY = new EnumeratedValueRange(
            new ConstantString[]{Quality.DRAFT, Quality.NORMAL, Quality.HIGH},
            Quality.NORMAL);

    /**
     * Of the four color mode domains, this one and _FRISCO hold the same two choices and the same
     * MONOCHROME_MODE default. _DEFAULT holds the same choices but defaults to COLOR_MODE, and
     * _MONOCHROME_MODE allows only monochrome.
     */
    public static final EnumeratedValueRange VD_GENERAL_PRINTER_COLOR_MODE = new EnumeratedValueRange(
            new ConstantString[]{PrinterColorMode.MONOCHROME_MODE, PrinterColorMode.COLOR_MODE},
            PrinterColorMode.MONOCHROME_MODE);

    public static final EnumeratedValueRange VD_GENERAL_PRINTER_COLOR_MODE_DEFAULT = new EnumeratedValueRange(
            new ConstantString[]{PrinterColorMode.MONOCHROME_MODE, PrinterColorMode.COLOR_MODE},
            PrinterColorMode.COLOR_MODE);

    public static final EnumeratedValueRange VD_GENERAL_PRINTER_MONOCHROME_MODE = new EnumeratedValueRange(
            new ConstantString[]{PrinterColorMode.MONOCHROME_MODE},
            PrinterColorMode.MONOCHROME_MODE);

    public static final EnumeratedValueRange VD_GENERAL_PRINTER_COLOR_MODE_FRISCO = new EnumeratedValueRange(
            new ConstantString[]{PrinterColorMode.MONOCHROME_MODE, PrinterColorMode.COLOR_MODE},
            PrinterColorMode.MONOCHROME_MODE);

    /**
     * Flag sheet position defaults to HEADER, the second entry, even though TRAILER is listed
     * first.
     */
    public static final EnumeratedValueRange VD_GENERAL_FLAGSHEET_POSITION = new EnumeratedValueRange(
            new ConstantString[]{FlagsheetPosition.TRAILER, FlagsheetPosition.HEADER},
            FlagsheetPosition.HEADER);

    public static final EnumeratedValueRange VD_GENERAL_FLAGSHEET = new EnumeratedValueRange(
            new ConstantString[]{Flagsheet.ON, Flagsheet.OFF},
            Flagsheet.OFF);

    public static final EnumeratedValueRange VD_GENERAL_FLAGSHEET_REPEAT = new EnumeratedValueRange(
            new ConstantString[]{FlagsheetRepeat.ON, FlagsheetRepeat.OFF},
            FlagsheetRepeat.ON);

    /**
     * Unlike the other domains, the flag sheet name domain is a StringValueRange built from a
     * single string literal rather than from a list of choices or bounds.
     */
    public static final StringValueRange VD_GENERAL_FLAGSHEET_NAME = new StringValueRange("default");

}
