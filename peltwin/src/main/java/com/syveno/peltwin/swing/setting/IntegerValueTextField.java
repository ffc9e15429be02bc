package com.syveno.peltwin.swing.setting;

import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.IntegerValueRange;
import com.syveno.swing.GuiIntegerField;

/**
 * This text field allows to show and enter an integer setting value.
 */
public class IntegerValueTextField extends GuiIntegerField
{
	/**
	 * Constructor
	 */
	public IntegerValueTextField() {
		super();
	}

	/**
	 * Updates the text field with the information of the given setting.
	 */
	public void updateTextField(ISetting setting) {
		// The setting's value domain must be an IntegerValueRange and its value an Integer;
		// otherwise these casts throw ClassCastException.
		IntegerValueRange range = (IntegerValueRange) setting.getValueDomain();
		updateTextField(
			((Integer)setting.getValue()).intValue(),
			range.getMin(),
			range.getMax());
	}

	/**
	 * Updates the text field.
	 */
	public void updateTextField(int val, int min, int max)
	{
		// The range is applied before the value, so the new bounds are in place when the value is
		// set.
		this.setRange(min, max);
		this.setValue(val);
	}

	/**
	 * Returns the current value in an Integer object.
	 */
	public Integer getSettingValue() {
		// call parent to get value
		int val = getValue();

		// create an Integer object with the value of the text field
		return new Integer(val);
	}
}
