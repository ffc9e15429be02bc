/*
 * Two ConstantString values name the plotter models that this setting can select.
 */
package com.syveno.setting_module.emulation;

import com.syveno.setting_module.ASetting;
import com.syveno.util.ConstantString;

public class PlotterType extends ASetting {
	
	public static final ConstantString HP650C=new ConstantString("HP650C");
	public static final ConstantString HP750C=new ConstantString("HP750C");

}
