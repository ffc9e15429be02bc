/*
 * Lists group names as ConstantString fields of an interface, so each is implicitly public, static
 * and final, and any implementing class can use them without qualification. It repeats the six
 * names found in Group and adds NO_GROUP plus ten further names. The interface declares no methods
 * and holds no state beyond these constants.
 */
package com.syveno.setting_module;

import com.syveno.util.ConstantString;

/**
 *
 *	Liste des groupes
 * 
 */
public interface IGroup {
	/** no group **********************************************************************************************/
	public static ConstantString NO_GROUP = new ConstantString("NO_GROUP");
	
	/** GENERAL **********************************************************************************************/
	public static ConstantString GENERAL = new ConstantString("GENERAL");
	
	/** FINISHING **********************************************************************************************/
	public static ConstantString FINISHING = new ConstantString("FINISHING");
	
	/** MEDIA **********************************************************************************************/
	public static ConstantString MEDIA = new ConstantString("MEDIA");
	
	/**
	 * Same text as Group.TRANSFORMATIONS but created by its own constructor call, so the two are
	 * never the same reference; code comparing them must rely on equals rather than ==.
	 */
	public static ConstantString TRANSFORMATIONS = new ConstantString("TRANSFORMATIONS");
	
	/**
	 * Implicitly final, so unlike the matching field in Group it cannot be reassigned.
	 */
	public static ConstantString LANGUAGE = new ConstantString("LANGUAGE");
	
	/** IDENTIFICATION **********************************************************************************************/
	public static ConstantString IDENTIFICATION = new ConstantString("IDENTIFICATION");
	
	/** JOB_SETTINGS **********************************************************************************************/
	public static ConstantString JOB_SETTINGS = new ConstantString("JOB_SETTINGS");

	/** Layout **********************************************************************************************/
	public static ConstantString LAYOUT = new ConstantString("LAYOUT");
	
	/** Delivery **********************************************************************************************/
	public static ConstantString DELIVERY = new ConstantString("DELIVERY");

	/** Pens **********************************************************************************************/
	public static ConstantString PENS = new ConstantString("PENS");
	
	/** Quality **********************************************************************************************/
	public static ConstantString QUALITY = new ConstantString("QUALITY");
	
	/** Media Source **********************************************************************************************/
	public static ConstantString MEDIA_SOURCE = new ConstantString("MEDIA_SOURCE");

	/** Software Options **********************************************************************************************/
	public static ConstantString SOFTWARE_OPTIONS = new ConstantString("SOFTWARE_OPTIONS");
	
	/** Stamps **********************************************************************************************/
	public static ConstantString STAMPS	= new ConstantString("STAMPS");
	
	/** JOB Stamps **********************************************************************************************/
	public static ConstantString JOB_STAMPS	= new ConstantString("JOB_STAMPS");
	
	/** Color **********************************************************************************************/
	public static ConstantString COLOR = new ConstantString("COLOR");
	
}
