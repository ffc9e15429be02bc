/*
 * Pen setting type with no members; all behavior is inherited from ASetting.
 */
package com.syveno.setting_module.pens;

import com.syveno.setting_module.ASetting;

public class PenPattern extends ASetting
{
}
