/*
 * Sp_eof setting whose on and off values come from ISp_eof.
 */
package com.syveno.setting_module.emulation;

import com.syveno.setting_module.ASetting;

public class Sp_eof_HPGL extends ASetting implements ISp_eof {

}
