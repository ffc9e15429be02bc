/*
 * Host ID type numbers for the inIDType argument of Flexlm.getHostID. The values are not
 * consecutive.
 */
package com.syveno.library.flexlm;

public interface IFlexlmHostIDTypes {
	public static final int FLEX_HOSTNAME			= 6;
	public static final int FLEX_DISK_SERIAL_NUM	= 11;
	public static final int FLEX_INTERNET			= 12;
	public static final int FLEX_ETHERNET			= 2;
}
