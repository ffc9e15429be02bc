/*
 * Sp_eof setting that takes its on and off values from ISp_eof.
 */
package com.syveno.setting_module.emulation;

import com.syveno.setting_module.ASetting;

public class Sp_eof_HPGL2 extends ASetting implements ISp_eof {

}
