/*
 * Declares the three protocol tags that Port subclasses return from getType to identify their
 * kind.
 */
package com.syveno.comm;

import com.syveno.util.ConstantString;

public interface IProtocolTypes {
	
	public static final ConstantString LPR = new ConstantString("LPR");
	public static final ConstantString CX = new ConstantString("CX");
	public static final ConstantString FS = new ConstantString("FS");

}
