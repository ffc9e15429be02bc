/*
 * Derives a second device model from P_9700: its template starts as a clone of P_9700's adapted
 * template, and the static block changes only the rolls option to the 4_4 domain. Each device from
 * the public constructor gets a clone of this template, and getP9800Template hands out further
 * clones for subclasses.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.util.ConstantString;
import com.syveno.setting_module.ISetting;

public class P_9800 extends P_9700 {
	//------------------- static settings template -------------------
	private static final SettingSet P_9800_TEMPLATE = P_9700.getP9700Template();
	
	static {
		try {
			// Only the rolls option is re-initialised; every other setting keeps what P_9700's
			// template holds.
			P_9800_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_ROLLS).init(ValueDomainsOptions.VD_OPTIONS_ROLLS_4_4, ISetting.APPLICABLE_AND_VISIBLE);
		}
		catch (SettingSetException sse) {
			// The failure leaves the class uninitialised, carrying only the exception's text.
			throw new IllegalStateException(sse.toString());
		}
	}

	//------------------- instance settings -------------------
	public P_9800() {
		this((SettingSet) P_9800_TEMPLATE.clone());
	}

	//------------------- simple getters -------------------
	public ConstantString getModel() {
		return IDeviceModels.P9800;
	}
	
	//------------------- constructors -------------------
	protected P_9800(SettingSet settings) {
		super(settings);
	}

	//------------------- Settings Template creating methods -------------------
	/**
	 * Must be always a clone of {@link #P_9800_TEMPLATE}.
	 */
	protected static final SettingSet getP9800Template() {
		return (SettingSet) P_9800_TEMPLATE.clone();
	}
}
