/*
 * Subtype of ISetting that declares no members of its own.
 */
package com.syveno.setting_module;

public interface IJobSetting extends ISetting {
}
