/*
 * Key names shared by FileStream's internal PersistentData and the StringMap leaves written and
 * read by FileStreamFactory_1_0.
 */
package com.syveno.framework.util;

/** Interface qui definit les attribut de persistence
 */
public interface IFileStreamPersistentAttributes
{
	public static final String ORIG_REF = "orig_ref";
	public static final String KEY = "key";
	public static final String COUNTER = "counter";
	public static final String BY_REF = "by_ref";
	public static final String BEGIN_OFFSET = "begin_offset";
	public static final String END_OFFSET = "end_offset";
}
