/*
 * Holds the job-setting value domains as public static final constants. Each one is built once,
 * when the class is initialised, and the class has no methods. Integer, float, string, RGB and
 * enumerated range objects from the setting module describe the values a setting may take. Each
 * enumerated range pairs a list of ConstantString values with one entry taken from that list. The
 * class extends ValueDomainsGeneral and is extended by ValueDomainsLayout, so every constant here
 * can also be read through the subclass name.
 */
package com.syveno.device_module;

import com.syveno.setting_module.AccountingAttributesValueRange;
import com.syveno.setting_module.EnumeratedValueRange;
import com.syveno.setting_module.FloatValueRange;
import com.syveno.setting_module.IntegerValueRange;
import com.syveno.setting_module.RGBValue;
import com.syveno.setting_module.RGBValueRange;
import com.syveno.setting_module.StringValueRange;
import com.syveno.setting_module.job_settings.FlagsheetPosition;
import com.syveno.setting_module.job_settings.FlagsheetRepeat;
import com.syveno.setting_module.job_settings.JobAccounting;
import com.syveno.setting_module.job_settings.JobCollate;
import com.syveno.setting_module.job_settings.JobFlagsheet;
import com.syveno.setting_module.job_settings.JobHold;
import com.syveno.setting_module.job_settings.JobReverseOrder;
import com.syveno.setting_module.job_settings.JobStampAnchor;
import com.syveno.setting_module.job_settings.JobStampFont;
import com.syveno.setting_module.job_settings.JobStampFontStyle;
import com.syveno.setting_module.job_settings.JobStampRotation;
import com.syveno.setting_module.job_settings.JobStampRotationAngle;
import com.syveno.util.ConstantString;

public class ValueDomainsJobSettings extends ValueDomainsGeneral {

