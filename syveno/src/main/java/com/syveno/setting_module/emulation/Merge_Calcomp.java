/*
 * Merge setting that takes its on and off values from IMerge.
 */
package com.syveno.setting_module.emulation;

import com.syveno.setting_module.ASetting;

public class Merge_Calcomp extends ASetting implements IMerge {
	
}
