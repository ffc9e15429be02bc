package com.syveno.device_module;

import com.syveno.util.ConstantString;

/**
 *
 * Constants defining the "membership" of a device to a
 * device family.
 *
 */
public interface IDeviceFamilies
{
	/**
	 * Class level constant representing a device family.
	 */
	public static final ConstantString P5000 = ConstantString.fromString("P5000");
	/**
	 * Class level constant representing a device family.
	 */
	public static final ConstantString P5100 = ConstantString.fromString("P5100");
	/**
	 * Class level constant representing a device family.
	 */
	public static final ConstantString P5200 = ConstantString.fromString("P5200");
	/**
	 * Class level constant representing a device family.
	 */
	public static final ConstantString P9300 = ConstantString.fromString("P9300");
	/**
	 * Class level constant representing a device family.
	 */
	public static final ConstantString P9400 = ConstantString.fromString("P9400");
	/**
	 * Class level constant representing a device family.
	 */
	public static final ConstantString P9600 = ConstantString.fromString("P9600");
	/**
	 * Class level constant representing a device family.
	 */
	public static final ConstantString P9700 = ConstantString.fromString("P9700");
	/**
	 * Class level constant representing a device family.
	 */
	public static final ConstantString P9800 = ConstantString.fromString("P9800");
	/**
	 * Class level constant representing a device family.
	 */
	public static final ConstantString TDS400 = ConstantString.fromString("TDS400");
	/**
	 * Class level constant representing a device family.
	 */
	public static final ConstantString TDS600 = ConstantString.fromString("TDS600");
	/**
	 * Class level constant representing a device family.
	 */
	public static final ConstantString TDS800 = ConstantString.fromString("TDS800");
	/**
	 * Class level constant representing a device family.
	 */
	public static final ConstantString TCS400 = ConstantString.fromString("TCS400");
	/**
	 * Class level constant representing a device family.
	 */
	public static final ConstantString TDS300 = ConstantString.fromString("TDS300");
	/**
	 * Class level constant representing a device family.
	 */
	public static final ConstantString TDS320 = ConstantString.fromString("TDS320");
	/**
	 * Class level constant representing a device family.
	 */
	public static final ConstantString TDS860 = ConstantString.fromString("TDS860");
	/**
	 * Class level constant representing a device family.
	 */
	public static final ConstantString TCS500 = ConstantString.fromString("TCS500");

	/**
	 * Class level constant representing a device family.
	 */
	public static final ConstantString DWC436 = ConstantString.fromString("DWC436");

	/**
	 * Class level constant representing a device family.
	 */
	public static final ConstantString TDS700 = ConstantString.fromString("TDS700");

	/**
	 * Unknown device family.
	 */
	public static final ConstantString UNKNOWN_FAMILY = ConstantString.fromString("UNKNOWN_FAMILY");
}