	/**
	 * The two copy-count domains share a lower bound of 1 and differ only in the upper bound, 999
	 * against 99. The highest count a device offers depends on which of the two it is given.
	 */
	public static final IntegerValueRange VD_JOB_SETTINGS_JOB_COPIES_1_999 = new IntegerValueRange(1, 999);
	public static final IntegerValueRange VD_JOB_SETTINGS_JOB_COPIES_1_99 = new IntegerValueRange(1, 99);
	public static final EnumeratedValueRange VD_JOB_SETTINGS_JOB_COLLATE = new EnumeratedValueRange(
			new ConstantString[]{JobCollate.COLLATE_ON, JobCollate.COLLATE_OFF}, JobCollate.COLLATE_ON);
	public static final EnumeratedValueRange VD_JOB_SETTINGS_JOB_REVERSE_ORDER = new EnumeratedValueRange(
			new ConstantString[]{JobReverseOrder.JOB_REVERSE_ORDER_ON, JobReverseOrder.JOB_REVERSE_ORDER_OFF}, JobReverseOrder.JOB_REVERSE_ORDER_OFF);
	public static final EnumeratedValueRange VD_JOB_SETTINGS_JOB_HOLD = new EnumeratedValueRange(
			new ConstantString[]{JobHold.JOB_HOLD_ON, JobHold.JOB_HOLD_OFF}, JobHold.JOB_HOLD_OFF);
	/**
	 * This domain lists JOB_HOLD_OFF alone, so unlike VD_JOB_SETTINGS_JOB_HOLD only the off value
	 * is offered. The accounting ALWAYS_OFF domain below follows the same single-entry pattern
	 * with JOB_ACCOUNTING_PRINTER_DEFINED.
	 */
	public static final EnumeratedValueRange VD_JOB_SETTINGS_JOB_HOLD_ALWAYS_OFF = new EnumeratedValueRange(
			new ConstantString[]{JobHold.JOB_HOLD_OFF}, JobHold.JOB_HOLD_OFF);
	public static final EnumeratedValueRange VD_JOB_SETTINGS_JOB_ACCOUNTING = new EnumeratedValueRange(
			new ConstantString[]{JobAccounting.JOB_ACCOUNTING_USER_DEFINED}, JobAccounting.JOB_ACCOUNTING_USER_DEFINED);
	public static final EnumeratedValueRange VD_JOB_SETTINGS_JOB_ACCOUNTING_AURORA = new EnumeratedValueRange(
			new ConstantString[]{JobAccounting.JOB_ACCOUNTING_USER_DEFINED_AURORA}, JobAccounting.JOB_ACCOUNTING_USER_DEFINED_AURORA);
	public static final EnumeratedValueRange VD_JOB_SETTINGS_JOB_ACCOUNTING_ALWAYS_OFF = new EnumeratedValueRange(
			new ConstantString[]{JobAccounting.JOB_ACCOUNTING_PRINTER_DEFINED}, JobAccounting.JOB_ACCOUNTING_PRINTER_DEFINED);
	/**
	 * The ID domains come in matching pairs. The account and user variants are built from
	 * identical arguments: "0" with "Numerical" and 9, or "0" with "Alphanumerical" and 32. Each
	 * is still a separate object.
	 */
	public static final StringValueRange VD_JOB_SETTINGS_JOB_ACCOUNTING_ID = new StringValueRange("0", "Numerical", 9);
	public static final StringValueRange VD_JOB_SETTINGS_JOB_ACCOUNTING_STRING_ID = new StringValueRange("0", "Alphanumerical", 32);
	public static final StringValueRange VD_JOB_SETTINGS_JOB_USER_ID = new StringValueRange("0", "Numerical", 9);
	public static final StringValueRange VD_JOB_SETTINGS_JOB_USER_STRING_ID = new StringValueRange("0", "Alphanumerical", 32);
	public static final AccountingAttributesValueRange VD_JOB_SETTINGS_JOB_ACCOUNTING_ATTRIBUTES_ID = new AccountingAttributesValueRange();
	public static final EnumeratedValueRange VD_JOB_SETTINGS_JOB_FLAGSHEET = new EnumeratedValueRange(
			new ConstantString[]{JobFlagsheet.ON, JobFlagsheet.OFF}, JobFlagsheet.OFF);
	/**
	 * TRAILER is listed first, but the trailing argument picks HEADER, so the list order and the
	 * chosen entry are independent of each other.
	 */
	public static final EnumeratedValueRange VD_JOB_SETTINGS_JOB_FLAGSHEET_POSITION = new EnumeratedValueRange(
			new ConstantString[]{FlagsheetPosition.TRAILER, FlagsheetPosition.HEADER},
			FlagsheetPosition.HEADER);
	public static final EnumeratedValueRange VD_JOB_SETTINGS_JOB_FLAGSHEET_REPEAT = new EnumeratedValueRange(
			new ConstantString[]{FlagsheetRepeat.ON, FlagsheetRepeat.OFF},
			FlagsheetRepeat.ON);
	public static final StringValueRange VD_JOB_SETTINGS_JOB_FLAGSHEET_NAME = new StringValueRange("default");
	/**
	 * VD_JOB_SETTINGS_STAMPS and VD_JOB_SETTINGS_STAMP are both built as 0 to 3 but are two
	 * distinct objects, so editing one constructor call leaves the other unchanged.
	 */
	public static final IntegerValueRange VD_JOB_SETTINGS_STAMPS = new IntegerValueRange(0, 3);
	public static final IntegerValueRange VD_JOB_SETTINGS_STAMP = new IntegerValueRange(0, 3);
	public static final StringValueRange VD_JOB_SETTINGS_STAMPS_NAME = new StringValueRange("", "Alphanumerical", 100);
	public static final StringValueRange VD_JOB_SETTINGS_STAMPS_TEXT = new StringValueRange("", "Alphanumerical", 512);
	/**
	 * These five stamp-position domains share the bounds -1000 to 1000 and differ only in the
	 * third argument: 0, 3, -3, 5 and -5, matching the P and M suffixes.
	 */
	public static final FloatValueRange VD_JOB_SETTINGS_STAMPS_POSITION = new FloatValueRange(-1000f, 1000f, 0f);
	public static final FloatValueRange VD_JOB_SETTINGS_STAMPS_POSITION_P3 = new FloatValueRange(-1000f, 1000f, 3f);
	public static final FloatValueRange VD_JOB_SETTINGS_STAMPS_POSITION_M3 = new FloatValueRange(-1000f, 1000f, -3f);
	public static final FloatValueRange VD_JOB_SETTINGS_STAMPS_POSITION_P5 = new FloatValueRange(-1000f, 1000f, 5f);
	public static final FloatValueRange VD_JOB_SETTINGS_STAMPS_POSITION_M5 = new FloatValueRange(-1000f, 1000f, -5f);
	/**
	 * The trailing comma after LOWER_RIGHT is legal in a Java array initialiser and adds no
	 * element. The list therefore holds nine anchors, a three-by-three grid from UPPER_LEFT to
	 * LOWER_RIGHT.
	 */
	public static final EnumeratedValueRange VD_JOB_SETTINGS_STAMPS_ANCHOR = new EnumeratedValueRange(
			new ConstantString[]{JobStampAnchor.UPPER_LEFT,JobStampAnchor.UPPER_CENTER,JobStampAnchor.UPPER_RIGHT,
					JobStampAnchor.CENTER_LEFT,JobStampAnchor.CENTER,JobStampAnchor.CENTER_RIGHT,
					JobStampAnchor.LOWER_LEFT,JobStampAnchor.LOWER_CENTER,JobStampAnchor.LOWER_RIGHT,}, JobStampAnchor.UPPER_LEFT);
	public static final IntegerValueRange VD_JOB_SETTINGS_STAMPS_FONT_SIZE = new IntegerValueRange(5, 864, 12, 1);
	public static final EnumeratedValueRange VD_JOB_SETTINGS_STAMPS_FONT_STYLE = new EnumeratedValueRange(
			new ConstantString[]{JobStampFontStyle.REGULAR_FONT}, JobStampFontStyle.REGULAR_FONT);
	public static final RGBValueRange VD_JOB_SETTINGS_STAMPS_FONT_COLOR = new RGBValueRange(new RGBValue(0, 0, 0), 0, 255);
	public static final EnumeratedValueRange VD_JOB_SETTINGS_STAMPS_FONT = new EnumeratedValueRange(
			new ConstantString[]{JobStampFont.ARIAL, JobStampFont.KANJI, JobStampFont.SIMSUN}, JobStampFont.ARIAL);
	/**
	 * Three rotation types are listed, and ROTATE_DEGREES is the one passed as the trailing
	 * argument rather than either diagonal.
	 */
	public static final EnumeratedValueRange VD_JOB_SETTINGS_STAMPS_ROTATION_TYPE = new EnumeratedValueRange(
			new ConstantString[]{JobStampRotation.ROTATE_FIRST_DIAGONAL, JobStampRotation.ROTATE_SECOND_DIAGONAL, JobStampRotation.ROTATE_DEGREES}, JobStampRotation.ROTATE_DEGREES);
	/**
	 * The stamp angle has two domains side by side. One is an integer span from 0 to 360, and the
	 * STRAIGHT domain below is limited to the four right-angle constants ROTATE_0, ROTATE_90,
	 * ROTATE_180 and ROTATE_270.
	 */
	public static final IntegerValueRange VD_JOB_SETTINGS_STAMPS_ROTATION_ANGLE = new IntegerValueRange(0, 360);
	public static final EnumeratedValueRange VD_JOB_SETTINGS_STAMPS_ROTATION_ANGLE_STRAIGHT = new EnumeratedValueRange(
			new ConstantString[]{JobStampRotationAngle.ROTATE_0, JobStampRotationAngle.ROTATE_90, JobStampRotationAngle.ROTATE_180, JobStampRotationAngle.ROTATE_270},
			JobStampRotationAngle.ROTATE_0);
}
