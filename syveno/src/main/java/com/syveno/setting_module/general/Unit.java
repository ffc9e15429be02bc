/*
 * Setting with no members of its own, inheriting all behaviour from ASetting.
 */
package com.syveno.setting_module.general;

import com.syveno.setting_module.ASetting;

public class Unit extends ASetting {
}
