/*
 * Offers seven step size choices as ConstantString labels. The numbers appear only inside the
 * text, and the class does no arithmetic on them.
 */
package com.syveno.setting_module.emulation;

import com.syveno.setting_module.ASetting;
import com.syveno.util.ConstantString;

public class StepSize extends ASetting {

	/**
	 * The constants are listed in ascending order of the number in each name, from 100 up to 4064.
	 */
	public static final ConstantString STEP_100=new ConstantString("STEP_100");
	public static final ConstantString STEP_200=new ConstantString("STEP_200");
	public static final ConstantString STEP_400=new ConstantString("STEP_400");
	public static final ConstantString STEP_500=new ConstantString("STEP_500");
	public static final ConstantString STEP_1016=new ConstantString("STEP_1016");
	public static final ConstantString STEP_2032=new ConstantString("STEP_2032");
	public static final ConstantString STEP_4064=new ConstantString("STEP_4064");
	
}
