/*
 * Concrete pens setting with no members; all behavior is inherited from Pens.
 */
package com.syveno.setting_module.pens;

public class MonochromePens extends Pens
{
}
