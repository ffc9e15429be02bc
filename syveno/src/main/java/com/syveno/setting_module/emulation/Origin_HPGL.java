/*
 * Origin setting that takes its allowed positions from IOrigin.
 */
package com.syveno.setting_module.emulation;

import com.syveno.setting_module.ASetting;

public class Origin_HPGL extends ASetting implements IOrigin {
	
}
