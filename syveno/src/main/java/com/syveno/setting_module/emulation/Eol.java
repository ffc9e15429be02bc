/*
 * Three ConstantString values select the line-ending convention: carriage return alone, carriage
 * return plus line feed, or line feed alone.
 */
package com.syveno.setting_module.emulation;

import com.syveno.setting_module.ASetting;
import com.syveno.util.ConstantString;

public class Eol extends ASetting {
	public static final ConstantString CR=new ConstantString("CR");
	public static final ConstantString CRLF=new ConstantString("CRLF");
	public static final ConstantString LF=new ConstantString("LF");

}
