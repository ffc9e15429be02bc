package com.syveno.setting_module;

import com.syveno.util.ConstantString;

/**
 *	Class describing the unit of a setting
 * 
 */
public class IUnit {
	/**
	 * Setting with no unit 
	 */
	public static ConstantString UNIT_NONE = new ConstantString("UNIT_NONE");
	/** 
	 * Setting with unit in metric system (ex: milimeter, meter, kilometer)
	 */
	public static ConstantString UNIT_METRIC = new ConstantString("UNIT_METRIC");
	/**
	 * Setting with unit in percentage
	 */
	public static ConstantString UNIT_PERCENTAGE = new ConstantString("UNIT_PERCENTAGE");
	/**
	 * Setting with unit in Pixel
	 */
	public static ConstantString UNIT_PIXEL = new ConstantString("UNIT_PIXEL");
	/**
	 * Setting with unit in device based units (ex: mils, millioth of meters)
	 */
	public static ConstantString UNIT_DEVICE =  new ConstantString("UNIT_DEVICE");
}
