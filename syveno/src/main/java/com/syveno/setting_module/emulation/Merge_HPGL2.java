/*
 * Merge setting that gets its on and off values from IMerge.
 */
package com.syveno.setting_module.emulation;

import com.syveno.setting_module.ASetting;

public class Merge_HPGL2 extends ASetting  implements IMerge{
}
