/*
 * Result codes for Flexlm, which implements this interface. 0 means success and 1 to 8 each name a
 * distinct failure, to compare against the int the native calls return.
 */
package com.syveno.library.flexlm;

public interface IFlexlmErrorCodes {
	public static final int FLEX_NO_ERROR						= 0;
	public static final int FLEX_DLL_NOT_INITIALIZED			= 1;
	public static final int FLEX_ALLOC_MEMORY					= 2;
	public static final int FLEX_BAD_PARAMETERS					= 3;
	public static final int FLEX_FEATURE_NOT_LICENSED			= 4;
	public static final int FLEX_LICENSEFILE_NOT_FOUND			= 5;
	public static final int FLEX_CREATING_LICENSEFILE			= 6;
	public static final int FLEX_BAD_HOSTIDTYPE					= 7;
	public static final int FLEX_BAD_LICENSEFILE				= 8;
}
