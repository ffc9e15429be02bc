/*
 * Declares group names as public static ConstantString fields, each built from its own text; the
 * class has no methods, and each field is a separate object from the same-named constant in
 * IGroup.
 */
package com.syveno.setting_module;

import com.syveno.util.ConstantString;

/**
 *
 *	Liste des groupes
 * 
 */
public class Group {
	
	/** GENERAL **********************************************************************************************/
	public static ConstantString GENERAL = new ConstantString("GENERAL");
	
	/** FINISHING **********************************************************************************************/
	public static ConstantString FINISHING = new ConstantString("FINISHING");
	
	/** MEDIA **********************************************************************************************/
	public static ConstantString MEDIA = new ConstantString("MEDIA");
	
	/**
	 * Like every field here it is static but not final, so any caller can reassign it.
	 */
	public static ConstantString TRANSFORMATIONS = new ConstantString("TRANSFORMATIONS");
	
	public static ConstantString LANGUAGE = new ConstantString("LANGUAGE");
	
	/** IDENTIFICATION **********************************************************************************************/
	public static ConstantString IDENTIFICATION = new ConstantString("IDENTIFICATION");
}
