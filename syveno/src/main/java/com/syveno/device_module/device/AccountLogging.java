/*
 * Declares the constants ACCOUNT_LOGGING_YES and ACCOUNT_LOGGING_NO and reports
 * IGroup.SOFTWARE_OPTIONS as the family of this ASetting subclass, placing it among software
 * options.
 */
package com.syveno.device_module.device;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class AccountLogging extends ASetting {
	public static final ConstantString ACCOUNT_LOGGING_YES = new ConstantString("ACCOUNT_LOGGING_YES");
	public static final ConstantString ACCOUNT_LOGGING_NO = new ConstantString("ACCOUNT_LOGGING_NO");

	@Override
	public ConstantString getFamily() {
		return IGroup.SOFTWARE_OPTIONS;
	}
}
