/*
 * A serializable callback that takes the settings read from a device and one new setting value,
 * and returns a SettingSet.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingSet;

import java.io.Serializable;

interface DependencyAgent extends Serializable
{
	SettingSet setValue(SettingSet ssFromDevice, SettingDescription newSDToSet);
}
