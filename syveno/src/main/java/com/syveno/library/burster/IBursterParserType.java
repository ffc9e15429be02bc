/*
 * Two parser-type names for Burster, which takes its parser type as a String.
 */
package com.syveno.library.burster;

public interface IBursterParserType {
	public static final String	BS_SEPARATOR_DETECTOR	= "BS_SEPARATOR_DETECTOR";
	public static final String	BS_EOP_FINDER			= "BS_EOP_FINDER";
}
