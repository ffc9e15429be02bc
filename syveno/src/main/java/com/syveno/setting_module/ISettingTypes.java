package com.syveno.setting_module;

import com.syveno.util.ConstantString;

/**
 *
 *	Setting type names
 * 
 */
public interface ISettingTypes {
	/** JOBCOLLATE **********************************************************************************************/
	public static ConstantString JOBCOLLATE = new ConstantString("JOBCOLLATE");
	
	/** JOBCOPIES **********************************************************************************************/
	public static ConstantString JOBCOPIES = new ConstantString("JOBCOPIES");
	
	/** COLLATE **********************************************************************************************/
	public static ConstantString COLLATE = new ConstantString("COLLATE");
	
	/** COPIES **********************************************************************************************/
	public static ConstantString COPIES = new ConstantString("COPIES");
	
	/** FOLD **********************************************************************************************/
	public static ConstantString FOLD = new ConstantString("FOLD");
	
	/** FOLD_WIDTH **********************************************************************************************/
	public static ConstantString FOLD_WIDTH = new ConstantString("FOLD_WIDTH");
	
	/** FOLD_LENGTH **********************************************************************************************/
	public static ConstantString FOLD_LENGTH = new ConstantString("FOLD_LENGTH");
	
	/** EDGE **********************************************************************************************/
	public static ConstantString EDGE = new ConstantString("EDGE");

	/** FOLD_ORIENTATION **********************************************************************************************/
	public static ConstantString FOLD_ORIENTATION = new ConstantString("FOLD_ORIENTATION");

	/** FOLD_METHOD **********************************************************************************************/
	public static ConstantString FOLD_METHOD = new ConstantString("FOLD_METHOD");

	/** ROTATE **********************************************************************************************/
	public static ConstantString ROTATE = new ConstantString("ROTATE");

	/** EXTRA180 **********************************************************************************************/
	public static ConstantString EXTRA180 = new ConstantString("EXTRA180");

	/** ZOOM **********************************************************************************************/
	public static ConstantString ZOOM = new ConstantString("ZOOM");

	/** CUT_LENGTH **********************************************************************************************/
	public static ConstantString CUT_LENGTH = new ConstantString("CUT_LENGTH");

	/** SIZE_X **********************************************************************************************/
	public static ConstantString SIZE_X = new ConstantString("SIZE_X");

	/** SIZE_Y **********************************************************************************************/
	public static ConstantString SIZE_Y = new ConstantString("SIZE_Y");

	/** ROLL **********************************************************************************************/
	public static ConstantString ROLL = new ConstantString("ROLL");

	/** TRAY **********************************************************************************************/
	public static ConstantString TRAY = new ConstantString("TRAY");

	/** DUPLEX **********************************************************************************************/
	public static ConstantString DUPLEX = new ConstantString("DUPLEX");
	
	/** PAPER_FORMAT **********************************************************************************************/
	public static ConstantString PAPER_FORMAT = new ConstantString("PAPER_FORMAT");
	
	/** MEDIA_WEIGHT **********************************************************************************************/
	public static ConstantString MEDIA_WEIGHT = new ConstantString("MEDIA_WEIGHT");
	
	/** SIZE **********************************************************************************************/
	public static ConstantString SIZE = new ConstantString("SIZE");
}
