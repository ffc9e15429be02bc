/*
 * Defines reserved words, each starting with a percent sign, that may appear in texts, and gathers
 * all eleven in one array.
 */
package com.syveno.setting_module;

/**
 *
 *	Constantes des textes
 * 
 */
public interface ITextAttributes {
	
	/***** Les differentes mots reserves qui pourront etre utilise dans des textes **/
	public final static String DATE = "%Date";
	public final static String TIME = "%Time";
	public final static String JOB_NAME = "%JobName";
	public final static String DOC_NAME = "%DocName";
	public final static String DOC_AUTHOR = "%DocAuthor";
	public final static String SEQ_NUM_DOC = "%SeqNumDoc";
	public final static String TOTAL_NUM_DOC = "%TotalNumDoc";
	public final static String RECIPIENT_NAME = "%RecipientName";
	public final static String PRINTER = "%Printer";
	public final static String SCALING = "%Scaling";
	public final static String ROTATION = "%Rotation";
	
	/**
	 * The order differs from the declarations: DOC_AUTHOR and RECIPIENT_NAME come last.
	 */
	public final static String [] values = {DATE, TIME, JOB_NAME, DOC_NAME, SEQ_NUM_DOC, TOTAL_NUM_DOC, PRINTER, SCALING, ROTATION, DOC_AUTHOR, RECIPIENT_NAME};	
}
