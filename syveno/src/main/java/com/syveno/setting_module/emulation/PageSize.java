/*
 * Lists page size choices as twenty ConstantString constants on an ASetting subclass. Each
 * constant's text matches its field name. The class holds no dimensions or orientation, only these
 * labels.
 */
package com.syveno.setting_module.emulation;

import com.syveno.setting_module.ASetting;
import com.syveno.util.ConstantString;

public class PageSize extends ASetting {
	
	public static final ConstantString A0=new ConstantString("A0");
	public static final ConstantString A1=new ConstantString("A1");
	public static final ConstantString A2=new ConstantString("A2");
	public static final ConstantString A3=new ConstantString("A3");
	public static final ConstantString A4=new ConstantString("A4");
	/**
	 * The single letters run from E down to A, and the PLUS variants below follow the same
	 * descending order. A name ending in PLUS is a separate choice from its plain letter.
	 */
	public static final ConstantString E=new ConstantString("E");
	public static final ConstantString D=new ConstantString("D");
	public static final ConstantString C=new ConstantString("C");
	public static final ConstantString B=new ConstantString("B");
	public static final ConstantString A=new ConstantString("A");
	public static final ConstantString E_PLUS=new ConstantString("E_PLUS");
	public static final ConstantString D_PLUS=new ConstantString("D_PLUS");
	public static final ConstantString C_PLUS=new ConstantString("C_PLUS");
	public static final ConstantString B_PLUS=new ConstantString("B_PLUS");
	public static final ConstantString A_PLUS=new ConstantString("A_PLUS");
	/**
	 * B1_700 and B2_500 have different text from B1 and B2, so they are distinct choices rather
	 * than aliases of those two.
	 */
	public static final ConstantString B1=new ConstantString("B1");
	public static final ConstantString B2=new ConstantString("B2");
	public static final ConstantString B1_700=new ConstantString("B1_700");
	public static final ConstantString B2_500=new ConstantString("B2_500");
	public static final ConstantString THIRTY_INCH=new ConstantString("THIRTY_INCH");

}
