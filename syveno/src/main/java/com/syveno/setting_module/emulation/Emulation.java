/*
 * Enumerates the values this composite setting can take, each a ConstantString built through
 * fromString whose text equals its field name. getFamily reports the LANGUAGE family, the same
 * family that PJL reports.
 */
package com.syveno.setting_module.emulation;

import com.syveno.setting_module.ACompositeSetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class Emulation extends ACompositeSetting {

	public ConstantString getFamily() {
		return IGroup.LANGUAGE;
	}

	/**
	 * NOT_ANALYZED, UNKNOWN and UNSUPPORTED sit in the same set as the format names. Code that
	 * branches on this set must therefore handle these three values as well as the formats.
	 */
	public static final ConstantString NOT_ANALYZED=
		ConstantString.fromString( "NOT_ANALYZED");

	public final static ConstantString UNKNOWN=
		ConstantString.fromString("UNKNOWN");
	public final static ConstantString UNSUPPORTED=
		ConstantString.fromString( "UNSUPPORTED");

	/**
	 * The format constants from here on carry no data beyond their text, which is the only thing
	 * that tells them apart.
	 */
	public static final ConstantString HPGL=
		ConstantString.fromString( "HPGL");

	public static final ConstantString HPGL2=	
		ConstantString.fromString( "HPGL2");

	public static final ConstantString TIFF=
		ConstantString.fromString( "TIFF");
	
	public static final ConstantString CALCOMP=
		ConstantString.fromString( "CALCOMP");
	public static final ConstantString POSTSCRIPT=	
		ConstantString.fromString( "POSTSCRIPT");

	public static final ConstantString NIRS=		
		ConstantString.fromString( "NIRS");

	public static final ConstantString ASCII=		
		ConstantString.fromString( "ASCII");

	public static final ConstantString EDMICS=
		ConstantString.fromString( "EDMICS");

	public static final ConstantString CALS=		
		ConstantString.fromString( "CALS");

	public static final ConstantString VDF=		
		ConstantString.fromString( "VDF");

	public static final ConstantString RTL=		
		ConstantString.fromString( "RTL");

	public static final ConstantString BGL=		
		ConstantString.fromString( "BGL");

	public static final ConstantString PDF=		
		ConstantString.fromString( "PDF");

	public static final ConstantString JPEG=		
		ConstantString.fromString( "JPEG");
}
