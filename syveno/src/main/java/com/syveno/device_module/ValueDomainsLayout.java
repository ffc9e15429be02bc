/*
 * Adds layout value domains on top of the job-setting ones, covering print area, alignment, shifts
 * and leading or trailing strips, all created at class initialisation. The class sits at the
 * bottom of the chain ValueDomainsGeneral, ValueDomainsJobSettings, ValueDomainsLayout, so code
 * can read every general and job-setting constant through this one class name. Enumerated domains
 * hold the choices, such as a direction, and every float domain here is a numeric span starting at
 * 0.
 */
package com.syveno.device_module;

import com.syveno.setting_module.EnumeratedValueRange;
import com.syveno.setting_module.FloatValueRange;
import com.syveno.setting_module.layout.Alignment;
import com.syveno.setting_module.layout.HorizontalShift;
import com.syveno.setting_module.layout.LeadingStrip;
import com.syveno.setting_module.layout.PrintArea;
import com.syveno.setting_module.layout.TrailingStrip;
import com.syveno.setting_module.layout.VerticalShift;
import com.syveno.util.ConstantString;

public class ValueDomainsLayout extends ValueDomainsJobSettings {
	public static final EnumeratedValueRange VD_LAYOUT_PRINT_AREA = new EnumeratedValueRange(new ConstantString[]{PrintArea.INKED_AREA, PrintArea.FULL_SIZE, PrintArea.AS_ON_MACHINE}, PrintArea.AS_ON_MACHINE);
	/**
	 * Ten alignment values are listed, including AS_ON_MACHINE. The next constant lists the same
	 * ten in the same order and differs only in its trailing argument, UPPER_LEFT instead of
	 * CENTER.
	 */
	public static final EnumeratedValueRange VD_LAYOUT_ALIGNMENT = new EnumeratedValueRange(new ConstantString[]{Alignment.CENTER, Alignment.UPPER_LEFT, Alignment.CENTER_UP, Alignment.UPPER_RIGHT, Alignment.CENTER_LEFT, Alignment.CENTER_RIGHT, Alignment.LOWER_LEFT, Alignment.CENTER_LOW, Alignment.LOWER_RIGHT, Alignment.AS_ON_MACHINE}, Alignment.CENTER);
	public static final EnumeratedValueRange VD_LAYOUT_ALIGNMENT_DEFAULT_UPPER_LEFT = new EnumeratedValueRange(new ConstantString[]{Alignment.CENTER, Alignment.UPPER_LEFT, Alignment.CENTER_UP, Alignment.UPPER_RIGHT, Alignment.CENTER_LEFT, Alignment.CENTER_RIGHT, Alignment.LOWER_LEFT, Alignment.CENTER_LOW, Alignment.LOWER_RIGHT, Alignment.AS_ON_MACHINE}, Alignment.UPPER_LEFT);
	/**
	 * These are narrower alignment sets. The first keeps CENTER plus the four corners, five values
	 * in all, and the second keeps only CENTER and AS_ON_MACHINE; both pass CENTER as the trailing
	 * argument.
	 */
	public static final EnumeratedValueRange VD_LAYOUT_ALIGNMENT_CENTER_AND_CORNERS = new EnumeratedValueRange(new ConstantString[]{Alignment.CENTER, Alignment.UPPER_LEFT, Alignment.UPPER_RIGHT, Alignment.LOWER_LEFT, Alignment.LOWER_RIGHT}, Alignment.CENTER);
	public static final EnumeratedValueRange VD_LAYOUT_ALIGNMENT_CENTER_AND_MACHINE = new EnumeratedValueRange(new ConstantString[]{Alignment.CENTER, Alignment.AS_ON_MACHINE}, Alignment.CENTER);
	public static final EnumeratedValueRange VD_LAYOUT_HORIZONTAL_SHIFT = new EnumeratedValueRange(new ConstantString[]{HorizontalShift.SHIFT_RIGHT, HorizontalShift.SHIFT_LEFT}, HorizontalShift.SHIFT_RIGHT);
	/**
	 * Left and right shift share the span 0 to 914, and up and down below share 0 to 1219. Each
	 * member of a pair is its own object, so changing one limit leaves its partner as it was.
	 */
	public static final FloatValueRange VD_LAYOUT_LEFT_SHIFT = new FloatValueRange(0f, 914f);
	public static final FloatValueRange VD_LAYOUT_RIGHT_SHIFT = new FloatValueRange(0f, 914f);
	public static final EnumeratedValueRange VD_LAYOUT_VERTICAL_SHIFT = new EnumeratedValueRange(new ConstantString[]{VerticalShift.SHIFT_UP, VerticalShift.SHIFT_DOWN}, VerticalShift.SHIFT_UP);
	public static final FloatValueRange VD_LAYOUT_UP_SHIFT = new FloatValueRange(0f, 1219f);
	public static final FloatValueRange VD_LAYOUT_DOWN_SHIFT = new FloatValueRange(0f, 1219f);
	public static final EnumeratedValueRange VD_LAYOUT_LEADING_STRIP_ADD_REMOVE = new EnumeratedValueRange(new ConstantString[]{LeadingStrip.ADD_LEADING_STRIP, LeadingStrip.REMOVE_LEADING_STRIP}, LeadingStrip.ADD_LEADING_STRIP);
	/**
	 * The ADD_ONLY variants list only the add value, so a device given one of them offers no strip
	 * removal. The trailing strip below has the same pair of domains.
	 */
	public static final EnumeratedValueRange VD_LAYOUT_LEADING_STRIP_ADD_ONLY = new EnumeratedValueRange(new ConstantString[]{LeadingStrip.ADD_LEADING_STRIP}, LeadingStrip.ADD_LEADING_STRIP);
	/**
	 * Adding a leading strip has three upper limits, 400, 100 and 80, while adding a trailing
	 * strip has two, 400 and 80. Removal spans 0 to 400 in both cases.
	 */
	public static final FloatValueRange VD_LAYOUT_ADD_LEADING_STRIP_0_400 = new FloatValueRange(0f, 400f);
	public static final FloatValueRange VD_LAYOUT_ADD_LEADING_STRIP_0_100 = new FloatValueRange(0f, 100f);
	public static final FloatValueRange VD_LAYOUT_ADD_LEADING_STRIP_0_80 = new FloatValueRange(0f, 80f);
	public static final FloatValueRange VD_LAYOUT_REMOVE_LEADING_STRIP_0_400 = new FloatValueRange(0f, 400f);
	public static final EnumeratedValueRange VD_LAYOUT_TRAILING_STRIP_ADD_REMOVE = new EnumeratedValueRange(new ConstantString[]{TrailingStrip.ADD_TRAILING_STRIP, TrailingStrip.REMOVE_TRAILING_STRIP}, TrailingStrip.ADD_TRAILING_STRIP);
	public static final EnumeratedValueRange VD_LAYOUT_TRAILING_STRIP_ADD_ONLY = new EnumeratedValueRange(new ConstantString[]{TrailingStrip.ADD_TRAILING_STRIP}, TrailingStrip.ADD_TRAILING_STRIP);
	public static final FloatValueRange VD_LAYOUT_ADD_TRAILING_STRIP_0_400 = new FloatValueRange(0f, 400f);
	public static final FloatValueRange VD_LAYOUT_ADD_TRAILING_STRIP_0_80 = new FloatValueRange(0f, 80f);
	public static final FloatValueRange VD_LAYOUT_REMOVE_TRAILING_STRIP_0_400 = new FloatValueRange(0f, 400f);
	
}
