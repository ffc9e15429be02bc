/*
 * Merge setting whose on and off values come from IMerge.
 */
package com.syveno.setting_module.emulation;

import com.syveno.setting_module.ASetting;

public class Merge_HPGL extends ASetting implements IMerge {
	
}
