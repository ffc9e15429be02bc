package com.syveno.setting_module;

/**
 * Both methods may return null instead of an empty set, so callers must check the result.
 */
public interface IDependenciesCalculator {
    /**
     * Search all settings of the delta set affected by a new job setting
     *
     * @param deltaSet cannot be null
     * @param js cannot be null
     * @return the new settings set - can be null if the delta set is empty or if all settings are filtered
     */
    public SettingSet getImpactedSettings(SettingSet deltaSet, IJobSetting js);

    /**
     * Search all settings of the delta set affected by a new setting
     *
     * @param deltaSet cannot be null
     * @param settingToSet cannot be null
     * @return the new settings set - can be null if the delta set is empty or if all settings are filtered
     */
    public SettingSet getImpactedSettings(SettingSet deltaSet, ISetting settingToSet);
}
