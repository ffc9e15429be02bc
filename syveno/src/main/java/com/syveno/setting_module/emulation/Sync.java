/*
 * Sync setting that declares nothing beyond its ASetting base.
 */
package com.syveno.setting_module.emulation;

import com.syveno.setting_module.ASetting;

public class Sync extends ASetting {
	
}
