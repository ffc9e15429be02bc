package com.syveno.peltwin.swing.setting;

/**
 * Resource ids for the headlines and texts of the setting information table and for unit names.
 * Each value is a resource key, so changing a string here needs the same change wherever that
 * resource is defined.
 */
public interface SettingResourceDefinition
{
	/**
	 * Id for the table headline for the current value.
	 */
	public static final String SETTING_INFORMATION_CURRENT_VALUE_ID =
		"setting_management.information.current.value";
	/**
	 * Id for the table headline for the default value.
	 */
	public static final String SETTING_INFORMATION_DEFAULT_VALUE_ID =
		"setting_management.information.default.value";
	/**
	 * Id for the table headline for the range.
	 */
	public static final String SETTING_INFORMATION_RANGE_ID =
		"setting_management.information.range";
	/**
	 * Id for the table headline for the accuracy.
	 */
	public static final String SETTING_INFORMATION_ACCURACY_ID =
		"setting_management.information.accuracy";

	/**
	 * Id for the single value text of a read only setting.
	 */
	public static final String SETTING_INFORMATION_RANGE_SINGLE_VALUE_ID =
		"setting_management.information.range.single.value";

	/**
	 * Resource id for the metric: millimeter.
	 */
	public static final String METRIC_MILLIMETER_ID = "setting_management.metric.millimeter";
	/**
	 * Resource id for the metric: inch.
	 */
	public static final String METRIC_INCH_ID = "setting_management.metric.inch";
	/**
	 * Resource id for the metric: percentage ('%').
	 */
	public static final String PERCENTAGE_ID = "setting_management.percentage";

}
