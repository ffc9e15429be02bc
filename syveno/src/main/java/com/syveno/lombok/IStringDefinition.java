/*
 * Defines the INSTALL_PATH key name as a string constant.
 */
package com.syveno.lombok;

public interface IStringDefinition {

	public final static String INSTALL_PATH = new String("INSTALL_PATH");
}
