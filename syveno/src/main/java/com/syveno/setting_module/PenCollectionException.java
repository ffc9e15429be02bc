/*
 * Checked exception whose message is a label key, such as the three static fields hold.
 */
package com.syveno.setting_module;

public class PenCollectionException extends Exception {
	
	/* PenCollection Exception messages */
	//re-use translation labels
	public static String UNSUPPORTED_PEN_SETTING = "setting_module.exc.unsupported_pen_setting";
	public static String DEFAULT_NOT_DEFINED = "setting_module.exc.default_not_defined";
	public static String COLLECTION_FULL = "setting_module.exc.collection_full";
   
	/**
	 * getMessage returns this id unchanged.
	 */
	public PenCollectionException(String id) {
		super(id);
	}
}
