/*
 * Holds fixed enumerated value ranges for color settings as public static constants, each built
 * from an array of allowed values and a default value. The class extends the transformation value
 * domains, and the empty ValueDomains class extends this one, so every range here can be reached
 * through ValueDomains. In every range defined here, the default is the first listed value.
 */
package com.syveno.device_module;

import com.syveno.setting_module.EnumeratedValueRange;
import com.syveno.setting_module.color.CMYKInputData;
import com.syveno.setting_module.color.ColorFeel;
import com.syveno.setting_module.color.RGBInputData;
import com.syveno.setting_module.color.RenderingIntent;
import com.syveno.util.ConstantString;

public class ValueDomainsColor extends ValueDomainsTransformations {

	/**
	 * Two RGB input profiles with the first as default. The CMYK range below lists four profiles
	 * and also defaults to its first entry.
	 */
	public static final EnumeratedValueRange VD_COLOR_PROFILE_RGB = new EnumeratedValueRange(new ConstantString[]{ RGBInputData.SRGB, RGBInputData.ADOBE_RGB }, RGBInputData.SRGB);
	public static final EnumeratedValueRange VD_COLOR_PROFILE_CMYK = new EnumeratedValueRange(new ConstantString[]{ CMYKInputData.EUROSCALE_COATED, CMYKInputData.EUROSCALE_UNCOATED, CMYKInputData.US_WEB_COATED, CMYKInputData.US_WEB_UNCOATED }, CMYKInputData.EUROSCALE_COATED);

	/**
	 * Eight color-feel values. The next range has seven: it drops NONE and uses its own pair of
	 * CAD and enhanced entries.
	 */
	public static final EnumeratedValueRange VD_COLORFEEL_TCS500 = new EnumeratedValueRange(new ConstantString[]{
		ColorFeel.PRINTER_DEFAULT, ColorFeel.NONE, ColorFeel.OCE_TCS500_CAD, ColorFeel.OCE_TCS500_ENHANCED, ColorFeel.OCE_TCS400_CAD, ColorFeel.SIMULATED_VIVID, ColorFeel.SIMULATED_MATCH_SCREEN, ColorFeel.SIMULATED_NO_COLOR_CORRECTION
	}, ColorFeel.PRINTER_DEFAULT);
	public static final EnumeratedValueRange VD_COLORFEEL_TCS300 = new EnumeratedValueRange(new ConstantString[]{
		ColorFeel.PRINTER_DEFAULT, ColorFeel.OCE_TCS300_CAD, ColorFeel.OCE_TCS300_ENHANCED, ColorFeel.OCE_TCS400_CAD, ColorFeel.SIMULATED_VIVID, ColorFeel.SIMULATED_MATCH_SCREEN, ColorFeel.SIMULATED_NO_COLOR_CORRECTION
	}, ColorFeel.PRINTER_DEFAULT);
	/**
	 * Four rendering intents, defaulting to PERCEPTUAL.
	 */
	public static final EnumeratedValueRange VD_RENDERING_INTENT = new EnumeratedValueRange(new ConstantString[]{
		RenderingIntent.PERCEPTUAL,
		RenderingIntent.SATURATION,
		RenderingIntent.ABSCOLORIMETRIC,
		RenderingIntent.RELCOLORIMETRIC
	}, RenderingIntent.PERCEPTUAL);
}
