/*
 * Lets an object be switched between the OPT_SPEED and OPT_MEMORY modes, both ConstantString
 * constants, through a setter and a getter.
 */
package com.syveno.job_module;

import com.syveno.util.ConstantString;

public interface IOptimizationMode
{
	public static final ConstantString OPT_SPEED  = ConstantString.fromString("OPT_SPEED");
	public static final ConstantString OPT_MEMORY  = ConstantString.fromString("OPT_MEMORY");
	
	
	public void setOptimizationMode(ConstantString pValue);
	public ConstantString getOptimizationMode();
}
