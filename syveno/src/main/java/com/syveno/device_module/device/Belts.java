/*
 * An ASetting subclass with no constants of its own whose family is IGroup.DELIVERY.
 */
package com.syveno.device_module.device;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class Belts extends ASetting {

	@Override
	public ConstantString getFamily() {
		return IGroup.DELIVERY;
	}
}
