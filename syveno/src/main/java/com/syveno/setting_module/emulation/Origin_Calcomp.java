/*
 * Origin setting whose allowed positions come from IOrigin.
 */
package com.syveno.setting_module.emulation;

import com.syveno.setting_module.ASetting;

public class Origin_Calcomp extends ASetting implements IOrigin {

}
